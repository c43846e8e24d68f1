/*
 * Home screen for a server account. It wires the three content cards for long presses and the
 * logout tile for the refresh-or-logout dialog, and starts a background account refresh when
 * online. refreshTv, refreshMovies and refreshSeries override ServerHomeActivity's hooks, which
 * gets 0 from this constructor. Each starts one list load that reports to GlossySyncListener under
 * its own tag.
 */
package melvenor.player.activity.UI;

import android.os.Bundle;

import app.dialog.DialogHelper;
import app.loader.DataLoadTask;
import app.loader.VodSeriesLoadTask;
import app.network.ApiClient;
import app.player.handlers.GlossyRefreshOrLogoutCallback;
import app.player.handlers.GlossyLongClickListener;
import app.player.handlers.GlossySyncListener;

import database.DatabaseHelper;

import melvenor.player.R;

import tasks.LoginTask;

import utils.AppUtils;

/**
 * Home screen of the "Glossy" theme for server accounts: Live TV, Movies and Series cards plus the
 * other entries. The first open of a card syncs its list into the cache (GlossySyncListener); a long
 * press on a synced card offers to sync it again or to log out.
 */
public class GlossyActivity extends ServerHomeActivity {

    /**
     * Opened in onCreate, before any listener given this activity can run.
     */
    public DatabaseHelper storage;

    public GlossyActivity() {
        super(0);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_ui_glossy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storage = new DatabaseHelper(this);
        // Tags 0, 1 and 2 mark the live, movies and series cards for the shared listener class.
        findViewById(R.id.card_live).setOnLongClickListener(new GlossyLongClickListener(this, 0));
        findViewById(R.id.card_movies).setOnLongClickListener(new GlossyLongClickListener(this, 1));
        findViewById(R.id.card_series).setOnLongClickListener(new GlossyLongClickListener(this, 2));
        findViewById(R.id.tile_logout).setOnClickListener(view -> DialogHelper.showRefreshOrLogout(this, new GlossyRefreshOrLogoutCallback(this, 0)));

        // Refreshes the saved account details (expiry, connections) in the background.
        if (AppUtils.isNetworkAvailable(this)) {
            // Skipped offline; the saved details stay as last stored.
            ApiClient apiClient = new ApiClient(this, 21);
            new LoginTask(new GlossySyncListener(this, 0), prefs.getServerUrl(), apiClient.buildLoginBody(prefs.getUsername(), prefs.getPassword())).execute();
        }
    }

    @Override
    public final void refreshTv() {
        new DataLoadTask(this, new GlossySyncListener(this, 3)).execute();
    }

    @Override
    public final void refreshMovies() {
        // Tag 2 and mode 0 for movies; series below use tag 1 and mode 1, and live TV uses tag 3.
        new VodSeriesLoadTask(this, new GlossySyncListener(this, 2), 0).execute();
    }

    @Override
    public final void refreshSeries() {
        new VodSeriesLoadTask(this, new GlossySyncListener(this, 1), 1).execute();
    }
}
