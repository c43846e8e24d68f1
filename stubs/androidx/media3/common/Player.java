// Stands in for media3 Player: the Listener that the player calls (every event a no-op unless
// overridden), and the Commands and PositionInfo that some of its events carry.
package androidx.media3.common;

import java.util.List;
import androidx.media3.common.text.CueGroup;

public interface Player {
    interface Listener {
        default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
        default void onSurfaceSizeChanged(int width, int height) {}
        default void onPlayerErrorChanged(PlaybackException error) {}
        default void onPlayerError(PlaybackException error) {}
        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onPlaybackStateChanged(int playbackState) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
        default void onAudioSessionIdChanged(int audioSessionId) {}
        default void onTracksChanged(Tracks tracks) {}
        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}
        default void onIsLoadingChanged(boolean isLoading) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onRenderedFirstFrame() {}
        default void onCues(List cues) {}
        default void onMetadata(Metadata metadata) {}
        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}
        default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {}
        default void onPlaybackParametersChanged(PlaybackParameters parameters) {}
        default void onDeviceVolumeChanged(int volume, boolean muted) {}
        default void onVideoSizeChanged(VideoSize videoSize) {}
        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
        default void onVolumeChanged(float volume) {}
        default void onCues(CueGroup cueGroup) {}
        default void onAvailableCommandsChanged(Commands commands) {}
    }

    final class Commands {
    }

    final class PositionInfo {
    }
}
