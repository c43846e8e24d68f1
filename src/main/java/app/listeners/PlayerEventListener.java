/*
 * Turns player callbacks into screen updates and retries for the player activity that created this
 * listener. The screen stays awake while playing, a loading spinner follows the buffering and
 * ready states, and playback errors either restart playback or stop the player and show the error
 * code. The activity's retryCount is shared state: onPlayerError raises it on each failure (except
 * on the download screen), and onPlayerStateChanged puts it back to 1 at STATE_READY, so the limit
 * counts consecutive failures only. When a stream ends, the episodes screen may post a delayed
 * task, and the movie screen deletes its saved seek row.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.AppCompatActivity;

import java.util.List;

import database.DatabaseHelper;
import app.common.ToastUtils;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.text.CueGroup;
import melvenor.player.R;
import melvenor.player.activity.PlayerDownloadActivity;
import melvenor.player.activity.PlayerEpisodesActivity;
import melvenor.player.activity.PlayerLiveActivity;
import melvenor.player.activity.PlayerMovieActivity;
import melvenor.player.activity.PlayerSingleURLActivity;
import tasks.DelayedTask;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

/**
 * One listener serves five player activities. The type value picks both the branch and the
 * activity cast in each callback, so the activity passed in must match type or the first acting
 * callback throws ClassCastException. Only onIsPlayingChanged, onPlayerError and
 * onPlayerStateChanged act.
 */
public final class PlayerEventListener implements Player.Listener {

    // Selects which player activity this listener serves (0 download, 1 episodes, 2 live, 3 movie, else single URL)
    public final int type;
    public final AppCompatActivity activity;

    /**
     * Neither argument is checked. A null activity passes the casts, since casting null succeeds,
     * and then fails with NullPointerException on the first field access in an acting callback.
     */
    public PlayerEventListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Position jumps, including seeks, change nothing on any screen. The body only copies type
     * into a local.
     */
    @Override
    public final void onPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        int unused = type;
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {int unused = type;}

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {int unused = type;}

