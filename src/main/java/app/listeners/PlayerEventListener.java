package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.AppCompatActivity;

import java.util.List;

import database.DatabaseHelper;
import app.common.ToastUtils;
import o0.B_2;
import o0.D_2;
import o0.H_2;
import o0.I_2;
import o0.J_2;
import o0.K_2;
import o0.L_2;
import o0.X_2;
import o0.Z_2;
import o0.c0_2;
import media.AudioSettings;
import media.StreamItem;
import q0.c_2;
import melvenor.player.R;
import melvenor.player.activity.PlayerDownloadActivity;
import melvenor.player.activity.PlayerEpisodesActivity;
import melvenor.player.activity.PlayerLiveActivity;
import melvenor.player.activity.PlayerMovieActivity;
import melvenor.player.activity.PlayerSingleURLActivity;
import tasks.DelayedTask;
import w0.k;

/**
 * One listener serves five player activities. The type value picks both the branch and the
 * activity cast in each callback, so the activity passed in must match type or the first acting
 * callback throws ClassCastException. Only H, f and o act.
 */
public final class PlayerEventListener implements K_2 {

    // Selects which player activity this listener serves (0 download, 1 episodes, 2 live, 3 movie, else single URL)
    public final int type;
    public final AppCompatActivity player;

    public PlayerEventListener(AppCompatActivity player, int type) {
        this.type = type;
        this.player = player;
    }

    /**
     * This and the other one-line overrides leave the player and the screen unchanged; reading
     * type has no effect.
     */
    @Override
    public final void A(int reason, L_2 oldPosition, L_2 newPosition) {
        int unused = type;
    }

    @Override
    public final void C(boolean isPlaying) {int unused = type;}

    @Override
    public final void D(int width, int height) {int unused = type;}

    @Override
    public final void F(k error) {int unused = type;}

    @Override
    public final void G(B_2 playbackParameters) {int unused = type;}

    @Override
    public final void H(boolean keepScreenOn) {
        // Passes the player's keep-screen-on request to the owning activity's view, so the screen
        // stays awake exactly as the player asks.
        switch (type) {
            case 0:
                ((PlayerDownloadActivity) player).playerView.setKeepScreenOn(keepScreenOn);
                break;
            case 1:
                ((PlayerEpisodesActivity) player).playerView.setKeepScreenOn(keepScreenOn);
                break;
            case 2:
                ((PlayerLiveActivity) player).playerView.setKeepScreenOn(keepScreenOn);
                break;
            case 3:
                ((PlayerMovieActivity) player).playerView.setKeepScreenOn(keepScreenOn);
                break;
            default:
                ((PlayerSingleURLActivity) player).playerView.setKeepScreenOn(keepScreenOn);
                break;
        }
    }

    @Override
    public final void a(int playbackState) {int unused = type;}

    @Override
    public final void b(int repeatMode) {int unused = type;}

    @Override
    public final void c(I_2 tracks) {int unused = type;}

    @Override
    public final void d(AudioSettings timeline) {int unused = type;}

