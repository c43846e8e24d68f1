/*
 * Drives a limit picker for the add_data setting. Value buttons only record a choice in the
 * dialog's selected field, and cancel buttons close the dialog. The save path persists that field,
 * asks the settings activity to refresh and then closes. Because the choice lives on
 * LimitPickerDialog, a save writes whatever the last value click set.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.listeners.SettingLimitCallback;

import app.selection.LimitPickerDialog;

import melvenor.player.activity.SettingGeneralActivity;

/**
 * Buttons of the "add data" limit dialog: kinds 0 and 1 close it, kinds 2 to
 * 6 pick a value, any other kind stores the picked value under "add_data",
 * refreshes the activity and closes the dialog.
 */
public final class SettingsOptionClickListener implements View.OnClickListener {

    public final LimitPickerDialog dialogOwner;   // dialog + selected + callback
    public final int kind;

    public SettingsOptionClickListener(LimitPickerDialog dialogOwner, int kind) {
        this.dialogOwner = dialogOwner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // default is written first, but Java still matches the explicit cases, so only kinds
        // outside 0 to 6 save.
        switch (kind) {
            default: {
                LimitPickerDialog holder = dialogOwner;
                // Example: clicking kind 4 and then save stores add_data = 5. Saving without any
                // value click stores the dialog's existing selected value.
                int selected = holder.selected;
                SettingGeneralActivity activity = ((SettingLimitCallback) holder.callback).activity;
                // The preferences editor comes from the callback's activity, so the callback must
                // be a SettingLimitCallback whose activity is set.
                SharedPreferences.Editor editor = activity.prefs.editor;
                editor.putInt("add_data", selected);
                editor.apply();
                // Runs after apply, which updates the in-memory preferences at once, so any read
                // during refreshValues already sees the new value.
                activity.refreshValues();
                Dialog dialog = (Dialog) holder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: dialogOwner.selected = 1; break;
            case 3: dialogOwner.selected = 3; break;
            case 4: dialogOwner.selected = 5; break;
            case 5: dialogOwner.selected = 7; break;
            case 6: dialogOwner.selected = 10; break;
            // Kinds 0 and 1 close without writing add_data; any value picked so far stays only on
            // the dialog object.
            case 0:
            case 1:
                Dialog dialog = (Dialog) dialogOwner.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
