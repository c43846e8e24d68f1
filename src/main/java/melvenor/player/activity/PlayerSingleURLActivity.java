package melvenor.player.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
import app.listeners.PlayerSingleUrlClickListener;
import app.listeners.PlayerSingleUrlResizeListener;
import app.listeners.TaggedCallback;
import app.media.AudioPlayer;

import bandwidth.BandwidthTracker;

import common.MediaUtil;

import dash.DashChunkFactory;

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
 * Plays one stream URL given by the caller (a single URL, a playlist movie or a trailer).
 */
public class PlayerSingleURLActivity extends AppCompatActivity {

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

    public String title = "";
    public String url = "";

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

        title = getIntent().getStringExtra("channel_title");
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
        player.listeners.add(new PlayerEventListener(this, 4));
        player.setAudioSettings(new AudioSettings(3, 1));

        startPlayback();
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

    public final void startPlayback() {
        loadingView.setVisibility(View.VISIBLE);
        player.setMediaSource(buildMediaSource(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        if (player != null) {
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
