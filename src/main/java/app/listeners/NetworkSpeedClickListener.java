/*
 * Handles clicks on the network speed screen, choosing the behaviour from an action code fixed at
 * construction. Action 0 closes the activity. Any other code first checks network availability
 * through AppUtils. If a network is available it starts an AsyncActionTask built around a
 * TypedDispatcher that holds the activity; if not, it shows the network_unstable string as a short
 * toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.dispatch.TypedDispatcher;
import app.common.ToastUtils;
import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.NetworkSpeedActivity;

public final class NetworkSpeedClickListener implements View.OnClickListener {
    /**
     * Selects the click behaviour; 0 finishes the activity and every other value, negative ones
     * included, takes the network path.
     */
    public final int action;
    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity is read into a local once, and every branch below works through that local.
        NetworkSpeedActivity networkSpeedActivity = this.activity;
        switch (action) {
            case 0:
                networkSpeedActivity.finish();
                break;
            default:
                // The task is started only when a network is reported available. It receives an
                // empty String array, so it gets no input through execute.
                if (AppUtils.isNetworkAvailable(networkSpeedActivity)) {
                    new AsyncActionTask(7, new TypedDispatcher(9, networkSpeedActivity)).execute(new String[0]);
                    return;
                } else {
                    ToastUtils.showToast(networkSpeedActivity, networkSpeedActivity.getString(R.string.network_unstable), Toast.LENGTH_SHORT);
                    return;
                }
        }
    }
}
