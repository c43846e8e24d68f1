package melvenor.player.activity;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.g_2;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import app.checks.Checks;
import app.listeners.PlayerEventListener;
import app.listeners.PlayerMovieClickListener;
import app.listeners.PlayerMovieResizeListener;
import app.listeners.TaggedCallback;
import app.media.AudioPlayer;

import bandwidth.BandwidthTracker;

import common.MediaUtil;

import dash.DashChunkFactory;

import database.DatabaseHelper;

import datasource.DataSourceFactory;
import datasource.HttpSourceFactory;

import drm.DrmManager;

import extractor.ExtractorSet;

import factory.BandwidthTrackerBuilder;
import factory.ExtractorProvider;

import media.AudioSettings;
import media.StreamItem;

import melvenor.player.R;

import player.StreamPlayerBuilder;

import policy.LoadErrorPolicy;

import source.ProgressiveStreamSource;
import source.StreamSource;

import store.ImageRequest;

import utils.AppUtils;

/**
 * VOD player. It plays server/movie/user/pass/id.container, resumes from the position saved in
 * movie_seek and saves the position again when the screen pauses.
 */
public class PlayerMovieActivity extends AppCompatActivity {

    /**
     * One process-wide cookie store that accepts cookies only from the original server. onCreate
     * installs it as the default handler.
     */
    public static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public AudioPlayer player;
    public PlayerView playerView;
    public View loadingView, resizeButton;
    public View.OnClickListener fillClickListener, zoomClickListener, fitClickListener;

    /**
     * Attempt counter for the stream, starting at 1. PlayerEventListener resets it on ready.
     */
    public int retryCount = 1;

    public DatabaseHelper dbHelper;
    public g_2 sharedPref;
    public String streamId = "";
    public String title = "";
    public String container = "";

    public BandwidthTracker bandwidthMeter;
    public DataSourceFactory dataSourceFactory;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always enforced
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.applyLocale(this);
        AppUtils.applyWindowFlags(this);
        AppUtils.setupSystemUi(this);

        streamId = getIntent().getStringExtra("stream_id");
        title = getIntent().getStringExtra("movie_name");
        container = getIntent().getStringExtra("container");

        dbHelper = new DatabaseHelper(this);
        sharedPref = new g_2(this);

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
        findViewById(R.id.exo_play_pause).setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));

        fillClickListener = new PlayerMovieResizeListener(this, 0);
        zoomClickListener = new PlayerMovieResizeListener(this, 1);
        fitClickListener = new PlayerMovieResizeListener(this, 2);
        resizeButton.setOnClickListener(fillClickListener);

        bandwidthMeter = new BandwidthTrackerBuilder(this).build();
        dataSourceFactory = buildDataSourceFactory(true);
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        StreamPlayerBuilder builder = new StreamPlayerBuilder(this);
        // A builder may be built only once.
        Checks.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        player = new AudioPlayer(builder, null);
        player.listeners.add(new PlayerEventListener(this, 3));
        player.setAudioSettings(new AudioSettings(3, 1));

        startPlayback(dbHelper.getMovieSeek(streamId, title));
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_player_vod;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    public final DataSourceFactory buildDataSourceFactory(boolean useBandwidthMeter) {
        HttpSourceFactory httpFactory = new HttpSourceFactory();
        httpFactory.userAgent = MediaUtil.getUserAgent(this, "ExoPlayerDemo");
        httpFactory.transferListener = useBandwidthMeter ? bandwidthMeter : null;
        httpFactory.allowRedirects = true;
        httpFactory.keepPostRedirects = true;
        return new DataSourceFactory(this, useBandwidthMeter ? bandwidthMeter : null, httpFactory);
    }

    public final StreamSource buildMediaSource(Uri uri) {
        StreamItem item = StreamItem.fromUri(uri);
        switch (MediaUtil.inferContentType(uri)) {
            case 0:
                return new DashMediaSource.Factory(new DashChunkFactory(dataSourceFactory), buildDataSourceFactory(false)).a(item);
            case 1:
                return new SsMediaSource.Factory(new ImageRequest(dataSourceFactory), buildDataSourceFactory(false)).a(item);
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory).a(item);
            case 3:
                return new RtspMediaSource.Factory().a(item);
            default:
                return new ProgressiveStreamSource(item, dataSourceFactory, new ExtractorProvider(2, new ExtractorSet()),
                        DrmManager.NONE, new LoadErrorPolicy(8), 1048576);
        }
    }

    /**
     * Opens the movie URL, the same shape as the download URL, at positionMs (0 from the start).
     */
    public final void startPlayback(long positionMs) {
        loadingView.setVisibility(View.VISIBLE);
        String url = sharedPref.M() + "movie/" + sharedPref.N() + "/" + sharedPref.L() + "/" + streamId + "." + container;
        player.setMediaSource(buildMediaSource(Uri.parse(url)));
        player.prepare();
        if (positionMs > 0) {
            player.seekTo(positionMs);
        }
        player.setPlayWhenReady(true);
    }

    /**
     * Replaces the saved position of this movie. Titles are stored with each apostrophe as %27,
     * the form PlayerEventListener deletes by.
     */
    public final void saveSeek() {
        try {
            long position = player.getCurrentPosition();
            String storedTitle = title.replace("'", "%27");
            dbHelper.db.delete("movie_seek", "stream_id=? AND title=?", new String[]{streamId, storedTitle});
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
        if (player != null) {
            saveSeek();
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
