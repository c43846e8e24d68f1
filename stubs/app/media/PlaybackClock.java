// Stands in for media3's MediaClock interface.
package app.media;

import androidx.media3.common.PlaybackParameters;

public interface PlaybackClock {
    boolean skippedSilence();

    void setPlaybackSpeed(PlaybackParameters speed);

    PlaybackParameters getPlaybackSpeed();

    // Microseconds.
    long getPosition();
}
