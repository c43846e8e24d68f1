/*
 * Its only effect is to call close on the password dialog that owns it.
 */
package app.ui.handlers;

import android.view.View;

import app.core.PasswordDialog;

/**
 * Closes the password dialog when clicked, whatever the kind.
 */
public final class DelegatingClickListener implements View.OnClickListener {

    public final PasswordDialog owner;
    public final int kind;

    public DelegatingClickListener(PasswordDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The kind is stored, but every value reaches the same branch, so it never changes what a
        // click does.
        switch (kind) {
            case 0:
            default:
                owner.close();
                break;
        }
    }
}
