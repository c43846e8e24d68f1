// Stands in for media3 AudioAttributes' API 29 helper (R8-renamed).
package o0;

import android.media.AudioAttributes;

public class c_2 {
    public static void a(AudioAttributes.Builder builder, int allowedCapturePolicy) {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
    }
}
