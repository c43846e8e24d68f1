package melvenor.player.activity.UI;

import imageloader.ImageLoader;
import imageloader.ImageRequest;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.g_2;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.dialog.DialogHelper;
import app.listeners.BatteryLevelReceiver;
import app.ui.Dispatcher;
import app.loader.DataLoadTask;
import app.loader.VodSeriesLoadTask;
import app.model.PosterItem;
import app.network.ApiClient;
import app.player.handlers.MovieBitmapCallback;
import app.player.handlers.MovieLongClickListener;
import app.player.handlers.MovieUiCallbacks;
import app.player.handlers.MovieUiFlowCallback;

import config.AppConstants;

import database.DatabaseHelper;

import dialog.LoadingDialog;

import melvenor.player.R;
import melvenor.player.activity.CatchUpActivity;
import melvenor.player.activity.CategoriesActivity;
import melvenor.player.activity.DownloadActivity;
import melvenor.player.activity.LiveTvActivity;
import melvenor.player.activity.MovieActivity;
import melvenor.player.activity.MultipleScreenActivity;
import melvenor.player.activity.RadioActivity;
import melvenor.player.activity.SeriesActivity;
import melvenor.player.activity.SettingActivity;

import tasks.DeviceTask;

import utils.AppUtils;

/**
 * Home screen of the "Movie UI" theme for server accounts: a poster slider from the panel over the
 * Live TV, Movies and Series cards. The first open of a card syncs its list into the cache
 * (MovieUiCallbacks); a long press on a synced card offers to sync it again or to log out.
 */
public class MovieUIActivity extends AppCompatActivity implements View.OnClickListener {

    public g_2 settings;
    public DatabaseHelper storage;
    public LoadingDialog loadingDialog;
    public ProgressBar tvProgressBar, moviesProgressBar, seriesProgressBar;
    public int tvProgress, moviesProgress, seriesProgress;
    public Handler tvHandler, moviesHandler, seriesHandler;
    public BatteryLevelReceiver batteryReceiver;

    /**
     * TRUE while a slider poster is loading, so that a failed poster refreshes the dashboard once.
     */
    public Boolean pendingLoad = Boolean.FALSE;
    public Handler sliderHandler;
    public int sliderPosition = 0;

