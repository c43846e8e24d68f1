/*
 * Dismisses DialogHelper's current dialog, then calls the owner's onLogout. Every kind, including
 * 0, takes this same path.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DialogHelper;

public final class ConfirmClickListener implements View.OnClickListener {

    public final LogoutListener owner;
    public final int kind;

    public ConfirmClickListener(LogoutListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            default:
                // DialogHelper.dialog is not null-checked, so it must be set when the click
                // arrives.
                DialogHelper.dialog.dismiss();
                owner.onLogout();
                break;
        }
    }
}
