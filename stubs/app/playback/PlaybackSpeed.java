// Stands in for media3's PlaybackParameters (playback speed).
package app.playback;

public final class PlaybackSpeed {
    public final float speed;
    // Microseconds of media per millisecond of wall time.
    public final int scaledRate;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
        this.scaledRate = Math.round(speed * 1000f);
    }
}
