package app.ui.handlers;

import android.view.View;

import app.dialog.DialogHelper;

/**
 * Dismisses the current dialog, then runs the owner's action.
 */
public final class RunActionClickListener implements View.OnClickListener {

    public final ActionListener owner;
    public final int kind;

    public RunActionClickListener(ActionListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Every kind dismisses before perform(), so the action runs after the current dialog has
        // gone.
        switch (kind) {
            case 0:
            default:
                DialogHelper.current.dismiss();
                owner.perform();
                break;
        }
    }
}
