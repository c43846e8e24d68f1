/*
 * Bridges MovieActivity to several adapter and dialog callback interfaces through one object whose
 * mode is fixed at construction. Callers pass mode 0 for the movie list, 4 for the category list,
 * 3 for the sort dialog, and 1 or 5 for the DialogHolder of a locked category. A category change
 * is never applied inline. It is posted to a Handler as a MovieSelectRunnable in mode 0, which
 * checks the index, clears the list and starts a reload.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.MovieActivity;

import app.player.adapter.StreamClickCallback;
import app.player.adapter.ItemClickCallback;
import app.ui.handlers.PasswordCheckListener;
import app.callback.ItemSelectListener;
import app.ui.handlers.Reloadable;

/**
 * Mode picks the behaviour. For clicks, 0 opens an item through apiClient and other modes treat
 * the position as a category selection.
 */
public final class MovieCallbacks implements StreamClickCallback, ItemClickCallback, PasswordCheckListener, Reloadable, ItemSelectListener {

    public final MovieActivity activity;

    public final int mode;

    public MovieCallbacks(MovieActivity movieActivity, int type) {
        mode = type;
        activity = movieActivity;
    }

    @Override
    public void onItemClick(int position) {
        switch (mode) {

            case 0 -> {
                activity.apiClient.handleItemClick(position);
            }

            default -> {
                MovieActivity a = activity;
                // Clicking the category that is already selected does nothing, so the list is not
                // cleared and fetched again for no reason.
                if (a.selectedIndex != position) {
                    new Handler().postDelayed(new MovieSelectRunnable(a, position, 0), 0L);
                }
            }
        }
    }

    @Override
    public void notifySuccess() {
        MovieActivity a = activity;
        switch (mode) {
            case 1 -> {
                a.loadMovies();
            }
            default -> {
                a.loadMovies();
            }
        }
    }

    @Override
    public void reload() {
        MovieActivity a = activity;
        // Posting the current index again reruns the whole selection, which clears the list and
        // fetches it again.
        new Handler().postDelayed(new MovieSelectRunnable(a, a.selectedIndex, 0), 0L);
    }

    @Override
    public void onItemSelected(int position) {
        MovieActivity a = activity;
        Intent intent = new Intent(a, DetailsMovieActivity.class);
        // The position indexes movies directly, so it must be within bounds or get throws.
        intent.putExtra("stream_id", a.movies.get(position).id);
        intent.putExtra("stream_name", a.movies.get(position).name);
        intent.putExtra("stream_icon", a.movies.get(position).icon);
        intent.putExtra("stream_rating", a.movies.get(position).rating);
        a.startActivity(intent);
    }
}
