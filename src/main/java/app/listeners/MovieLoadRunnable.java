/*
 * Runs one of two deferred MovieActivity steps: mode 0 starts the category fetch, and every other
 * mode loads movies for the current category.
 */
package app.listeners;

import melvenor.player.activity.MovieActivity;
import app.loader.ItemLoadTask;

public final class MovieLoadRunnable implements Runnable {

    public final int mode;

    public final MovieActivity activity;

    public MovieLoadRunnable(MovieActivity movieActivity, int type) {
        mode = type;
        activity = movieActivity;
    }

    @Override
    public final void run() {
        MovieActivity a = activity;
        switch (mode) {

            case 0 -> {
                // Callbacks in mode 0 treat the result as the category list.
                new ItemLoadTask(a, 2, new MovieLoadCallbacks(a, 0)).execute(new String[0]);
            }

            default -> {
                a.loadMovies();
            }
        }
    }
}
