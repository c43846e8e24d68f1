/*
 * Drives the two loads of the filter screen and writes their results into the activity's fields.
 * Kind 0 fetches categories: it shows a dialog while loading, then builds the category list,
 * selects the first fetched category and starts the item load. Other kinds receive pages of items,
 * append them to activity.items and grow the grid. isPageLoading and isRefreshing coordinate with
 * GridScrollListener kind 0, so only one page is requested at a time and paging stops after an
 * empty page.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.player.adapter.CategoryAdapter;
import callbacks.ListLoadListener;
import model.CategoryItem;
import app.player.ui.ItemAdapter;
import melvenor.player.R;
import melvenor.player.activity.FilterActivity;

public final class FilterLoadListener implements ListLoadListener {

    public final int kind;
    public final FilterActivity activity;

    public FilterLoadListener(FilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                activity.dialog.show();
                break;
            default:
                // The progress bar appears only before the first page; later pages load with the
                // grid already filled.
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onLoadFinished(String status, ArrayList items) {
        switch (kind) {
            case 0:
                // The dialog is dismissed before the isFinishing check, so it is closed even when
                // the results are then dropped.
                activity.dialog.dismiss();
                if (!activity.isFinishing()) {
                    // status must be non-null. "1" marks success, and any other value only calls
                    // updateEmptyState.
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            activity.updateEmptyState();
                        } else {
                            // Three fixed entries with ids 01, 02 and 03 come first, so the
                            // fetched categories start at position 3.
                            activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                            activity.categories.add(new CategoryItem("02", activity.getString(R.string.no_recent_history)));
                            activity.categories.add(new CategoryItem("03", activity.getString(R.string.no_episode_history)));
                            activity.categories.addAll(items);
                            activity.categoryId = ((CategoryItem) items.get(0)).id;
                            activity.categoryAdapter = new CategoryAdapter(activity, activity.categories, new FilterItemListener(activity, 1));
                            activity.listView.setAdapter(activity.categoryAdapter);
                            // Position 3 is the first fetched category, matching categoryId taken
                            // from items.get(0). selectedIndex is set too, so a later tap on it is
                            // ignored by FilterItemListener kind 1.
                            activity.categoryAdapter.setSelectedPosition(3);
                            activity.selectedIndex = 3;
                            activity.loadItems();
                            // The search field is wired only after a successful, non-empty
                            // category load.
                            EditText searchEditText = activity.findViewById(R.id.editTextSearch);
                            searchEditText.setOnEditorActionListener(new EditorActionListener(activity, 0));
                            searchEditText.addTextChangedListener(activity.categorySearchWatcher);
                        }
                    } else {
                        activity.updateEmptyState();
                    }
                }
                break;
            default:
                // Results that arrive after isRefreshing is set, or while the activity is
                // finishing, are dropped, and isPageLoading keeps its value.
                if (!activity.isFinishing() && Boolean.FALSE.equals(activity.isRefreshing)) {
                    activity.progressBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            // An empty page sets isRefreshing. That drops any later results here
                            // and stops new page requests from GridScrollListener kind 0.
                            activity.isRefreshing = Boolean.TRUE;
                            activity.updateEmptyState();
                        } else {
                            activity.items.addAll(items);
                            activity.page += 1;
                            // When hasAdapter is false, a new adapter is built over items. Otherwise
                            // the existing adapter is told of the page's items, added at the end.
                            if (Boolean.FALSE.equals(activity.hasAdapter)) {
                                activity.itemAdapter = new ItemAdapter(activity, activity.items, new FilterItemListener(activity, 2));
                                activity.gridView.setAdapter(activity.itemAdapter);
                                activity.updateEmptyState();
                                activity.hasAdapter = Boolean.TRUE;
                            } else {
                                // Example: with 40 items and a page of 20, items grows to 60 and
                                // positions 40 to 59 are reported as inserted.
                                activity.itemAdapter.notifyItemRangeInserted(activity.items.size() - items.size(), items.size());
                            }
                        }
                    } else {
                        activity.updateEmptyState();
                    }
                    // Clearing isPageLoading lets GridScrollListener kind 0 request the next page
                    // again.
                    activity.isPageLoading = false;
                }
                break;
        }
    }
}
