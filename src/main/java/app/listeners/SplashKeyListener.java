package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import melvenor.player.R;
import melvenor.player.activity.SplashActivity;

public final class SplashKeyListener implements DialogInterface.OnKeyListener {

    public final SplashActivity activity;

    public final String exitLabel;

    public SplashKeyListener(SplashActivity splash, String label) {
        activity = splash;
        exitLabel = label;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Acts only on key-down (action 0). Back (4) always finishes the activity. Centre or Enter
        // (23, 66) proceeds when the label equals the "yes" string and finishes otherwise. Other
        // keys are ignored.
        SplashActivity a = activity;
        if (keyEvent.getAction() == 0) {
            if (keyCode != 4) {
                if (keyCode != 23 && keyCode != 66) {
                    return false;
                } else if (exitLabel.equals(a.getString(R.string.yes))) {
                    a.proceed();
                    return false;
                }
            }
            a.finish();
        }
        // Always returns false, so the dialog's own key handling still runs.
        return false;
    }
}
