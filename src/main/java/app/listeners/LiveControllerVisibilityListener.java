package app.listeners;

import android.view.View;

import melvenor.player.activity.PlayerLiveActivity;
import utils.AppUtils;

public final class LiveControllerVisibilityListener implements C1.I_2 {

    public final PlayerLiveActivity activity;

    public LiveControllerVisibilityListener(PlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int visibility) {
        PlayerLiveActivity liveActivity = activity;
        // Unlike the episodes listener, this changes only the system UI, which shows while the
        // controls are visible.
        AppUtils.updateSystemUi(liveActivity, liveActivity.playerView, visibility == View.VISIBLE);
    }
}
