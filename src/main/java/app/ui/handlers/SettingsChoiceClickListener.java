package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import app.listeners.SettingLimitCallback;

import app.selection.LimitPickerDialog;

/**
 * Buttons of a limit picker dialog: kinds 0 and 1 close it, kinds 2 to 6
 * pick 10 to 50, any other kind hands the picked value to the callback and
 * closes the dialog.
 */
public final class SettingsChoiceClickListener implements View.OnClickListener {

    public final LimitPickerDialog dialogOwner;   // dialog + selected + callback
    public final int kind;

    public SettingsChoiceClickListener(LimitPickerDialog dialogOwner, int kind) {
        this.dialogOwner = dialogOwner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Kinds 2 to 6 map to 10, 20, 30, 40 and 50 and only set selected. Nothing reaches the
            // callback until a save kind is clicked.
            case 2: dialogOwner.selected = 10; break;
            case 3: dialogOwner.selected = 20; break;
            case 4: dialogOwner.selected = 30; break;
            case 5: dialogOwner.selected = 40; break;
            case 6: dialogOwner.selected = 50; break;
            default:
                ((SettingLimitCallback) dialogOwner.callback).saveLimit(dialogOwner.selected);
                Dialog dialog = (Dialog) dialogOwner.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case 0:
            case 1:
                // This reuses the local declared in the default branch, because all switch cases
                // share one scope. It is assigned here before use.
                dialog = (Dialog) dialogOwner.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
