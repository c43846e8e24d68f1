/*
 * Handles clicks for several views of the movie playlist screen, and each view gets its own
 * instance with a fixed kind. onClick reads only that kind and the activity and keeps no other
 * state, so one instance can be reused for repeated clicks.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import melvenor.player.activity.PlaylistMovieActivity;
import melvenor.player.activity.SearchActivity;
import app.core.SortOrderDialog;

public final class PlaylistMovieClickListener implements View.OnClickListener {
    public final int kind;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieClickListener(PlaylistMovieActivity playlistMovieActivity , int kind) {
        this.kind = kind;
        this.activity = playlistMovieActivity;
    }
    @Override
    public final void onClick(View view) {
        PlaylistMovieActivity playlistMovieActivity = this.activity;
        // kind 0 goes back, 1 opens the filter/sort dialog (mode 2, callback index 3), and
        // any other value opens search.
        switch (this.kind) {
            case 0:
                playlistMovieActivity.finish();
                return;
            case 1:
                // The dialog object is not kept, and the kind 3 callbacks object is its only way
                // back to the activity.
                new SortOrderDialog(playlistMovieActivity, 2, new PlaylistMovieCallbacks(playlistMovieActivity, 3));
                return;
            default:
                Intent intent = new Intent(playlistMovieActivity, SearchActivity.class);
                // Search is told which screen opened it through the "page" extra.
                intent.putExtra("page", "MoviePlaylist");
                playlistMovieActivity.startActivity(intent);
                return;
        }
    }
}
