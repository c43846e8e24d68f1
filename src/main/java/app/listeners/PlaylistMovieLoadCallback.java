/*
 * Receives the start and finish events of the movie playlist loaders and writes their results into
 * the activity. Type 0 fills playlists, builds the category adapter, selects the first category
 * and starts its stream load. The other type appends stream pages to items and creates the
 * StreamAdapter on the first page. The activity fields loading, hasAdapter, isPageLoading and page
 * are shared with PlaylistMovieLoadRunnable, whose kind 0 resets them before a category reload, so
 * each new category starts at page 1 with no adapter.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.player.adapter.CategoryAdapter;
import app.player.adapter.StreamAdapter;
import callbacks.ListLoadListener;
import model.CategoryItem;
import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.PlaylistMovieActivity;

/**
 * One listener covers two loads. Type 0 handles the category list; any other type handles pages of
 * streams.
 */
public final class PlaylistMovieLoadCallback implements ListLoadListener {

    public final int type;

    public final PlaylistMovieActivity activity;

    public PlaylistMovieLoadCallback(PlaylistMovieActivity movieActivity, int type) {
        this.type = type;
        this.activity = movieActivity;
    }

    @Override
    public final void onStart() {
        switch (this.type) {
            case 0:
                // onLoadFinished type 0 dismisses this dialog as its first step.
                this.activity.loadingDialog.show();
                return;
            // The progress bar appears only while no items are loaded yet. Later pages load
            // without it.
            default:
                PlaylistMovieActivity movieActivity2 = this.activity;
                // The empty view is hidden while the first page is loading.
                if (movieActivity2.items.isEmpty()) {
                    movieActivity2.progressBar.setVisibility(View.VISIBLE);
                    movieActivity2.emptyContainer.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onLoadFinished(String status, ArrayList items) {
        switch (this.type) {
            // The dialog is dismissed before the finishing check, so it is closed even when the
            // result arrives late.
            case 0:
                PlaylistMovieActivity movieActivity = this.activity;
                movieActivity.loadingDialog.dismiss();
                if (movieActivity.isFinishing()) {
                    return;
                }
                // "1" marks success. A failure and an empty success both end in updateVisibility.
                if (status.equals("1")) {
                    if (items.isEmpty()) {
                        movieActivity.updateVisibility();
                        return;
                    }
                    // addAll appends, so any categories already in playlists stay ahead of the new
                    // ones.
                    movieActivity.playlists.addAll(items);
                    movieActivity.categoryName = ((CategoryItem) items.get(0)).name;
                    // The adapter gets playlists itself, so its positions match selectedIndex. Its
                    // clicks come back through callbacks kind 4, which post a CategorySelectTask.
                    CategoryAdapter categoryAdapter = new CategoryAdapter(movieActivity, movieActivity.playlists, new PlaylistMovieCallbacks(movieActivity, 4));
                    movieActivity.categoryAdapter = categoryAdapter;
                    movieActivity.categoryView.setAdapter(categoryAdapter);

                    // Always starts on the first category. Local categories load through the DialogHolder with
                    // callback type 5; all others go through loadItems.
                    movieActivity.categoryAdapter.setSelectedPosition(0);
                    movieActivity.categoryName = movieActivity.playlists.get(0).name;
                    // selectedIndex has to agree with the highlighted position, because
                    // PlaylistMovieLoadRunnable kind 0 reads playlists at selectedIndex.
                    movieActivity.selectedIndex = 0;
                    if (AppUtils.isRestricted(movieActivity.playlists.get(0).name)) {
                        new app.ui.DialogHolder(movieActivity, movieActivity.selectedIndex, new PlaylistMovieCallbacks(movieActivity, 5));
                    } else {
                        movieActivity.loadItems();
                    }
                    // The search field is wired up only after categories have loaded.
                    EditText editText = movieActivity.findViewById(R.id.et_filter);
                    editText.setOnEditorActionListener(new EditorActionListener(movieActivity, 5));
                    editText.addTextChangedListener(movieActivity.categorySearchWatcher);

                } else {
                    movieActivity.updateVisibility();
                }
                return;
            default:
                PlaylistMovieActivity movieActivity2 = this.activity;
                // Once loading is no longer FALSE, results are dropped, so nothing is applied
                // after an empty page has marked the end.
                if (movieActivity2.isFinishing() || !Boolean.FALSE.equals(movieActivity2.loading)) {
                    return;
                }
                // This is reached only while loading is FALSE, and the bar is hidden for every
                // result, whether success or failure.
                movieActivity2.progressBar.setVisibility(View.GONE);
                if (status.equals("1")) {
                    if (items.isEmpty()) {
                        // An empty page sets loading to TRUE, which blocks all later page results.
                        movieActivity2.loading = Boolean.TRUE;
                        movieActivity2.updateVisibility();
                    } else {
                        // The page counter advances only on a successful, non-empty page.
                        movieActivity2.page++;
                        movieActivity2.items.addAll(items);
                        // The first page creates and attaches the adapter. Later pages reuse it
                        // and notify it instead.
                        if (Boolean.FALSE.equals(movieActivity2.hasAdapter)) {
                            StreamAdapter streamAdapter = new StreamAdapter(movieActivity2, movieActivity2.items, new PlaylistMovieCallbacks(movieActivity2, 0));
                            movieActivity2.movieAdapter = streamAdapter;
                            movieActivity2.gridView.setAdapter(streamAdapter);
                            movieActivity2.updateVisibility();
                            // It is set only after the adapter is attached, so the next page takes
                            // the notify branch.
                            movieActivity2.hasAdapter = Boolean.TRUE;
                        } else {
                            // For example, with 40 items and a new page of 20, items grows to 60
                            // and the inserted range starts at 60 - 20 = 40 with a count of 20.
                            movieActivity2.movieAdapter.notifyItemRangeInserted(movieActivity2.items.size() - items.size(), items.size());
                        }
                    }
                } else {
                    // A failed page leaves page and items unchanged.
                    movieActivity2.updateVisibility();
                }
                // Reset on every path that gets past the guard above.
                movieActivity2.isPageLoading = Boolean.FALSE;
                return;
        }
    }
}
