/*
 * Live player for the channel at AppConstants.livePosition in AppConstants.liveStreams. It changes
 * channel by moving that shared index and calling startPlayback again on the same player. onCreate
 * wires nine controller views to PlayerLiveClickListener codes 0 to 8 and the resize button to
 * three PlayerLiveResizeListener instances. It gives one LiveControllerVisibilityListener to both
 * the PlayerView and the channel-list DialogHolder. Each start updates the favourite icon and
 * records the channel as recent. Server logins also request its EPG, while playlist logins play
 * the stored URL with no EPG.
 */
package melvenor.player.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.media3.ui.PlayerView;

import java.net.CookieManager;

import app.listeners.PlayerEventListener;
import app.listeners.PlayerLiveClickListener;
import app.listeners.PlayerLiveResizeListener;
import app.listeners.LiveControllerVisibilityListener;
import app.loader.DataLoadTask;
import androidx.media3.exoplayer.ExoPlayer;
import app.network.ApiClient;
import app.ui.DialogHolder;

import config.AppConstants;

import database.DatabaseHelper;

import app.dispatch.TypedDispatcher;

import melvenor.player.R;

import app.model.ChannelItem;

import utils.AppUtils;

/**
 * Live player. It plays AppConstants.liveStreams at AppConstants.livePosition, with channel list,
 * previous/next, favourite, multi-screen and the now-playing EPG of the channel.
 */
public class PlayerLiveActivity extends PlayerScreenActivity {

    /**
     * Static, so every instance shares one cookie store; useCookies installs it after the data
     * sources are set up.
     */
    public static final CookieManager cookieManager = newCookieManager();

    public ExoPlayer player;
    public PlayerView playerView;
    public View loadingView, resizeButton, errorLayout, epgPanel;
    public ImageView playPauseButton, favoriteButton;
    public TextView epgTitleView, epgTimeView;
    public View.OnClickListener fillClickListener, zoomClickListener, fitClickListener;

    /**
     * Attempt counter for the stream, starting at 1. PlayerEventListener resets it on ready.
     */
    public int retryCount = 1;

    /**
     * Supplies the favourite check against fav_live and the recent_live history used in
     * startPlayback.
     */
    public DatabaseHelper databaseHelper;
    public SettingsStore sharedPref;
    public ApiClient apiClient;
    public DialogHolder channelListDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        databaseHelper = new DatabaseHelper(this);
        sharedPref = new SettingsStore(this);
        apiClient = new ApiClient(this, 21);

        playerView = findViewById(R.id.player_view);
        loadingView = findViewById(R.id.pb_player);
        resizeButton = findViewById(R.id.exo_resize);
        errorLayout = findViewById(R.id.error_layout);
        epgPanel = findViewById(R.id.epg_panel);
        epgTitleView = findViewById(R.id.tv_epg_title);
        epgTimeView = findViewById(R.id.tv_epg_time);
        playPauseButton = findViewById(R.id.exo_play_pause);
        favoriteButton = findViewById(R.id.exo_fav);

