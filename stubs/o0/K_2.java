// Stands in for media3 Player.Listener (R8-renamed). The player calls the letter names; each
// hands on to the plain name, so a listener may override either form.
package o0;

import java.util.List;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

public interface K_2 {
    default void A(int reason, L_2 oldPosition, L_2 newPosition) {
        onPositionDiscontinuity(reason, oldPosition, newPosition);
    }

    default void C(boolean isPlaying) {
        onPlayingChanged(isPlaying);
    }

    default void D(int width, int height) {
        onSurfaceSizeChanged(width, height);
    }

    default void F(PlaybackException error) {
        onPlayerErrorChanged(error);
    }

    default void f(PlaybackException error) {
        onPlayerError(error);
    }

    default void G(MediaMetadata mediaMetadata) {
        onMediaInfoChanged(mediaMetadata);
    }

    default void H(boolean isPlaying) {
        onIsPlayingChanged(isPlaying);
    }

    default void a(int playbackState) {
        onPlaybackStateChanged(playbackState);
    }

    default void b(int repeatMode) {
        onRepeatModeChanged(repeatMode);
    }

    default void g(int wakeMode) {
        onWakeModeChanged(wakeMode);
    }

    default void w(int audioSessionId) {
        onAudioSessionIdChanged(audioSessionId);
    }

    default void c(Tracks tracks) {
        onTracksChanged(tracks);
    }

    default void d(AudioAttributes audioAttributes) {
        onAudioSettingsChanged(audioAttributes);
    }

    default void h(MediaItem mediaItem, int reason) {
        onMediaItemTransition(mediaItem, reason);
    }

    default void i(boolean isLoading) {
        onLoadingChanged(isLoading);
    }

    default void l(boolean enabled) {
        onShuffleModeChanged(enabled);
    }

    default void j() {
        onRenderedFirstFrame();
    }

    default void n(List cues) {
        onCues(cues);
    }

    default void k(Metadata metadata) {
        onMetadata(metadata);
    }

    default void m(TrackSelectionParameters parameters) {
        onSelectionParametersChanged(parameters);
    }

    default void o(int playbackState, boolean playWhenReady) {
        onPlayerStateChanged(playbackState, playWhenReady);
    }

    default void p(androidx.media3.common.PlaybackParameters parameters) {
        onPlaybackParametersChanged(parameters);
    }

    default void q(int volume, boolean muted) {
        onDeviceVolumeChanged(volume, muted);
    }

    default void r(VideoSize videoSize) {
        onVideoSizeChanged(videoSize);
    }

    default void s(DeviceInfo deviceInfo) {
        onDeviceDetailsChanged(deviceInfo);
    }

    default void t(float volume) {
        onVolumeChanged(volume);
    }

    default void u(CueGroup cueGroup) {
        onCueSet(cueGroup);
    }

    default void x(H_2 commands) {
        onCommandsChanged(commands);
    }

    default void onPositionDiscontinuity(int reason, L_2 oldPosition, L_2 newPosition) {}
    default void onPlayingChanged(boolean isPlaying) {}
    default void onSurfaceSizeChanged(int width, int height) {}
    default void onPlayerErrorChanged(PlaybackException error) {}
    default void onPlayerError(PlaybackException error) {}
    default void onMediaInfoChanged(MediaMetadata mediaMetadata) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onPlaybackStateChanged(int playbackState) {}
    default void onRepeatModeChanged(int repeatMode) {}
    default void onWakeModeChanged(int wakeMode) {}
    default void onAudioSessionIdChanged(int audioSessionId) {}
    default void onTracksChanged(Tracks tracks) {}
    default void onAudioSettingsChanged(AudioAttributes audioAttributes) {}
    default void onMediaItemTransition(MediaItem mediaItem, int reason) {}
    default void onLoadingChanged(boolean isLoading) {}
    default void onShuffleModeChanged(boolean enabled) {}
    default void onRenderedFirstFrame() {}
    default void onCues(List cues) {}
    default void onMetadata(Metadata metadata) {}
    default void onSelectionParametersChanged(TrackSelectionParameters parameters) {}
    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {}
    default void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters parameters) {}
    default void onDeviceVolumeChanged(int volume, boolean muted) {}
    default void onVideoSizeChanged(VideoSize videoSize) {}
    default void onDeviceDetailsChanged(DeviceInfo deviceInfo) {}
    default void onVolumeChanged(float volume) {}
    default void onCueSet(CueGroup cueGroup) {}
    default void onCommandsChanged(H_2 commands) {}
}
