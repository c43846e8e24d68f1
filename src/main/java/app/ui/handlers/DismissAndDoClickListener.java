package app.ui.handlers;

import android.view.View;

import app.screen.ConfirmAction;

import app.dialog.DialogHelper;

/**
 * Dismisses the current dialog, then runs the owner's operation.
 */
public final class DismissAndDoClickListener implements View.OnClickListener {

    public final ConfirmAction owner;
    public final int kind;

    public DismissAndDoClickListener(ConfirmAction owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Every kind dismisses DialogHelper.dialog first and then runs execute(); the kind never
        // changes this.
        switch (kind) {
            case 0:
            default:
                DialogHelper.dialog.dismiss();
                owner.execute();
                break;
        }
    }
}