        LiveControllerVisibilityListener controllerListener = new LiveControllerVisibilityListener(this);
        playerView.setControllerVisibilityListener(controllerListener);
        channelListDialog = new DialogHolder(this, controllerListener);
        // Codes by view: 0 channel list, 1 error layout, 2 play/pause, 3 favourite, 4 settings, 5
        // multi-screen, 6 previous, 7 next, 8 back.
        findViewById(R.id.exo_channels).setOnClickListener(new PlayerLiveClickListener(this, 0));
        errorLayout.setOnClickListener(new PlayerLiveClickListener(this, 1));
        playPauseButton.setOnClickListener(new PlayerLiveClickListener(this, 2));
        favoriteButton.setOnClickListener(new PlayerLiveClickListener(this, 3));
        findViewById(R.id.exo_settings).setOnClickListener(new PlayerLiveClickListener(this, 4));
        findViewById(R.id.exo_multi_screen).setOnClickListener(new PlayerLiveClickListener(this, 5));
        findViewById(R.id.exo_prev).setOnClickListener(new PlayerLiveClickListener(this, 6));
        findViewById(R.id.exo_next).setOnClickListener(new PlayerLiveClickListener(this, 7));
        findViewById(R.id.exo_back).setOnClickListener(new PlayerLiveClickListener(this, 8));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.exo_back).setVisibility(View.GONE);
        }

        fillClickListener = new PlayerLiveResizeListener(this, 0);
        zoomClickListener = new PlayerLiveResizeListener(this, 1);
        fitClickListener = new PlayerLiveResizeListener(this, 2);
        resizeButton.setOnClickListener(fillClickListener);

        initDataSources();
        useCookies(cookieManager);
        // PlayerEventListener kind 2 is this screen's; the download and series players use kinds 0
        // and 1.
        player = newPlayer(new PlayerEventListener(this, 2));

        startPlayback();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_player_live;
    }

    /**
     * Opens the channel at livePosition. A playlist entry holds its own URL; a server channel is
     * server/live/user/pass/id with the extension of the saved live format (2 = m3u8, else ts).
     */
    public final void startPlayback() {
        // The cast is needed because the shared list is untyped, and livePosition must index it;
        // the wrap-around in previous and next keeps it in range.
        ChannelItem channel = (ChannelItem) AppConstants.liveStreams.get(AppConstants.livePosition);
        ((TextView) findViewById(R.id.exo_title)).setText(channel.name);
        // Boolean.TRUE.equals treats a null from isFavorite the same as not a favourite.
        favoriteButton.setImageResource(Boolean.TRUE.equals(databaseHelper.isFavorite("fav_live", channel.streamId)) ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
        // Clears any error from the previous attempt and shows loading until the listener reports.
        errorLayout.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        String url;
        if (sharedPref.getLoginType().equals("playlist")) {
            url = channel.streamId;
        } else {
            int format = sharedPref.w.getInt("live_format", 0);
            // For example, format 2 and id 42 give server/live/user/pass/42.m3u8; any other format
            // gives .ts.
            url = sharedPref.getServerUrl() + "live/" + sharedPref.getUsername() + "/" + sharedPref.getPassword() + "/" + channel.streamId + (format == 2 ? ".m3u8" : ".ts");
            // EPG is requested only for server logins; for a playlist channel the streamId holds a
            // URL.
            loadEpg(channel.streamId);
        }
        // The channel is recorded before play is called, with the saved live_limit (default 20)
        // passed as the third argument.
        databaseHelper.insertItem("recent_live", channel, sharedPref.w.getInt("live_limit", 20));
        play(player, Uri.parse(url), 0);
    }

    // The now-playing panel; TypedDispatcher 10 hides it on start and fills it with the result.
    public final void loadEpg(String streamId) {
        // When offline the request is skipped, and nothing here changes the EPG panel.
        if (AppUtils.isNetworkAvailable(this)) {
            // The request carries get_simple_data_table, the stream id and the saved credentials;
            // DataLoadTask runs it and hands the result to dispatcher kind 10.
            new DataLoadTask(this, new TypedDispatcher(10, this), apiClient.buildRequest("get_simple_data_table", "stream_id", streamId, sharedPref.getUsername(), sharedPref.getPassword())).execute();
        }
    }

    // The retry button: a fresh round of attempts on the same channel.
    public final void reloadStream() {
        retryCount = 1;
        startPlayback();
    }

    /**
     * Called after a channel change, so each new channel starts a fresh attempt count.
     */
    public final void playSelectedItem() {
        retryCount = 1;
        startPlayback();
    }

    // Previous and next wrap around the list.
    public final void playPreviousChannel() {
        if (AppConstants.livePosition > 0) {
            AppConstants.livePosition--;
        } else {
            // For example, with 5 channels, previous from position 0 goes to 4, and next from 4
            // goes back to 0.
            AppConstants.livePosition = AppConstants.liveStreams.size() - 1;
        }
        playSelectedItem();
    }

    public final void playNextChannel() {
        if (AppConstants.livePosition < AppConstants.liveStreams.size() - 1) {
            AppConstants.livePosition++;
        } else {
            AppConstants.livePosition = 0;
        }
        playSelectedItem();
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the screen directly instead of taking the default back handling.
        finish();
    }

    @Override
    public final void onPause() {
        // The player is only paused, so it keeps its media for when the screen returns.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The player is released and nulled before the base class tears down, so the onPause check
        // skips it.
        releasePlayer(player);
        player = null;
        super.onDestroy();
    }
}
