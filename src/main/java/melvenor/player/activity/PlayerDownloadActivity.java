/*
 * Plays a local file whose path and title arrive in the intent extras channel_url and
 * channel_title, using the base class's shared player setup. onCreate binds the controller
 * buttons, keeps three aspect-ratio listeners in fields with the fill one installed first, builds
 * one ExoPlayer with PlayerEventListener kind 0, and starts playback. The player is paused in
 * onPause, then released and nulled in onDestroy.
 */
package melvenor.player.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import java.io.File;

import app.listeners.PlayerEventListener;
import app.listeners.PlayerDownloadClickListener;
import app.listeners.DownloadAspectRatioClickListener;
import app.listeners.TaggedCallback;
import androidx.media3.exoplayer.ExoPlayer;

import melvenor.player.R;

import utils.AppUtils;

/**
 * Plays a downloaded file from the app's temp folder. A failed file is final: no retries.
 */
public class PlayerDownloadActivity extends PlayerScreenActivity {

    public ExoPlayer player;
    public PlayerView playerView;
    public View loadingView, aspectRatioButton;
    public View.OnClickListener fillClickListener, zoomClickListener, fitClickListener;

    public String title = "";
    public String url = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras replace the empty defaults; a missing extra leaves the field null, as
        // getStringExtra returns null.
        title = getIntent().getStringExtra("channel_title");
        url = getIntent().getStringExtra("channel_url");

        playerView = findViewById(R.id.player_view);
        loadingView = findViewById(R.id.pb_player);
        aspectRatioButton = findViewById(R.id.exo_resize);
        ((TextView) findViewById(R.id.exo_title)).setText(title);

        playerView.setControllerVisibilityListener(new TaggedCallback(0, this));
        findViewById(R.id.exo_settings).setOnClickListener(new PlayerDownloadClickListener(this, 0));
        findViewById(R.id.exo_back).setOnClickListener(new PlayerDownloadClickListener(this, 1));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.exo_back).setVisibility(View.GONE);
        }
        // Toggles play and pause directly on the player; the field is assigned further down in
        // onCreate.
        findViewById(R.id.exo_play_pause).setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));

        fillClickListener = new DownloadAspectRatioClickListener(this, 0);
        zoomClickListener = new DownloadAspectRatioClickListener(this, 1);
        fitClickListener = new DownloadAspectRatioClickListener(this, 2);
        aspectRatioButton.setOnClickListener(fillClickListener);

        // Data sources are set up before newPlayer, the same order every player screen here
        // follows.
        initDataSources();
        player = newPlayer(new PlayerEventListener(this, 0));

        startPlayback();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_player_vod;
    }

    public final void startPlayback() {
        loadingView.setVisibility(View.VISIBLE);
        // Uri.fromFile turns the path into a file URI for the player; the loading view shows until
        // the listener reports.
        play(player, Uri.fromFile(new File(url)), 0);
    }

    @Override
    public final void onPause() {
        // The player is only paused here, so it keeps its media and position if the screen
        // returns.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Nulling after the release makes the onPause null check skip a released player.
        releasePlayer(player);
        player = null;
        super.onDestroy();
    }
}
