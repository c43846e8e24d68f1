/*
 * Closes the dialog held by a DialogHolder, reading the holder's field at click time.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import app.ui.DialogHolder;

/**
 * Dismisses the holder's dialog if it is showing, whatever the kind.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final DialogHolder dialogHolder;
    public final int kind;

    public DialogDismissClickListener(DialogHolder dialogHolder, int kind) {
        this.dialogHolder = dialogHolder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            default: {
                // The field is read on each click, not captured at construction, so a dialog
                // assigned to the holder later is the one dismissed. A null or hidden dialog makes
                // the click do nothing.
                Dialog dialog = dialogHolder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
