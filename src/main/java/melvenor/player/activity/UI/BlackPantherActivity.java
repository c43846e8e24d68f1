package melvenor.player.activity.UI;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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

import app.listeners.BatteryLevelReceiver;
import app.ui.Dispatcher;
import app.loader.DataLoadTask;
import app.loader.VodSeriesLoadTask;
import app.network.ApiClient;
import app.player.handlers.BlackPantherSyncListener;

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
 * Home screen of the "Black Panther" theme for server accounts: the Glossy dashboard without its
 * re-sync and logout dialog. The first open of a card syncs its list into the cache
 * (BlackPantherSyncListener).
 */
public class BlackPantherActivity extends AppCompatActivity implements View.OnClickListener {

    public g_2 prefs;
    public LoadingDialog loadingDialog;
    public ProgressBar tvProgressBar, moviesProgressBar, seriesProgressBar;
    public int tvProgress, moviesProgress, seriesProgress;
    public Handler tvHandler, moviesHandler, seriesHandler;
    public BatteryLevelReceiver batteryReceiver;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_ui_glossy;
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

        prefs = new g_2(this);
        loadingDialog = new LoadingDialog(this);
        tvHandler = new Handler();
        moviesHandler = new Handler();
        seriesHandler = new Handler();
        tvProgressBar = findViewById(R.id.pb_tv);
        moviesProgressBar = findViewById(R.id.pb_movies);
        seriesProgressBar = findViewById(R.id.pb_series);

        findViewById(R.id.card_live).setOnClickListener(this);
        findViewById(R.id.card_movies).setOnClickListener(this);
        findViewById(R.id.card_series).setOnClickListener(this);
        findViewById(R.id.tile_epg).setOnClickListener(this);
        findViewById(R.id.tile_catch_up).setOnClickListener(this);
        findViewById(R.id.tile_downloads).setOnClickListener(this);
        findViewById(R.id.tile_settings).setOnClickListener(this);
        findViewById(R.id.tile_logout).setVisibility(View.GONE);
        findViewById(R.id.tile_radio).setOnClickListener(this);
        findViewById(R.id.tile_multi_screen).setOnClickListener(this);
        // Radio is offered only when the panel enables it for this kind of account.
        String radioKey = prefs.K().equals("stream") ? "is_stream_radio" : "is_xui_radio";
        findViewById(R.id.tile_radio).setVisibility(prefs.w.getBoolean(radioKey, false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tile_multi_screen).setVisibility(prefs.w.getBoolean("is_screen", true) ? View.VISIBLE : View.GONE);

        batteryReceiver = new BatteryLevelReceiver((ImageView) findViewById(R.id.iv_battery), 1);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The panel's promo (popup_ads): the dialog shows only when it sent an image.
        new Dispatcher(this, 0);

        updateSyncStatus(prefs.A("date_tv").isEmpty(), "date_tv", false);
        updateSyncStatus(prefs.A("date_movies").isEmpty(), "date_movies", false);
        updateSyncStatus(prefs.A("date_series").isEmpty(), "date_series", false);

        // Refreshes the saved account details (expiry, connections) in the background.
        if (AppUtils.isNetworkAvailable(this)) {
            ApiClient apiClient = new ApiClient(this, 21);
            new DeviceTask(new BlackPantherSyncListener(this, 0), prefs.M(), apiClient.createCallback(prefs.N(), prefs.L())).execute();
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
            if (prefs.A("date_tv").isEmpty()) {
                refreshTv();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.card_movies) {
            if (prefs.A("date_movies").isEmpty()) {
                refreshMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.card_series) {
            if (prefs.A("date_series").isEmpty()) {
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
        }
    }

    /**
     * Shows the last sync date of one list under its card. A failed sync says so until the next
     * sync.
     */
    public final void updateSyncStatus(boolean dateEmpty, String key, boolean failed) {
        int viewId = key.equals("date_tv") ? R.id.tv_date_tv : key.equals("date_movies") ? R.id.tv_date_movies : R.id.tv_date_series;
        TextView dateView = findViewById(viewId);
        if (failed) {
            dateView.setText(R.string.home_sync_failed);
        } else if (dateEmpty) {
            dateView.setText(R.string.home_not_synced);
        } else {
            dateView.setText(getString(R.string.home_last_sync) + " " + prefs.A(key));
        }
    }

    private void refreshTv() {
        new DataLoadTask(this, new BlackPantherSyncListener(this, 3)).execute();
    }

    private void refreshMovies() {
        new VodSeriesLoadTask(this, new BlackPantherSyncListener(this, 2), 0).execute();
    }

    private void refreshSeries() {
        new VodSeriesLoadTask(this, new BlackPantherSyncListener(this, 1), 1).execute();
    }

    @Override
    public final void onDestroy() {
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
