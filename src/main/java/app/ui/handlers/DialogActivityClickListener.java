package app.ui.handlers;

import android.view.View;

import app.holder.ActivityHolder;

import app.dialog.DialogHelper;

import melvenor.player.activity.DialogActivity;

/**
 * Dismisses the current dialog, then runs the login check of the owning
 * {@link DialogActivity}.
 */
public final class DialogActivityClickListener implements View.OnClickListener {

    public final ActivityHolder dialogOwner;
    public final int kind;

    public DialogActivityClickListener(ActivityHolder dialogOwner, int kind) {
        this.dialogOwner = dialogOwner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Both kinds, and any other value, dismiss first and then run checkLoginAndProceed.
        // dialogOwner.activity must be a DialogActivity, or the cast throws.
        switch (kind) {
            case 0:
            default:
                DialogHelper.dialog.dismiss();
                ((DialogActivity) dialogOwner.activity).checkLoginAndProceed();
                break;
            case 1:
                DialogHelper.dialog.dismiss();
                ((DialogActivity) dialogOwner.activity).checkLoginAndProceed();
                break;
        }
    }
}
