/*
 * Changes how the episodes player's video fills the view, using the activity's exoPlayer. Each
 * listener instance applies one resize mode, reapplies the scaling mode, shows the controller with
 * a message, and then replaces itself on aspectRatioButton with another listener stored on the
 * activity. Mode 0 installs zoomClickListener, mode 1 installs fitClickListener, and any other
 * mode installs fillClickListener. These three fields must be non-null before the button is first
 * pressed.
 */
package app.listeners;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.PlayerEpisodesActivity;
import utils.AppUtils;

public final class EpisodesAspectRatioClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerEpisodesActivity activity;

    public EpisodesAspectRatioClickListener(PlayerEpisodesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Each click applies one resize mode and hands the button to the next one in the cycle
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PlayerEpisodesActivity episodesActivity = activity;
                // The media3 resize constants used are 3 for RESIZE_MODE_FILL, 4 for
                // RESIZE_MODE_ZOOM and 0 for RESIZE_MODE_FIT.
                episodesActivity.playerView.setResizeMode(3);
                episodesActivity.exoPlayer.setVideoScalingMode();
                episodesActivity.playerView.showController();
                AppUtils.showPlayerMessage(episodesActivity.playerView, episodesActivity.getString(R.string.select_aspect_ratio));
                // The next press reaches whichever listener is installed here, not this one.
                episodesActivity.aspectRatioButton.setOnClickListener(episodesActivity.zoomClickListener);
                break;
            case 1:
                PlayerEpisodesActivity episodesActivity1 = activity;
                episodesActivity1.playerView.setResizeMode(4);
                episodesActivity1.exoPlayer.setVideoScalingMode();
                episodesActivity1.playerView.showController();
                // Only this branch shows a literal string rather than a string resource.
                AppUtils.showPlayerMessage(episodesActivity1.playerView,"Zoom");
                episodesActivity1.aspectRatioButton.setOnClickListener(episodesActivity1.fitClickListener);
                break;
            // Every mode value other than 0 or 1 takes this branch and resize mode 0.
            default:
                PlayerEpisodesActivity episodesActivity2 = activity;
                episodesActivity2.playerView.setResizeMode(0);
                episodesActivity2.exoPlayer.setVideoScalingMode();
                episodesActivity2.playerView.showController();
                AppUtils.showPlayerMessage(episodesActivity2.playerView,episodesActivity2.getString(R.string.select_aspect_fill));
                episodesActivity2.aspectRatioButton.setOnClickListener(episodesActivity2.fillClickListener);
                break;
        }
    }
}
