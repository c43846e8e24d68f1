/*
 * Forwards each controller visibility change to AppUtils.onControllerVisibilityChanged as true
 * only for View.VISIBLE, so INVISIBLE and GONE both count as hidden.
 */
package app.listeners;

import android.view.View;

import melvenor.player.activity.PlayerLiveActivity;
import utils.AppUtils;
import androidx.media3.ui.PlayerView;

public final class LiveControllerVisibilityListener implements PlayerView.ControllerVisibilityListener {

    public final PlayerLiveActivity activity;

    public LiveControllerVisibilityListener(PlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        PlayerLiveActivity liveActivity = activity;
        AppUtils.onControllerVisibilityChanged(liveActivity, liveActivity.playerView, visibility == View.VISIBLE);
    }
}
