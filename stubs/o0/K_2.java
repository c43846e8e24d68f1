// Stands in for media3 Player.Listener (R8-renamed). The player calls the letter names; each
// hands on to the plain name, so a listener may override either form.
package o0;

import java.util.List;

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

    default void F(w0.k error) {
        onPlayerErrorChanged(error);
    }

    default void f(w0.k error) {
        onPlayerError(error);
    }

    default void G(B_2 mediaMetadata) {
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

    default void c(I_2 tracks) {
        onTracksChanged(tracks);
    }

    default void d(media.AudioSettings audioAttributes) {
        onAudioSettingsChanged(audioAttributes);
    }

    default void h(media.StreamItem mediaItem, int reason) {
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

    default void k(J_2 metadata) {
        onMetadata(metadata);
    }

    default void m(X_2 parameters) {
        onSelectionParametersChanged(parameters);
    }

    default void o(int playbackState, boolean playWhenReady) {
        onPlayerStateChanged(playbackState, playWhenReady);
    }

    default void p(Z_2 parameters) {
        onPlaybackParametersChanged(parameters);
    }

    default void q(int volume, boolean muted) {
        onDeviceVolumeChanged(volume, muted);
    }

    default void r(c0_2 videoSize) {
        onVideoSizeChanged(videoSize);
    }

    default void s(D_2 deviceInfo) {
        onDeviceDetailsChanged(deviceInfo);
    }

    default void t(float volume) {
        onVolumeChanged(volume);
    }

    default void u(q0.c_2 cueGroup) {
        onCueSet(cueGroup);
    }

    default void x(H_2 commands) {
        onCommandsChanged(commands);
    }

    default void onPositionDiscontinuity(int reason, L_2 oldPosition, L_2 newPosition) {}
    default void onPlayingChanged(boolean isPlaying) {}
    default void onSurfaceSizeChanged(int width, int height) {}
    default void onPlayerErrorChanged(w0.k error) {}
    default void onPlayerError(w0.k error) {}
    default void onMediaInfoChanged(B_2 mediaMetadata) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onPlaybackStateChanged(int playbackState) {}
    default void onRepeatModeChanged(int repeatMode) {}
    default void onWakeModeChanged(int wakeMode) {}
    default void onAudioSessionIdChanged(int audioSessionId) {}
    default void onTracksChanged(I_2 tracks) {}
    default void onAudioSettingsChanged(media.AudioSettings audioAttributes) {}
    default void onMediaItemTransition(media.StreamItem mediaItem, int reason) {}
    default void onLoadingChanged(boolean isLoading) {}
    default void onShuffleModeChanged(boolean enabled) {}
    default void onRenderedFirstFrame() {}
    default void onCues(List cues) {}
    default void onMetadata(J_2 metadata) {}
    default void onSelectionParametersChanged(X_2 parameters) {}
    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {}
    default void onPlaybackParametersChanged(Z_2 parameters) {}
    default void onDeviceVolumeChanged(int volume, boolean muted) {}
    default void onVideoSizeChanged(c0_2 videoSize) {}
    default void onDeviceDetailsChanged(D_2 deviceInfo) {}
    default void onVolumeChanged(float volume) {}
    default void onCueSet(q0.c_2 cueGroup) {}
    default void onCommandsChanged(H_2 commands) {}
}
