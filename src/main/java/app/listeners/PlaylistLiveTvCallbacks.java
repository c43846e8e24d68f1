/*
 * Handles the live TV playlist screen's grid taps, category taps, password results and reloads by
 * calling into PlaylistLiveTvActivity. Category taps and reloads do not run inline. They are
 * posted to a Handler with zero delay, as PlaylistLiveTvSelectRunnable action 1 or
 * PlaylistLiveTvLoadRunnable kind 1, and both end in selectCategory. Grid taps come back through
 * apiClient to onItemSelected, which publishes items and the position in AppConstants and then
 * opens PlayerLiveActivity.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;

import app.callback.ItemSelectListener;
import app.player.adapter.ItemClickCallback;
import app.ui.handlers.PasswordCheckListener;
import config.AppConstants;
import app.ui.handlers.Reloadable;

import melvenor.player.activity.PlayerLiveActivity;
import melvenor.player.activity.PlaylistLiveTvActivity;

/**
 * One object serves several callback interfaces of the live TV playlist screen. action changes
 * only onItemClick and notifySuccess, and notifySuccess fetches playlists for every action.
 */
public final class PlaylistLiveTvCallbacks implements ItemClickCallback, PasswordCheckListener, Reloadable, ItemSelectListener {
    public final int action;
    public final PlaylistLiveTvActivity activity;

    public PlaylistLiveTvCallbacks(PlaylistLiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        switch (this.action) {
            case 0: {
                // Action 0 is a grid tap: the gate calls onItemSelected, then may show an ad over it.
                activity.apiClient.handleItemClick(position);
                return;
            }
            default: {
                // Unlike the LiveTvActivity twin, there is no check against selectedIndex, so
                // tapping the current category selects it again.
                PlaylistLiveTvActivity playlistLiveTvActivity = activity;
                playlistLiveTvActivity.getClass();
                // A zero-delay post runs the category switch on a later pass of this thread's
                // looper, after the current callback has returned.
                new Handler().postDelayed(new PlaylistLiveTvSelectRunnable(playlistLiveTvActivity, position, 1), 0L);
            }
        }
    }

    @Override
    public void notifySuccess() {
        switch (this.action) {
            case 1: {
                PlaylistLiveTvActivity playlistLiveTvActivity = activity;
                playlistLiveTvActivity.loadItems();
                return;
            }
            default: {
                PlaylistLiveTvActivity playlistLiveTvActivity = this.activity;
                playlistLiveTvActivity.loadItems();
            }
        }
    }

    @Override
    public void reload(){
        PlaylistLiveTvActivity playlistLiveTvActivity = this.activity;
        playlistLiveTvActivity.getClass();
        // Kind 1 makes the runnable call selectCategory with the current selectedIndex.
        new Handler().postDelayed(new PlaylistLiveTvLoadRunnable(playlistLiveTvActivity, 1), 0L);
    }

    @Override
    public void onItemSelected(int position) {
        activity.getClass();
        Intent intent = new Intent(activity, PlayerLiveActivity.class);
        // The player reads the shared position and list, so both are set before startActivity. The
        // list is replaced with this screen's items, not appended to.
        AppConstants.livePosition = position;
        // After the refill, a position of 2 names the third entry of items.
        ArrayList playList = AppConstants.liveStreams;
        if (!playList.isEmpty()) {
            playList.clear();
        }
        playList.addAll(activity.items);
        activity.startActivity(intent);
    }

}
