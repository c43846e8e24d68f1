/*
 * Carries one of two file-error toasts for AddPlaylistActivity as a Runnable, so the toast appears
 * only when run() is called, not when the object is built.
 */
package app.listeners;

import android.widget.Toast;

import app.common.ToastUtils;
import melvenor.player.R;
import melvenor.player.activity.AddPlaylistActivity;

/**
 * Shows a file error toast: action 0 a long err_file_invalid, any other action a short
 * err_file_invalid_2.
 */
public final class AddPlaylistToastRunnable implements Runnable {
    public final int action;
    public final AddPlaylistActivity activity;

    public AddPlaylistToastRunnable(AddPlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddPlaylistActivity activity = this.activity;
        // The action is fixed at construction, so a given instance shows the same toast however
        // often it runs.
        switch (this.action) {
            case 0:
                ToastUtils.showToast(activity, activity.getString(R.string.err_file_invalid), Toast.LENGTH_LONG);
                return;
            default:
                ToastUtils.showToast(activity, activity.getString(R.string.err_file_invalid_2), Toast.LENGTH_SHORT);
        }
    }
}
