/*
 * Plays one VOD stream of the server account full screen, resuming where the viewer left off.
 * onCreate reads the stream id, title and container from the intent and wires the controller
 * buttons and resize listeners. It then builds the data sources, installs this screen's cookie
 * store and creates the player before startPlayback, because play needs all three. The position
 * stored in movie_seek goes into startPlayback, and saveSeek writes it back on every pause, so
 * leaving by back or home keeps it. onDestroy releases the player and clears the field.
 */
package melvenor.player.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.media3.ui.PlayerView;

import java.net.CookieManager;

import app.listeners.PlayerEventListener;
import app.listeners.PlayerMovieClickListener;
import app.listeners.PlayerMovieResizeListener;
import app.listeners.TaggedCallback;
import androidx.media3.exoplayer.ExoPlayer;

import database.DatabaseHelper;

import melvenor.player.R;

import utils.AppUtils;

/**
 * VOD player. It plays server/movie/user/pass/id.container, resumes from the position saved in
 * movie_seek and saves the position again when the screen pauses.
 */
public class PlayerMovieActivity extends PlayerScreenActivity {

    /**
     * Static, so one cookie store serves every instance of this screen in the process; useCookies
     * makes it the process-wide default handler.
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

    public DatabaseHelper dbHelper;
    public SettingsStore sharedPref;
    public String streamId = "";
    public String title = "";
    public String container = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When an extra is absent, getStringExtra gives null, which replaces the empty default.
        streamId = getIntent().getStringExtra("stream_id");
        title = getIntent().getStringExtra("movie_name");
        container = getIntent().getStringExtra("container");

        dbHelper = new DatabaseHelper(this);
        sharedPref = new SettingsStore(this);

        playerView = findViewById(R.id.player_view);
        loadingView = findViewById(R.id.pb_player);
        resizeButton = findViewById(R.id.exo_resize);
        ((TextView) findViewById(R.id.exo_title)).setText(title);

        playerView.setControllerVisibilityListener(new TaggedCallback(1, this));
        findViewById(R.id.exo_settings).setOnClickListener(new PlayerMovieClickListener(this, 0));
        findViewById(R.id.exo_back).setOnClickListener(new PlayerMovieClickListener(this, 1));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.exo_back).setVisibility(View.GONE);
        }
        // Toggles between playing and paused by inverting playWhenReady.
        findViewById(R.id.exo_play_pause).setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));

        // One listener per resize mode, tagged 0, 1 and 2; the button starts on the fill listener.
        fillClickListener = new PlayerMovieResizeListener(this, 0);
        zoomClickListener = new PlayerMovieResizeListener(this, 1);
        fitClickListener = new PlayerMovieResizeListener(this, 2);
        resizeButton.setOnClickListener(fillClickListener);

        // Order matters: startPlayback builds its media source from dataSourceFactory, so
        // initDataSources must run first.
        initDataSources();
        useCookies(cookieManager);
        player = newPlayer(new PlayerEventListener(this, 3));

        // A stored position of 0 starts from the beginning, because play seeks only above 0.
        startPlayback(dbHelper.getMovieSeek(streamId, title));
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_player_vod;
    }

    /**
     * Opens the movie URL, the same shape as the download URL, at positionMs (0 from the start).
     */
    public final void startPlayback(long positionMs) {
        loadingView.setVisibility(View.VISIBLE);
        // The server URL is used as a prefix with no separator added, so it must end with a slash;
        // for example, id 42 and container mkv end the URL with movie/<user>/<pass>/42.mkv.
        String url = sharedPref.getServerUrl() + "movie/" + sharedPref.getUsername() + "/" + sharedPref.getPassword() + "/" + streamId + "." + container;
        play(player, Uri.parse(url), positionMs);
    }

    /**
     * Replaces the saved position of this movie. Titles are stored with each apostrophe as %27,
     * the form PlayerEventListener deletes by.
     */
    public final void saveSeek() {
        // Deleting before inserting keeps at most one row per stream id and stored title.
        try {
            long position = player.getCurrentPosition();
            // For example, Ocean's Eleven is stored as Ocean%27s Eleven.
            String storedTitle = title.replace("'", "%27");
            dbHelper.db.delete("movie_seek", "stream_id=? AND title=?", new String[]{streamId, storedTitle});
            // A position of 0 leaves the row deleted and writes none, so the next open starts from
            // the beginning.
            if (position > 0) {
                ContentValues values = new ContentValues();
                values.put("stream_id", streamId);
                values.put("title", storedTitle);
                values.put("seek", position);
                dbHelper.db.insert("movie_seek", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        // player is null once onDestroy has run.
        if (player != null) {
            saveSeek();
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
