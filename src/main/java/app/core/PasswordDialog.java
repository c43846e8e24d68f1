/*
 * Builds and shows a dialog made entirely in code, with three password fields and OK and Cancel
 * buttons, as soon as it is constructed; no layout resource is used. The stored adult password,
 * read through SettingsStore, decides whether the first field is visible. All three fields go to
 * the save listener together with this object, which gives the listeners access to close().
 */
package app.core;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.store.SettingsStore;

import app.ui.handlers.DelegatingClickListener;
import app.ui.handlers.PasswordSaveClickListener;
import melvenor.player.activity.SettingActivity;

/**
 * The adult-password dialog of Settings. The old-password field shows only once a password has
 * been set; PasswordSaveClickListener checks and stores, DelegatingClickListener cancels.
 */
public final class PasswordDialog {

    /**
     * Typed as Object, so it is cast to SettingsStore wherever it is read.
     */
    public final Object settings;
    public final Dialog dialog;

    public PasswordDialog(SettingActivity activity) {
        this.settings = new SettingsStore(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels and truncated; at a density of 2.0 this gives 32 px on every
        // side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        EditText oldPassword = passwordField(activity, "Old password", layout);
        if (((SettingsStore) settings).getAdultPassword().isEmpty()) {
            // The field is hidden but still exists, so the save listener always receives three
            // non-null fields.
            oldPassword.setVisibility(View.GONE);
        }
        EditText newPassword = passwordField(activity, "New password", layout);
        EditText confirmPassword = passwordField(activity, "Confirm password", layout);
        Button save = new Button(activity);
        save.setText(android.R.string.ok);
        save.setOnClickListener(new PasswordSaveClickListener(this, oldPassword, activity, newPassword, confirmPassword));
        layout.addView(save);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DelegatingClickListener(this, 0));
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.show();
    }

    private static EditText passwordField(SettingActivity activity, String hint, LinearLayout layout) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        // Text class combined with the password variation, so what is typed is masked.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(field);
        return field;
    }

    /**
     * The listeners get this object, so they can end the dialog through this method.
     */
    public void close() {
        dialog.dismiss();
    }
}
