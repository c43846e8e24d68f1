/*
 * Shared plumbing for the video player screens. A subclass calls initDataSources, then newPlayer
 * with its event listener, then play with a URI. play asks buildMediaSource for a source that fits
 * the URI's inferred content type, then prepares the player, seeks and starts it. The bandwidth
 * meter and data source factory are fields set once by initDataSources and read by every later
 * media source. Cookies are process-wide: useCookies swaps the JVM default CookieHandler to the
 * caller's store, and releasePlayer stops and frees a player when its screen ends.
 */
package melvenor.player.activity;

import android.net.Uri;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.dash.DefaultDashChunkSource;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import androidx.media3.extractor.DefaultExtractorsFactory;

import androidx.media3.exoplayer.source.ExtractorProvider;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;

import androidx.media3.common.Player;


import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;

/**
 * What the video player screens share: the data sources, building a player, the media source by
 * the stream's content type, and opening a stream.
 */
public abstract class PlayerScreenActivity extends ScreenActivity {

    /**
     * Set by initDataSources, and read by buildDataSourceFactory(true), so it must exist before
     * that call.
     */
    public DefaultBandwidthMeter bandwidthMeter;
    public DefaultDataSource.Factory dataSourceFactory;

    /**
     * A cookie store that accepts cookies only from the original server. Each player screen keeps
     * one for the whole process and installs it with useCookies.
     */
    public static CookieManager newCookieManager() {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        return cookieManager;
    }

    public static void useCookies(CookieManager cookieManager) {
        // Installs only when another handler is the default, so reopening the same screen keeps
        // the current store. Opening a different player screen switches the default to that
        // screen's store.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    public final void initDataSources() {
        // The meter is assigned before the factory is built; otherwise the factory would capture a
        // null meter and measure nothing.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        dataSourceFactory = buildDataSourceFactory(true);
    }

    /**
     * With useBandwidthMeter true, both the HTTP factory and the wrapping DefaultDataSource report
     * transfers to bandwidthMeter; with false, neither does. Redirects between http and https are
     * followed, and a POST keeps its method on a 302.
     */
    public final DefaultDataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        httpFactory.userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        httpFactory.transferListener = useBandwidthMeter ? bandwidthMeter : null;
        httpFactory.allowCrossProtocolRedirects = true;
        httpFactory.keepPostFor302Redirects = true;
        return new DefaultDataSource.Factory(this, useBandwidthMeter ? bandwidthMeter : null, httpFactory);
    }

    public final MediaSource buildMediaSource(Uri uri) {
        MediaItem item = MediaItem.fromUri(uri);
        // The case numbers are the content types Util.inferContentType returns: DASH,
        // SmoothStreaming, HLS and RTSP. Anything else, such as a plain .mp4 or .mkv file, is
        // played progressively.
        switch (Util.inferContentType(uri)) {
            case 0:
                // The manifest loads through a factory without the meter, so only media chunks
                // feed the bandwidth estimate.
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), buildDataSourceFactory(false)).createMediaSource(item);
            case 1:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), buildDataSourceFactory(false)).createMediaSource(item);
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            case 3:
                // RTSP uses its own transport and none of the data sources.
                return new RtspMediaSource.Factory().createMediaSource(item);
            default:
                return new ProgressiveMediaSource(item, dataSourceFactory, new ExtractorProvider(2, new DefaultExtractorsFactory()),
                        DrmSessionManager.DRM_UNSUPPORTED, new DefaultLoadErrorHandlingPolicy(8), 1048576);
        }
    }

    /**
     * A new player that reports to listener.
     */
    public final ExoPlayer newPlayer(Player.Listener listener) {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // A builder may be built only once.
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        ExoPlayer player = new ExoPlayer(builder, null);
        // Added straight to the player's listener set, so the listener sees every event from the
        // first prepare on.
        player.listeners.add(listener);
        player.setAudioAttributes(new AudioAttributes(3, 1));
        return player;
    }

    /**
     * Opens uri in player and starts it, at positionMs when that is above 0.
     */
    public final void play(ExoPlayer player, Uri uri, long positionMs) {
        player.setMediaSource(buildMediaSource(uri));
        player.prepare();
        // A position of 0 or below plays from the start with no seek.
        if (positionMs > 0) {
            player.seekTo(positionMs);
        }
        player.setPlayWhenReady(true);
    }

    /**
     * Stops and releases a screen's player, if it has one.
     */
    public static void releasePlayer(ExoPlayer player) {
        // Null-safe, so onDestroy can call it even when no player was built.
        if (player != null) {
            player.stop();
            player.release();
        }
    }
}
