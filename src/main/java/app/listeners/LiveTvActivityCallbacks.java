/*
 * Sends LiveTvActivity's grid, category, lock and sort events back into the activity. Only
 * onItemClick looks at kind; the other three methods act the same for every kind. A grid tap goes
 * through the activity's apiClient and ends in onItemSelected, which publishes the channel list
 * and position in AppConstants before it opens PlayerLiveActivity. A password success calls
 * loadChannels, and a reload runs selectCategory again for the current index.
 */
package app.listeners;

import android.content.Intent;

import java.util.ArrayList;

import app.callback.ItemSelectListener;
import app.player.adapter.ItemClickCallback;
import app.ui.handlers.PasswordCheckListener;
import app.ui.handlers.Reloadable;
import config.AppConstants;
import melvenor.player.activity.LiveTvActivity;
import melvenor.player.activity.PlayerLiveActivity;

/**
 * The LiveTvActivity twin of MovieCallbacks. kind 0 grid tap, 1 lock accepted, 2 gate result,
 * 3 sort changed, 4 category tap.
 */
public final class LiveTvActivityCallbacks implements ItemClickCallback, PasswordCheckListener, Reloadable, ItemSelectListener {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvActivityCallbacks(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        switch (kind) {
            case 0:
                // The gate calls kind 2's onItemSelected, then may show an ad over the player.
                activity.apiClient.handleItemClick(position);
                break;
            default:
                // Any kind other than 0 lands here. Tapping the category that is already selected
                // does nothing, so its list is not fetched again.
                if (activity.selectedIndex != position) {
                    activity.selectCategory(position);
                }
                break;
        }
    }

    @Override
    public void notifySuccess() {
        // Every kind calls loadChannels here, whatever object the password gate was given.
        activity.loadChannels();
    }

    @Override
    public void reload() {
        // Passing the current index makes selectCategory run again for the category already on
        // screen.
        activity.selectCategory(activity.selectedIndex);
    }

    @Override
    public void onItemSelected(int position) {
        LiveTvActivity a = activity;
        // The player reads the shared position and list, so both are set before it starts.
        AppConstants.livePosition = position;
        // The shared list object is kept and refilled, so afterwards it holds exactly
        // liveChannels' entries and livePosition indexes into it. For example, position 3 is
        // liveChannels' fourth entry.
        ArrayList list = AppConstants.liveStreams;
        if (!list.isEmpty()) {
            list.clear();
        }
        list.addAll(a.liveChannels);
        a.startActivity(new Intent(a, PlayerLiveActivity.class));
    }
}
