package app.player.handlers;

import android.view.View;

import app.dialog.DialogHelper;
import melvenor.player.activity.UI.GlossyActivity;

/**
 * kind 0 is TV, 1 is movies, and anything else is series. Each maps to the
 * GlossyRefreshOrLogoutCallback kind that refreshes the same list (3, 2, 4).
 */
public final class GlossyLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final GlossyActivity activity;

    public GlossyLongClickListener(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        GlossyActivity activity = this.activity;
        switch (this.kind) {
            case 0 -> {
                // The dialog is offered only once that list's date key is non-empty.
                if (!activity.prefs.getSyncDate("date_tv").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(activity, new GlossyRefreshOrLogoutCallback(activity, 3));
                }
            }
            case 1 -> {
                if (!activity.prefs.getSyncDate("date_movies").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(activity, new GlossyRefreshOrLogoutCallback(activity, 2));
                }
            }
            default -> {
                if (!activity.prefs.getSyncDate("date_series").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(activity, new GlossyRefreshOrLogoutCallback(activity, 4));
                }
            }
        }
        // Consumed: the release does not click the card as well.
        return true;
    }
}
