/*
 * Handles clicks on the single-URL form. Action 0 checks that title and URL are filled in and, if
 * so, starts AsyncActionTask with action 0 for the same activity; any other action returns to the
 * stream list and finishes the form.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.AddSingleURLActivity;
import melvenor.player.activity.UI.SingleStreamActivity;

public final class AddSingleUrlClickListener implements View.OnClickListener {
    public final int action;
    public final AddSingleURLActivity activity;

    public AddSingleUrlClickListener(AddSingleURLActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddSingleURLActivity activity = this.activity;
        switch (this.action) {
            case 0:
                boolean hasError;
                // Both errors are cleared first so that a field fixed since the last press loses
                // its mark.
                activity.titleInput.setError(null);
                activity.urlInput.setError(null);
                String title = activity.titleInput.getText().toString();
                String url = activity.urlInput.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    activity.titleInput.setError(AppUtils.formatError(activity.getString(R.string.err_invalid_url)));
                    hasError = true;
                    // The clicked view parameter is reused to hold the field to focus; when both
                    // fields are empty the URL field wins, being set last.
                    view = activity.titleInput;
                } else {
                    hasError = false;
                    view = null;
                }
                if (TextUtils.isEmpty(url)) {
                    activity.urlInput.setError(AppUtils.formatError(activity.getString(R.string.err_invalid_url)));
                    view = activity.urlInput;
                    hasError = true;
                }
                if (hasError) {
                    // view is never null here, since hasError is only set together with a field.
                    view.requestFocus();
                    return;
                } else {
                    new AsyncActionTask(activity, 0).execute(new String[0]);
                    return;
                }
            default:
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                // Finishing drops this screen from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}
