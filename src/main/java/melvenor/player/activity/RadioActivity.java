/*
 * Runs an audio-only radio player. onCreate sets up the UI, audio focus, two broadcast receivers,
 * an HTTP stack and a static ExoPlayer that reports to this activity, then posts a deferred task.
 * The play, prev and next buttons update the shared AppConstants.radioPosition and call
 * playCurrentChannel. That method builds a stream URL from SettingsStore credentials, picks a
 * MediaSource by inferred content type and starts playback. Player callbacks then drive the
 * screen: STATE_READY ends loading, errors retry or give up, and changes to isPlaying swap the
 * icon and hold or free a partial wake lock. Back and destroy release the player and undo focus
 * and receiver registrations.
 */
package melvenor.player.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;


import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import config.AppConstants;

import androidx.media3.exoplayer.dash.DefaultDashChunkSource;

import androidx.media3.datasource.DefaultHttpDataSource;

import dialog.LoadingDialog;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import androidx.media3.extractor.DefaultExtractorsFactory;

import androidx.media3.exoplayer.source.ExtractorProvider;

import app.listeners.PhoneStateReceiver;
import app.listeners.RadioAudioFocusListener;

import app.model.ChannelItem;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import views.RecyclerViewUtils;

import melvenor.player.R;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import app.store.JsonCacheStore;

import support.BecomingNoisyReceiver;
import com.squareup.picasso.Picasso;

import tasks.DelayedTask;

import utils.AppUtils;
import app.store.SettingsStore;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import com.squareup.picasso.RequestCreator;
import androidx.media3.datasource.DefaultDataSource;

/**
 * Audio-only radio screen. It plays AppConstants.radioStreams at AppConstants.radioPosition through
 * one static player. Prev/next wrap around the list, and a failing stream gets a bounded number of
 * attempts.
 */
public class RadioActivity extends AppCompatActivity implements View.OnClickListener, Player.Listener {

    /**
     * Created once per process in the static block and installed as the default CookieHandler in
     * onCreate. It accepts cookies only from the server that sent them.
     */
    public static final CookieManager cookieManager;
    /**
     * Static, so one instance is shared by the class. It is released and set to null by
     * onBackPressed and by onDestroy, and a new one is built on every onCreate.
     */
    public static ExoPlayer player;
    public ProgressBar loadingBar;
    public RecyclerView channelList;
    public TextView channelNameText;
    public ImageView prevButton, playButton, nextButton;

    public FrameLayout emptyContainer;

    /**
     * Starts empty in onCreate. showChannelsOrEmpty uses its emptiness to choose between the grid
     * and the placeholder.
     */
    public ArrayList<ChannelItem> channels;

    /**
     * Attempt counter for the current stream, starting at 1. It is reset to 1 when the player
     * reaches STATE_READY and again after giving up.
     */
    public int retryCount = 1;
    public LoadingDialog progressDialog;

    /**
     * Set when a channel starts loading. It is cleared on the first STATE_READY callback, so the
     * loading UI is hidden only once per load.
     */
    public Boolean isBuffering = Boolean.FALSE;

    public DefaultBandwidthMeter bandwidthMeter;
    public SettingsStore settings;
    /**
     * Built once with the bandwidth meter attached and reused for media data by the HLS, SS, DASH
     * and progressive sources.
     */
    public DefaultDataSource.Factory dataSourceFactory;

    /**
     * Held only while the player reports it is playing. It also gets a final release in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;

    public JsonCacheStore jsonStore;
    public AudioManager audioManager;

    /**
     * These three objects are registered in onCreate and unregistered or abandoned in
     * onBackPressed and onDestroy.
     */
    public final RadioAudioFocusListener audioFocusListener = new RadioAudioFocusListener(this);
    public final PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver();
    public final BecomingNoisyReceiver noisyReceiver = new BecomingNoisyReceiver(5, this, false);

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_radio;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // Landscape is always forced
        Boolean isLandscape = Boolean.TRUE;
        // The value is compared with itself, so landscape is always requested.
        if (isLandscape.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.setupSystemUi(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.applySecureFlag(this);

        findViewById(R.id.adView).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_button).setVisibility(View.GONE);
        }