    /**
     * Moves the slider to the next poster every 20 s.
     */
    public final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            if (!AppConstants.sliderItems.isEmpty()) {
                sliderPosition = (sliderPosition + 1) % AppConstants.sliderItems.size();
                start_slider();
                sliderHandler.postDelayed(this, 20000L);
            }
        }
    };

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_ui_movie;
    }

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

        findViewById(R.id.home_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.back_button).setOnClickListener(view -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_button).setVisibility(View.GONE);
        }

        settings = new g_2(this);
        storage = new DatabaseHelper(this);
        loadingDialog = new LoadingDialog(this);
        tvHandler = new Handler();
        moviesHandler = new Handler();
        seriesHandler = new Handler();
        sliderHandler = new Handler();
        tvProgressBar = findViewById(R.id.pb_tv);
        moviesProgressBar = findViewById(R.id.pb_movies);
        seriesProgressBar = findViewById(R.id.pb_series);

        findViewById(R.id.card_live).setOnClickListener(this);
        findViewById(R.id.card_movies).setOnClickListener(this);
        findViewById(R.id.card_series).setOnClickListener(this);
        findViewById(R.id.card_live).setOnLongClickListener(new MovieLongClickListener(this, 0));
        findViewById(R.id.card_movies).setOnLongClickListener(new MovieLongClickListener(this, 1));
        findViewById(R.id.card_series).setOnLongClickListener(new MovieLongClickListener(this, 2));
        findViewById(R.id.tile_epg).setOnClickListener(this);
        findViewById(R.id.tile_catch_up).setOnClickListener(this);
        findViewById(R.id.tile_downloads).setOnClickListener(this);
        findViewById(R.id.tile_settings).setOnClickListener(this);
        findViewById(R.id.tile_logout).setOnClickListener(this);
        findViewById(R.id.tile_radio).setOnClickListener(this);
        findViewById(R.id.tile_multi_screen).setOnClickListener(this);
        // Radio is offered only when the panel enables it for this kind of account.
        String radioKey = settings.K().equals("stream") ? "is_stream_radio" : "is_xui_radio";
        findViewById(R.id.tile_radio).setVisibility(settings.w.getBoolean(radioKey, false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tile_multi_screen).setVisibility(settings.w.getBoolean("is_screen", true) ? View.VISIBLE : View.GONE);

        batteryReceiver = new BatteryLevelReceiver((ImageView) findViewById(R.id.iv_battery), 2);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The panel's promo (popup_ads): the dialog shows only when it sent an image.
        new Dispatcher(this, 0);

        refreshAll(this);

        if (AppUtils.isNetworkAvailable(this)) {
            ApiClient apiClient = new ApiClient(this, 21);
            // Refreshes the saved account details (expiry, connections) in the background.
            new DeviceTask(new MovieUiCallbacks(this, 3), settings.M(), apiClient.createCallback(settings.N(), settings.L())).execute();
            // The slider posters come from the panel; the task starts the slider when they arrive.
            findViewById(R.id.progressBar_top).setVisibility(View.VISIBLE);
            new app.listeners.DataLoadTask(new MovieUiCallbacks(this, 3), apiClient.buildRequest("get_slider", "", "", "", "")).execute();
        }
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.card_live).requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.card_live) {
            // A list that was never synced is synced first; the next tap opens it.
            if (settings.A("date_tv").isEmpty()) {
                refreshTv();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.card_movies) {
            if (settings.A("date_movies").isEmpty()) {
                refreshMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.card_series) {
            if (settings.A("date_series").isEmpty()) {
                refreshSeries();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        } else if (id == R.id.tile_epg) {
            startActivity(new Intent(this, CategoriesActivity.class));
        } else if (id == R.id.tile_catch_up) {
            startActivity(new Intent(this, CatchUpActivity.class));
        } else if (id == R.id.tile_radio) {
            startActivity(new Intent(this, RadioActivity.class));
        } else if (id == R.id.tile_multi_screen) {
            startActivity(new Intent(this, MultipleScreenActivity.class));
        } else if (id == R.id.tile_downloads) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else if (id == R.id.tile_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.tile_logout) {
            DialogHelper.show(this, new MovieUiFlowCallback(this, 0));
        }
    }

    /**
     * Shows the current slider poster, and loads it once more for its colours (MovieBitmapCallback).
     */
    public final void start_slider() {
        if (AppConstants.sliderItems.isEmpty()) {
            return;
        }
        String poster = ((PosterItem) AppConstants.sliderItems.get(sliderPosition % AppConstants.sliderItems.size())).posterImage;
        findViewById(R.id.slider_layout).setVisibility(View.VISIBLE);
        try {
            ImageRequest request = ImageLoader.get().load(poster.isEmpty() ? "null" : poster);
            request.centerCrop();
            request.data.resize(1280, 720);
            request.into((ImageView) findViewById(R.id.iv_slider), null);
            pendingLoad = Boolean.TRUE;
            ImageRequest backdrop = ImageLoader.get().load(poster.isEmpty() ? "null" : poster);
            backdrop.into(new MovieBitmapCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the last sync date of the three cards.
     */
    public static void refreshAll(MovieUIActivity activity) {
        activity.updateDateState(activity.settings.A("date_tv").isEmpty(), "date_tv", false);
        activity.updateDateState(activity.settings.A("date_movies").isEmpty(), "date_movies", false);
        activity.updateDateState(activity.settings.A("date_series").isEmpty(), "date_series", false);
    }

    /**
     * Shows the last sync date of one list under its card. A failed sync says so until the next
     * sync.
     */
    public final void updateDateState(boolean dateEmpty, String key, boolean failed) {
        int viewId = key.equals("date_tv") ? R.id.tv_date_tv : key.equals("date_movies") ? R.id.tv_date_movies : R.id.tv_date_series;
        TextView dateView = findViewById(viewId);
        if (failed) {
            dateView.setText(R.string.home_sync_failed);
        } else if (dateEmpty) {
            dateView.setText(R.string.home_not_synced);
        } else {
            dateView.setText(getString(R.string.home_last_sync) + " " + settings.A(key));
        }
    }

    public final void refreshTv() {
        new DataLoadTask(this, new MovieUiCallbacks(this, 0)).execute();
    }

    public final void refreshMovies() {
        new VodSeriesLoadTask(this, new MovieUiCallbacks(this, 1), 0).execute();
    }

    public final void refreshSeries() {
        new VodSeriesLoadTask(this, new MovieUiCallbacks(this, 4), 1).execute();
    }

    @Override
    public final void onDestroy() {
        sliderHandler.removeCallbacks(sliderRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
