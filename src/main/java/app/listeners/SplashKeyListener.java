package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import melvenor.player.R;
import melvenor.player.activity.SplashActivity;

public final class SplashKeyListener implements DialogInterface.OnKeyListener {

    public final SplashActivity activity;

    public final String buttonLabel;

    public SplashKeyListener(SplashActivity splash, String label) {
        activity = splash;
        buttonLabel = label;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Acts only on key-down. Back always finishes the activity. Centre or Enter
        // proceeds when the label equals the "yes" string and finishes otherwise. Other
        // keys are ignored.
        SplashActivity splash = activity;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                } else if (buttonLabel.equals(splash.getString(R.string.yes))) {
                    splash.proceed();
                    return false;
                }
            }
            splash.finish();
        }
        // Always returns false, so the dialog's own key handling still runs.
        return false;
    }
}
