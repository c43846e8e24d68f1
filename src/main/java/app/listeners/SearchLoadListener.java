/*
 * Applies search results to the search screen. onStart shows the loading bar and hides the list
 * and empty view, the same for every kind. onLoadFinished hides the bar, and on success with items
 * builds an adapter whose click listener matches the result type. Kind 0 uses StreamAdapter with
 * SearchItemListener kind 0, kind 1 uses StreamAdapter with kind 2, and other kinds use
 * ItemAdapter with kind 1. Empty or failed results show the empty state with a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.player.adapter.ItemListener;
import app.player.adapter.StreamClickCallback;
import app.player.adapter.StreamAdapter;
import callbacks.ListLoadListener;
import app.common.ToastUtils;
import app.player.ui.ItemAdapter;
import melvenor.player.R;
import melvenor.player.activity.SearchActivity;

public final class SearchLoadListener implements ListLoadListener {

    /**
     * Must match the type of results loaded, since it decides which SearchItemListener kind reads
     * them. A mismatch makes that listener's casts fail.
     */
    public final int kind;
    public final SearchActivity activity;

    public SearchLoadListener(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.GONE);
                break;
            case 1:
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.GONE);
                break;
            default:
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onLoadFinished(String status, ArrayList items) {
        switch (kind) {
            case 0:
                // The loading bar is hidden before the isFinishing check, so it goes away even
                // when the results are dropped.
                activity.loadingBar.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    // status must be non-null, and "1" means success. Any other value shows a retry
                    // toast and the empty state. A successful but empty result gets its own
                    // no-results toast.
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            activity.setEmptyVisible(Boolean.TRUE);
                            ToastUtils.showToast(activity, activity.getString(R.string.toast_no_searched), Toast.LENGTH_SHORT);
                        } else {
                            // The cast picks the StreamAdapter constructor that takes an
                            // ItemListener, because SearchItemListener implements both listener
                            // interfaces. The adapter and the listener share one list, so click
                            // positions index it.
                            StreamAdapter searchAdapter = new StreamAdapter(activity, items, (ItemListener) new SearchItemListener(activity, items, 0));
                            activity.resultList.setAdapter(searchAdapter);
                            activity.setEmptyVisible(Boolean.FALSE);
                        }
                    } else {
                        ToastUtils.showToast(activity, activity.getString(R.string.failed_try_again), Toast.LENGTH_SHORT);
                        activity.setEmptyVisible(Boolean.TRUE);
                    }
                }
                break;
            case 1:
                activity.loadingBar.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            activity.setEmptyVisible(Boolean.TRUE);
                            ToastUtils.showToast(activity, activity.getString(R.string.toast_no_searched), Toast.LENGTH_SHORT);
                        } else {
                            // Results go to SearchItemListener kind 2, which reads them as
                            // MovieItem and branches on login_type.
                            StreamAdapter searchAdapter = new StreamAdapter(activity, items, (StreamClickCallback) new SearchItemListener(activity, items, 2));
                            activity.resultList.setAdapter(searchAdapter);
                            activity.setEmptyVisible(Boolean.FALSE);
                        }
                    } else {
                        ToastUtils.showToast(activity, activity.getString(R.string.failed_try_again), Toast.LENGTH_SHORT);
                        activity.setEmptyVisible(Boolean.TRUE);
                    }
                }
                break;
            default:
                activity.loadingBar.setVisibility(View.GONE);
                // Status and empty handling match the other kinds; only the adapter differs.
                if (!activity.isFinishing()) {
                    if (status.equals("1")) {
                        if (items.isEmpty()) {
                            activity.setEmptyVisible(Boolean.TRUE);
                            ToastUtils.showToast(activity, activity.getString(R.string.toast_no_searched), Toast.LENGTH_SHORT);
                        } else {
                            // Live results use ItemAdapter with SearchItemListener kind 1, which
                            // copies this list into AppConstants.liveStreams when an item is
                            // tapped.
                            ItemAdapter searchAdapter = new ItemAdapter(activity, items, new SearchItemListener(activity, items, 1));
                            activity.resultList.setAdapter(searchAdapter);
                            activity.setEmptyVisible(Boolean.FALSE);
                        }
                    } else {
                        ToastUtils.showToast(activity, activity.getString(R.string.failed_try_again), Toast.LENGTH_SHORT);
                        activity.setEmptyVisible(Boolean.TRUE);
                    }
                }
                break;
        }
    }
}
