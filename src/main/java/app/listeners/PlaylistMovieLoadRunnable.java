/*
 * Holds work that the movie playlist screen runs later through a Handler post, so it runs after
 * the event that posted it. It touches the same activity state as PlaylistMovieLoadCallback. The
 * reset in kind 0 is what lets that callback accept page results again (loading FALSE) and build a
 * fresh StreamAdapter (hasAdapter FALSE).
 */
package app.listeners;

import melvenor.player.activity.PlaylistMovieActivity;

import app.loader.ItemLoadTask;
import utils.AppUtils;

public final class PlaylistMovieLoadRunnable implements Runnable {
    public final int kind;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieLoadRunnable(PlaylistMovieActivity playlistMovieActivity, int kind) {
        this.kind = kind;
        this.activity = playlistMovieActivity;
    }
    @Override
    public final void run() {
        PlaylistMovieActivity playlistMovieActivity = this.activity;
        // Kind 0 resets paging and reloads the selected category, 1 starts ItemLoadTask type 5,
        // and any other value re-selects the current category.
        switch (kind) {
            case 0:
                // Emptying the list first means the next load's onStart sees no items and shows
                // the progress bar.
                if (!playlistMovieActivity.items.isEmpty()) {
                    playlistMovieActivity.items.clear();
                }
                Boolean bool = Boolean.FALSE;
                // All three flags share one FALSE value, and page restarts at 1 so the category
                // loads from its first page.
                playlistMovieActivity.loading = bool;
                playlistMovieActivity.hasAdapter = bool;
                playlistMovieActivity.isPageLoading = bool;
                playlistMovieActivity.page = 1;
                // selectedIndex must be a valid position in playlists, or get throws. A YouTube
                // link takes a different path from loadItems.
                if (AppUtils.isRestricted(playlistMovieActivity.playlists.get(playlistMovieActivity.selectedIndex).name)) {
                    new app.ui.DialogHolder(playlistMovieActivity, playlistMovieActivity.selectedIndex, new PlaylistMovieCallbacks(playlistMovieActivity, 1));
                    return;
                } else {
                    playlistMovieActivity.loadItems();
                    return;
                }
            case 1:
                // The task gets no arguments. Its start and finish go to PlaylistMovieLoadCallback
                // type 0, which shows the loading dialog and then fills the category list.
                new ItemLoadTask(playlistMovieActivity, 5, new PlaylistMovieLoadCallback(playlistMovieActivity, 0)).execute(new String[0]);
                return;
            default:
                playlistMovieActivity.selectCategory(playlistMovieActivity.selectedIndex);
        }
    }
}