        progressDialog = new LoadingDialog(this);
        jsonStore = new JsonCacheStore(this, 21);
        settings = new SettingsStore(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream. Focus changes are reported to
        // audioFocusListener until the request is abandoned on exit.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // A registration failure is only logged, so the screen still opens. The matching
        // unregister calls on exit sit in their own try blocks.
        try {
            registerReceiver(phoneStateReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
            // The becoming-noisy broadcast is sent when audio is about to move from headphones or
            // similar output to the speaker.
            registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        }catch (Exception e){
            e.printStackTrace();
        }

        // This must come before buildDataSourceFactory(true), which reads bandwidthMeter. If the
        // order were swapped, the shared factory would get a null transfer listener.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        dataSourceFactory = buildDataSourceFactory(true);
        // Installing the shared manager process-wide lets HTTP connections reuse cookies between
        // requests. The check avoids resetting it when it is already the default.
        if (CookieHandler.getDefault() != RadioActivity.cookieManager) {
            CookieHandler.setDefault(RadioActivity.cookieManager);
        }

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // Marks the builder as used before constructing the player from it, so a second use of the
        // same builder fails this assertion.
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        player = new ExoPlayer(builder, null);
        // From here, state, error, metadata and isPlaying events arrive at the callback methods
        // below.
        player.listeners.add(this);

        // Partial wake lock, held while the player is playing
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Without reference counting, a single release frees the lock no matter how many acquire
        // calls came before.
        wakeLock.setReferenceCounted(false);
        AudioAttributes audioAttributes = new AudioAttributes(2, 1);
        player.setAudioAttributes(audioAttributes);

        channels = new ArrayList<>();
        emptyContainer = findViewById(R.id.container_layout);
        channelList = findViewById(R.id.channel_list);
        channelNameText = findViewById(R.id.radio_text);
        prevButton = findViewById(R.id.radio_prev);
        playButton = findViewById(R.id.radio_play);
        nextButton = findViewById(R.id.radio_next);

        loadingBar = findViewById(R.id.radio_loading);

        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        GridLayoutManager gridLayoutManager;
        if (AppUtils.isTvDevice(this)) {
            // TV devices get an 8-column grid, other devices 6 columns.
            gridLayoutManager = new GridLayoutManager( 8);
            gridLayoutManager.setSpanCount(8);
        } else {
            gridLayoutManager = new GridLayoutManager( 6);
            gridLayoutManager.setSpanCount(6);
        }
        channelList.setLayoutManager(gridLayoutManager);
        RecyclerViewUtils.setupRecyclerView(channelList);
        channelList.setHasFixedSize(true);

        // A zero delay still defers the task until onCreate and the current main-thread message
        // have finished.
        new Handler().postDelayed(new DelayedTask(12,this), 0);
    }

    /**
     * When useBandwidthMeter is true, HTTP transfers report to bandwidthMeter. The SS/DASH manifest
     * loaders pass false and get no listener. Redirects are followed.
     */
    public final DefaultDataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // With false, the manifest downloads of the SS and DASH sources do not feed the bandwidth
        // estimate.
        DefaultBandwidthMeter transferListener = useBandwidthMeter ? bandwidthMeter : null;
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        httpFactory.userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        httpFactory.transferListener = transferListener;
        // Lets a redirect switch between http and https. The next setting keeps a POST as a POST
        // when the reply is a 302.
        httpFactory.allowCrossProtocolRedirects = true;
        httpFactory.keepPostFor302Redirects = true;
        // DefaultDataSource sends http(s) URIs to httpFactory and handles local schemes such as
        // file, asset and content itself.
        return new DefaultDataSource.Factory(this, transferListener, httpFactory);
    }


    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        updatePlayIcon(isPlaying);
        if (isPlaying) {
            // The lock is taken with a 60-second timeout, so it lapses after a minute even if
            // playback goes on. It is taken again only at the next change to playing.
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(60*1000L);
            }
        } else {
            // Release happens only when the lock is held, so a stop event without an earlier
            // acquire does nothing here.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        try {
            // String.valueOf turns a null title into the text "null", which is why that text is
            // treated like an empty title.
            String displayTitle = String.valueOf(mediaMetadata.title);
            channelNameText.setText(displayTitle.isEmpty() || displayTitle.equals("null") ? getString(R.string.radio_default_title) : displayTitle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        // Reaching STATE_READY resets the attempt counter. Only when a load was in progress does it
        // also start, mark playing and hide the loading UI (a pause at STATE_READY calls here too).
        if (playbackState == ExoPlayer.STATE_READY) {
            retryCount = 1;
            // isBuffering is true only after playCurrentChannel or prev/next. A READY state
            // reached by resuming from pause therefore leaves the loading UI alone.
            if (Boolean.TRUE.equals(isBuffering)) {
                player.setPlayWhenReady(true);
                isBuffering = false;
                AppConstants.radioPlaying = true;
                // Hides the spinner, shows the pause icon and re-enables prev and next.
                updateLoadingState(false);
            }
        }
    }

    /**
     * The callbacks from here on are empty. Playback state is handled in onPlayerStateChanged, not
     * in onPlaybackStateChanged.
     */
    @Override
    public final void onPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}
    @Override
    public final void onRepeatModeChanged(int repeatMode) {}
    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {}
    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {}
    @Override
    public final void onPlaybackStateChanged(int playbackState) {}
    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {}
    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
    @Override
    public final void onVolumeChanged(float volume) {}
    @Override
    public final void onTracksChanged(Tracks tracks) {}
    @Override
    public final void onCues(List cues) {}
    @Override
    public final void onMetadata(Metadata metadata) {}
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {}
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {}
    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}


    @SuppressLint("StringFormatInvalid")
    @Override
    public final void onPlayerError(PlaybackException error) {
        // Trace: the first error arrives with the count at 1, shows "2/5" and replays. Errors at
        // counts 2, 3 and 4 replay as "3/5" to "5/5". The error at count 5 gives up, so a stream
        // gets five attempts in all.
        if (retryCount < 5){
            retryCount += 1;
            Toast.makeText(this,getString(R.string.radio_retry_prefix) + retryCount + "/5 " + error.getMessage(),Toast.LENGTH_SHORT).show();
            playCurrentChannel();
        }else {
            // The reset gives the next channel or play press a fresh set of attempts.
            retryCount = 1;
            AppConstants.radioPlaying = false;
            player.setPlayWhenReady(false);
            // Order matters here. updateLoadingState(false) shows the pause icon and re-enables
            // prev and next, and the next line then puts the play icon back.
            updateLoadingState(false);
            updatePlayIcon(false);
            Toast.makeText(getApplicationContext(), getString(R.string.radio_error_prefix) + error.getErrorCodeName(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A no-op. Errors are acted on only in onPlayerError.
     */
    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {

    }

    @Override
    public final void onRenderedFirstFrame() {

    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {

    }

    @Override
    public final void onCues(CueGroup cueGroup) {

    }

    @Override
    public final void onSurfaceSizeChanged(int surfaceWidth, int surfaceHeight) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.radio_play) {
            // With a channel marked playing, play only flips playWhenReady. Otherwise the current
            // position is loaded again from the start. Unlike prev and next, this path does not
            // check the network.
            if (!AppConstants.radioStreams.isEmpty()) {
                if (Boolean.TRUE.equals(AppConstants.radioPlaying)) {
                    togglePlayPause();
                } else {
                    playCurrentChannel();
                }
            } else {
                Toast.makeText(this, getString(R.string.err_no_channels), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.radio_prev) {
            if (!AppConstants.radioStreams.isEmpty()) {
                if (AppUtils.isNetworkAvailable(this)) {
                    // Loading state disables prev/next until a STATE_READY callback or the give-up
                    // path re-enables them.
                    isBuffering = true;
                    // The loading state disables prev and next until STATE_READY or the give-up
                    // path in onPlayerError enables them again.
                    updateLoadingState(true);
                    // Wraps backwards. With 5 streams, position 0 becomes 4 and position 3 becomes
                    // 2.
                    if (AppConstants.radioPosition > 0) {
                        AppConstants.radioPosition--;
                    } else {
                        AppConstants.radioPosition = AppConstants.radioStreams.size()-1;
                    }
                    playCurrentChannel();
                }else {
                    Toast.makeText(this, getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.err_no_channels), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.radio_next) {
            if (!AppConstants.radioStreams.isEmpty()) {
                if (AppUtils.isNetworkAvailable(this)) {
                    isBuffering = true;
                    updateLoadingState(true);
                    // Wraps forwards. With 5 streams, position 4 becomes 0 and position 1 becomes
                    // 2.
                    if (AppConstants.radioPosition < AppConstants.radioStreams.size()-1) {
                        AppConstants.radioPosition++;
                    } else {
                        AppConstants.radioPosition = 0;
                    }
                    playCurrentChannel();
                }else {
                    Toast.makeText(this, getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.err_no_channels), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void updatePlayIcon(Boolean isPlay) {
        // Only an explicit FALSE shows the play icon. TRUE, and also null, show the pause icon.
        if (Boolean.FALSE.equals(isPlay)) {
            playButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
        } else {
            playButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
        }
    }

    public final void updateLoadingState(Boolean isLoading) {
        // Ending the load also switches to the pause icon. isLoading is unboxed for setEnabled, so
        // it must not be null.
        if (Boolean.FALSE.equals(isLoading)) {
            loadingBar.setVisibility(View.INVISIBLE);
            updatePlayIcon(true);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
        }
        nextButton.setEnabled(!isLoading);
        prevButton.setEnabled(!isLoading);
    }


    public final void showChannelsOrEmpty() {
        if (!channels.isEmpty()) {
            channelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV the grid takes focus so remote navigation starts inside it.
            if (AppUtils.isTvDevice(this)) {
                channelList.requestFocus();
            }
        } else {
            channelList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty rows.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_empty_button, null);
            // The empty row is shown without its button.
            rowView.findViewById(R.id.button).setVisibility(View.GONE);
            emptyContainer.addView(rowView);
        }
    }

    /**
     * Requires AppConstants.radioPosition to be a valid index into AppConstants.radioStreams. An
     * empty icon URL is passed as the literal "null". Image errors are only logged.
     */
    public final void loadChannelLogo() {
        ImageView channelLogo = findViewById(R.id.radio_logo);
        TextView channelTitle = findViewById(R.id.radio_title);

        ArrayList<ChannelItem> items = AppConstants.radioStreams;
        channelTitle.setText(items.get(AppConstants.radioPosition).name);

        try {
            RequestCreator request = Picasso
                    .get()
                    .load(items.get(AppConstants.radioPosition).streamIcon.isEmpty()?"null": items.get(AppConstants.radioPosition).streamIcon);
            // Picasso requires a target size before centerCrop. The 300x300 resize provides it.
            request.data.resize(300, 300);
            request.centerCrop();
            request.placeholder(R.drawable.placeholder_radio);
            request.into(channelLogo,null);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the stream URL from the current item. Example with streamId 42 and is_xui true (the
     * default): getServerUrl() + getUsername() + "/" + getPassword() + "/42.m3u8". When is_xui is false, "live/" is inserted
     * right after getServerUrl().
     */
    public final void playCurrentChannel() {
        // The logo and title update before the stream loads, and the loading state is raised
        // before any player call.
        loadChannelLogo();
        isBuffering = Boolean.TRUE;
        updateLoadingState(Boolean.TRUE);

        String latestUrl;
        // is_xui defaults to true when the setting has never been stored.
        if (Boolean.TRUE.equals(settings.w.getBoolean("is_xui", true))) {
            latestUrl = settings.getServerUrl() + settings.getUsername() + "/" + settings.getPassword() + "/" + AppConstants.radioStreams.get(AppConstants.radioPosition).streamId + ".m3u8";
        }else {
            latestUrl = settings.getServerUrl() + "live/" + settings.getUsername() + "/" + settings.getPassword() + "/" + AppConstants.radioStreams.get(AppConstants.radioPosition).streamId +".m3u8";
        }
        Uri uri = Uri.parse(latestUrl);
        // The type is inferred from the URI path. Since the URL built above ends in ".m3u8", the
        // HLS case is the one taken.
        int type = Util.inferContentType(uri);
        MediaSource mediaSource;
        switch (type) {
            case 1:
                // Media chunks go through the shared factory with its bandwidth meter, while the
                // manifest is fetched through a fresh factory without one.
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory), buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case 0:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory), buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case 2:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case 3:
                // RTSP uses its own transport and does not use dataSourceFactory.
                mediaSource = new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
                break;
            case 4: {
                DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
                ExtractorProvider extractorProvider = new ExtractorProvider(2, extractors);
                DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy(8);
                mediaSource = new ProgressiveMediaSource(MediaItem.fromUri(uri), dataSourceFactory,
                        extractorProvider, DrmSessionManager.DRM_UNSUPPORTED, errorPolicy, 1048576);
                break;
            }
            default:
                // This unchecked exception propagates to the caller, which is onClick or
                // onPlayerError.
                throw new IllegalStateException(getString(R.string.err_unsupported_type) + type);
        }

        // Replaces whatever source was loaded before. The loading UI ends later, in
        // onPlayerStateChanged, when READY arrives.
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void togglePlayPause() {
        player.setPlayWhenReady(!player.getPlayWhenReady());
        // The icon is read back from the player after the flip, so it matches the player's actual
        // state.
        updatePlayIcon(player.getPlayWhenReady());
    }


    @Override
    public final void onBackPressed() {
        try {
            // The player is stopped, then released and nulled. When onDestroy runs afterwards, it
            // finds the field null.
            AppConstants.radioPlaying = Boolean.FALSE;
            player.setPlayWhenReady(false);
            updatePlayIcon(false);
            player.stop();
            player.release();
            player = null;
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
                unregisterReceiver(phoneStateReceiver);
                unregisterReceiver(noisyReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after cleanup, even when the cleanup threw, so the screen always closes.
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        try {
            // A dialog still showing at destroy time is cancelled before the activity goes away.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            try {
                // After onBackPressed, player is null, so the first call here throws. The outer
                // catch absorbs it, which skips the receivers that were already unregistered.
                AppConstants.radioPlaying = Boolean.FALSE;
                player.setPlayWhenReady(false);
                updatePlayIcon(false);
                player.stop();
                player.release();
                player = null;

                try {
                    audioManager.abandonAudioFocus(audioFocusListener);
                    unregisterReceiver(phoneStateReceiver);
                    unregisterReceiver(noisyReceiver);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Releases the lock whatever the last isPlaying change did, because no further
            // callbacks reach a destroyed activity.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back goes through onBackPressed so the player and receivers are released before
                // the screen closes.
                onBackPressed();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
