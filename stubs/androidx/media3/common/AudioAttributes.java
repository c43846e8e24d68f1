// Stands in for media3 AudioAttributes, with its API 29 and API 32 helpers.
package androidx.media3.common;

public class AudioAttributes {
    public final int contentType;
    public final int usage;

    public AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    public static class Api29 {
        public static void setAllowedCapturePolicy(android.media.AudioAttributes.Builder builder, int allowedCapturePolicy) {
            builder.setAllowedCapturePolicy(allowedCapturePolicy);
        }
    }

    public static class Api32 {
        public static void setSpatializationBehavior(android.media.AudioAttributes.Builder builder, int spatializationBehavior) {
            builder.setSpatializationBehavior(spatializationBehavior);
        }
    }
}
