/*
 * Reacts to player events for one screen of a four-screen layout by changing fields and views that
 * live on the shared MultipleScreenActivity. The player calls these callbacks, and each one picks
 * its screen's objects through screenIndex, so instances built with indexes 0 to 3 can share one
 * activity without touching each other's views. On a playback error the screen's player is
 * stopped, released and its activity field set to null, the progress indicator gives way to the
 * error view, and overlay and controls are hidden before a toast reports the message. State
 * changes reveal the overlay, controls and player view once the player is ready, and keep the
 * progress indicator in step with buffering. Within this class, views hidden by an error come back
 * only through a later ready state.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import melvenor.player.R;
import melvenor.player.activity.MultipleScreenActivity;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Player event listener bound to one of the four screens of MultipleScreenActivity. Every callback
 * branches on screenIndex: 0, 1 and 2 drive the first three screens' views, and any other value,
 * including 3 or an out-of-range value, drives the fourth screen's views. Only onPlayerError and
 * onPlayerStateChanged change anything; the other callbacks leave every screen as it is.
 */
public final class MultipleScreenListener implements Player.Listener {
    /**
     * Chooses the branch every callback takes; fixed at construction, so one listener instance
     * always serves the same screen for its whole life.
     */
    public final int screenIndex;
    /**
     * The activity whose public fields this listener reads and writes directly: players, progress
     * and error views, player views and the buffering flag.
     */
    public final MultipleScreenActivity activity;


    private void handleMediaItemScreen1(AudioAttributes mediaItem) {}

    private void handleMediaItemScreen2(AudioAttributes mediaItem) {}

    private void handleMediaItemScreen3(AudioAttributes mediaItem) {}

    private void handleMediaItemScreen4(AudioAttributes mediaItem) {}

    private void handlePlaybackErrorScreen1(MediaMetadata error) {}

    private void updateCountScreen1(int reason) {}

    private void handlePlaybackErrorScreen2(MediaMetadata error) {}

    private void updateCountScreen2(int newIndex) {}

    private void handlePlaybackErrorScreen3(MediaMetadata error) {}

    private void updateCountScreen3(int newIndex) {}

    private void handlePlaybackErrorScreen4(MediaMetadata error) {}

    private void updateCountScreen4(int newIndex) {}

    private void handleDeviceInfoScreen1(DeviceInfo volume) {}

    private void updateInfoScreen1(TrackSelectionParameters deviceInfo) {}

    private void handleDeviceInfoScreen2(DeviceInfo volume) {}

    private void updateInfoScreen2(TrackSelectionParameters deviceInfo) {}

    private void handleDeviceInfoScreen3(DeviceInfo volume) {}

    private void updateInfoScreen3(TrackSelectionParameters deviceInfo) {}

    private void handleDeviceInfoScreen4(DeviceInfo volume) {}

    private void updateInfoScreen4(TrackSelectionParameters deviceInfo) {}

    private void updateEventScreen1(int volume, boolean muted) {}

    private void updateEventScreen2(int volume, boolean muted) {}

    private void updateEventScreen3(int volume, boolean muted) {}

    private void updateEventScreen4(int volume, boolean muted) {}

    private void handleVideoScreen1(Player.Commands volume) {}

    private void handleVideoScreen2(Player.Commands volume) {}

    private void handleVideoScreen3(Player.Commands volume) {}

    private void handleVideoScreen4(Player.Commands volume) {}

    private void handleTrackScreen1(PlaybackParameters volume) {}

    private void handleTrackScreen2(PlaybackParameters volume) {}

    private void handleTrackScreen3(PlaybackParameters volume) {}

    private void handleTrackScreen4(PlaybackParameters volume) {}

    private void handleSizeScreen1(VideoSize volume) {}

    private void handleSizeScreen2(VideoSize volume) {}

    private void handleSizeScreen3(VideoSize volume) {}

    private void handleSizeScreen4(VideoSize volume) {}

    private void updateSpeedScreen3(float volume) {}

    private void updateSpeedScreen4(float volume) {}

    private void updateTrackIndexScreen3(int newIndex) {}

    private void updateTrackIndexScreen4(int newIndex) {}

    private void updateTimelineScreen1(MediaItem reason, int oldIndex) {}

    private void updateTimelineScreen2(MediaItem reason, int oldIndex) {}

    private void updateTimelineScreen3(MediaItem reason, int oldIndex) {}

    private void updateTimelineScreen4(MediaItem reason, int oldIndex) {}

    private void updateSizeScreen2(int newIndex, int oldIndex) {}

    private void updateSizeScreen3(int newIndex, int oldIndex) {}

    private void updateSizeScreen4(int newIndex, int oldIndex) {}

    private void updateFlagScreen1(boolean enabled) {}

    private void updateModeScreen1(boolean enabled) {}

    private void updateFlagScreen2(boolean enabled) {}

    private void updateModeScreen2(boolean enabled) {}

    private void updateFlagScreen3(boolean enabled) {}

    private void updateModeScreen3(boolean enabled) {}

    private void updateFlagScreen4(boolean enabled) {}

