/*
 * Holds the callbacks of the movie playlist screen in one object that implements five callback
 * interfaces, with kind fixed at construction to pick the behaviour where a method branches on it.
 * The document creates it with kind 0 for the stream grid, 3 for the sort dialog, 4 for the
 * category list, and 1 or 5 for DialogHolder. Each receiver calls back through the interface it
 * expects. Every method works on state shared through the activity: items, playlists,
 * selectedIndex and apiClient.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import melvenor.player.activity.PlayerSingleURLActivity;
import melvenor.player.activity.PlaylistMovieActivity;

import app.player.adapter.ItemClickCallback;
import app.ui.handlers.Reloadable;
import app.player.adapter.StreamClickCallback;
import app.ui.handlers.PasswordCheckListener;
import app.callback.ItemSelectListener;
import app.task.CategorySelectTask;
import app.model.MovieItem;

public final class PlaylistMovieCallbacks implements StreamClickCallback,
        ItemClickCallback, ItemSelectListener, Reloadable, PasswordCheckListener {
    /**
     * Only onItemClick actually chooses a branch from this value.
     */
    public final int kind;
    public final PlaylistMovieActivity activity;
    public PlaylistMovieCallbacks(PlaylistMovieActivity playlistMovieActivity , int kind) {
        this.kind = kind;
        this.activity = playlistMovieActivity;
    }
    @Override
    public void onItemClick(int position) {
        PlaylistMovieActivity playlistMovieActivity = this.activity;
        // Kind 0 hands the click to apiClient. Other kinds select category position.
        switch (this.kind) {
            case 0:
                playlistMovieActivity.apiClient.handleItemClick(position);
                return;
            default:
                // A zero delay still defers selection until the current event has finished.
                new Handler().postDelayed(new CategorySelectTask(position, 4, playlistMovieActivity), 0L);
                return;
        }
    }
    @Override
    public void notifySuccess() {
        PlaylistMovieActivity playlistMovieActivity = this.activity;
        // Both branches refetch playlists, so kind makes no difference here.
        switch (this.kind) {
            case 1:
                playlistMovieActivity.loadItems();
                return;
            default:
                playlistMovieActivity.loadItems();
                return;
        }
    }
    @Override
    public void reload() {
        // PlaylistMovieLoadRunnable with kind 2 re-selects the current category.
        new Handler().postDelayed(new PlaylistMovieLoadRunnable(this.activity, 2), 0L);
    }
    @Override
    public void onItemSelected(int position) {
        PlaylistMovieActivity playlistMovieActivity = this.activity;
        // position indexes activity.items, the stream list that PlaylistMovieLoadCallback fills
        // page by page, and a position outside it throws from get. The name field goes out as the
        // title extra and the id field as the URL extra.
        Intent intent = new Intent(playlistMovieActivity, PlayerSingleURLActivity.class);
        intent.putExtra("channel_title", ((MovieItem) playlistMovieActivity.items.get(position)).name);
        intent.putExtra("channel_url", ((MovieItem) playlistMovieActivity.items.get(position)).id);
        playlistMovieActivity.startActivity(intent);
    }
}
