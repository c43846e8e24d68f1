/*
 * Changes the selected movie category in two posted steps. Mode 0 checks the index, records it,
 * cancels any running load, clears the list, sets isLoading to TRUE and then posts mode 1. Mode 1
 * picks the offset for the three fixed categories, clears the loading flags, and then either opens
 * the DialogHolder or loads movies. In between, MovieLoadCallbacks drops any result from the old
 * category.
 */
package app.listeners;

import android.os.AsyncTask;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import melvenor.player.R;
import melvenor.player.activity.MovieActivity;
import utils.AppUtils;

public final class MovieSelectRunnable implements Runnable {

    public final int mode;

    public final MovieActivity activity;

    public final int position;

    public MovieSelectRunnable(MovieActivity movieActivity, int pos, int type) {
        mode = type;
        activity = movieActivity;
        position = pos;
    }

    @Override
    public final void run() {
        int index = position;
        MovieActivity a = activity;
        switch (mode) {

            case 0 -> {
                // An index below 0 or at or past categories.size(), such as -1, is ignored and
                // nothing changes.
                if (index >= 0) {
                    if (index < a.categories.size()) {
                        a.selectedIndex = index;
                        a.categoryId = a.categories.get(index).id;
                        a.categoryAdapter.setSelectedPosition(index);
                        AsyncTask recyclerTask = a.loadTask;
                        if (recyclerTask != null) {
                            // cancel(true) allows the running task's thread to be interrupted, so
                            // the previous category stops loading.
                            recyclerTask.cancel(true);
                        }
                        if (!a.movies.isEmpty()) {
                            a.movies.clear();
                        }
                        RecyclerView.Adapter loader = a.adapter;
                        if (loader != null) {
                            loader.notifyDataSetChanged();
                        }
                        a.isLoading = Boolean.TRUE;
                        new Handler().postDelayed(new MovieSelectRunnable(a, index, 1), 0L);
                    }
                }
            }

            // Mode 1 does no bounds check of its own; it relies on mode 0 having checked the same
            // index.
            default -> {
                if (!a.movies.isEmpty()) {
                    a.movies.clear();
                }
                // Matching both the name and the fixed id keeps a real category with the same name
                // from being taken as one of the fixed entries. For example, id 02 with the
                // history name gives offset 2, and anything unmatched gives 0.
                if (a.categories.get(index).name.equals(a.getString(R.string.favorites_text)) && a.categories.get(index).id.equals("01")) {
                    a.offset = 1;
                } else {
                    a.offset = a.categories.get(index).name.equals(a.getString(R.string.movies_text_history)) && a.categories.get(index).id.equals("02") ? 2 : a.categories.get(index).name.equals(a.getString(R.string.movies_text_continue)) && a.categories.get(index).id.equals("03") ? 3 : 0;
                }
                Boolean bool = Boolean.FALSE;
                a.isLoading = bool;
                a.isSearching = bool;
                a.isPageLoading = bool;
                // Each new category starts from page 1 with loading, searching and page-loading flags
                // cleared.
                a.page = 1;
                // A locked category goes through the DialogHolder with a MovieCallbacks whose notifySuccess loads
                // the movies.
                if (AppUtils.isRestricted(a.categories.get(a.selectedIndex).name)) {
                    new app.ui.DialogHolder(a, a.selectedIndex, new MovieCallbacks(a, 1));
                } else {
                    a.loadMovies();
                }
            }
        }
    }
}