    private void updateModeScreen4(boolean enabled) {}

    private void updateEnabledScreen1(boolean enabled) {}

    private void updateActiveScreen1(boolean enabled) {}

    private void updateEnabledScreen2(boolean enabled) {}

    private void updateActiveScreen2(boolean enabled) {}

    private void updateEnabledScreen3(boolean enabled) {}

    private void updateActiveScreen3(boolean enabled) {}

    private void updateEnabledScreen4(boolean enabled) {}

    private void updateActiveScreen4(boolean enabled) {}

    private void updateIndexScreen1(int newIndex) {}

    private void updateIndexScreen2(int newIndex) {}

    private void updateIndexScreen3(int newIndex) {}

    private void updateIndexScreen4(int newIndex) {}

    private void handleMetadataScreen1(Metadata metadata) {}

    private void handleMetadataScreen2(Metadata metadata) {}

    private void handleMetadataScreen3(Metadata metadata) {}

    private void handleMetadataScreen4(Metadata metadata) {}

    private void handleListScreen1(List cues) {}

    private void handleCuesScreen1(CueGroup cues) {}

    private void handleListScreen2(List cues) {}

    private void handleCuesScreen2(CueGroup cues) {}

    private void handleListScreen3(List cues) {}

    private void handleCuesScreen3(CueGroup cues) {}

    private void handleCuesScreen4(CueGroup cues) {}

    private void handleListScreen4(List cues) {}

    private void handleEventScreen1() {}

    private void handleEventScreen2() {}

    private void handleEventScreen3() {}

    private void handleEventScreen4() {}

    private void handlePositionScreen1(int volume, Player.PositionInfo muted, Player.PositionInfo zoom) {}

    private void handlePositionScreen2(int volume, Player.PositionInfo muted, Player.PositionInfo zoom) {}

    private void handlePositionScreen3(int volume, Player.PositionInfo muted, Player.PositionInfo zoom) {}

    private void handlePositionScreen4(int volume, Player.PositionInfo muted, Player.PositionInfo zoom) {}

    private void handleTracksScreen3(Tracks volume) {}

    private void handleErrorScreen3(PlaybackException volume) {}

    private void handleTracksScreen4(Tracks volume) {}

    private void handleErrorScreen4(PlaybackException volume) {}

    private void handleTracksScreen1(Tracks volume) {}

    private void handleTracksScreen2(Tracks volume) {}

    private void handleErrorScreen1(PlaybackException volume) {}

    private void handleErrorScreen2(PlaybackException volume) {}

    private void updateStateScreen1(int volume) {}

    private void updateStateScreen2(int newIndex) {}

    private void updateStateScreen3(int volume) {}

    private void updateStateScreen4(int volume) {}

    private void updateTrackIndexScreen2(int octave) {}

    private void updateTrackIndexScreen1(int newIndex) {}

    private void updateSpeedScreen1(final float v) {}

    private void updateSpeedScreen2(final float v) {}

    /**
     * Both arguments are stored as given, with no check. A null activity is not rejected here, but
     * the first field access in onPlayerError or onPlayerStateChanged would then throw a
     * NullPointerException.
     */
    public MultipleScreenListener(MultipleScreenActivity activity, int screenIndex) {
        this.screenIndex = screenIndex;
        this.activity = activity;
    }

    private void updateSizeScreen1(int newIndex, int oldIndex) {}

