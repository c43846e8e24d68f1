/*
 * Handles the sign-in screen's three buttons by kind. Login checks the fields in screen order and
 * stops at the first empty one. Only after that does it build the server address and check it
 * against the blocked list and the network. It then starts LoginTask, whose answer goes to
 * TypedDispatcher kind 0.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.ToastUtils;
import app.player.model.DnsItem;
import config.AppConstants;
import app.dispatch.TypedDispatcher;
import melvenor.player.R;
import melvenor.player.activity.SignInActivity;
import melvenor.player.activity.SignInDeviceActivity;
import tasks.LoginTask;
import utils.AppUtils;

/**
 * SignInActivity's buttons: kind 0 shows or hides the DNS list, 1 logs in, 2 goes to the
 * device sign-in.
 */
public final class SignInClickListener implements View.OnClickListener {

    public final SignInActivity activity;
    public final int kind;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SignInActivity a = activity;
        switch (kind) {
            case 0: {
                View dnsList = a.findViewById(R.id.dns_list);
                // A visible list is hidden; a GONE or INVISIBLE one becomes visible.
                dnsList.setVisibility(dnsList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
            case 1: {
                // The fields are what TypedDispatcher saves for the account: host_field its name, port_field
                // the user, confirm_password_field the password, password_field the typed server.
                // Row 0 of the DNS list is "none": the server is typed in.
                if (isEmpty(a, a.anyNameField)) {
                    return;
                }
                // The typed server field is required only when row 0 is selected; with any other
                // row it is not checked.
                if (a.dnsAdapter.selectedPosition == 0 && isEmpty(a, a.serverUrlField)) {
                    return;
                }
                // Built only after the server checks pass, and used both for the blocked-list test
                // and for the request.
                String server = a.loginServer();
                if (isEmpty(a, a.usernameField) || isEmpty(a, a.passwordField)) {
                    return;
                }
                // The panel may block some servers.
                for (Object blocked : AppConstants.blockedDns) {
                    String base = ((DnsItem) blocked).url;
                    // Empty entries are skipped because every string contains the empty string and
                    // would block every login. A match anywhere in the address, even inside a
                    // longer host name, refuses the login.
                    if (!base.isEmpty() && server.contains(base)) {
                        ToastUtils.showToast(a, a.getString(R.string.err_login_failed), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                if (!AppUtils.isNetworkAvailable(a)) {
                    ToastUtils.showToast(a, a.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
                    return;
                }
                // Trimmed just as in isEmpty, so surrounding spaces are never sent.
                String user = a.usernameField.getText().toString().trim();
                String pass = a.passwordField.getText().toString().trim();
                new LoginTask(new TypedDispatcher(0, a), server, a.apiClient.buildLoginBody(user, pass)).execute();
                break;
            }
            default: {
                Intent intent = new Intent(a, SignInDeviceActivity.class);
                intent.putExtra("from", "");
                a.startActivity(intent);
                // Finishing here means back from the device screen does not return to this one.
                a.finish();
                break;
            }
        }
    }

    /**
     * Returns true and marks the field with an error and focus when it holds only whitespace.
     * Callers return on the first true, so only one field shows an error at a time.
     */
    private static boolean isEmpty(SignInActivity a, EditText field) {
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(AppUtils.formatError(a.getString(R.string.err_field_empty)));
            field.requestFocus();
            return true;
        }
        return false;
    }
}
