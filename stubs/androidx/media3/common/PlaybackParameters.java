// Stands in for media3 PlaybackParameters (the playback speed).
package androidx.media3.common;

public final class PlaybackParameters {
    public final float speed;
    // Microseconds of media per millisecond of wall time.
    public final int scaledUsPerMs;

    public PlaybackParameters(float speed) {
        this.speed = speed;
        this.scaledUsPerMs = Math.round(speed * 1000f);
    }
}
