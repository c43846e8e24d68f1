/*
 * Receives the results of the two loads MovieActivity runs. Mode 0 handles the category list and
 * every other mode handles one page of movies. In onLoadFinished, both modes do nothing once the
 * activity is finishing and treat a status of "1" as success. The category path puts three fixed
 * entries first and then starts on the first real category. The movie path appends each page and
 * relies on the activity's isLoading flag, which MovieSelectRunnable sets and clears, to drop
 * results that arrive during a category change.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import app.player.adapter.CategoryAdapter;
import app.player.adapter.StreamAdapter;
import callbacks.ListLoadListener;
import model.CategoryItem;
import melvenor.player.R;
import melvenor.player.activity.MovieActivity;
import utils.AppUtils;

public final class MovieLoadCallbacks implements ListLoadListener {

    public final MovieActivity activity;

    public MovieLoadCallbacks(MovieActivity movieActivity, int type) {
        mode = type;
        activity = movieActivity;
    }
    public final int mode;

    @Override
    public final void onStart() {
        switch (mode) {

            case 0 -> {
                activity.loadingDialog.show();
            }

            default -> {
                MovieActivity a = activity;
                // Only the first page of a category shows the progress bar; later pages load over
                // the existing list.
                if (a.movies.isEmpty()) {                    a.progressBar.setVisibility(View.VISIBLE);
                    a.emptyContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onLoadFinished(String status, ArrayList items) {
        switch (mode) {

            case 0 -> {
                MovieActivity a = activity;
                a.loadingDialog.dismiss();
                if (!a.isFinishing()) {
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            a.updateEmptyState();
                        } else {
                            // Positions 0 to 2 are fixed entries with ids 01, 02 and 03, which
                            // MovieSelectRunnable matches by name and id to pick offsets 1 to 3.
                            a.categories.add(new CategoryItem("01", a.getString(R.string.favorites_text)));
                            a.categories.add(new CategoryItem("02", a.getString(R.string.movies_text_history)));
                            a.categories.add(new CategoryItem("03", a.getString(R.string.movies_text_continue)));
                            a.categories.addAll(items);
                            // categoryId starts at the first loaded category, which sits at
                            // position 3 only if categories was empty before this call.
                            a.categoryId = ((CategoryItem) items.get(0)).id;

                            a.categoryAdapter = new CategoryAdapter(a, a.categories, new MovieCallbacks(a, 4));
                            a.categoryRecycler.setAdapter(a.categoryAdapter);
                            a.categoryAdapter.setSelectedPosition(3);
                            a.selectedIndex = 3;
                            // A locked first category goes through the DialogHolder with mode-5 callbacks.
                            // Otherwise loading is posted.
                            if (AppUtils.isRestricted(a.categories.get(3).name)) {
                                new app.ui.DialogHolder(a, a.selectedIndex, new MovieCallbacks(a, 5));
                            } else {
                                new Handler().postDelayed(new MovieLoadRunnable(a, 1), 0L);
                            }
                            TextView searchInput = (EditText) a.findViewById(R.id.search_input_text);
                            searchInput.setOnEditorActionListener(new EditorActionListener(a, 3));                            searchInput.addTextChangedListener(a.categorySearchWatcher);

                        }
                    } else {
                        a.updateEmptyState();
                    }
                }
            }

            default -> {
                MovieActivity a = activity;
                if (!a.isFinishing()) {
                    Boolean bool = Boolean.FALSE;
                    // Results are accepted only while isLoading is FALSE. A null or TRUE value,
                    // set during a category change or after an empty page, drops the result.
                    if (bool.equals(a.isLoading)) {                        a.progressBar.setVisibility(View.GONE);
                        if (status.equals("1")) {
                            if (items.isEmpty()) {
                                // An empty page marks the list as exhausted, so the check above
                                // drops any later page results.
                                a.isLoading = Boolean.TRUE;
                                a.updateEmptyState();
                            } else {
                                a.page = a.page + 1;
                                a.movies.addAll(items);
                                // When not searching, a new adapter is built over the whole list.
                                // Otherwise the page's items are reported as added at the end.
                                if (bool.equals(a.isSearching)) {
                                    a.adapter = new StreamAdapter(a, a.movies, new MovieCallbacks(a, 0));
                                    a.contentRecycler.setAdapter(a.adapter);                                    a.updateEmptyState();
                                } else {
                                    // For example, a 20-item page appended to 20 existing movies
                                    // gives a size of 40, so the range starts at 20 with a count
                                    // of 20.
                                    a.adapter.notifyItemRangeInserted(a.movies.size() - items.size(), items.size());                                }
                            }
                        } else {                            a.updateEmptyState();
                        }
                        // isPageLoading is cleared after every accepted result, whether or not it
                        // succeeded.
                        a.isPageLoading = bool;                    }
                }
            }
        }
    }
}
