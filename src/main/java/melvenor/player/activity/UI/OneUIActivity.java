package melvenor.player.activity.UI;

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
import android.widget.Toast;

import androidx.fragment.app.g_2;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.dialog.DialogHelper;
import app.listeners.BatteryLevelReceiver;
import app.ui.Dispatcher;
import app.loader.DataLoadTask;
import app.loader.VodSeriesLoadTask;
import app.player.handlers.LibraryCountTask;
import app.player.handlers.OneUiFlowCallback;
import app.player.handlers.OneUiLongClickListener;
import app.player.handlers.OneUiProgressRunnable;
import app.player.listeners.LoadListener;
import app.store.PrefsStore;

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

import utils.AppUtils;

/**
 * Home screen of the "One UI" theme for server accounts: the Live TV, Movies and Series cards with
 * the number of items cached for each. The first open of a card syncs its list into the cache
 * (SyncListener below); a long press on a synced card offers to sync it again or to log out.
 */
public class OneUIActivity extends AppCompatActivity implements View.OnClickListener {

    public g_2 settings;
    public PrefsStore streamboxPrefs;
    public TextView seriesCountView, movieCountView, liveCountView;
    public DatabaseHelper storage;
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
        streamboxPrefs = new PrefsStore(this, 21);
        storage = new DatabaseHelper(this);
        loadingDialog = new LoadingDialog(this);
        tvHandler = new Handler();
        moviesHandler = new Handler();
        seriesHandler = new Handler();
        tvProgressBar = findViewById(R.id.pb_tv);
        moviesProgressBar = findViewById(R.id.pb_movies);
        seriesProgressBar = findViewById(R.id.pb_series);
        liveCountView = findViewById(R.id.tv_count_live);
        movieCountView = findViewById(R.id.tv_count_movies);
        seriesCountView = findViewById(R.id.tv_count_series);
        liveCountView.setVisibility(View.VISIBLE);
        movieCountView.setVisibility(View.VISIBLE);
        seriesCountView.setVisibility(View.VISIBLE);

        findViewById(R.id.card_live).setOnClickListener(this);
        findViewById(R.id.card_movies).setOnClickListener(this);
        findViewById(R.id.card_series).setOnClickListener(this);
        findViewById(R.id.card_live).setOnLongClickListener(new OneUiLongClickListener(this, 0));
        findViewById(R.id.card_movies).setOnLongClickListener(new OneUiLongClickListener(this, 1));
        findViewById(R.id.card_series).setOnLongClickListener(new OneUiLongClickListener(this, 2));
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

        batteryReceiver = new BatteryLevelReceiver((ImageView) findViewById(R.id.iv_battery), 3);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The panel's promo (popup_ads): the dialog shows only when it sent an image.
        new Dispatcher(this, 0);

        updateDateState(settings.A("date_tv").isEmpty(), "date_tv", false);
        updateDateState(settings.A("date_movies").isEmpty(), "date_movies", false);
        updateDateState(settings.A("date_series").isEmpty(), "date_series", false);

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
            DialogHelper.show(this, new OneUiFlowCallback(this, 1));
        }
    }

    /**
     * The counts are read on every return to this screen, the first one included.
     */
    @Override
    public final void onResume() {
        super.onResume();
        new LibraryCountTask(this).execute();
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
        new DataLoadTask(this, new SyncListener(this, 0)).execute();
    }

    public final void refreshMovies() {
        new VodSeriesLoadTask(this, new SyncListener(this, 1), 0).execute();
    }

    public final void refreshSeries() {
        new VodSeriesLoadTask(this, new SyncListener(this, 2), 1).execute();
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

    /**
     * Sync of one card: 0 tv, 1 movies, 2 series. The bar stands at half while the list loads; on
     * "1" OneUiProgressRunnable fills it and stamps the date, and the counts are read again.
     */
    public static final class SyncListener implements LoadListener {
        public final OneUIActivity activity;
        public final int kind;

        public SyncListener(OneUIActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onStart() {
            OneUIActivity a = activity;
            a.loadingDialog.show();
            switch (kind) {
                case 0:
                    a.findViewById(R.id.tv_living_room_txt).setVisibility(View.VISIBLE);
                    a.findViewById(R.id.tv_living_room_txt2).setVisibility(View.VISIBLE);
                    a.findViewById(R.id.tv_cut).setVisibility(View.VISIBLE);
                    a.findViewById(R.id.tv_gradient).setVisibility(View.VISIBLE);
                    a.tvProgressBar.setVisibility(View.VISIBLE);
                    a.tvProgress = 50;
                    a.tvProgressBar.setProgress(50);
                    break;
                case 1:
                    a.findViewById(R.id.movies_logo).setVisibility(View.VISIBLE);
                    a.moviesProgressBar.setVisibility(View.VISIBLE);
                    a.moviesProgress = 50;
                    a.moviesProgressBar.setProgress(50);
                    break;
                default:
                    a.findViewById(R.id.series_logo).setVisibility(View.VISIBLE);
                    a.seriesProgressBar.setVisibility(View.VISIBLE);
                    a.seriesProgress = 50;
                    a.seriesProgressBar.setProgress(50);
                    break;
            }
        }

        @Override
        public void onSyncResult(String status) {
            OneUIActivity a = activity;
            a.loadingDialog.dismiss();
            if (a.isFinishing()) {
                return;
            }
            String key = kind == 0 ? "date_tv" : kind == 1 ? "date_movies" : "date_series";
            Handler handler = kind == 0 ? a.tvHandler : kind == 1 ? a.moviesHandler : a.seriesHandler;
            ProgressBar bar = kind == 0 ? a.tvProgressBar : kind == 1 ? a.moviesProgressBar : a.seriesProgressBar;
            if (status.equals("1")) {
                handler.postDelayed(new OneUiProgressRunnable(a, kind), 10L);
                new LibraryCountTask(a).execute();
                Toast.makeText(a, a.getString(R.string.sync_data_completed_message), Toast.LENGTH_SHORT).show();
            } else {
                a.settings.b0(key);
                a.updateDateState(a.settings.A(key).isEmpty(), key, true);
                bar.setVisibility(View.GONE);
                Toast.makeText(a, a.getString(R.string.sync_data_issue_message), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Only the live load reports errors this way.
         */
        @Override
        public void onSyncError(String error) {
            OneUIActivity a = activity;
            a.loadingDialog.dismiss();
            if (a.isFinishing()) {
                return;
            }
            a.settings.b0("date_tv");
            a.updateDateState(a.settings.A("date_tv").isEmpty(), "date_tv", true);
            a.tvProgressBar.setVisibility(View.GONE);
            Toast.makeText(a, error, Toast.LENGTH_SHORT).show();
        }
    }
}
