package app.listeners;

import android.view.View;

import app.common.ToastUtils;
import app.dialog.DialogHelper;
import melvenor.player.R;
import melvenor.player.activity.PlayerSingleURLActivity;

/**
 * Action 0 opens the player options dialog, but only when a player exists and both the p() and
 * j0() checks pass; every other action finishes the activity.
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
                app.media.AudioPlayer player = activity.player;
                if (player == null || !player.p() || activity.player.j0() == null) {
                    ToastUtils.show(activity, activity.getString(R.string.err_player), 0);
                    return;
                } else {
                    activity.playerView.b();
                    DialogHelper.showPlayerOptions(activity, activity.player);
                    return;
                }
        }
    }
}
