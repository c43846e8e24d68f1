/*
 * Closes a dialog on click, reading it from the Dispatcher's target field at click time, so that
 * field can be set after the listener is created.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

import app.ui.Dispatcher;

/**
 * Kind 26: the OK button of the promo dialog closes it.
 */
public final class ClickAction implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 26:
            default:
                // Every kind reaches this branch, not only 26. target must be a Dispatcher whose
                // target is a Dialog or null.
                Dialog dialog = (Dialog) ((Dispatcher) target).target;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
