package melvenor.player.activity;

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
import app.listeners.EpisodesButtonClickListener;
import app.listeners.EpisodesAspectRatioClickListener;
import app.listeners.EpisodesControllerVisibilityListener;
import app.media.AudioPlayer;
import app.ui.DialogHolder;

import bandwidth.BandwidthTracker;

import common.MediaUtil;

import dash.DashChunkFactory;

import datasource.DataSourceFactory;
import datasource.HttpSourceFactory;

import drm.DrmManager;

import extractor.ExtractorSet;

import factory.BandwidthTrackerBuilder;
import factory.ExtractorProvider;

import config.AppConstants;

import media.AudioSettings;
import media.StreamItem;

import melvenor.player.R;

import model.Episode;

import player.StreamPlayerBuilder;

import policy.LoadErrorPolicy;

import source.ProgressiveStreamSource;
import source.StreamSource;

import store.ImageRequest;

import utils.AppUtils;

/**
 * Series player. It plays AppConstants.episodes at AppConstants.episodePosition and offers the
 * episode list, next episode and autoplay (PlayerEventListener, DelayedTask 9).
 */
public class PlayerEpisodesActivity extends AppCompatActivity {

    /**
     * One process-wide cookie store that accepts cookies only from the original server. onCreate
     * installs it as the default handler.
     */
    public static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public AudioPlayer exoPlayer;
    public PlayerView playerView;
    public View loadingView, episodesButton, aspectRatioButton;
    public View.OnClickListener fillClickListener, zoomClickListener, fitClickListener;

    /**
     * Attempt counter for the stream, starting at 1. PlayerEventListener resets it on ready.
     */
    public int retryCount = 1;

    public g_2 sharedPref;
    public DialogHolder episodesDialog;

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

        sharedPref = new g_2(this);

        playerView = findViewById(R.id.player_view);
        loadingView = findViewById(R.id.pb_player);
        episodesButton = findViewById(R.id.exo_episodes);
        aspectRatioButton = findViewById(R.id.exo_resize);

        EpisodesControllerVisibilityListener controllerListener = new EpisodesControllerVisibilityListener(this);
        playerView.setControllerVisibilityListener(controllerListener);
        episodesDialog = new DialogHolder(this, controllerListener);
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

        bandwidthMeter = new BandwidthTrackerBuilder(this).build();
        dataSourceFactory = buildDataSourceFactory(true);
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        StreamPlayerBuilder builder = new StreamPlayerBuilder(this);
        // A builder may be built only once.
        Checks.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        exoPlayer = new AudioPlayer(builder, null);
        exoPlayer.listeners.add(new PlayerEventListener(this, 1));
        exoPlayer.setAudioSettings(new AudioSettings(3, 1));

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

    /**
     * Opens the episode at episodePosition: server/series/user/pass/id.container.
     */
    public final void startPlayback() {
        Episode episode = (Episode) AppConstants.episodes.get(AppConstants.episodePosition);
        ((TextView) findViewById(R.id.exo_title)).setText(episode.name);
        loadingView.setVisibility(View.VISIBLE);
        String url = sharedPref.M() + "series/" + sharedPref.N() + "/" + sharedPref.L() + "/" + episode.id + "." + episode.containerExtension;
        exoPlayer.setMediaSource(buildMediaSource(Uri.parse(url)));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Plays the episode now at episodePosition, after a pick in the list or autoplay.
     */
    public final void playSelectedItem() {
        retryCount = 1;
        startPlayback();
    }

    /**
     * The next-episode button: plays the following episode, if there is one.
     */
    public final void onActionClick() {
        if (AppConstants.episodePosition + 1 < AppConstants.episodes.size()) {
            AppConstants.episodePosition++;
            playSelectedItem();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onPause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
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
