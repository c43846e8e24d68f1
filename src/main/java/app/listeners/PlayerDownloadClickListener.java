/*
 * Handles clicks on the download player screen, choosing the behaviour from an action code fixed
 * at construction. Action 0 opens the track selection dialog for the activity's player, but only
 * when a player exists, is set to play when ready and reports a video format; otherwise it shows a
 * short toast with the track_selection_not_available string. Every other action code finishes the
 * activity.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.dialog.DialogHelper;
import app.common.ToastUtils;
import melvenor.player.R;
import melvenor.player.activity.PlayerDownloadActivity;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerDownloadClickListener implements View.OnClickListener {
    /**
     * Selects the click behaviour; 0 opens track selection and every other value, negative ones
     * included, closes the activity.
     */
    public final int action;
    public final PlayerDownloadActivity activity;

    public PlayerDownloadClickListener(PlayerDownloadActivity playerDownloadActivity, int action) {
        this.action = action;
        this.activity = playerDownloadActivity;
    }

    @Override
    public final void onClick(View v) {
        PlayerDownloadActivity playerDownloadActivity = this.activity;
        switch (action) {
            case 0:
                // The player is read into a local for the null test, but the format check and the
                // dialog call read playerDownloadActivity.player again. The code therefore assumes
                // the field does not change during the click.
                ExoPlayer player = playerDownloadActivity.player;
                // The order matters: the null test must come first because it guards player.getPlayWhenReady().
                // The dialog opens only when all three conditions hold; otherwise a short toast is
                // shown instead.
                if (player != null
                        && player.getPlayWhenReady()
                        && playerDownloadActivity.player.getVideoFormat() != null) {
                    // The player controller is hidden first, and the dialog then receives the same
                    // player that passed the checks above.
                    playerDownloadActivity.playerView.hideController();
                    DialogHelper.showTrackSelectionDialog(playerDownloadActivity, playerDownloadActivity.player);
                } else {
                    ToastUtils.showToast(playerDownloadActivity, playerDownloadActivity.getString(R.string.track_selection_not_available), Toast.LENGTH_SHORT);
                }
                break;
            default:
                // Reached for every action other than 0; the activity closes without touching the
                // player.
                playerDownloadActivity.finish();
                break;
        }
    }
}
