/*
 * Handles the two answers of a confirm dialog on the movie UI screen. onConfirm maps the stored
 * kind to one of the activity's three refresh methods. onLogout either wipes the cached lists and
 * the session before opening the user list in a fresh task, or just opens that list. Both methods
 * read the activity's settings and storage fields, so the activity must have set them before the
 * dialog can be confirmed.
 */
package app.player.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ui.handlers.LogoutListener;
import app.ui.handlers.OptionListener;
import melvenor.player.R;
import melvenor.player.activity.UI.MovieUIActivity;
import melvenor.player.activity.UsersListActivity;

/**
 * Confirmation callback for MovieUIActivity: reloads the chosen section,
 * or clears the cached lists and returns to the user list.
 */
public final class MovieUiRefreshOrLogoutCallback implements OptionListener, LogoutListener {

    public final int kind;
    public final MovieUIActivity activity;

    public MovieUiRefreshOrLogoutCallback(MovieUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kinds 0 and 2 refresh tv, 3 refreshes series, and any other kind refreshes movies. The
     * long-click listener sends 2 for tv, 4 for movies and 3 for series.
     */
    @Override
    public void onConfirm() {
        MovieUIActivity a = activity;
        // Example: a long click on series sends 3, which reaches refreshSeries. Kind 4 (movies)
        // has no case of its own and falls through to the default branch.
        switch (kind) {
            case 0:
            case 2:
                a.refreshTv();
                break;
            case 3:
                a.refreshSeries();
                break;
            default:
                a.refreshMovies();
                break;
        }
    }

    /**
     * Cached data is touched only when isLogged() holds. Otherwise the user list opens with "from" set to
     * "app" and nothing in storage changes.
     */
    @Override
    public void onLogout() {
        MovieUIActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        if (a.settings.isLogged()) {
            // This is the same preferences file JsonCacheStore reads, so once the json_* keys are
            // null its getters return empty lists until the next sync.
            SharedPreferences.Editor editor = a.getSharedPreferences("json_streambox", Context.MODE_PRIVATE).edit();
            // These are the same count keys the dashboard reads, so it shows 0 until the lists
            // load again.
            editor.putInt("live_size_all", 0);
            editor.putString("json_live", null);
            editor.putString("json_live_cat", null);
            editor.putInt("movie_size_all", 0);
            editor.putString("json_movie", null);
            editor.putString("json_movie_cat", null);
            editor.putInt("series_size_all", 0);
            editor.putString("json_series", null);
            editor.putString("json_series_cat", null);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next screen already sees the cleared values.
            editor.apply();
            a.storage.clearAll();
            a.settings.logout();
            // The flags and the empty "from" extra are set only on this path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            // The sign-in prompt appears only after a real logout; the path for a user who is not
            // signed in opens the next screen without it.
            Toast.makeText(a, a.getString(R.string.please_sign_in_to_continue), Toast.LENGTH_SHORT).show();
        } else {
            // Not signed in: no flags are set, so the user list is pushed onto the current task
            // and this activity is then finished.
            intent.putExtra("from", "app");
        }
        // Both paths start the next screen first and then finish this activity.
        a.startActivity(intent);
        a.finish();
    }
}
