/*
 * Long-press handler for the three dashboard cards of MovieUIActivity: kind 0 is tv, 1 is movies
 * and anything else is series. Each press reads that section's sync date from settings. If a date
 * exists, it opens the refresh-or-logout dialog with a MovieUiRefreshOrLogoutCallback. That
 * callback uses a different numbering than this listener's kind, so the two must not be mixed when
 * adding sections.
 */
package app.player.handlers;

import android.view.View;

import app.dialog.DialogHelper;
import melvenor.player.activity.UI.MovieUIActivity;

/**
 * Long-click listener that offers to reload a section (tv/movies/series)
 * once its date has been stored.
 */
public final class MovieUiLongClickListener implements View.OnLongClickListener {
    /**
     * Set once per card when the listener is built, and read by the switch on every long press.
     */
    public final int kind;
    public final MovieUIActivity activity;

    public MovieUiLongClickListener(MovieUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * A dialog opens only when the row's date key is non-empty. An empty date does nothing. Tv,
     * movies and series pass kinds 2, 4 and 3 to the refresh-or-logout callback.
     */
    @Override
    public final boolean onLongClick(View view) {
        MovieUIActivity a = activity;
        switch (kind) {
            case 0: {
                if (!a.settings.getSyncDate("date_tv").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(a, new MovieUiRefreshOrLogoutCallback(a, 2));
                }
                // Consumed: the release does not click the card as well.
                return true;
            }
            case 1: {
                if (!a.settings.getSyncDate("date_movies").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(a, new MovieUiRefreshOrLogoutCallback(a, 4));
                }
                // True is returned even when no date exists, so a long press on an unsynced card
                // is consumed as well.
                return true;
            }
            default: {
                if (!a.settings.getSyncDate("date_series").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(a, new MovieUiRefreshOrLogoutCallback(a, 3));
                }
                return true;
            }
        }
    }
}
