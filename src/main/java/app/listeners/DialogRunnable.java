/*
 * Runs on behalf of a DialogActivity to leave it for the next screen. Type 0 opens
 * SingleStreamActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the dialog. Any other type hands
 * the activity to DialogActivity.openSelectPlayer.
 */
package app.listeners;

import android.content.Intent;

import melvenor.player.activity.DialogActivity;
import melvenor.player.activity.UI.SingleStreamActivity;

public final class DialogRunnable implements Runnable {

    public final int type;

    public final DialogActivity activity;

    public DialogRunnable(DialogActivity dialogActivity, int type) {
        this.type = type;
        this.activity = dialogActivity;
    }

    @Override
    public final void run() {
        DialogActivity dialogActivity = this.activity;
        switch (this.type) {
            case 0:
                dialogActivity.getClass();
                Intent intent = new Intent(dialogActivity, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dialogActivity.startActivity(intent);
                // finish() after startActivity removes the dialog screen, so pressing back does
                // not return to it.
                dialogActivity.finish();
                return;
            default:
                DialogActivity.openSelectPlayer(dialogActivity);
                return;
        }
    }
}
