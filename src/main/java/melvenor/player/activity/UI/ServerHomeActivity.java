/*
 * Holds the state and click routing that the server-account home themes share. Subclasses pass a
 * battery kind to the constructor and implement the three refresh methods that start a sync.
 * onCreate creates the preferences store, the loading dialog, one Handler and one progress bar per
 * card, which the subclasses' listeners later drive. It then wires the tiles, registers a battery
 * receiver that onDestroy unregisters, and draws the three sync dates. A card tap checks that
 * card's saved date: empty means refresh, otherwise open the list.
 */
package melvenor.player.activity.UI;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.store.SettingsStore;

import app.listeners.BatteryLevelReceiver;
import app.ui.Dispatcher;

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

import utils.AppUtils;

/**
 * The dashboard every server-account theme shares: the Live TV, Movies and Series cards, whose
 * first tap syncs the list into the cache (the next tap opens it), the other tiles, the battery and
 * the panel's promo. Each theme adds its sync listeners (refreshTv/Movies/Series), long press and
 * logout.
 */
public abstract class ServerHomeActivity extends HomeActivity implements View.OnClickListener {

    /**
     * Created in onCreate; subclasses can use it only after calling super.onCreate.
     */
    public SettingsStore prefs;
    public LoadingDialog loadingDialog;
    public ProgressBar tvProgressBar, moviesProgressBar, seriesProgressBar;
    /**
     * Kept alongside the bars so listeners and runnables can read the current value without
     * querying the view.
     */
    public int tvProgress, moviesProgress, seriesProgress;
    /**
     * Created on the UI thread in onCreate with no looper argument, so they post to the main
     * thread.
     */
    public Handler tvHandler, moviesHandler, seriesHandler;
    public BatteryLevelReceiver batteryReceiver;
    /**
     * Fixed per subclass and handed to BatteryLevelReceiver unchanged.
     */
    private final int batteryKind;

    /**
     * Package-private, so only subclasses in this package can extend this class.
     */
    ServerHomeActivity(int batteryKind) {
        this.batteryKind = batteryKind;
    }

    /**
     * Called from onClick when the live card has no sync date; it is expected to start the load.
     */
    public abstract void refreshTv();

    public abstract void refreshMovies();

    public abstract void refreshSeries();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new SettingsStore(this);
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
        findViewById(R.id.tile_radio).setOnClickListener(this);
        findViewById(R.id.tile_multi_screen).setOnClickListener(this);
        // Radio is offered only when the panel enables it for this kind of account.
        String radioKey = prefs.getLoginType().equals("stream") ? "is_stream_radio" : "is_xui_radio";
        // The flag defaults to false. A "stream" login reads is_stream_radio, and any other type,
        // "xui" included, reads is_xui_radio.
        findViewById(R.id.tile_radio).setVisibility(prefs.w.getBoolean(radioKey, false) ? View.VISIBLE : View.GONE);
        // Unlike radio, multi-screen is shown unless the flag was saved as false.
        findViewById(R.id.tile_multi_screen).setVisibility(prefs.w.getBoolean("is_screen", true) ? View.VISIBLE : View.GONE);

        batteryReceiver = new BatteryLevelReceiver((ImageView) findViewById(R.id.iv_battery), batteryKind);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The panel's promo (popup_ads): the dialog shows only when it sent an image.
        new Dispatcher(this, 0);

        // Runs after the views exist, since updateSyncStatus looks them up.
        updateSyncDates();
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.card_live).requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.card_live) {
            // A list that was never synced is synced first; the next tap opens it.
            if (prefs.getSyncDate("date_tv").isEmpty()) {
                refreshTv();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class));
            }
        } else if (id == R.id.card_movies) {
            // Same rule as the live card: no date means sync first.
            if (prefs.getSyncDate("date_movies").isEmpty()) {
                refreshMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class));
            }
        } else if (id == R.id.card_series) {
            if (prefs.getSyncDate("date_series").isEmpty()) {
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
     * Redraws the last sync date of the three cards.
     */
    public final void updateSyncDates() {
        // failed is false here, so an earlier failed text is replaced with either not-synced or
        // the stored date.
        updateSyncStatus(prefs.getSyncDate("date_tv").isEmpty(), "date_tv", false);
        updateSyncStatus(prefs.getSyncDate("date_movies").isEmpty(), "date_movies", false);
        updateSyncStatus(prefs.getSyncDate("date_series").isEmpty(), "date_series", false);
    }

    /**
     * Shows the last sync date of one list under its card. A failed sync says so until the next
     * sync.
     */
    public final void updateSyncStatus(boolean dateEmpty, String key, boolean failed) {
        // Any key other than date_tv or date_movies picks the series view; for example,
        // "date_series" gives tv_date_series.
        int viewId = key.equals("date_tv") ? R.id.tv_date_tv : key.equals("date_movies") ? R.id.tv_date_movies : R.id.tv_date_series;
        TextView dateView = findViewById(viewId);
        if (failed) {
            // The failed text wins even when a date is stored.
            dateView.setText(R.string.home_sync_failed);
        } else if (dateEmpty) {
            dateView.setText(R.string.home_not_synced);
        } else {
            // The home_last_sync text, a space, then the stored date string.
            dateView.setText(getString(R.string.home_last_sync) + " " + prefs.getSyncDate(key));
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Cancelled so the dialog's window does not outlive the activity.
            loadingDialog.cancel();
        }
        try {
            // Throws if the receiver was never registered, for example when onCreate stopped
            // early; the catch lets super.onDestroy still run.
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
