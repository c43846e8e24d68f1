/*
 * Series player that reads the shared episode list and index from AppConstants and builds each
 * episode's stream URL from the saved server and credentials. onCreate wires the next, back,
 * episodes and settings buttons to EpisodesButtonClickListener codes 0 to 3. It sets up three
 * aspect-ratio listeners with fill installed first, and gives one
 * EpisodesControllerVisibilityListener to both the PlayerView and the episodes DialogHolder. It
 * then builds the player and starts the current episode. Every new episode goes through
 * playSelectedItem, which resets retryCount before calling startPlayback.
 */
package melvenor.player.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.media3.ui.PlayerView;

import java.net.CookieManager;

import app.listeners.PlayerEventListener;
import app.listeners.EpisodesButtonClickListener;
import app.listeners.EpisodesAspectRatioClickListener;
import app.listeners.EpisodesControllerVisibilityListener;
import androidx.media3.exoplayer.ExoPlayer;
import app.ui.DialogHolder;

import config.AppConstants;

import melvenor.player.R;

import model.Episode;

import utils.AppUtils;

/**
 * Series player. It plays AppConstants.episodes at AppConstants.episodePosition and offers the
 * episode list, next episode and autoplay (PlayerEventListener, DelayedTask 9).
 */
public class PlayerEpisodesActivity extends PlayerScreenActivity {

    /**
     * Static, so every instance shares one cookie store; useCookies installs it after the data
     * sources are set up.
     */
    public static final CookieManager cookieManager = newCookieManager();

    public ExoPlayer exoPlayer;
    public PlayerView playerView;
    public View loadingView, episodesButton, aspectRatioButton;
    public View.OnClickListener fillClickListener, zoomClickListener, fitClickListener;

    /**
     * Attempt counter for the stream, starting at 1. PlayerEventListener resets it on ready.
     */
    public int retryCount = 1;

    public SettingsStore sharedPref;
    public DialogHolder episodesDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPref = new SettingsStore(this);

        playerView = findViewById(R.id.player_view);
        loadingView = findViewById(R.id.pb_player);
        episodesButton = findViewById(R.id.exo_episodes);
        aspectRatioButton = findViewById(R.id.exo_resize);

        // The same listener object is handed to the PlayerView and to the DialogHolder below.
        EpisodesControllerVisibilityListener controllerListener = new EpisodesControllerVisibilityListener(this);
        playerView.setControllerVisibilityListener(controllerListener);
        episodesDialog = new DialogHolder(this, controllerListener);
        // Button codes are 0 for next, 1 for back, 2 for the episode list and 3 for settings.
        findViewById(R.id.exo_next).setOnClickListener(new EpisodesButtonClickListener(this, 0));
        findViewById(R.id.exo_back).setOnClickListener(new EpisodesButtonClickListener(this, 1));
        episodesButton.setOnClickListener(new EpisodesButtonClickListener(this, 2));
        findViewById(R.id.exo_settings).setOnClickListener(new EpisodesButtonClickListener(this, 3));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.exo_back).setVisibility(View.GONE);
        }
        findViewById(R.id.exo_play_pause).setOnClickListener(v -> exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady()));

        fillClickListener = new EpisodesAspectRatioClickListener(this, 0);
        zoomClickListener = new EpisodesAspectRatioClickListener(this, 1);
        fitClickListener = new EpisodesAspectRatioClickListener(this, 2);
        aspectRatioButton.setOnClickListener(fillClickListener);

        initDataSources();
        useCookies(cookieManager);
        // PlayerEventListener kind 1 is this screen's; the download player uses kind 0 and the
        // live player kind 2.
        exoPlayer = newPlayer(new PlayerEventListener(this, 1));

        startPlayback();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_player_vod;
    }

    /**
     * Opens the episode at episodePosition: server/series/user/pass/id.container.
     */
    public final void startPlayback() {
        // The cast is needed because the shared list is untyped, and episodePosition must be a
        // valid index into it.
        Episode episode = (Episode) AppConstants.episodes.get(AppConstants.episodePosition);
        ((TextView) findViewById(R.id.exo_title)).setText(episode.name);
        loadingView.setVisibility(View.VISIBLE);
        // For example, id 105 with containerExtension mkv gives server/series/user/pass/105.mkv.
        String url = sharedPref.getServerUrl() + "series/" + sharedPref.getUsername() + "/" + sharedPref.getPassword() + "/" + episode.id + "." + episode.containerExtension;
        play(exoPlayer, Uri.parse(url), 0);
    }

    /**
     * Plays the episode now at episodePosition, after a pick in the list or autoplay.
     */
    public final void playSelectedItem() {
        // Each newly chosen episode starts a fresh attempt count of 1.
        retryCount = 1;
        startPlayback();
    }

    /**
     * The next-episode button: plays the following episode, if there is one.
     */
    public final void playNextEpisode() {
        // On the last episode nothing happens. With 10 episodes, for example, position 8 moves to
        // 9, and position 9 stays where it is.
        if (AppConstants.episodePosition + 1 < AppConstants.episodes.size()) {
            AppConstants.episodePosition++;
            playSelectedItem();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the screen directly instead of taking the default back handling.
        finish();
    }

    @Override
    public final void onPause() {
        // The player is only paused, so it keeps its media and position for when the screen
        // returns.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The player is released and nulled before the base class tears down, so the onPause check
        // skips it.
        releasePlayer(exoPlayer);
        exoPlayer = null;
        super.onDestroy();
    }
}
