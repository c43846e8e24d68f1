/*
 * Runs one of two steps for the single-URL form: action 0 goes back to the stream list and
 * finishes the form, and any other action switches the form into its busy state.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.AddSingleURLActivity;
import melvenor.player.activity.UI.SingleStreamActivity;

public final class AddSingleUrlRunnable implements Runnable {
    public final int action;
    public final AddSingleURLActivity activity;

    public AddSingleUrlRunnable(AddSingleURLActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddSingleURLActivity activity = this.activity;
        switch (this.action) {
            // Returns to the stream list, clearing activities above it.
            case 0:
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                // The loading bar replaces the add button, so the button cannot be pressed again
                // while the bar shows.
                activity.findViewById(R.id.loading_bar).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.add_single_btn).setVisibility(View.GONE);
                // On TV devices focus moves to the title view, since the focused button has just
                // been hidden.
                if (AppUtils.isTvDevice(activity)) {
                    activity.findViewById(R.id.title).requestFocus();
                    return;
                }
                return;
        }
    }
}
