/*
 * Applies a choice from the sort-order dialog. The option picks one of three boolean preference
 * keys, and the kind picks whether false or the owner's pending value is written through the
 * JsonCacheStore editor. After the write, the owner's reloadable is told to reload and the owner's
 * dialog is dismissed if it is showing. An option outside 1 to 3 writes nothing but still reloads
 * and dismisses.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.core.SortOrderDialog;
import app.store.JsonCacheStore;

/**
 * Buttons of the category order dialog: kind 0 resets the order preference
 * of the chosen option (1 live, 2 movies, 3 series) to {@code false}, any
 * other kind saves the pending value; then the owner reloads and the dialog
 * is dismissed.
 */
public final class OrderPreferenceClickListener implements View.OnClickListener {

    /**
     * 0 writes false; any other value writes the owner's pending value.
     */
    public final int kind;
    public final SortOrderDialog owner;
    public final int option;   // 1 live, 2 movies, 3 series

    public OrderPreferenceClickListener(SortOrderDialog owner, int option, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SortOrderDialog sortDialog = owner;
                JsonCacheStore prefs = (JsonCacheStore) sortDialog.jsonStore;
                // Boolean.TRUE.equals on a boxed comparison is the same as testing option == 1.
                // The branches are exclusive, so at most one key is written per click.
                if (Boolean.TRUE.equals(option == 1)) {
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putBoolean("live_order", false);
                    // apply queues the disk write without blocking the click handler.
                    editor.apply();
                } else if (Boolean.TRUE.equals(option == 2)) {
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putBoolean("movie_order", false);
                    editor.apply();
                } else if (Boolean.TRUE.equals(option == 3)) {
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putBoolean("series_order", false);
                    editor.apply();
                }
                ((Reloadable) sortDialog.reloadable).reload();
                // The dialog is cast from the owner at click time and may be null, in which case
                // dismissal is skipped.
                Dialog dialog = (Dialog) sortDialog.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                SortOrderDialog sortDialog = owner;
                JsonCacheStore prefs = (JsonCacheStore) sortDialog.jsonStore;
                if (Boolean.TRUE.equals(option == 1)) {
                    SharedPreferences.Editor editor = prefs.editor;
                    // Example: after the sort toggle's kind 0 has set pending to true, a click
                    // with option 2 and a non-zero kind stores movie_order = true.
                    editor.putBoolean("live_order", sortDialog.pending);
                    editor.apply();
                } else if (Boolean.TRUE.equals(option == 2)) {
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putBoolean("movie_order", sortDialog.pending);
                    editor.apply();
                } else if (Boolean.TRUE.equals(option == 3)) {
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putBoolean("series_order", sortDialog.pending);
                    editor.apply();
                }
                ((Reloadable) sortDialog.reloadable).reload();
                // Same reload and dismissal as kind 0; the two branches differ only in the value
                // written.
                Dialog dialog = (Dialog) sortDialog.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
