/*
 * Answers the refresh-or-logout dialog for GlossyActivity. onConfirm maps the stored kind to one
 * of the activity's refresh methods. onLogout opens SignInDeviceActivity and then finishes the
 * current screen. When prefs report a logged-in user, the cached stream lists, the storage and the
 * login state are wiped first, and an expiry toast is shown.
 */
package app.player.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ui.handlers.LogoutListener;
import app.ui.handlers.OptionListener;
import melvenor.player.R;
import melvenor.player.activity.SignInDeviceActivity;
import melvenor.player.activity.UI.GlossyActivity;

/**
 * kind picks what gets refreshed: 0 and 3 refresh TV, 2 refreshes movies, and every other value
 * refreshes series.
 */
public final class GlossyRefreshOrLogoutCallback implements OptionListener, LogoutListener {

    /**
     * Fixed at construction, so the same instance always triggers the same refresh.
     */
    public final int kind;
    public final GlossyActivity activity;

    public GlossyRefreshOrLogoutCallback(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        GlossyActivity activity = this.activity;
        switch (kind) {
            case 0 -> activity.refreshTv();

            case 2 -> activity.refreshMovies();

            case 3 -> activity.refreshTv();

            default -> activity.refreshSeries();
        }

    }

    @Override
    public void onLogout() {
        GlossyActivity activity = this.activity;
        Intent intent = new Intent(activity, SignInDeviceActivity.class);
        // When isLogged() is true, the cached lists are wiped before sign-in opens. Otherwise nothing is
        // cleared and "from" is set to "app".
        if (activity.prefs.isLogged()) {
            // The sizes and JSON entries go out in one apply, so all nine change together.
            SharedPreferences.Editor editor = activity.getSharedPreferences("json_streambox", Context.MODE_PRIVATE).edit();
            // Sizes go back to 0 and the JSON entries are put as null, which
            // SharedPreferences.Editor treats as removing those keys.
            editor.putInt("live_size_all", 0);
            editor.putString("json_live", null);
            editor.putString("json_live_cat", null);
            editor.putInt("movie_size_all", 0);
            editor.putString("json_movie", null);
            editor.putString("json_movie_cat", null);
            editor.putInt("series_size_all", 0);
            editor.putString("json_series", null);
            editor.putString("json_series_cat", null);
            editor.apply();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so storage and login state are cleared without waiting for the write.
            activity.storage.clearAll();
            activity.prefs.logout();
            // The sign-in screen starts a fresh task with no back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // An empty "from" marks this forced path, while the else branch sends "app", so the
            // sign-in screen can tell the two apart.
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.expired_account_message), Toast.LENGTH_SHORT).show();
        } else {
            // No task flags are set here, so sign-in goes on top of the existing task before this
            // screen finishes.
            intent.putExtra("from", "app");
        }

        activity.startActivity(intent);
        // In both branches this screen finishes after starting sign-in.
        activity.finish();
    }
}
