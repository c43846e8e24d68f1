/*
 * Wraps a PlaylistLiveTvActivity load step as a Runnable, so callers such as
 * PlaylistLiveTvCallbacks.reload can post it to a Handler instead of running it inside their own
 * callback.
 */
package app.listeners;

import melvenor.player.activity.PlaylistLiveTvActivity;
import app.loader.ItemLoadTask;

public final class PlaylistLiveTvLoadRunnable implements Runnable {
    public final int kind;
    public final PlaylistLiveTvActivity activity;

    public PlaylistLiveTvLoadRunnable(PlaylistLiveTvActivity playlistLiveTvActivity , int kind) {
        this.kind = kind;
        this.activity = playlistLiveTvActivity;
    }
    @Override
    public final void run() {
        PlaylistLiveTvActivity activity = this.activity;
        // Kind 0 starts the category load (ItemLoadTask type 4, shown with the loading dialog).
        // Any other kind reloads the currently selected category.
        switch (this.kind) {
            case 0:
                // The empty String array starts the task with no arguments. Its results go to
                // PlaylistLiveTvLoadCallback kind 0.
                new ItemLoadTask(activity, 4, new PlaylistLiveTvLoadCallback(activity, 0)).execute(new String[0]);
                return;

            default:
                activity.selectCategory(activity.selectedIndex);
                return;
        }
    }
}
