/*
 * Receives ItemLoadTask results for LiveTvActivity and writes them into its lists, adapters and
 * flags. Kind 0 builds the category list with a leading All row and selects selectedIndex. It then
 * either opens the lock dialog or posts a channel load, and it wires the search box only after a
 * good category load. Other kinds append one page of channels, advance page and clear
 * isPageLoading. Status "1" is the only status treated as success.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.player.adapter.CategoryAdapter;
import app.player.ui.ItemAdapter;
import app.ui.DialogHolder;
import callbacks.ListLoadListener;
import model.CategoryItem;
import melvenor.player.R;
import melvenor.player.activity.LiveTvActivity;
import utils.AppUtils;

/**
 * The LiveTvActivity twin of MovieLoadCallbacks: kind 0 loads the categories behind the dialog,
 * other kinds load one page of channels into the grid.
 */
public final class LiveTvActivityLoadCallback implements ListLoadListener {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvActivityLoadCallback(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                activity.loadingDialog.show();
                break;
            default:
                // The spinner only shows while the grid is still empty.
                if (activity.liveChannels.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onLoadFinished(String status, ArrayList items) {
        LiveTvActivity a = activity;
        switch (kind) {
            case 0:
                a.loadingDialog.dismiss();
                // The loading dialog is dismissed before the finishing check, so it closes even
                // when the activity is leaving.
                if (!a.isFinishing()) {
                    // A status other than "1", or an empty result, leaves categories untouched and
                    // only refreshes the empty state.
                    if (status.equals("1") && !items.isEmpty()) {
                        // Row 0 has id "0", the one loadData gives index 0, so the first fetched
                        // category sits at selectedIndex 1.
                        a.categories.add(new CategoryItem("0", "All"));
                        a.categories.addAll(items);
                        a.categoryAdapter = new CategoryAdapter(a, a.categories, new LiveTvActivityCallbacks(a, 4));
                        a.categoryRecycler.setAdapter(a.categoryAdapter);
                        // selectedIndex must fit the new list. With 5 fetched categories there are
                        // 6 rows, so it must be 0 to 5.
                        a.categoryAdapter.setSelectedPosition(a.selectedIndex);
                        a.categoryId = a.categories.get(a.selectedIndex).id;
                        if (AppUtils.isRestricted(a.categories.get(a.selectedIndex).name)) {
                            // A restricted name opens the DialogHolder with kind 1 callbacks,
                            // whose notifySuccess calls loadChannels.
                            new DialogHolder(a, a.selectedIndex, new LiveTvActivityCallbacks(a, 1));
                        } else {
                            // Otherwise a zero-delay post runs LiveTvActivityLoadRunnable kind 1,
                            // which calls loadChannels after this callback has returned.
                            new Handler().postDelayed(new LiveTvActivityLoadRunnable(a, 1), 0L);
                        }
                        EditText search = a.findViewById(R.id.search_input_text);
                        search.setOnEditorActionListener(new EditorActionListener(a, 2));
                        search.addTextChangedListener(a.categorySearchWatcher);
                    } else {
                        a.updateEmptyState();
                    }
                }
                break;
            default:
                // A category switch sets isLoading, so a page still in flight is dropped.
                if (!a.isFinishing() && Boolean.FALSE.equals(a.isLoading)) {
                    a.progressBar.setVisibility(View.GONE);
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            // An empty page sets isLoading. From then on this branch ignores every
                            // later response.
                            a.isLoading = Boolean.TRUE;
                        } else {
                            // page advances only for a page that brought channels.
                            a.page++;
                            a.liveChannels.addAll(items);
                            if (Boolean.FALSE.equals(a.isSearching)) {
                                a.adapter = new ItemAdapter(a, a.liveChannels, new LiveTvActivityCallbacks(a, 0));
                                a.contentRecycler.setAdapter(a.adapter);
                            } else {
                                // The inserted range starts at the old size. If 20 channels were
                                // held and 10 arrive, the size becomes 30 and positions 20 to 29
                                // are announced.
                                a.adapter.notifyItemRangeInserted(a.liveChannels.size() - items.size(), items.size());
                            }
                        }
                    }
                    a.updateEmptyState();
                    // isPageLoading is cleared for every handled response, whether it succeeded or
                    // not.
                    a.isPageLoading = Boolean.FALSE;
                }
                break;
        }
    }
}
