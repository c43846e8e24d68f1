/*
 * Maps a button's kind to a screen number, reports it to a TypedDispatcher, then dismisses
 * DialogHelper's current dialog.
 */
package app.ui.handlers;

import android.view.View;

import app.dispatch.TypedDispatcher;

import app.dialog.DialogHelper;

/**
 * Passes the chosen option (1 to 5, by kind) to the owner, then dismisses
 * the current dialog.
 */
public final class SelectOptionClickListener implements View.OnClickListener {

    public final int kind;
    public final TypedDispatcher optionOwner;

    public SelectOptionClickListener(TypedDispatcher optionOwner, int kind) {
        this.kind = kind;
        this.optionOwner = optionOwner;
    }

    @Override
    public final void onClick(View v) {
        // For kinds 0 to 3 the option is kind + 1; every other kind, including negative ones,
        // gives 5. Example: kind 2 reports 3, and kind 7 reports 5.
        switch (kind) {
            case 0:
                optionOwner.onScreenSelected(1);
                // onScreenSelected runs before dismiss, while the dialog is still current.
                // DialogHelper.dialog must not be null here.
                DialogHelper.dialog.dismiss();
                break;
            case 1:
                optionOwner.onScreenSelected(2);
                DialogHelper.dialog.dismiss();
                break;
            case 2:
                optionOwner.onScreenSelected(3);
                DialogHelper.dialog.dismiss();
                break;
            case 3:
                optionOwner.onScreenSelected(4);
                DialogHelper.dialog.dismiss();
                break;
            default:
                optionOwner.onScreenSelected(5);
                DialogHelper.dialog.dismiss();
                break;
        }
    }
}