    /**
     * Error changes, including the reset to null when playback recovers, are ignored here. All
     * error handling runs in onPlayerError, which always receives a non-null exception.
     */
    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {int unused = type;}

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {int unused = type;}

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Keeps the owning activity's screen awake exactly while the player plays.
        switch (type) {
            case 0:
                ((PlayerDownloadActivity) activity).playerView.setKeepScreenOn(isPlaying);
                break;
            case 1:
                ((PlayerEpisodesActivity) activity).playerView.setKeepScreenOn(isPlaying);
                break;
            case 2:
                ((PlayerLiveActivity) activity).playerView.setKeepScreenOn(isPlaying);
                break;
            case 3:
                ((PlayerMovieActivity) activity).playerView.setKeepScreenOn(isPlaying);
                break;
            // Every type other than 0 to 3, negatives included, is treated as the single URL
            // screen.
            default:
                ((PlayerSingleURLActivity) activity).playerView.setKeepScreenOn(isPlaying);
                break;
        }
    }

    /**
     * No work happens on this callback. Spinner changes, the retry reset and end-of-stream
     * handling all run from onPlayerStateChanged below, which receives the state together with
     * playWhenReady.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {int unused = type;}

    @Override
    public final void onRepeatModeChanged(int repeatMode) {int unused = type;}

    /**
     * Track changes leave every screen as it was.
     */
    @Override
    public final void onTracksChanged(Tracks tracks) {int unused = type;}

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {int unused = type;}

    // Playback error: retry up to five times before stopping and reporting it
    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        switch (type) {
            // The download screen never retries. The first error stops the player, hides the
            // spinner and shows player_error_msg followed by the error code name. retryCount is
            // neither read nor changed here.
            case 0:
                PlayerDownloadActivity downloadActivity = (PlayerDownloadActivity) activity;
                downloadActivity.player.stop();
                downloadActivity.loadingView.setVisibility(View.GONE);
                ToastUtils.showToast(downloadActivity, downloadActivity.getString(R.string.player_error_msg) + playbackException.getErrorCodeName(), Toast.LENGTH_SHORT);
                break;
            case 1:
                PlayerEpisodesActivity episodesActivity = (PlayerEpisodesActivity) activity;
                // retryCount is compared before it is raised. Starting from 1, as set at
                // STATE_READY or after giving up, four errors in a row raise it to 2, 3, 4 and 5,
                // and each one restarts playback, so the toast counts 2/5 up to 5/5. The next
                // error finds 5 and goes to the else branch.
                if (episodesActivity.retryCount < 5) {
                    episodesActivity.retryCount++;
                    // The text joins auto_retry_msg, the raised count, "/5 " and the exception
                    // message. A null message appears as the word null, because of string
                    // concatenation.
                    Toast.makeText(episodesActivity, episodesActivity.getString(R.string.auto_retry_msg) + episodesActivity.retryCount + "/5 " + playbackException.getMessage(), Toast.LENGTH_SHORT).show();
                    // Playback restarts from inside the error callback. If it fails again, that
                    // error comes back through this same method with the count already raised.
                    episodesActivity.startPlayback();
                }else {
                    // Going back to 1 after giving up means a later error starts a new run of
                    // retries from the same base that STATE_READY sets.
                    episodesActivity.retryCount = 1;
                    episodesActivity.exoPlayer.stop();
                    episodesActivity.loadingView.setVisibility(View.GONE);
                    ToastUtils.showToast(episodesActivity, episodesActivity.getString(R.string.player_error_msg) + playbackException.getErrorCodeName(), Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                PlayerLiveActivity liveActivity = (PlayerLiveActivity) activity;
                if (liveActivity.retryCount < 5) {
                    liveActivity.retryCount++;
                    Toast.makeText(liveActivity, liveActivity.getString(R.string.auto_retry_msg) + liveActivity.retryCount + "/5 " + playbackException.getMessage(), Toast.LENGTH_SHORT).show();
                    liveActivity.startPlayback();
                }else {
                    liveActivity.retryCount = 1;
                    liveActivity.player.stop();
                    // Besides the stop steps shared with the other screens, the live screen shows
                    // its error layout and sets play/pause to the play icon while hiding that
                    // button.
                    liveActivity.errorLayout.setVisibility(View.VISIBLE);
                    liveActivity.loadingView.setVisibility(View.GONE);
                    liveActivity.playPauseButton.setImageResource(R.drawable.ic_play);
                    liveActivity.playPauseButton.setVisibility(View.GONE);
                    ToastUtils.showToast(liveActivity, liveActivity.getString(R.string.player_error_msg) + playbackException.getErrorCodeName(), Toast.LENGTH_SHORT);
                }
                break;
            case 3:
                PlayerMovieActivity movieActivity = (PlayerMovieActivity) activity;
                if (movieActivity.retryCount < 5) {
                    movieActivity.retryCount++;
                    Toast.makeText(movieActivity, movieActivity.getString(R.string.auto_retry_msg) + movieActivity.retryCount + "/5 " + playbackException.getMessage(), Toast.LENGTH_SHORT).show();

                    // Each movie retry passes startPlayback the value getMovieSeek returns for
                    // this stream id and title. That value is read from the database again on
                    // every retry.
                    movieActivity.startPlayback(movieActivity.dbHelper.getMovieSeek(movieActivity.streamId, movieActivity.title));
                }else {
                    movieActivity.retryCount = 1;
                    movieActivity.player.stop();
                    movieActivity.loadingView.setVisibility(View.GONE);
                    ToastUtils.showToast(movieActivity, movieActivity.getString(R.string.player_error_msg) + playbackException.getErrorCodeName(), Toast.LENGTH_SHORT);
                }
                break;
            // The single URL screen retries exactly like the episodes screen and gives up the same
            // way, with no extra layout changes.
            default:
                PlayerSingleURLActivity singleURLActivity = (PlayerSingleURLActivity) activity;
                if (singleURLActivity.retryCount < 5) {
                    singleURLActivity.retryCount++;
                    Toast.makeText(singleURLActivity, singleURLActivity.getString(R.string.auto_retry_msg) + singleURLActivity.retryCount + "/5 " + playbackException.getMessage(), Toast.LENGTH_SHORT).show();
                    singleURLActivity.startPlayback();
                } else {
                    singleURLActivity.retryCount = 1;
                    singleURLActivity.player.stop();
                    singleURLActivity.loadingView.setVisibility(View.GONE);
                    ToastUtils.showToast(singleURLActivity, singleURLActivity.getString(R.string.player_error_msg) + playbackException.getErrorCodeName(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {int unused = type;}

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {int unused = type;}

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {int unused = type;}

    @Override
    public final void onRenderedFirstFrame() {int unused = type;}

    @Override
    public final void onMetadata(Metadata metadata) {int unused = type;}

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {int unused = type;}

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {int unused = type;}

    @Override
    public final void onCues(List cues) {int unused = type;}

    /**
     * The playWhenReady argument is never read. In every branch STATE_IDLE changes nothing. Only
     * STATE_READY, STATE_BUFFERING and, on two screens, STATE_ENDED have effects.
     */
    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        switch (type) {
            case 0:
                PlayerDownloadActivity downloadActivity = (PlayerDownloadActivity) activity;
                // The download activity only toggles the spinner; STATE_ENDED does nothing here.
                if (playbackState == ExoPlayer.STATE_READY) {
                    downloadActivity.loadingView.setVisibility(View.GONE);
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    downloadActivity.loadingView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                PlayerEpisodesActivity episodesActivity = (PlayerEpisodesActivity) activity;
                if (playbackState == ExoPlayer.STATE_READY) {
                    episodesActivity.loadingView.setVisibility(View.GONE);
                    // Reaching READY ends a run of failures, so the next error starts counting
                    // again from 1.
                    episodesActivity.retryCount = 1;
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    episodesActivity.loadingView.setVisibility(View.VISIBLE);
                } else if (playbackState == ExoPlayer.STATE_ENDED) {
                    // The preference defaults to false, so autoplay stays off until
                    // is_autoplay_epg is stored as true. DelayedTask with tag 9 is then posted to
                    // run 30 ms later, through a Handler bound to the looper of the thread
                    // delivering this callback.
                    if (episodesActivity.sharedPref.w.getBoolean("is_autoplay_epg", false)) {
                        new Handler().postDelayed(new DelayedTask(9,episodesActivity),30);
                    }
                }
                break;
            case 2:
                PlayerLiveActivity liveActivity = (PlayerLiveActivity) activity;
                if (playbackState == ExoPlayer.STATE_READY) {
                    // Puts back the pause icon that the error branch replaced with ic_play. The
                    // button's visibility, set to GONE there, is not restored by this method.
                    liveActivity.playPauseButton.setImageResource(R.drawable.ic_pause);
                    liveActivity.loadingView.setVisibility(View.GONE);
                    liveActivity.retryCount = 1;
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    liveActivity.loadingView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                PlayerMovieActivity movieActivity = (PlayerMovieActivity) activity;
                if (playbackState == ExoPlayer.STATE_READY) {
                    movieActivity.loadingView.setVisibility(View.GONE);
                    movieActivity.retryCount = 1;
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    movieActivity.loadingView.setVisibility(View.VISIBLE);
                } else if (playbackState == ExoPlayer.STATE_ENDED) {
                    // Playback finished: drop the saved resume position
                    try {
                        DatabaseHelper dbHelper = movieActivity.dbHelper;
                        String streamId = movieActivity.streamId;
                        String title = movieActivity.title;
                        try {
                            // Boolean.TRUE.equals counts only an exact TRUE as saved, so a null
                            // result skips the delete instead of throwing during unboxing.
                            if (Boolean.TRUE.equals(dbHelper.isMovieSeekSaved(streamId, title))) {
                                // Apostrophes in the title become %27 before matching, so a title
                                // written it's is matched as it%27s. Only rows whose title was
                                // stored in that form are deleted.
                                String[] whereArgs = {streamId, title.replace("'", "%27")};
                                // The delete uses bound arguments on the helper's db handle. Any
                                // exception from the check or the delete is printed and swallowed
                                // in either try block, so the end of playback never throws out of
                                // this listener.
                                dbHelper.db.delete("movie_seek", "stream_id=? AND title=?", whereArgs);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                PlayerSingleURLActivity singleURLActivity = (PlayerSingleURLActivity) activity;
                // The single URL screen only toggles the spinner and resets retryCount, and an
                // ended stream changes nothing here.
                if (playbackState == ExoPlayer.STATE_READY) {
                    singleURLActivity.loadingView.setVisibility(View.GONE);
                    singleURLActivity.retryCount = 1;
                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    singleURLActivity.loadingView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Speed and pitch changes update no screen.
     */
    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {int unused = type;}

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {int unused = type;}

    /**
     * Video size changes update nothing here. The picture's fit is set only through the resize
     * modes applied by the aspect ratio listeners.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {int unused = type;}

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {int unused = type;}

    @Override
    public final void onVolumeChanged(float volume) {int unused = type;}

    /**
     * Cues in the CueGroup form are ignored here, as are those in the List form above.
     */
    @Override
    public final void onCues(CueGroup cues) {int unused = type;}

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {int unused = type;}

    /**
     * Changes in available commands leave every screen unchanged, including the controller buttons
     * this class touches elsewhere.
     */
    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {int unused = type;}

    private void onDownloadErrorInfoChanged(Player.Commands errorInfo) {}
    private void onEpisodesErrorInfoChanged(Player.Commands errorInfo) {}
    private void onLiveErrorInfoChanged(Player.Commands errorInfo) {}
    private void onMovieErrorInfoChanged(Player.Commands errorInfo) {}
    private void onSingleUrlErrorInfoChanged(Player.Commands errorInfo) {}
    private void onDownloadPlaybackStateChanged(int state) {}
    private void onEpisodesPlaybackStateChanged(int state) {}
    private void onLivePlaybackStateChanged(int state) {}
    private void onMoviePlaybackStateChanged(int state) {}
    private void onSingleUrlPlaybackStateChanged(int state) {}
    private void onDownloadRepeatModeChanged(int repeatMode) {}
    private void onEpisodesRepeatModeChanged(int repeatMode) {}
    private void onLiveRepeatModeChanged(int repeatMode) {}
    private void onMovieRepeatModeChanged(int repeatMode) {}
    private void onSingleUrlRepeatModeChanged(int repeatMode) {}
    private void onDownloadShuffleModeChanged(int shuffleMode) {}
    private void onEpisodesShuffleModeChanged(int shuffleMode) {}
    private void onLiveShuffleModeChanged(int shuffleMode) {}
    private void onMovieShuffleModeChanged(int shuffleMode) {}
    private void onSingleUrlShuffleModeChanged(int shuffleMode) {}
    private void onDownloadAudioSessionChanged(int audioSessionId) {}
    private void onEpisodesAudioSessionChanged(int audioSessionId) {}
    private void onLiveAudioSessionChanged(int audioSessionId) {}
    private void onMovieAudioSessionChanged(int audioSessionId) {}
    private void onSingleUrlAudioSessionChanged(int audioSessionId) {}
    private void onDownloadTimelineChanged(AudioAttributes timeline) {}
    private void onEpisodesTimelineChanged(AudioAttributes timeline) {}
    private void onLiveTimelineChanged(AudioAttributes timeline) {}
    private void onMovieTimelineChanged(AudioAttributes timeline) {}
    private void onSingleUrlTimelineChanged(AudioAttributes timeline) {}
    private void onDownloadPlaylistMetadataChanged(TrackSelectionParameters mediaMetadata) {}
    private void onEpisodesPlaylistMetadataChanged(TrackSelectionParameters mediaMetadata) {}
    private void onLivePlaylistMetadataChanged(TrackSelectionParameters mediaMetadata) {}
    private void onMoviePlaylistMetadataChanged(TrackSelectionParameters mediaMetadata) {}
    private void onSingleUrlPlaylistMetadataChanged(TrackSelectionParameters mediaMetadata) {}
    private void onDownloadTracksChanged(Tracks tracks) {}
    private void onEpisodesTracksChanged(Tracks tracks) {}
    private void onLiveTracksChanged(Tracks tracks) {}
    private void onMovieTracksChanged(Tracks tracks) {}
    private void onSingleUrlTracksChanged(Tracks tracks) {}
    private void onDownloadDeviceInfoChanged(PlaybackParameters deviceInfo) {}
    private void onEpisodesDeviceInfoChanged(PlaybackParameters deviceInfo) {}
    private void onLiveDeviceInfoChanged(PlaybackParameters deviceInfo) {}
    private void onMovieDeviceInfoChanged(PlaybackParameters deviceInfo) {}
    private void onSingleUrlDeviceInfoChanged(PlaybackParameters deviceInfo) {}
    private void onDownloadCuesChanged(List cues) {}
    private void onEpisodesCuesChanged(List cues) {}
    private void onLiveCuesChanged(List cues) {}
    private void onMovieCuesChanged(List cues) {}
    private void onSingleUrlCuesChanged(List cues) {}
    private void onDownloadCueListChanged(CueGroup cues) {}
    private void onEpisodesCueListChanged(CueGroup cues) {}
    private void onLiveCueListChanged(CueGroup cues) {}
    private void onMovieCueListChanged(CueGroup cues) {}
    private void onSingleUrlCueListChanged(CueGroup cues) {}
    private void onDownloadSurfaceSizeChanged(VideoSize videoSize) {}
    private void onEpisodesSurfaceSizeChanged(VideoSize videoSize) {}
    private void onLiveSurfaceSizeChanged(VideoSize videoSize) {}
    private void onMovieSurfaceSizeChanged(VideoSize videoSize) {}
    private void onSingleUrlSurfaceSizeChanged(VideoSize videoSize) {}
    private void onDownloadPlayerErrorChanged(PlaybackException playbackException) {}
    private void onEpisodesPlayerErrorChanged(PlaybackException playbackException) {}
    private void onLivePlayerErrorChanged(PlaybackException playbackException) {}
    private void onMoviePlayerErrorChanged(PlaybackException playbackException) {}
    private void onSingleUrlPlayerErrorChanged(PlaybackException playbackException) {}
    private void onDownloadVolumeChanged(float volume) {}
    private void onEpisodesVolumeChanged(float volume) {}
    private void onLiveVolumeChanged(float volume) {}
    private void onMovieVolumeChanged(float volume) {}
    private void onSingleUrlVolumeChanged(float volume) {}
    private void onDownloadPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}
    private void onEpisodesPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}
    private void onLivePositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}
    private void onMoviePositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}
    private void onSingleUrlPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}
    private void onDownloadMediaMetadataChanged(Metadata mediaMetadata) {}
    private void onEpisodesMediaMetadataChanged(Metadata mediaMetadata) {}
    private void onLiveMediaMetadataChanged(Metadata mediaMetadata) {}
    private void onMovieMediaMetadataChanged(Metadata mediaMetadata) {}
    private void onSingleUrlMediaMetadataChanged(Metadata mediaMetadata) {}
    private void onDownloadSeekProcessed() {}
    private void onEpisodesSeekProcessed() {}
    private void onLiveSeekProcessed() {}
    private void onMovieSeekProcessed() {}
    private void onSingleUrlSeekProcessed() {}
    private void onDownloadIsPlayingChanged(boolean isPlaying) {}
    private void onEpisodesIsPlayingChanged(boolean isPlaying) {}
    private void onLiveIsPlayingChanged(boolean isPlaying) {}
    private void onMovieIsPlayingChanged(boolean isPlaying) {}
    private void onSingleUrlIsPlayingChanged(boolean isPlaying) {}
    private void onDownloadLoadingChanged(boolean isLoading) {}
    private void onEpisodesLoadingChanged(boolean isLoading) {}
    private void onLiveLoadingChanged(boolean isLoading) {}
    private void onMovieLoadingChanged(boolean isLoading) {}
    private void onSingleUrlLoadingChanged(boolean isLoading) {}
    private void onDownloadSkipSilenceChanged(boolean skipSilenceEnabled) {}
    private void onEpisodesSkipSilenceChanged(boolean skipSilenceEnabled) {}
    private void onLiveSkipSilenceChanged(boolean skipSilenceEnabled) {}
    private void onMovieSkipSilenceChanged(boolean skipSilenceEnabled) {}
    private void onSingleUrlSkipSilenceChanged(boolean skipSilenceEnabled) {}
    private void onDownloadMediaItemTransition(MediaItem mediaItem, int reason) {}
    private void onEpisodesMediaItemTransition(MediaItem mediaItem, int reason) {}
    private void onLiveMediaItemTransition(MediaItem mediaItem, int reason) {}
    private void onMovieMediaItemTransition(MediaItem mediaItem, int reason) {}
    private void onSingleUrlMediaItemTransition(MediaItem mediaItem, int reason) {}
    private void onDownloadPlaybackParametersChanged(MediaMetadata playbackParameters) {}
    private void onEpisodesPlaybackParametersChanged(MediaMetadata playbackParameters) {}
    private void onLivePlaybackParametersChanged(MediaMetadata playbackParameters) {}
    private void onMoviePlaybackParametersChanged(MediaMetadata playbackParameters) {}
    private void onSingleUrlPlaybackParametersChanged(MediaMetadata playbackParameters) {}
    private void onDownloadAudioAttributesChanged(DeviceInfo audioAttributes) {}
    private void onEpisodesAudioAttributesChanged(DeviceInfo audioAttributes) {}
    private void onLiveAudioAttributesChanged(DeviceInfo audioAttributes) {}
    private void onMovieAudioAttributesChanged(DeviceInfo audioAttributes) {}
    private void onSingleUrlAudioAttributesChanged(DeviceInfo audioAttributes) {}
    private void onDownloadDeviceVolumeChanged(int volume, boolean muted) {}
    private void onEpisodesDeviceVolumeChanged(int volume, boolean muted) {}
    private void onLiveDeviceVolumeChanged(int volume, boolean muted) {}
    private void onMovieDeviceVolumeChanged(int volume, boolean muted) {}
    private void onSingleUrlDeviceVolumeChanged(int volume, boolean muted) {}
    private void onDownloadVideoSizeChanged(int width, int height) {}
    private void onEpisodesVideoSizeChanged(int width, int height) {}
    private void onLiveVideoSizeChanged(int width, int height) {}
    private void onMovieVideoSizeChanged(int width, int height) {}
    private void onSingleUrlVideoSizeChanged(int width, int height) {}
}
