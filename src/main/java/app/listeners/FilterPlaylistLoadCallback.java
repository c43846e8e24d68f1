/*
 * Receives the results of FilterPlaylistActivity's loads and updates its views. Kind 0 fills the
 * playlist list, selects the first group, and then either loads its items or asks for confirmation
 * through DialogHolder. Other kinds append one page to the grid: they create the adapter on the
 * first page, count the pages, and use isRefreshing and isPageLoading to stop or allow further
 * pages.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.player.adapter.CategoryAdapter;
import app.player.ui.ItemAdapter;
import app.ui.DialogHolder;
import callbacks.ListLoadListener;
import melvenor.player.R;
import melvenor.player.activity.FilterPlaylistActivity;
import utils.AppUtils;

/**
 * The FilterPlaylistActivity twin of FilterLoadListener: kind 0 loads the playlist groups behind
 * the dialog, other kinds load one page of items into the grid.
 */
public final class FilterPlaylistLoadCallback implements ListLoadListener {

    public final int kind;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistLoadCallback(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                // The blocking dialog stays up until onLoadFinished for kind 0 dismisses it.
                activity.dialog.show();
                break;
            default:
                // The spinner only shows for the first page.
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onLoadFinished(String status, ArrayList items) {
        FilterPlaylistActivity a = activity;
        switch (kind) {
            case 0:
                // Dismissed before the isFinishing check, so the dialog is closed on every
                // outcome.
                a.dialog.dismiss();
                if (!a.isFinishing()) {
                    // Only status "1" with at least one group fills the list; anything else shows
                    // the empty state.
                    if (status.equals("1") && !items.isEmpty()) {
                        a.playlists.addAll(items);
                        a.categoryAdapter = new CategoryAdapter(a, a.playlists, new FilterPlaylistCallback(a, 3));
                        a.listView.setAdapter(a.categoryAdapter);
                        a.categoryAdapter.setSelectedPosition(0);
                        // selectedIndex is kept in step with the adapter's highlighted row, both
                        // at 0.
                        a.selectedIndex = 0;
                        // Playlist items are keyed by the group name.
                        a.playlistName = a.playlists.get(0).name;
                        if (AppUtils.isRestricted(a.playlistName)) {
                            new DialogHolder(a, 0, new FilterPlaylistCallback(a, 1));
                        } else {
                            a.loadItems();
                        }
                        // The search box gets its handlers here, and only on a load that returned
                        // groups.
                        EditText searchEditText = a.findViewById(R.id.editTextSearch);
                        searchEditText.setOnEditorActionListener(new EditorActionListener(a, 1));
                        searchEditText.addTextChangedListener(a.categorySearchWatcher);
                    } else {
                        a.updateEmptyState();
                    }
                }
                break;
            default:
                // Pages that arrive after a playlist switch started are dropped.
                if (!a.isFinishing() && Boolean.FALSE.equals(a.isRefreshing)) {
                    a.progressBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            // An empty page marks the end: isRefreshing becomes TRUE, so the guard
                            // above drops every later page until FilterPlaylistSelectRunnable
                            // resets it on a playlist switch.
                            a.isRefreshing = Boolean.TRUE;
                            a.updateEmptyState();
                        } else {
                            a.items.addAll(items);
                            // page counts only the pages that added items.
                            a.page += 1;
                            if (Boolean.FALSE.equals(a.hasAdapter)) {
                                a.itemAdapter = new ItemAdapter(a, a.items, new FilterPlaylistCallback(a, 0));
                                a.gridView.setAdapter(a.itemAdapter);
                                a.updateEmptyState();
                                a.hasAdapter = Boolean.TRUE;
                            } else {
                                // Later pages only announce the added range. With 20 items held
                                // and 10 arriving, the list reaches 30 and positions 20 to 29 are
                                // inserted.
                                a.itemAdapter.notifyItemRangeInserted(a.items.size() - items.size(), items.size());
                            }
                        }
                    } else {
                        a.updateEmptyState();
                    }
                    // Cleared after every page that passed the guard, so another page can be
                    // requested; a dropped page leaves the flag as it was.
                    a.isPageLoading = false;
                }
                break;
        }
    }
}
