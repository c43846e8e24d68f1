package app.ui.handlers;

import android.view.View;

import app.dialog.DialogHelper;

/**
 * Dismisses the current dialog, then runs the owner's action.
 */
public final class RunActionClickListener implements View.OnClickListener {

    public final LogoutListener owner;
    public final int kind;

    public RunActionClickListener(LogoutListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Every kind dismisses before onLogout(), so the action runs after the current dialog has
        // gone.
        switch (kind) {
            case 0:
            default:
                DialogHelper.dialog.dismiss();
                owner.onLogout();
                break;
        }
    }
}
