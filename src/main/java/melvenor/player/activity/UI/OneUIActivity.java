/*
 * Adds to the shared server dashboard what this theme needs: a count of cached items under each
 * card, long-press and logout handlers, and the three methods that start a sync. onCreate runs
 * after the base class has created prefs, the progress bars and one Handler per card, and it
 * builds on those fields. Each refresh method starts a loader with a SyncListener whose kind (0
 * live, 1 movies, 2 series) picks the bar, handler and date key it touches. On success the bar
 * animation and a count task run; on failure the date is cleared and the card shows the failed
 * text. The counts are also read again on every resume.
 */
package melvenor.player.activity.UI;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.store.SettingsStore;

import app.dialog.DialogHelper;
import app.loader.DataLoadTask;
import app.loader.VodSeriesLoadTask;
import app.player.handlers.LibraryCountTask;
import app.player.handlers.OneUiRefreshOrLogoutCallback;
import app.player.handlers.OneUiLongClickListener;
import app.player.handlers.OneUiProgressRunnable;
import app.player.listeners.LoadListener;
import app.store.JsonCacheStore;

import database.DatabaseHelper;

import melvenor.player.R;

/**
 * Home screen of the "One UI" theme for server accounts: the Live TV, Movies and Series cards with
 * the number of items cached for each. The first open of a card syncs its list into the cache
 * (SyncListener below); a long press on a synced card offers to sync it again or to log out.
 */
public class OneUIActivity extends ServerHomeActivity {

    /**
     * The same preferences as prefs, under the name this theme's listeners use.
     */
    public SettingsStore settings;
    public JsonCacheStore streamboxPrefs;
    /**
     * Looked up and made visible in onCreate, so they are null before it runs.
     */
    public TextView seriesCountView, movieCountView, liveCountView;
    public DatabaseHelper storage;

    public OneUIActivity() {
        // Passes 3 as the battery kind, which the base class hands to BatteryLevelReceiver along
        // with the battery icon.
        super(3);
    }

    @Override
    public final int setLayoutResourceId() {
        // This layout must hold every id looked up here and in ServerHomeActivity.onCreate (cards,
        // tiles, bars, date and count views), because findViewById results are used without null
        // checks.
        return R.layout.activity_ui_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which creates prefs; placed earlier, settings would stay
        // null and the listeners would fail.
        settings = prefs;
        streamboxPrefs = new JsonCacheStore(this, 21);
        storage = new DatabaseHelper(this);
        liveCountView = findViewById(R.id.tv_count_live);
        movieCountView = findViewById(R.id.tv_count_movies);
        seriesCountView = findViewById(R.id.tv_count_series);
        liveCountView.setVisibility(View.VISIBLE);
        movieCountView.setVisibility(View.VISIBLE);
        seriesCountView.setVisibility(View.VISIBLE);
        // The indices 0, 1, 2 use the same live, movies, series order as the SyncListener kinds.
        findViewById(R.id.card_live).setOnLongClickListener(new OneUiLongClickListener(this, 0));
        findViewById(R.id.card_movies).setOnLongClickListener(new OneUiLongClickListener(this, 1));
        findViewById(R.id.card_series).setOnLongClickListener(new OneUiLongClickListener(this, 2));
        // Opens the refresh-or-logout dialog; the callback gets this activity and the value 1.
        findViewById(R.id.tile_logout).setOnClickListener(view -> DialogHelper.showRefreshOrLogout(this, new OneUiRefreshOrLogoutCallback(this, 1)));
    }

    /**
     * The counts are read on every return to this screen, the first one included.
     */
    @Override
    public final void onResume() {
        super.onResume();
        new LibraryCountTask(this).execute();
    }

    public final void updateDateState(boolean dateEmpty, String key, boolean failed) {
        // When failed is true the key only picks the view, because the failed text takes
        // precedence over dateEmpty.
        updateSyncStatus(dateEmpty, key, failed);
    }

