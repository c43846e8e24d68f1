/*
 * Handles the two answers of a confirm dialog on the One UI screen. onConfirm picks tv, movie or
 * series refresh from the stored kind. onLogout either clears the cached lists, the activity's
 * storage and the session and then opens device sign-in in a new task, or simply opens sign-in
 * when no one is logged in. Both methods rely on the activity's settings and storage fields being
 * ready when the dialog answers.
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
import melvenor.player.activity.UI.OneUIActivity;

/**
 * Confirmation callback for OneUIActivity: reloads the chosen section,
 * or clears the cached lists and returns to device sign-in.
 */
public final class OneUiRefreshOrLogoutCallback implements LogoutListener, OptionListener {

    public final int kind;
    public final OneUIActivity activity;

    public OneUiRefreshOrLogoutCallback(OneUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kinds 1 and 4 refresh tv, 2 refreshes movies and 3 refreshes series. Unlisted kinds also
     * refresh tv. The long-click listener sends 4 for tv, 2 for movies and 3 for series.
     */
    @Override
    public void onConfirm() {
        OneUIActivity a = activity;
        // Example: a long click on tv sends 4, which shares the default branch with unknown kinds.
        // Kind 1 reaches the same refreshTv through its own case, so tv is refreshed for every
        // kind except 2 and 3.
        switch (kind) {
            case 1:
                a.refreshTv();
                break;
            case 2:
                a.refreshMovies();
                break;
            case 3:
                a.refreshSeries();
                break;
            case 4:
            default:
                a.refreshTv();
                break;
        }
    }

    /**
     * Cached data is touched only when isLogged() holds. Otherwise device sign-in opens with "from" set
     * to "app" and storage is left as it is.
     */
    @Override
    public void onLogout() {
        OneUIActivity a = activity;
        Intent intent = new Intent(a, SignInDeviceActivity.class);
        if (a.settings.isLogged()) {
            // Same preferences file JsonCacheStore parses, so the null json_* entries read back as
            // empty lists there until a sync stores them again.
            SharedPreferences.Editor editor = a.getSharedPreferences("json_streambox", Context.MODE_PRIVATE).edit();
            // These are the same count keys LibraryCountTask reads, so the dashboard shows 0 until
            // the lists load again.
            editor.putInt("live_size_all", 0);
            editor.putString("json_live", null);
            editor.putString("json_live_cat", null);
            editor.putInt("movie_size_all", 0);
            editor.putString("json_movie", null);
            editor.putString("json_movie_cat", null);
            editor.putInt("series_size_all", 0);
            editor.putString("json_series", null);
            editor.putString("json_series_cat", null);
            // apply changes the in-memory values immediately, so the screen started below never
            // sees the old counts or lists.
            editor.apply();
            a.storage.clearAll();
            a.settings.logout();
            // The flags and the empty "from" extra are set only on this path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            // The sign-in prompt is shown only on this path, after the session has actually been
            // ended.
            Toast.makeText(a, a.getString(R.string.please_sign_in_to_continue), Toast.LENGTH_SHORT).show();
        } else {
            // Without a session, no flags are set: sign-in opens on top of the current task, and
            // this activity is finished right after.
            intent.putExtra("from", "app");
        }
        // Both paths start the next screen before this activity finishes.
        a.startActivity(intent);
        a.finish();
    }
}
