/*
 * Plays one stream whose full URL comes in the intent, with the same controls as the movie player
 * but with no saved position. onCreate reads the title and URL and wires the controller buttons
 * and resize listeners. It then builds the data sources, installs its own cookie store and creates
 * the player before startPlayback. Pausing only stops playback, and onDestroy releases the player.
 */
package melvenor.player.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import java.net.CookieManager;

import app.listeners.PlayerEventListener;
import app.listeners.PlayerSingleUrlClickListener;
import app.listeners.PlayerSingleUrlResizeListener;
import app.listeners.TaggedCallback;
import androidx.media3.exoplayer.ExoPlayer;

import melvenor.player.R;

import utils.AppUtils;

/**
 * Plays one stream URL given by the caller (a single URL, a playlist movie or a trailer).
 */
public class PlayerSingleURLActivity extends PlayerScreenActivity {

    /**
     * A separate store from the movie screen's; opening this screen makes it the process-wide
     * default.
     */
    public static final CookieManager cookieManager = newCookieManager();

    public ExoPlayer player;
    public PlayerView playerView;
    public View loadingView, resizeButton;
    public View.OnClickListener fillClickListener, zoomClickListener, fitClickListener;

    /**
     * Attempt counter for the stream, starting at 1. PlayerEventListener resets it on ready.
     */
    public int retryCount = 1;

    public String title = "";
    public String url = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("channel_title");
        // Passed to Uri.parse unchanged, so it must be a complete URL; the media source type is
        // inferred from it.
        url = getIntent().getStringExtra("channel_url");

        playerView = findViewById(R.id.player_view);
        loadingView = findViewById(R.id.pb_player);
        resizeButton = findViewById(R.id.exo_resize);
        ((TextView) findViewById(R.id.exo_title)).setText(title);

        playerView.setControllerVisibilityListener(new TaggedCallback(2, this));
        findViewById(R.id.exo_settings).setOnClickListener(new PlayerSingleUrlClickListener(this, 0));
        findViewById(R.id.exo_back).setOnClickListener(new PlayerSingleUrlClickListener(this, 1));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.exo_back).setVisibility(View.GONE);
        }
        findViewById(R.id.exo_play_pause).setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));

        fillClickListener = new PlayerSingleUrlResizeListener(this, 0);
        zoomClickListener = new PlayerSingleUrlResizeListener(this, 1);
        fitClickListener = new PlayerSingleUrlResizeListener(this, 2);
        resizeButton.setOnClickListener(fillClickListener);

        initDataSources();
        useCookies(cookieManager);
        // Tag 4 here, where the movie screen passes 3.
        player = newPlayer(new PlayerEventListener(this, 4));

        startPlayback();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_player_vod;
    }

    public final void startPlayback() {
        loadingView.setVisibility(View.VISIBLE);
        // Always starts from the beginning; nothing is resumed.
        play(player, Uri.parse(url), 0);
    }

    @Override
    public final void onPause() {
        if (player != null) {
            // The position is not stored, so coming back after this screen is destroyed starts the
            // stream over.
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        releasePlayer(player);
        player = null;
        super.onDestroy();
    }
}
