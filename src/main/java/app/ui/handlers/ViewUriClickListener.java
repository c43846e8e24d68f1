/*
 * Dismisses DialogHelper's current dialog, then goes one of two ways. Kind 0 opens
 * AppConstants.appRedirectUrl through an ACTION_VIEW intent; every other kind finishes the given
 * activity.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.DialogHelper;

import config.AppConstants;

/**
 * Dismisses the current dialog, then either opens the app's URL in a viewer
 * (kind 0) or finishes the activity (any other kind).
 */
public final class ViewUriClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ViewUriClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DialogHelper.dialog.dismiss();
                // The dialog is already dismissed, and this activity stays running underneath
                // whatever handles the view intent.
                Uri appUri = Uri.parse(AppConstants.appRedirectUrl);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, appUri);
                activity.startActivity(viewIntent);
                break;
            }
            // Kinds 1 to 7 are listed but share the default path, so the dialog is always
            // dismissed before finish.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                DialogHelper.dialog.dismiss();
                activity.finish();
                break;
        }
    }
}