    // Playback error: retry up to five times before stopping and reporting it
    @Override
    public final void f(k playbackException) {
        // Download playback keeps no retry counter, so its first error is final.
        switch (type) {
            case 0:
                PlayerDownloadActivity downloadActivity = (PlayerDownloadActivity) player;
                downloadActivity.player.p0();
                downloadActivity.loadingView.setVisibility(View.GONE);
                ToastUtils.showToast(downloadActivity, downloadActivity.getString(R.string.player_error_msg) + playbackException.a(), Toast.LENGTH_SHORT);
                break;
            case 1:
                PlayerEpisodesActivity episodesActivity = (PlayerEpisodesActivity) player;
                // retryCount goes back to 1 on ready and on giving up. From 1, the retries show as
                // 2/5, 3/5, 4/5 and 5/5, which is four automatic attempts before the error is
                // final.
                if (episodesActivity.retryCount < 5) {
                    episodesActivity.retryCount++;
                    Toast.makeText(episodesActivity, episodesActivity.getString(R.string.auto_retry_msg) + episodesActivity.retryCount + "/5 " + playbackException.getMessage(), Toast.LENGTH_SHORT).show();
                    episodesActivity.startPlayback();
                }else {
                    // Resetting to 1 restarts the count for the next playback attempt, as in the
                    // example above.
                    episodesActivity.retryCount = 1;
                    episodesActivity.exoPlayer.p0();
                    episodesActivity.loadingView.setVisibility(View.GONE);
                    ToastUtils.showToast(episodesActivity, episodesActivity.getString(R.string.player_error_msg) + playbackException.a(), Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                PlayerLiveActivity liveActivity = (PlayerLiveActivity) player;
                if (liveActivity.retryCount < 5) {
                    liveActivity.retryCount++;
                    Toast.makeText(liveActivity, liveActivity.getString(R.string.auto_retry_msg) + liveActivity.retryCount + "/5 " + playbackException.getMessage(), Toast.LENGTH_SHORT).show();
                    liveActivity.startPlayback();
                }else {
                    liveActivity.retryCount = 1;
                    liveActivity.player.p0();
                    // The live activity also shows its error layout and hides play/pause, leaving
                    // the button on the play icon for when it reappears.
                    liveActivity.errorLayout.setVisibility(View.VISIBLE);
                    liveActivity.loadingView.setVisibility(View.GONE);
                    liveActivity.playPauseButton.setImageResource(R.drawable.ic_play);
                    liveActivity.playPauseButton.setVisibility(View.GONE);
                    ToastUtils.showToast(liveActivity, liveActivity.getString(R.string.player_error_msg) + playbackException.a(), Toast.LENGTH_SHORT);
                }
                break;
            case 3:
                PlayerMovieActivity movieActivity = (PlayerMovieActivity) player;
                if (movieActivity.retryCount < 5) {
                    movieActivity.retryCount++;
                    Toast.makeText(movieActivity, movieActivity.getString(R.string.auto_retry_msg) + movieActivity.retryCount + "/5 " + playbackException.getMessage(), Toast.LENGTH_SHORT).show();

                    // A movie retry resumes from the position saved for this streamId and title,
                    // not from the start.
                    movieActivity.startPlayback(movieActivity.dbHelper.getMovieSeek(movieActivity.streamId, movieActivity.title));
                }else {
                    movieActivity.retryCount = 1;
                    movieActivity.player.p0();
                    movieActivity.loadingView.setVisibility(View.GONE);
                    ToastUtils.showToast(movieActivity, movieActivity.getString(R.string.player_error_msg) + playbackException.a(), Toast.LENGTH_SHORT);
                }
                break;
            default:
                PlayerSingleURLActivity singleURLActivity = (PlayerSingleURLActivity) player;
                if (singleURLActivity.retryCount < 5) {
                    singleURLActivity.retryCount++;
                    Toast.makeText(singleURLActivity, singleURLActivity.getString(R.string.auto_retry_msg) + singleURLActivity.retryCount + "/5 " + playbackException.getMessage(), Toast.LENGTH_SHORT).show();
                    singleURLActivity.startPlayback();
                } else {
                    singleURLActivity.retryCount = 1;
                    singleURLActivity.player.p0();
                    singleURLActivity.loadingView.setVisibility(View.GONE);
                    ToastUtils.showToast(singleURLActivity, singleURLActivity.getString(R.string.player_error_msg) + playbackException.a(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public final void g(int shuffleModeEnabled) {int unused = type;}

    @Override
    public final void h(StreamItem mediaItem, int reason) {int unused = type;}

    @Override
    public final void i(boolean isLoading) {int unused = type;}

    @Override
    public final void j() {int unused = type;}

    @Override
    public final void k(J_2 mediaMetadata) {int unused = type;}

    @Override
    public final void l(boolean skipSilenceEnabled) {int unused = type;}

    @Override
    public final void m(X_2 mediaMetadata) {int unused = type;}

    @Override
    public final void n(List cues) {int unused = type;}

    // Player states: 3 ready, 2 buffering, 4 ended
    @Override
    public final void o(int playerState, boolean playWhenReady) {
        switch (type) {
            case 0:
                PlayerDownloadActivity downloadActivity = (PlayerDownloadActivity) player;
                // The download activity only toggles the spinner; state 4 does nothing here.
                if (playerState == 3) {
                    downloadActivity.loadingView.setVisibility(View.GONE);
                } else if (playerState == 2) {
                    downloadActivity.loadingView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                PlayerEpisodesActivity episodesActivity = (PlayerEpisodesActivity) player;
                if (playerState == 3) {
                    episodesActivity.loadingView.setVisibility(View.GONE);
                    // Reaching ready ends a run of failures, so the retry count starts over.
                    episodesActivity.retryCount = 1;
                } else if (playerState == 2) {
                    episodesActivity.loadingView.setVisibility(View.VISIBLE);
                } else if (playerState == 4) {
                    // Autoplay runs only when the stored flag is true; a missing preference counts
                    // as off.
                    if (((SharedPreferences) episodesActivity.sharedPref.w).getBoolean("is_autoplay_epg", false)) {
                        // The next step runs 30 ms later as DelayedTask 9, outside this callback.
                        // new Handler() binds to the calling thread's Looper, which must exist.
                        new Handler().postDelayed(new DelayedTask(9,episodesActivity),30);
                    }
                }
                break;
            case 2:
                PlayerLiveActivity liveActivity = (PlayerLiveActivity) player;
                if (playerState == 3) {
                    // Ready means the stream is playing, so the button shows the pause icon.
                    liveActivity.playPauseButton.setImageResource(R.drawable.ic_pause);
                    liveActivity.loadingView.setVisibility(View.GONE);
                    liveActivity.retryCount = 1;
                } else if (playerState == 2) {
                    liveActivity.loadingView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                PlayerMovieActivity movieActivity = (PlayerMovieActivity) player;
                if (playerState == 3) {
                    movieActivity.loadingView.setVisibility(View.GONE);
                    movieActivity.retryCount = 1;
                } else if (playerState == 2) {
                    movieActivity.loadingView.setVisibility(View.VISIBLE);
                } else if (playerState == 4) {
                    // Playback finished: drop the saved resume position
                    try {
                        DatabaseHelper dbHelper = movieActivity.dbHelper;
                        String streamId = movieActivity.streamId;
                        String title = movieActivity.title;
                        // Both catches print and swallow any error, so a database failure never
                        // escapes the player callback.
                        try {
                            // Boolean.TRUE.equals treats a null answer as not saved, so no delete
                            // is attempted.
                            if (Boolean.TRUE.equals(dbHelper.isMovieSeekSaved(streamId, title))) {
                                // The delete matches titles written with each apostrophe as %27,
                                // so a stored title must use that form to be found.
                                String[] whereArgs = {streamId, title.replace("'", "%27")};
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
                PlayerSingleURLActivity singleURLActivity = (PlayerSingleURLActivity) player;
                if (playerState == 3) {
                    singleURLActivity.loadingView.setVisibility(View.GONE);
                    singleURLActivity.retryCount = 1;
                } else if (playerState == 2) {
                    singleURLActivity.loadingView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void p(Z_2 deviceInfo) {int unused = type;}

    @Override
    public final void q(int volume, boolean muted) {int unused = type;}

    @Override
    public final void r(c0_2 videoSize) {int unused = type;}

    @Override
    public final void s(D_2 audioAttributes) {int unused = type;}

    @Override
    public final void t(float volume) {int unused = type;}

    @Override
    public final void u(c_2 cues) {int unused = type;}

    @Override
    public final void w(int reason) {int unused = type;}

    @Override
    public final void x(H_2 errorInfo) {int unused = type;}

    private void onDownloadErrorInfoChanged(H_2 errorInfo) {}
    private void onEpisodesErrorInfoChanged(H_2 errorInfo) {}
    private void onLiveErrorInfoChanged(H_2 errorInfo) {}
    private void onMovieErrorInfoChanged(H_2 errorInfo) {}
    private void onSingleUrlErrorInfoChanged(H_2 errorInfo) {}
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
    private void onDownloadTimelineChanged(AudioSettings timeline) {}
    private void onEpisodesTimelineChanged(AudioSettings timeline) {}
    private void onLiveTimelineChanged(AudioSettings timeline) {}
    private void onMovieTimelineChanged(AudioSettings timeline) {}
    private void onSingleUrlTimelineChanged(AudioSettings timeline) {}
    private void onDownloadPlaylistMetadataChanged(X_2 mediaMetadata) {}
    private void onEpisodesPlaylistMetadataChanged(X_2 mediaMetadata) {}
    private void onLivePlaylistMetadataChanged(X_2 mediaMetadata) {}
    private void onMoviePlaylistMetadataChanged(X_2 mediaMetadata) {}
    private void onSingleUrlPlaylistMetadataChanged(X_2 mediaMetadata) {}
    private void onDownloadTracksChanged(I_2 tracks) {}
    private void onEpisodesTracksChanged(I_2 tracks) {}
    private void onLiveTracksChanged(I_2 tracks) {}
    private void onMovieTracksChanged(I_2 tracks) {}
    private void onSingleUrlTracksChanged(I_2 tracks) {}
    private void onDownloadDeviceInfoChanged(Z_2 deviceInfo) {}
    private void onEpisodesDeviceInfoChanged(Z_2 deviceInfo) {}
    private void onLiveDeviceInfoChanged(Z_2 deviceInfo) {}
    private void onMovieDeviceInfoChanged(Z_2 deviceInfo) {}
    private void onSingleUrlDeviceInfoChanged(Z_2 deviceInfo) {}
    private void onDownloadCuesChanged(List cues) {}
    private void onEpisodesCuesChanged(List cues) {}
    private void onLiveCuesChanged(List cues) {}
    private void onMovieCuesChanged(List cues) {}
    private void onSingleUrlCuesChanged(List cues) {}
    private void onDownloadCueListChanged(c_2 cues) {}
    private void onEpisodesCueListChanged(c_2 cues) {}
    private void onLiveCueListChanged(c_2 cues) {}
    private void onMovieCueListChanged(c_2 cues) {}
    private void onSingleUrlCueListChanged(c_2 cues) {}
    private void onDownloadSurfaceSizeChanged(c0_2 videoSize) {}
    private void onEpisodesSurfaceSizeChanged(c0_2 videoSize) {}
    private void onLiveSurfaceSizeChanged(c0_2 videoSize) {}
    private void onMovieSurfaceSizeChanged(c0_2 videoSize) {}
    private void onSingleUrlSurfaceSizeChanged(c0_2 videoSize) {}
    private void onDownloadPlayerErrorChanged(k playbackException) {}
    private void onEpisodesPlayerErrorChanged(k playbackException) {}
    private void onLivePlayerErrorChanged(k playbackException) {}
    private void onMoviePlayerErrorChanged(k playbackException) {}
    private void onSingleUrlPlayerErrorChanged(k playbackException) {}
    private void onDownloadVolumeChanged(float volume) {}
    private void onEpisodesVolumeChanged(float volume) {}
    private void onLiveVolumeChanged(float volume) {}
    private void onMovieVolumeChanged(float volume) {}
    private void onSingleUrlVolumeChanged(float volume) {}
    private void onDownloadPositionDiscontinuity(int reason, L_2 oldPosition, L_2 newPosition) {}
    private void onEpisodesPositionDiscontinuity(int reason, L_2 oldPosition, L_2 newPosition) {}
    private void onLivePositionDiscontinuity(int reason, L_2 oldPosition, L_2 newPosition) {}
    private void onMoviePositionDiscontinuity(int reason, L_2 oldPosition, L_2 newPosition) {}
    private void onSingleUrlPositionDiscontinuity(int reason, L_2 oldPosition, L_2 newPosition) {}
    private void onDownloadMediaMetadataChanged(J_2 mediaMetadata) {}
    private void onEpisodesMediaMetadataChanged(J_2 mediaMetadata) {}
    private void onLiveMediaMetadataChanged(J_2 mediaMetadata) {}
    private void onMovieMediaMetadataChanged(J_2 mediaMetadata) {}
    private void onSingleUrlMediaMetadataChanged(J_2 mediaMetadata) {}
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
    private void onDownloadMediaItemTransition(StreamItem mediaItem, int reason) {}
    private void onEpisodesMediaItemTransition(StreamItem mediaItem, int reason) {}
    private void onLiveMediaItemTransition(StreamItem mediaItem, int reason) {}
    private void onMovieMediaItemTransition(StreamItem mediaItem, int reason) {}
    private void onSingleUrlMediaItemTransition(StreamItem mediaItem, int reason) {}
    private void onDownloadPlaybackParametersChanged(B_2 playbackParameters) {}
    private void onEpisodesPlaybackParametersChanged(B_2 playbackParameters) {}
    private void onLivePlaybackParametersChanged(B_2 playbackParameters) {}
    private void onMoviePlaybackParametersChanged(B_2 playbackParameters) {}
    private void onSingleUrlPlaybackParametersChanged(B_2 playbackParameters) {}
    private void onDownloadAudioAttributesChanged(D_2 audioAttributes) {}
    private void onEpisodesAudioAttributesChanged(D_2 audioAttributes) {}
    private void onLiveAudioAttributesChanged(D_2 audioAttributes) {}
    private void onMovieAudioAttributesChanged(D_2 audioAttributes) {}
    private void onSingleUrlAudioAttributesChanged(D_2 audioAttributes) {}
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
