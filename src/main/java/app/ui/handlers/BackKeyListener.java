/*
 * Handles the back key for a dialog. When KEYCODE_BACK goes down, it calls the owner's
 * resetLayout, dismisses the dialog and returns true to consume the event.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.dispatch.TypedDispatcher;

/**
 * On the back key, notifies the owner and dismisses the dialog.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final TypedDispatcher owner;

    public BackKeyListener(TypedDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN is acted on, so the matching key-up of the same press returns false and
        // resetLayout is not called a second time.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                owner.resetLayout();
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }
}
