/*
 * Cycles the resize mode of the movie player: each press applies one mode to playerView, calls
 * setVideoScalingMode on the player, reveals the controller with a label naming the mode, and
 * points the resize button at another listener.
 */
package app.listeners;

import android.view.View;

import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.PlayerMovieActivity;

public final class PlayerMovieResizeListener implements View.OnClickListener {
    public final int action;
    public final PlayerMovieActivity activity;

    public PlayerMovieResizeListener(PlayerMovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerMovieActivity activity = this.activity;
        // Switches the resize mode and rebinds the resize button to another listener.
        switch (this.action) {
            case 0:
                // Mode 3 goes with the fill label, mode 4 with Zoom and mode 0 with fit.
                activity.playerView.setResizeMode(3);
                activity.player.setVideoScalingMode();
                activity.playerView.showController();
                AppUtils.showPlayerMessage(activity.playerView, activity.getString(R.string.fill));
                // The next press is handled by the listener stored in activity.zoomClickListener,
                // and likewise by fitClickListener and fillClickListener below, so the order of
                // modes rests on what those fields hold.
                activity.resizeButton.setOnClickListener(activity.zoomClickListener);
                return;
            case 1:
                activity.playerView.setResizeMode(4);
                activity.player.setVideoScalingMode();
                activity.playerView.showController();
                AppUtils.showPlayerMessage(activity.playerView, "Zoom");
                activity.resizeButton.setOnClickListener(activity.fitClickListener);
                return;
            default:
                activity.playerView.setResizeMode(0);
                activity.player.setVideoScalingMode();
                activity.playerView.showController();
                AppUtils.showPlayerMessage(activity.playerView, activity.getString(R.string.fit));
                activity.resizeButton.setOnClickListener(activity.fillClickListener);
        }
    }
}
