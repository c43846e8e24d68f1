/*
 * Validates and stores the adult password from a three-field dialog. The visibility of the
 * old-password field chooses the mode. When it is visible, the old password must be non-blank,
 * must not end in a space and must equal the stored value before the new fields are checked;
 * otherwise only the new and confirm fields are checked. The first failing check sets an error on
 * its field, moves focus there and returns, so at most one error appears per click and nothing is
 * saved. Only when every check passes is the encrypted value written and the dialog closed.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.store.SettingsStore;

import app.core.PasswordDialog;

import melvenor.player.R;
import melvenor.player.activity.SettingActivity;

/**
 * Save click of the adult password dialog. If the old password field is
 * showing, the old password is checked against the stored one first; then the
 * new password and its confirmation are validated, encoded and stored under
 * the "adult_password" preference, and the dialog is closed.
 */
public final class PasswordSaveClickListener implements View.OnClickListener {

    /**
     * Supplies the SettingsStore and is closed after a successful save.
     */
    public final PasswordDialog presenter;
    public final EditText oldPasswordField;
    /**
     * Held as a Context, though the constructor takes a SettingActivity; it is used only to look
     * up error strings.
     */
    public final Context context;
    public final EditText newPasswordField;
    public final EditText confirmPasswordField;

    public PasswordSaveClickListener(PasswordDialog presenter,
                                     EditText oldPasswordField,
                                     SettingActivity context,
                                     EditText newPasswordField,
                                     EditText confirmPasswordField) {
        this.presenter = presenter;
        this.oldPasswordField = oldPasswordField;
        this.context = context;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
    }

    @Override
    public void onClick(View view) {
        // Read once per click; the same store serves both the old-password check and the final
        // write.
        SettingsStore settings = (SettingsStore) presenter.settings;
        String newPassword;
        // Only VISIBLE counts, so INVISIBLE and GONE both take the set-new-password branch.
        if (oldPasswordField.getVisibility() == View.VISIBLE) {
            // Change password: ensure old password matches saved password
            if (oldPasswordField.getText().toString().trim().isEmpty()) {
                oldPasswordField.setError(context.getResources().getString(R.string.err_field_empty));
                oldPasswordField.requestFocus();
                return;
            } else if (oldPasswordField.getText().toString().endsWith(" ")) {
                oldPasswordField.setError(context.getResources().getString(R.string.err_password_space));
                oldPasswordField.requestFocus();
                return;
            } else if (!settings.getAdultPassword().equals(oldPasswordField.getText().toString())) {
                oldPasswordField.setError(context.getString(R.string.err_old_password));
                oldPasswordField.requestFocus();
                return;
            } else if (newPasswordField.getText().toString().trim().isEmpty()) {
                newPasswordField.setError(context.getResources().getString(R.string.err_field_empty));
                newPasswordField.requestFocus();
                return;
            } else if (newPasswordField.getText().toString().endsWith(" ")) {
                newPasswordField.setError(context.getResources().getString(R.string.err_password_space));
                newPasswordField.requestFocus();
                return;
            } else if (confirmPasswordField.getText().toString().trim().isEmpty()) {
                confirmPasswordField.setError(context.getResources().getString(R.string.err_field_empty));
                confirmPasswordField.requestFocus();
                return;
            } else if (confirmPasswordField.getText().toString().endsWith(" ")) {
                confirmPasswordField.setError(context.getResources().getString(R.string.err_password_space));
                confirmPasswordField.requestFocus();
                return;
            } else if (!confirmPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
                confirmPasswordField.setError(context.getResources().getString(R.string.err_password_mismatch));
                confirmPasswordField.requestFocus();
                return;
            }
            // The text is taken untrimmed, so any leading spaces become part of the saved
            // password.
            newPassword = newPasswordField.getText().toString();
        } else {
            // Set new password
            if (newPasswordField.getText().toString().trim().isEmpty()) {
                // Runs the same new and confirm checks as the change branch, in the same order,
                // just without the old-password step.
                newPasswordField.setError(context.getResources().getString(R.string.err_field_empty));
                newPasswordField.requestFocus();
                return;
            } else if (newPasswordField.getText().toString().endsWith(" ")) {
                newPasswordField.setError(context.getResources().getString(R.string.err_password_space));
                newPasswordField.requestFocus();
                return;
            } else if (confirmPasswordField.getText().toString().trim().isEmpty()) {
                confirmPasswordField.setError(context.getResources().getString(R.string.err_field_empty));
                confirmPasswordField.requestFocus();
                return;
            } else if (confirmPasswordField.getText().toString().endsWith(" ")) {
                confirmPasswordField.setError(context.getResources().getString(R.string.err_password_space));
                confirmPasswordField.requestFocus();
                return;
            } else if (!confirmPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
                confirmPasswordField.setError(context.getResources().getString(R.string.err_password_mismatch));
                confirmPasswordField.requestFocus();
                return;
            }
            newPassword = newPasswordField.getText().toString();
        }

        // What gets stored is the result of encrypt on the new password, not the typed text.
        String encryptedPassword = settings.cipher.encrypt(newPassword);
        // Written through the store's shared editor. apply persists asynchronously, and close runs
        // once the write is queued.
        SharedPreferences.Editor editor = settings.editor;
        editor.putString("adult_password", encryptedPassword);
        editor.apply();
        // Reached only after a save; every validation failure returns earlier and leaves the
        // dialog open.
        presenter.close();
    }
}
