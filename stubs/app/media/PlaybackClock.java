// Stands in for media3's MediaClock interface.
package app.media;

import app.playback.PlaybackSpeed;

public interface PlaybackClock {
    boolean skippedSilence();

    void setPlaybackSpeed(PlaybackSpeed speed);

    PlaybackSpeed getPlaybackSpeed();

    // Microseconds.
    long getPosition();
}
