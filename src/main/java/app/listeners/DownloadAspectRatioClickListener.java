/*
 * Changes how the download player's video fills the view. Each listener instance applies one
 * resize mode, reapplies the player's scaling mode, shows the controller with a short message, and
 * then puts a different listener from the activity onto aspectRatioButton. Mode 0 installs
 * zoomClickListener, mode 1 installs fitClickListener, and any other mode installs
 * fillClickListener. All three fields must therefore be set on the activity before the first
 * click.
 */
package app.listeners;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.PlayerDownloadActivity;
import utils.AppUtils;

public final class DownloadAspectRatioClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerDownloadActivity activity;

    public DownloadAspectRatioClickListener(PlayerDownloadActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Each click applies one resize mode and hands the button to the next one in the cycle
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PlayerDownloadActivity downloadActivity = activity;
                // In media3's AspectRatioFrameLayout, 3 is RESIZE_MODE_FILL, 4 is RESIZE_MODE_ZOOM
                // and 0 is RESIZE_MODE_FIT.
                downloadActivity.playerView.setResizeMode(3);
                downloadActivity.player.setVideoScalingMode();
                downloadActivity.playerView.showController();
                AppUtils.showPlayerMessage(downloadActivity.playerView, downloadActivity.getString(R.string.select_aspect_ratio));
                // Swapping the listener is what moves the button on. Without it, every press would
                // reapply mode 3.
                downloadActivity.aspectRatioButton.setOnClickListener(downloadActivity.zoomClickListener);
                break;
            case 1:
                PlayerDownloadActivity downloadActivity1 = activity;
                downloadActivity1.playerView.setResizeMode(4);
                downloadActivity1.player.setVideoScalingMode();
                downloadActivity1.playerView.showController();
                // This message is a fixed literal, while the other two branches use string
                // resources.
                AppUtils.showPlayerMessage(downloadActivity1.playerView,"Zoom");
                downloadActivity1.aspectRatioButton.setOnClickListener(downloadActivity1.fitClickListener);
                break;
            // Any mode other than 0 or 1 applies resize mode 0 here.
            default:
                PlayerDownloadActivity downloadActivity2 = activity;
                downloadActivity2.playerView.setResizeMode(0);
                downloadActivity2.player.setVideoScalingMode();
                downloadActivity2.playerView.showController();
                AppUtils.showPlayerMessage(downloadActivity2.playerView,downloadActivity2.getString(R.string.select_aspect_fill));
                downloadActivity2.aspectRatioButton.setOnClickListener(downloadActivity2.fillClickListener);
                break;
        }
    }
}
