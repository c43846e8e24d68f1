/*
 * Click handler for on-screen back buttons that either lets the activity run its own BACK handling
 * or closes the activity outright, chosen by kind.
 */
package actions;

import android.app.Activity;
import android.view.View;

/**
 * The on-screen back buttons, hidden on TV where the BACK key does the same. Kind 18
 * (SelectPlayerActivity) goes through onBackPressed, which asks before leaving; every other kind
 * finishes the screen.
 */
public final class NavClickListener implements View.OnClickListener {

    public final int kind;
    public final Activity activity;

    public NavClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 18 is special-cased; any other kind, known or not, finishes the activity without
        // running its back handling.
        switch (kind) {
            case 18:
                activity.onBackPressed();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
