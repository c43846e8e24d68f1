package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.g_2;

/**
 * Dismisses the holder's dialog if it is showing, whatever the kind.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final g_2 dialogHolder;
    public final int kind;

    public DialogDismissClickListener(g_2 dialogHolder, int kind) {
        this.dialogHolder = dialogHolder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Every kind dismisses. The null and isShowing checks make a click with no dialog, or with
        // a hidden one, do nothing.
        switch (kind) {
            case 0:
            default: {
                Dialog dialog = (Dialog) dialogHolder.v;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
