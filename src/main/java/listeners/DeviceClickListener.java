/*
 * Handles SignInDeviceActivity's buttons by kind, reading and changing the activity's public
 * fields directly. A refresh sends get_device_user for the activity's deviceId through
 * ListLoadTask, and the answer goes to TypedDispatcher kind 13. When offline, and after the list
 * is cleared, refreshDeviceList is called directly instead.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.common.ToastUtils;
import app.listeners.ListLoadTask;
import app.dispatch.TypedDispatcher;
import melvenor.player.R;
import melvenor.player.activity.SignInActivity;
import melvenor.player.activity.SignInDeviceActivity;
import utils.AppUtils;

/**
 * SignInDeviceActivity's buttons: kind 0 goes to the server sign-in, 1 asks the panel again for
 * the accounts bound to this device, 2 clears the list.
 */
public final class DeviceClickListener implements View.OnClickListener {

    public final SignInDeviceActivity activity;
    public final int kind;

    public DeviceClickListener(SignInDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SignInDeviceActivity a = activity;
        switch (kind) {
            case 0: {
                Intent intent = new Intent(a, SignInActivity.class);
                // The "from" extra tells SignInActivity it was opened from here. This screen is
                // not finished, so back returns to it, unlike the opposite path in
                // SignInClickListener, which finishes.
                intent.putExtra("from", "xtream");
                a.startActivity(intent);
                break;
            }
            case 1:
                if (AppUtils.isNetworkAvailable(a)) {
                    // Only the action name and deviceId are filled in; the three middle arguments
                    // are empty strings.
                    new ListLoadTask(new TypedDispatcher(13, a), a.apiClient.buildRequest("get_device_user", "", "", "", a.deviceId)).execute();
                } else {
                    ToastUtils.showToast(a, a.getString(R.string.err_network_not_available), Toast.LENGTH_SHORT);
                    a.refreshDeviceList();
                }
                break;
            default:
                // Any kind other than 0 and 1 lands here. The list view is hidden before the
                // refresh.
                a.devices.clear();
                a.deviceList.setVisibility(View.GONE);
                a.refreshDeviceList();
                break;
        }
    }
}
