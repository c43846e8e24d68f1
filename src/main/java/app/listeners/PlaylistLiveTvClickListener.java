/*
 * Turns taps on the live TV playlist screen's buttons into finish, a SortOrderDialog or a
 * SearchActivity launch. The branch is chosen by the action fixed when the listener is built, and
 * every tap creates a new dialog or intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import melvenor.player.activity.PlaylistLiveTvActivity;
import melvenor.player.activity.SearchActivity;

import app.core.SortOrderDialog;

/**
 * Click handler for the live TV playlist screen. Action 0 closes it, 1 opens the filter and sort
 * dialog, and any other value opens search with page "LivePlaylist".
 */
public final class PlaylistLiveTvClickListener implements View.OnClickListener {
    /**
     * action is set once per button. Every value other than 0 and 1 falls to the search branch.
     */
    public final int action;
    public final PlaylistLiveTvActivity activity;

    public PlaylistLiveTvClickListener(PlaylistLiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                activity.getClass();
                // The dialog's callbacks use action 3. Its onSelect reloads the chosen category
                // through PlaylistLiveTvSelectRunnable.
                new SortOrderDialog(activity, 1, new PlaylistLiveTvCallbacks(activity, 3));
                return;
            }
            default: {
                PlaylistLiveTvActivity playlistLiveTvActivity = activity;
                playlistLiveTvActivity.getClass();
                // A new intent is built on each tap. Its page extra is LivePlaylist, unlike the
                // Live value that LiveTvActivityClickListener sends.
                Intent intent = new Intent(playlistLiveTvActivity, SearchActivity.class);
                intent.putExtra("page", "LivePlaylist");
                playlistLiveTvActivity.startActivity(intent);
            }
        }
    }
}