    @Override
    public final void onPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        switch (screenIndex) {

        }
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {}

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        switch (screenIndex) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public final void onPlaybackStateChanged(int playbackState) {

    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        switch (this.screenIndex) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        switch (this.screenIndex) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Release the failed player of this screen and show its error state
        switch (screenIndex) {
            // The field suffixes do not follow the index one to one: screen 0 uses player0 with
            // progressView, errorView and the layout ids ending in _1. Each later screen adds one,
            // so screen 1 uses player1 with progressView2 and the ids ending in _2.
            case 0:
                // The null test lets this method run again for a screen whose player is already
                // gone. Because the field is set to null below, a second error skips the teardown
                // but still updates the views and shows the toast.
                if (activity.player0 != null) {
                    // Playback is stopped before release, and release comes before the field is
                    // cleared. The last holder of the player reference therefore frees its
                    // resources before losing it.
                    activity.player0.setPlayWhenReady(false);
                    activity.player0.stop();
                    activity.player0.release();
                    // Clearing the field is what makes the null test above skip the teardown on a
                    // repeated error, so the player is never released twice through this method.
                    activity.player0 = null;
                }
                // The progress indicator is removed and the error view shown, so a screen that was
                // still buffering ends on the error state rather than the spinner.
                activity.progressView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the overlay's space in the layout, while GONE on the controls
                // removes theirs, so the two views affect the surrounding layout differently.
                activity.findViewById(R.id.mf_overlay_1).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.mf_ui_controls_layout_1).setVisibility(View.GONE);
                // The toast text is the exception's own message, shown briefly with LENGTH_SHORT
                // on the activity's context.
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                break;

            // Same teardown as screen 0, applied to player1 and the second set of views.
            case 1:
                if (activity.player1 != null) {
                    activity.player1.setPlayWhenReady(false);
                    activity.player1.stop();
                    activity.player1.release();
                    activity.player1 = null;
                }
                activity.progressView2.setVisibility(View.GONE);
                activity.errorView2.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.mf_overlay_2).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.mf_ui_controls_layout_2).setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                break;

            // Same teardown applied to player2 and the third set of views.
            case 2:
                if (activity.player2 != null) {
                    activity.player2.setPlayWhenReady(false);
                    activity.player2.stop();
                    activity.player2.release();
                    activity.player2 = null;
                }
                activity.progressView3.setVisibility(View.GONE);
                activity.errorView3.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.mf_overlay_3).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.mf_ui_controls_layout_3).setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                break;

            // Reached for screenIndex 3 and for any value outside 0 to 2, for example -1 or 7. All
            // of these tear down player3 and the fourth set of views. As the last branch it needs
            // no break.
            default:
                if (activity.player3 != null) {
                    activity.player3.setPlayWhenReady(false);
                    activity.player3.stop();
                    activity.player3.release();
                    activity.player3 = null;
                }
                activity.progressView4.setVisibility(View.GONE);
                activity.errorView4.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.mf_overlay_4).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.mf_ui_controls_layout_4).setVisibility(View.GONE);
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        switch (this.screenIndex) {

        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        switch (this.screenIndex) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public final void onRenderedFirstFrame() {

    }

    @Override
    public final void onMetadata(Metadata metadata) {
        switch (this.screenIndex) {

        }
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        switch (screenIndex) {

        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

    }

    @Override
    public final void onCues(List cues) {

    }

    /**
     * Only STATE_READY and STATE_BUFFERING change anything. Every other state leaves all views
     * exactly as the last of those two left them.
     */
    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        switch (screenIndex) {
            case 0:
                // Overlay, controls and video are only ever revealed here. Nothing in this method
                // hides them again, so they stay visible when a later event reports buffering;
                // only onPlayerError hides them.
                if (playbackState == ExoPlayer.STATE_READY) {
                    activity.findViewById(R.id.mf_overlay_1).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.mf_ui_controls_layout_1).setVisibility(View.VISIBLE);
                    activity.playerView0.setVisibility(View.VISIBLE);
                    // Only the screen 0 branch writes this shared activity flag. It is set to the
                    // boxed Boolean.FALSE when that screen becomes ready, and the other three
                    // screens never change it here.
                    activity.mIsStateBuffering = Boolean.FALSE;
                }
                // The progress view follows the state: hidden when ready, shown when buffering,
                // untouched otherwise.
                if (playbackState == ExoPlayer.STATE_READY) {
                    // Worked case: a sequence BUFFERING, READY, BUFFERING shows, hides and shows
                    // the progress view again. ENDED or IDLE arriving afterwards leaves it in
                    // whatever state the last of those set.
                    activity.progressView.setVisibility(View.GONE);
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    activity.progressView.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                // Screen 1 follows the same rules as screen 0 but leaves mIsStateBuffering
                // untouched.
                if (playbackState == ExoPlayer.STATE_READY) {
                    activity.findViewById(R.id.mf_overlay_2).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.mf_ui_controls_layout_2).setVisibility(View.VISIBLE);
                    activity.playerView1.setVisibility(View.VISIBLE);
                }

                if (playbackState == ExoPlayer.STATE_READY) {
                    activity.progressView2.setVisibility(View.GONE);
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    activity.progressView2.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                // For screen 2 the player view is revealed between overlay and controls. All three
                // become VISIBLE within the same ready branch, so the end state matches the other
                // screens.
                if (playbackState == ExoPlayer.STATE_READY) {
                    activity.findViewById(R.id.mf_overlay_3).setVisibility(View.VISIBLE);
                    activity.playerView2.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.mf_ui_controls_layout_3).setVisibility(View.VISIBLE);
                }

                // Same progress handling as screen 0, applied to progressView3.
                if (playbackState == ExoPlayer.STATE_READY) {
                    activity.progressView3.setVisibility(View.GONE);
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    activity.progressView3.setVisibility(View.VISIBLE);
                }
                break;

            default:
                // Covers screenIndex 3 and every out-of-range value, revealing the fourth screen's
                // overlay, player view and controls on READY.
                if (playbackState == ExoPlayer.STATE_READY) {
                    activity.findViewById(R.id.mf_overlay_4).setVisibility(View.VISIBLE);
                    activity.playerView3.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.mf_ui_controls_layout_4).setVisibility(View.VISIBLE);
                }

                // Same progress handling as screen 0, applied to progressView4.
                if (playbackState == ExoPlayer.STATE_READY) {
                    activity.progressView4.setVisibility(View.GONE);
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    activity.progressView4.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        switch (this.screenIndex) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {

    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        switch (this.screenIndex) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        switch (this.screenIndex) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onVolumeChanged(float volume) {
        switch (this.screenIndex) {

        }
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        switch (this.screenIndex) {

        }
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {

    }
}
