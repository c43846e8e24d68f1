package app.ui.handlers;

import android.view.View;

import app.dialog.DialogHelper;

/**
 * Dismisses the current dialog of {@link DialogHelper}, whatever the kind.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 15 and every other value all dismiss DialogHelper.dialog. It is not
        // null-checked, so it must be set when clicked.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            default:
                DialogHelper.dialog.dismiss();
                break;
        }
    }
}
