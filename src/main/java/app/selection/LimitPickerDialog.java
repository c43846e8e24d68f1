/*
 * Builds a picker dialog in code, with five value buttons plus Save and Close. The stored value is
 * highlighted when the dialog opens. One constructor picks an item limit per list type; the other
 * picks the refresh interval in hours. Each creates its own set of eight numbered listeners that
 * point back at this object, and both hand them to show(). show() attaches listeners 2 to 6 to the
 * values, 7 to Save and 0 to Close.
 */
package app.selection;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.SettingLimitCallback;
import app.ui.handlers.SettingsChoiceClickListener;
import app.ui.handlers.SettingsOptionClickListener;
import melvenor.player.R;
import melvenor.player.activity.SettingGeneralActivity;
import views.RecyclerViewUtils;

/**
 * The limit picker of the general settings: how many items a list keeps ("movie" or "live"), or,
 * without a type, after how many hours the data is refreshed ("add_data"). Buttons 0 and 1 close,
 * 2 to 6 pick a value, 7 saves.
 */
public class LimitPickerDialog {

    public Object dialog;
    /**
     * This holds a stored value, not an index; show() compares it with each button's value to
     * choose the one highlighted at start.
     */
    public int selected;
    public Object callback;

    public LimitPickerDialog(SettingGeneralActivity activity, String type, SettingLimitCallback callback) {
        this.callback = callback;
        SharedPreferences prefs = activity.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
        // Example: type "movie" reads movie_limit, while any other type, null included, reads
        // live_limit. With nothing stored the value is 20, so the second button starts
        // highlighted.
        this.selected = prefs.getInt("movie".equals(type) ? "movie_limit" : "live_limit", 20);
        int[] values = {10, 20, 30, 40, 50};
        // One listener per button number from 0 to 7, each told its own number k.
        View.OnClickListener[] listeners = new View.OnClickListener[8];
        for (int k = 0; k < 8; k++) {
            listeners[k] = new SettingsChoiceClickListener(this, k);
        }
        show(activity, values, "", listeners);
    }

    public LimitPickerDialog(SettingGeneralActivity activity, SettingLimitCallback callback) {
        this.callback = callback;
        SharedPreferences prefs = activity.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
        // Defaults to 5 hours when nothing is stored, which is the third of the five choices, so
        // that button starts highlighted.
        this.selected = prefs.getInt("add_data", 5);
        int[] values = {1, 3, 5, 7, 10};
        View.OnClickListener[] listeners = new View.OnClickListener[8];
        for (int k = 0; k < 8; k++) {
            listeners[k] = new SettingsOptionClickListener(this, k);
        }
        // The " h" unit turns the value 5 into the label "5 h".
        show(activity, values, " h", listeners);
    }

    // Value buttons (listeners 2..6) and a save button (7); the picked one is highlighted.
    void show(SettingGeneralActivity activity, int[] values, String unit, View.OnClickListener[] listeners) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.bg_theme_1);
        root.setPadding(32, 32, 32, 32);
        TextView[] buttons = new TextView[values.length];
        // Buttons are added in value order, so button i shows values[i] and sits in position i.
        for (int i = 0; i < values.length; i++) {
            TextView button = new TextView(activity);
            button.setText(values[i] + unit);
            button.setGravity(Gravity.CENTER);
            button.setPadding(16, 16, 16, 16);
            button.setFocusable(true);
            buttons[i] = button;
            root.addView(button);
        }
        for (int i = 0; i < values.length; i++) {
            final int index = i;
            // Value i uses listener i + 2, so values may hold at most five entries; a sixth would
            // take listener 7, the save listener.
            final View.OnClickListener pick = listeners[i + 2];
            buttons[i].setOnClickListener(v -> {
                pick.onClick(v);
                // The lambda only repaints; any change to selected is left to the listener it
                // calls first.
                highlight(buttons, index);
            });
            // Only an exact match is highlighted. A stored value not among the choices, such as
            // 25, leaves every button with its default background.
            if (values[i] == selected) {
                highlight(buttons, i);
            }
        }
        TextView save = new TextView(activity);
        save.setText("Save");
        save.setGravity(Gravity.CENTER);
        save.setPadding(16, 24, 16, 16);
        save.setFocusable(true);
        save.setOnClickListener(listeners[7]);
        root.addView(save);
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setGravity(Gravity.CENTER);
        close.setPadding(16, 16, 16, 16);
        close.setFocusable(true);
        close.setOnClickListener(listeners[0]);
        root.addView(close);
        d.setContentView(root);
        RecyclerViewUtils.setDialogBackground(d, android.R.color.transparent);
        // The field is assigned before the dialog is shown, so it already refers to the visible
        // dialog when any button is pressed.
        dialog = d;
        d.show();
    }

    /**
     * Repaints every button and gives only the chosen index the primary background; an index
     * outside the array clears the highlight on all of them.
     */
    static void highlight(TextView[] buttons, int chosen) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setBackgroundResource(i == chosen ? R.drawable.primary_background : R.drawable.main_background);
        }
    }
}
