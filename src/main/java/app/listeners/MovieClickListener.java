/*
 * Handles clicks on MovieActivity by action code: 0 closes the activity, 1 opens a sort-order
 * dialog, and every other value opens the search screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.core.SortOrderDialog;
import melvenor.player.activity.MovieActivity;
import melvenor.player.activity.SearchActivity;

public final class MovieClickListener implements View.OnClickListener {

    public final int action;

    public final MovieActivity activity;

    public MovieClickListener(MovieActivity movieActivity, int action) {
        this.action = action;
        activity = movieActivity;
    }

    @Override
    public final void onClick(View view) {
        MovieActivity movieActivity = activity;
        switch (action) {

            case 0 -> {
                activity.finish();
            }

            case 1 -> {
                // These callbacks get mode 3, so any item click they receive goes to category
                // selection rather than to apiClient.
                new SortOrderDialog(movieActivity, 2, new MovieCallbacks(movieActivity, 3));
            }

            default -> {
                Intent intent;
                intent = new Intent(movieActivity, SearchActivity.class);
                // The page extra passes Movie to the search screen.
                intent.putExtra("page", "Movie");
                movieActivity.startActivity(intent);
            }
        }
    }
}