    @Override
    public final void refreshTv() {
        // Live uses DataLoadTask, while movies and series share VodSeriesLoadTask.
        new DataLoadTask(this, new SyncListener(this, 0)).execute();
    }

    @Override
    public final void refreshMovies() {
        // The loader's last argument is 0 for movies, but the listener kind is 1; the two
        // numbering schemes differ by one.
        new VodSeriesLoadTask(this, new SyncListener(this, 1), 0).execute();
    }

    @Override
    public final void refreshSeries() {
        // Series is loader argument 1 but listener kind 2.
        new VodSeriesLoadTask(this, new SyncListener(this, 2), 1).execute();
    }

    /**
     * Sync of one card: 0 tv, 1 movies, 2 series. The bar stands at half while the list loads; on
     * "1" OneUiProgressRunnable fills it and stamps the date, and the counts are read again.
     */
    public static final class SyncListener implements LoadListener {
        public final OneUIActivity activity;
        /**
         * Picks the views, bar, handler and date key; any value other than 0 or 1 is treated as
         * series.
         */
        public final int kind;

        public SyncListener(OneUIActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onStart() {
            OneUIActivity a = activity;
            // Shown before the views change; onSyncResult and onSyncError both dismiss it.
            a.loadingDialog.show();
            switch (kind) {
                case 0:
                    a.findViewById(R.id.tv_living_room_txt).setVisibility(View.VISIBLE);
                    a.findViewById(R.id.tv_living_room_txt2).setVisibility(View.VISIBLE);
                    a.findViewById(R.id.tv_cut).setVisibility(View.VISIBLE);
                    a.findViewById(R.id.tv_gradient).setVisibility(View.VISIBLE);
                    a.tvProgressBar.setVisibility(View.VISIBLE);
                    // The stored field and the bar are set together, so both read 50 while the
                    // list loads.
                    a.tvProgress = 50;
                    a.tvProgressBar.setProgress(50);
                    break;
                case 1:
                    a.findViewById(R.id.movies_logo).setVisibility(View.VISIBLE);
                    a.moviesProgressBar.setVisibility(View.VISIBLE);
                    a.moviesProgress = 50;
                    a.moviesProgressBar.setProgress(50);
                    break;
                // Catches kind 2 and any other value.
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
            // Dismissed before the finishing check, so the dialog closes even when no view is
            // updated afterwards.
            a.loadingDialog.dismiss();
            if (a.isFinishing()) {
                return;
            }
            // For example, kind 1 gives "date_movies", moviesHandler and moviesProgressBar.
            String key = kind == 0 ? "date_tv" : kind == 1 ? "date_movies" : "date_series";
            Handler handler = kind == 0 ? a.tvHandler : kind == 1 ? a.moviesHandler : a.seriesHandler;
            ProgressBar bar = kind == 0 ? a.tvProgressBar : kind == 1 ? a.moviesProgressBar : a.seriesProgressBar;
            // Only the exact string "1" counts as success; any other status, empty included, takes
            // the failure branch.
            if (status.equals("1")) {
                // The progress animation starts 10 ms later on this card's own handler.
                handler.postDelayed(new OneUiProgressRunnable(a, kind), 10L);
                new LibraryCountTask(a).execute();
                Toast.makeText(a, a.getString(R.string.sync_data_completed_message), Toast.LENGTH_SHORT).show();
            } else {
                // Clearing the date means the base onClick finds it empty and syncs again on the
                // next tap instead of opening the list.
                a.settings.clearSyncDate(key);
                a.updateDateState(a.settings.getSyncDate(key).isEmpty(), key, true);
                // Only the bar is hidden; the stored progress field keeps its value of 50.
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
            // Always the live key, whatever this listener's kind is.
            a.settings.clearSyncDate("date_tv");
            a.updateDateState(a.settings.getSyncDate("date_tv").isEmpty(), "date_tv", true);
            a.tvProgressBar.setVisibility(View.GONE);
            Toast.makeText(a, error, Toast.LENGTH_SHORT).show();
        }
    }
}
