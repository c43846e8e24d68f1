package app.player.handlers;

import android.view.View;

import app.dialog.DialogHelper;
import melvenor.player.activity.UI.OneUIActivity;

/**
 * Long-click listener offering to reload a section;
 * {@code kind} selects which row (tv/movies/series) and which refresh-or-logout callback
 * kind to open.
 */
public final class OneUiLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final OneUIActivity activity;

    public OneUiLongClickListener(OneUIActivity a, int kind) {
        this.kind = kind;
        this.activity = a;
    }

    /**
     * A dialog opens only when the row's date key is non-empty. An empty date does nothing. Tv,
     * movies and series pass kinds 4, 2 and 3 to the refresh-or-logout callback.
     */
    @Override
    public final boolean onLongClick(View view) {
        OneUIActivity a = activity;
        switch (kind) {
            case 0: {
                if (!a.settings.getSyncDate("date_tv").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(a, new OneUiRefreshOrLogoutCallback(a, 4));
                }
                break;
            }
            case 1: {
                if (!a.settings.getSyncDate("date_movies").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(a, new OneUiRefreshOrLogoutCallback(a, 2));
                }
                break;
            }
            default: {
                if (!a.settings.getSyncDate("date_series").isEmpty()) {
                    DialogHelper.showRefreshOrLogout(a, new OneUiRefreshOrLogoutCallback(a, 3));
                }
                break;
            }
        }
        // Consumed: the release does not click the card as well.
        return true;
    }
}
