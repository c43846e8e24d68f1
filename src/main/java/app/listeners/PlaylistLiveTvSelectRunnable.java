/*
 * Carries out a category change for PlaylistLiveTvActivity after being posted to a Handler. Action
 * 0 clears the grid and paging state, then loads the playlist at index either behind the
 * DialogHolder or directly. Other actions pass index to selectCategory.
 */
package app.listeners;

import utils.AppUtils;

import melvenor.player.activity.PlaylistLiveTvActivity;

/**
 * Action 0 resets paging and reloads for the playlist at index; any other action selects that
 * category.
 */
public final class PlaylistLiveTvSelectRunnable implements Runnable {
    public final PlaylistLiveTvActivity activity;
    public final int action;
    /**
     * index is a row position in the activity's playlists list.
     */
    public final int index;

    /**
     * The constructor takes index before action, so PlaylistLiveTvCallbacks passes (activity,
     * position, 1).
     */
    public PlaylistLiveTvSelectRunnable(PlaylistLiveTvActivity activity, int index, int action) {
        this.action = action;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                PlaylistLiveTvActivity playlistLiveTvActivity = this.activity;
                // Items and paging flags go back to page 1 before reloading, so new results do not
                // mix with old ones.
                if (!playlistLiveTvActivity.items.isEmpty()) {
                    playlistLiveTvActivity.items.clear();
                }
                playlistLiveTvActivity.loading = Boolean.FALSE;
                playlistLiveTvActivity.isPageLoading = Boolean.FALSE;
                playlistLiveTvActivity.hasAdapter = Boolean.FALSE;
                playlistLiveTvActivity.page = 1;
                // index must be valid for playlists. A non-empty name goes through the DialogHolder with
                // PlaylistLiveTvCallbacks action 1, whose notifySuccess fetches playlists; an empty name
                // fetches at once.
                if (AppUtils.isRestricted(playlistLiveTvActivity.playlists.get(this.index).name)) {
                    // The check reads playlists at index, while the dialog is given selectedIndex.
                    new app.ui.DialogHolder(playlistLiveTvActivity, playlistLiveTvActivity.selectedIndex, new PlaylistLiveTvCallbacks(playlistLiveTvActivity, 1));
                    return;
                } else {
                    playlistLiveTvActivity.loadItems();
                    return;
                }
            }
            default:
                PlaylistLiveTvActivity playlistLiveTvActivity2 = this.activity;
                // Action 1, which category taps use, arrives here.
                playlistLiveTvActivity2.selectCategory(this.index);
        }
    }
}
