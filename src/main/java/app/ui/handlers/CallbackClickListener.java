package app.ui.handlers;

import android.view.View;

import app.dialog.DialogHelper;

/**
 * Notifies the option listener and dismisses the current dialog; kind 0
 * notifies first, any other kind dismisses first.
 */
public final class CallbackClickListener implements View.OnClickListener {

    public final OptionListener callbackOwner;
    public final int kind;

    public CallbackClickListener(OptionListener callbackOwner, int kind) {
        this.callbackOwner = callbackOwner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only the order differs. Kind 0 runs onConfirm() while the dialog is still current; every
        // other kind dismisses first.
        switch (kind) {
            case 1:
            default:
                DialogHelper.dialog.dismiss();
                callbackOwner.onConfirm();
                break;
            case 0:
                callbackOwner.onConfirm();
                DialogHelper.dialog.dismiss();
                break;
        }
    }
}
