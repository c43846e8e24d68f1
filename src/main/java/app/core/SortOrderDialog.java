/*
 * Shows a dialog built in code with two order choices plus Save and Reset, for one of three lists.
 * The current choice is read from the kind's preference key and shown by colouring one of the two
 * options. While the dialog is open the choice is kept in pending. Each listener receives this
 * object, so it can read jsonStore, pending, reloadable and dialog.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.store.JsonCacheStore;
import app.ui.handlers.OrderPreferenceClickListener;
import app.ui.handlers.Reloadable;
import app.ui.handlers.ToggleColorClickListener;
import melvenor.player.R;
import views.RecyclerViewUtils;

/**
 * The list order dialog (kind 1 live, 2 movies, 3 series): newest first or oldest first, then
 * Save or Reset. The buttons' listeners write the order and reload the callback's list.
 */
public class SortOrderDialog {

    public Object jsonStore;
    public Object reloadable;
    public Object dialog;
    /**
     * Starts as the stored flag; TRUE means Newest first is the highlighted option.
     */
    public Boolean pending;

    public SortOrderDialog(Activity activity, int kind, Reloadable callback) {
        JsonCacheStore store = new JsonCacheStore(activity, 21);
        this.jsonStore = store;
        this.reloadable = callback;
        // Any kind other than 1 or 2 uses series_order, so kind 3 and any unknown kind share one
        // key.
        String key = kind == 1 ? "live_order" : kind == 2 ? "movie_order" : "series_order";
        // A missing key reads as false, so a list that was never ordered opens with Oldest first
        // highlighted.
        this.pending = store.prefs.getBoolean(key, false);

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.bg_theme_1);
        // The padding here and in option() is in raw pixels and is not scaled by screen density.
        root.setPadding(32, 32, 32, 32);
        TextView descending = option(activity, "Newest first");
        TextView ascending = option(activity, "Oldest first");
        // Each toggle gets the view it sits on, the opposite view and 0 or 1, which tells the two
        // handlers apart.
        descending.setOnClickListener(new ToggleColorClickListener(this, descending, activity, ascending, 0));
        ascending.setOnClickListener(new ToggleColorClickListener(this, ascending, activity, descending, 1));
        TextView chosen = Boolean.TRUE.equals(pending) ? descending : ascending;
        TextView other = chosen == descending ? ascending : descending;
        chosen.setTextColor(activity.getColor(R.color.sort_text_selected));
        other.setTextColor(activity.getColor(R.color.sort_text_normal));
        TextView save = option(activity, "Save");
        save.setOnClickListener(new OrderPreferenceClickListener(this, kind, 1));
        TextView reset = option(activity, "Reset");
        reset.setOnClickListener(new OrderPreferenceClickListener(this, kind, 0));
        root.addView(descending);
        root.addView(ascending);
        root.addView(save);
        root.addView(reset);
        d.setContentView(root);
        RecyclerViewUtils.setDialogBackground(d, android.R.color.transparent);
        this.dialog = d;
        d.show();
    }

    static TextView option(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        view.setFocusable(true);
        return view;
    }
}
