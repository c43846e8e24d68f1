package app.ui.handlers;

import android.view.View;

import app.screen.MainScreen;

/**
 * Asks the main screen to refresh when clicked, whatever the kind.
 */
public final class RefreshClickListener implements View.OnClickListener {

    public final MainScreen owner;
    public final int kind;

    public RefreshClickListener(MainScreen owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The kind is stored but ignored; every click asks the main screen to refresh.
        switch (kind) {
            case 0:
            default:
                owner.refresh();
                break;
        }
    }
}
