// Stands in for media3 AudioAttributes' API 32 helper (R8-renamed).
package o0;

import android.media.AudioAttributes;

public class d_2 {
    public static void a(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
