package app.ui.handlers;

import android.view.View;

import app.screen.ReportDialog;

/**
 * Asks the report dialog to close when clicked, whatever the kind.
 */
public final class RefreshClickListener implements View.OnClickListener {

    public final ReportDialog owner;
    public final int kind;

    public RefreshClickListener(ReportDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The kind is stored but ignored; every click asks the report dialog to close.
        switch (kind) {
            case 0:
            default:
                owner.close();
                break;
        }
    }
}
