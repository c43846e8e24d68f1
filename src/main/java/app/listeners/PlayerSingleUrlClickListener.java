/*
 * Handles clicks on the single-URL player screen; the action fixed at construction either opens
 * DialogHelper's track selection dialog for the current player or closes the screen.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.common.ToastUtils;
import app.dialog.DialogHelper;
import melvenor.player.R;
import melvenor.player.activity.PlayerSingleURLActivity;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Action 0 opens the player options dialog, but only when a player exists and both the getPlayWhenReady() and
 * getVideoFormat() checks pass; every other action finishes the activity.
 */
public final class PlayerSingleUrlClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerSingleURLActivity activity;

    public PlayerSingleUrlClickListener(PlayerSingleURLActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerSingleURLActivity activity = this.activity;
        switch (this.action) {
            default:
                activity.finish();
                return;
            case 0:
                ExoPlayer player = activity.player;
                // Thanks to short-circuit evaluation, getPlayWhenReady and getVideoFormat are
                // called only once the player is known to be non-null; paused or format-less
                // playback takes the error toast path.
                if (player == null || !player.getPlayWhenReady() || activity.player.getVideoFormat() == null) {
                    ToastUtils.showToast(activity, activity.getString(R.string.err_player), Toast.LENGTH_SHORT);
                    return;
                } else {
                    // The player controller is hidden first so it is not shown over the dialog.
                    activity.playerView.hideController();
                    DialogHelper.showTrackSelectionDialog(activity, activity.player);
                    return;
                }
        }
    }
}
