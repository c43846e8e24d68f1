/*
 * Receives ItemLoadTask results for PlaylistLiveTvActivity. Kind 0 fills playlists and sets up the
 * category adapter at position 0. It then either opens the DialogHolder or calls loadItems, and it
 * attaches the filter listeners last. Other kinds append a page to items, build the grid adapter
 * once per category through the hasAdapter flag, and announce later pages as range inserts. Only
 * status "1" counts as success; any other status, or an empty category list, ends in
 * updateVisibility.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import melvenor.player.R;
import melvenor.player.activity.PlaylistLiveTvActivity;

import callbacks.ListLoadListener;
import app.player.adapter.CategoryAdapter;
import app.player.ui.ItemAdapter;
import utils.AppUtils;
import model.CategoryItem;

/**
 * kind 0 handles the one-time category load behind a modal dialog. Any other value handles
 * paged item loads into the grid.
 */
public final class PlaylistLiveTvLoadCallback implements ListLoadListener {
    public final int kind;
    public final PlaylistLiveTvActivity activity;

    public PlaylistLiveTvLoadCallback(PlaylistLiveTvActivity activity , int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onStart() {
        // Runs before the load starts. Kind 0 blocks the screen with the loading dialog, which
        // onLoadFinished kind 0 dismisses.
        switch (this.kind) {
            case 0:
                this.activity.loadingDialog.show();
                return;
            default:
                PlaylistLiveTvActivity playlistLiveTvActivity = this.activity;
                // The spinner only appears for the first page, so later pages don't hide the grid.
                if (playlistLiveTvActivity.items.isEmpty()) {
                    playlistLiveTvActivity.progressBar.setVisibility(View.VISIBLE);
                    playlistLiveTvActivity.emptyContainer.setVisibility(View.GONE);
                }
                return;
        }
    }
    @Override
    public final void onLoadFinished(String status, ArrayList items) {
        switch (this.kind) {
            case 0:
                PlaylistLiveTvActivity playlistLiveTvActivity = this.activity;
                // The dialog is dismissed before the isFinishing check, so it closes even when the
                // activity is leaving.
                playlistLiveTvActivity.loadingDialog.dismiss();
                if (playlistLiveTvActivity.isFinishing()) {
                    return;
                }
                // Status "1" with an empty list is handled like a failure for categories: nothing
                // is added and only the visibility is updated.
                if (status.equals("1")) {
                    if (items.isEmpty()) {
                        playlistLiveTvActivity.updateVisibility();
                        return;
                    }
                    playlistLiveTvActivity.playlists.addAll(items);
                    // playlists is appended to, not replaced. If it already held entries, the
                    // value set at the later categoryName assignment from playlists.get(0) wins.
                    playlistLiveTvActivity.categoryName = ((CategoryItem) items.get(0)).name;
                    // Category rows use action 4 callbacks. A row tap falls to onItemClick's
                    // default branch, which posts PlaylistLiveTvSelectRunnable action 1 for that
                    // row.
                    playlistLiveTvActivity.categoryAdapter = new CategoryAdapter(playlistLiveTvActivity, playlistLiveTvActivity.playlists, new PlaylistLiveTvCallbacks(playlistLiveTvActivity, 4));
                    playlistLiveTvActivity.categoryView.setAdapter(playlistLiveTvActivity.categoryAdapter);
                    playlistLiveTvActivity.categoryAdapter.setSelectedPosition(0);
                    playlistLiveTvActivity.categoryName = playlistLiveTvActivity.playlists.get(0).name;
                    // selectedIndex is forced to 0 here, so a category fetch always goes on to
                    // load the first row.
                    playlistLiveTvActivity.selectedIndex = 0;
                    // A first category with a YouTube link takes a different path from
                    // loadItems.
                    if (AppUtils.isRestricted(playlistLiveTvActivity.playlists.get(0).name)) {
                        // The dialog gets action 5 callbacks. Their notifySuccess calls loadItems,
                        // as it does for every action.
                        new app.ui.DialogHolder(playlistLiveTvActivity, playlistLiveTvActivity.selectedIndex, new PlaylistLiveTvCallbacks(playlistLiveTvActivity, 5));
                    } else {
                        playlistLiveTvActivity.loadItems();
                    }
                    // Filter listeners are attached only after categories have loaded
                    // successfully.
                    EditText editText = playlistLiveTvActivity.findViewById(R.id.et_filter);
                    editText.setOnEditorActionListener(new EditorActionListener(playlistLiveTvActivity, 4));
                    editText.addTextChangedListener(playlistLiveTvActivity.categorySearchWatcher);
                    return;
                }
                playlistLiveTvActivity.updateVisibility();
                return;
            default:
                PlaylistLiveTvActivity playlistLiveTvActivity2 = this.activity;
                // Once loading is TRUE, which happens after an empty page, later responses are
                // ignored here.
                if (!playlistLiveTvActivity2.isFinishing() && Boolean.FALSE.equals(playlistLiveTvActivity2.loading)) {
                    // The spinner shown by onStart is hidden for every handled response.
                    playlistLiveTvActivity2.progressBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            playlistLiveTvActivity2.loading = Boolean.TRUE;
                            playlistLiveTvActivity2.updateVisibility();
                        } else {
                            // For example, if 20 items are held and 20 arrive, items reaches 40,
                            // and with an adapter already present positions 20 to 39 are reported
                            // as inserted.
                            playlistLiveTvActivity2.items.addAll(items);
                            // page advances only when a page brought items.
                            playlistLiveTvActivity2.page++;
                            // While hasAdapter is FALSE, the grid adapter is built from scratch.
                            // Otherwise the existing adapter is notified.
                            if (Boolean.FALSE.equals(playlistLiveTvActivity2.hasAdapter)) {
                                // Grid taps use action 0 callbacks, so they go to
                                // apiClient.handleItemClick and from there to onItemSelected.
                                playlistLiveTvActivity2.itemAdapter = new ItemAdapter(playlistLiveTvActivity2, playlistLiveTvActivity2.items, new PlaylistLiveTvCallbacks(playlistLiveTvActivity2, 0));
                                playlistLiveTvActivity2.gridView.setAdapter(playlistLiveTvActivity2.itemAdapter);
                                playlistLiveTvActivity2.updateVisibility();
                                // hasAdapter stays TRUE until PlaylistLiveTvSelectRunnable action
                                // 0 resets it for a new category.
                                playlistLiveTvActivity2.hasAdapter = Boolean.TRUE;
                            } else {
                                playlistLiveTvActivity2.itemAdapter.notifyItemRangeInserted(playlistLiveTvActivity2.items.size() - items.size(), items.size());
                            }
                        }
                    } else {
                        // A failed status keeps the items already shown and leaves loading FALSE,
                        // so later responses are still handled.
                        playlistLiveTvActivity2.updateVisibility();
                    }
                    // isPageLoading is cleared after every handled response, including failures, but
                    // not when the response was ignored.
                    playlistLiveTvActivity2.isPageLoading = Boolean.FALSE;
                    return;
                }
                return;
        }
    }
}
