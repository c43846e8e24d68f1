/*
 * Uses the same layout and background account refresh as GlossyActivity, but passes 1 to
 * ServerHomeActivity, hides the logout tile and adds no long-press handlers. The three refresh
 * overrides start the list loads, each reporting to BlackPantherSyncListener with its own tag.
 */
package melvenor.player.activity.UI;

import android.os.Bundle;
import android.view.View;

import app.loader.DataLoadTask;
import app.loader.VodSeriesLoadTask;
import app.network.ApiClient;
import app.player.handlers.BlackPantherSyncListener;

import melvenor.player.R;

import tasks.LoginTask;

import utils.AppUtils;

/**
 * Home screen of the "Black Panther" theme for server accounts: the Glossy dashboard without its
 * re-sync and logout dialog. The first open of a card syncs its list into the cache
 * (BlackPantherSyncListener).
 */
public class BlackPantherActivity extends ServerHomeActivity {

    public BlackPantherActivity() {
        super(1);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_ui_glossy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tile_logout).setVisibility(View.GONE);

        // Refreshes the saved account details (expiry, connections) in the background.
        if (AppUtils.isNetworkAvailable(this)) {
            // Runs only with a network; offline, the stored account details stay as they are.
            ApiClient apiClient = new ApiClient(this, 21);
            new LoginTask(new BlackPantherSyncListener(this, 0), prefs.getServerUrl(), apiClient.buildLoginBody(prefs.getUsername(), prefs.getPassword())).execute();
        }
    }

    @Override
    public final void refreshTv() {
        new DataLoadTask(this, new BlackPantherSyncListener(this, 3)).execute();
    }

    @Override
    public final void refreshMovies() {
        // VodSeriesLoadTask takes 0 for movies here and 1 for series below.
        new VodSeriesLoadTask(this, new BlackPantherSyncListener(this, 2), 0).execute();
    }

    @Override
    public final void refreshSeries() {
        new VodSeriesLoadTask(this, new BlackPantherSyncListener(this, 1), 1).execute();
    }
}
