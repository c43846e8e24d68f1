/*
 * Home screen with a rotating poster slider above the three content cards. onCreate wires the
 * cards and logout tile as the Glossy screen does, and when online starts the account refresh and
 * the slider list load, both reporting to MovieUiCallbacks. Slider posters live in
 * AppConstants.sliderItems. startSlider shows the poster at sliderPosition, and sliderRunnable
 * advances it on sliderHandler, rescheduling itself while the list is not empty. onDestroy removes
 * the pending runnable so the loop ends with the screen.
 */
package melvenor.player.activity.UI;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.store.SettingsStore;

import app.dialog.DialogHelper;
import app.loader.DataLoadTask;
import app.loader.VodSeriesLoadTask;
import app.model.PosterItem;
import app.network.ApiClient;
import app.player.handlers.MovieUiBitmapCallback;
import app.player.handlers.MovieUiLongClickListener;
import app.player.handlers.MovieUiCallbacks;
import app.player.handlers.MovieUiRefreshOrLogoutCallback;

import config.AppConstants;

import database.DatabaseHelper;

import melvenor.player.R;

import tasks.LoginTask;

import utils.AppUtils;
import app.listeners.ListLoadTask;

/**
 * Home screen of the "Movie UI" theme for server accounts: a poster slider from the panel over the
 * Live TV, Movies and Series cards. The first open of a card syncs its list into the cache
 * (MovieUiCallbacks); a long press on a synced card offers to sync it again or to log out.
 */
public class MovieUIActivity extends ServerHomeActivity {

    /**
     * The same preferences as prefs, under the name this theme's listeners use.
     */
    public SettingsStore settings;
    public DatabaseHelper storage;

    /**
     * TRUE while a slider poster is loading, so that a failed poster refreshes the dashboard once.
     */
    public Boolean pendingLoad = Boolean.FALSE;
    /**
     * Created in onCreate on the main thread, so sliderRunnable and the view changes it makes run
     * there.
     */
    public Handler sliderHandler;
    public int sliderPosition = 0;

    /**
     * Moves the slider to the next poster every 20 s.
     */
    public final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            if (!AppConstants.sliderItems.isEmpty()) {
                // Wraps to the first poster; for example, with 3 posters, position 2 becomes 0.
                sliderPosition = (sliderPosition + 1) % AppConstants.sliderItems.size();
                startSlider();
                // Rescheduled only while posters exist; an empty list ends the loop until the
                // runnable is posted again.
                sliderHandler.postDelayed(this, 20000L);
            }
        }
    };

    public MovieUIActivity() {
        super(2);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_ui_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same object as prefs, so a change through either name is seen by both.
        settings = prefs;
        storage = new DatabaseHelper(this);
        sliderHandler = new Handler();
        findViewById(R.id.card_live).setOnLongClickListener(new MovieUiLongClickListener(this, 0));
        findViewById(R.id.card_movies).setOnLongClickListener(new MovieUiLongClickListener(this, 1));
        findViewById(R.id.card_series).setOnLongClickListener(new MovieUiLongClickListener(this, 2));
        findViewById(R.id.tile_logout).setOnClickListener(view -> DialogHelper.showRefreshOrLogout(this, new MovieUiRefreshOrLogoutCallback(this, 0)));

        // Offline, neither the account refresh nor the slider load runs, so the slider is never
        // started from here.
        if (AppUtils.isNetworkAvailable(this)) {
            ApiClient apiClient = new ApiClient(this, 21);
            // Refreshes the saved account details (expiry, connections) in the background.
            new LoginTask(new MovieUiCallbacks(this, 3), settings.getServerUrl(), apiClient.buildLoginBody(settings.getUsername(), settings.getPassword())).execute();
            // The slider posters come from the panel; the task starts the slider when they arrive.
            findViewById(R.id.progressBar_top).setVisibility(View.VISIBLE);
            new ListLoadTask(new MovieUiCallbacks(this, 3), apiClient.buildRequest("get_slider", "", "", "", "")).execute();
        }
    }

    /**
     * Shows the current slider poster, and loads it once more for its colours (MovieUiBitmapCallback).
     */
    public final void startSlider() {
        // Guards the modulo below, which would divide by zero on an empty list.
        if (AppConstants.sliderItems.isEmpty()) {
            return;
        }
        // The modulo keeps the index in range if the list shrank; for example, position 4 with 3
        // posters shows poster 1.
        String poster = ((PosterItem) AppConstants.sliderItems.get(sliderPosition % AppConstants.sliderItems.size())).posterImage;
        findViewById(R.id.slider_layout).setVisibility(View.VISIBLE);
        try {
            // An empty poster path is replaced with a non-empty string, because Picasso rejects an
            // empty path.
            RequestCreator request = Picasso.get().load(poster.isEmpty() ? "null" : poster);
            request.centerCrop();
            // Decoded at 1280 by 720 and centre-cropped to fill that frame.
            request.data.resize(1280, 720);
            request.into((ImageView) findViewById(R.id.iv_slider), null);
            pendingLoad = Boolean.TRUE;
            RequestCreator backdrop = Picasso.get().load(poster.isEmpty() ? "null" : poster);
            // The second request hands the image itself to the callback instead of showing it in a
            // view.
            backdrop.into(new MovieUiBitmapCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the last sync date of the three cards.
     */
    public static void refreshAll(MovieUIActivity activity) {
        // Delegates to the inherited updateSyncDates.
        activity.updateSyncDates();
    }

    public final void updateDateState(boolean dateEmpty, String key, boolean failed) {
        // Public pass-through to the inherited updateSyncStatus with the same arguments.
        updateSyncStatus(dateEmpty, key, failed);
    }

    @Override
    public final void refreshTv() {
        new DataLoadTask(this, new MovieUiCallbacks(this, 0)).execute();
    }

    @Override
    public final void refreshMovies() {
        new VodSeriesLoadTask(this, new MovieUiCallbacks(this, 1), 0).execute();
    }

    @Override
    public final void refreshSeries() {
        // Tags used here are 0 for live, 1 for movies and 4 for series; the login and slider loads
        // use 3.
        new VodSeriesLoadTask(this, new MovieUiCallbacks(this, 4), 1).execute();
    }

    @Override
    public final void onDestroy() {
        // Otherwise the runnable would keep reposting itself and updating the views of a destroyed
        // screen.
        sliderHandler.removeCallbacks(sliderRunnable);
        super.onDestroy();
    }
}
