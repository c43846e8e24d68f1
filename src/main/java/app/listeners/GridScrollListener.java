/*
 * Detects when a grid is scrolled near its end and asks the owning screen for the next page.
 * onScrolled finds the last visible position, and once that position plus the span count reaches
 * the item count, it calls loadNextPage. The loading flag and previousCount block repeat requests
 * until the adapter's item count grows. loadNextPage checks the activity's own flags for each
 * kind, sets isPageLoading and posts a DelayedTask. For kind 0, FilterLoadListener clears
 * isPageLoading when results arrive.
 */
package app.listeners;

import android.os.Handler;

import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import melvenor.player.activity.FilterActivity;
import melvenor.player.activity.FilterPlaylistActivity;
import melvenor.player.activity.LiveTvActivity;
import melvenor.player.activity.MovieActivity;
import melvenor.player.activity.PlaylistLiveTvActivity;
import melvenor.player.activity.PlaylistMovieActivity;
import melvenor.player.activity.SeriesActivity;
import tasks.DelayedTask;

public final class GridScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Chooses the activity class in loadNextPage: 0 Filter, 1 FilterPlaylist, 2 LiveTv, 3 Movie, 4
     * PlaylistLiveTv, 5 PlaylistMovie and any other value Series. The activity must be of that
     * class, or the cast throws.
     */
    public final int kind;
    public final GridLayoutManager layoutManager;
    public final AppCompatActivity activity;
    /**
     * Distance from the end, in positions, at which the next page is requested. It equals the span
     * count, which is one grid row.
     */
    public final int threshold;
    public int page = 0;
    /**
     * Item count seen when loading was last cleared. A larger count means the requested page has
     * arrived.
     */
    public int previousCount = 0;
    /**
     * Stays true while a requested page has not yet enlarged the item count. It starts true, and
     * the first onScrolled clears it when the count exceeds previousCount or is zero.
     */
    public boolean loading = true;

    public GridScrollListener(AppCompatActivity activity, GridLayoutManager gridLayoutManager, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.layoutManager = gridLayoutManager;
        this.threshold = gridLayoutManager.mSpanCount;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem;

        if ((Object) layoutManager instanceof StaggeredGridLayoutManager) {
            // Highest last visible position over all spans
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) (Object) layoutManager;
            int spanCount = staggeredManager.mSpanCount;
            int[] lastVisibleItemPositions = new int[spanCount];
            for (int span = 0; span < staggeredManager.mSpanCount; span++) {
                StaggeredGridLayoutManager.Span column = staggeredManager.mSpans[span];
                boolean reversed = column.layoutManager.mReverseLayout;
                ArrayList views = column.mViews;
                // For a reversed span the scan runs from the first child upward, otherwise from
                // the last child downward, so the first visible match found is that span's last
                // visible item.
                lastVisibleItemPositions[span] = reversed ? column.findOnePartiallyOrCompletelyVisibleChild(0, views.size(), true, false) : column.findOnePartiallyOrCompletelyVisibleChild(views.size() - 1, -1, true, false);
            }
            lastVisibleItem = 0;
            for (int i = 0; i < spanCount; i++) {
                if (i == 0) {
                    lastVisibleItem = lastVisibleItemPositions[i];
                } else if (lastVisibleItemPositions[i] > lastVisibleItem) {
                    lastVisibleItem = lastVisibleItemPositions[i];
                }
            }
        } else {
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }

        // A count of 0 also clears loading, so a list emptied by a refresh can request again.
        if (loading && (totalItemCount > previousCount || totalItemCount == 0)) {
            loading = false;
            previousCount = totalItemCount;
        }

        // Example: with span count 3 and 30 items, once position 27 is visible, 27 + 3 >= 30 and a
        // page is requested. loading then stays true until the count passes 30.
        if (!loading && (lastVisibleItem + threshold) >= totalItemCount) {
            page++;
            loadNextPage();
            // loading is set even when the activity refused the request, so no retry happens until
            // the count changes.
            loading = true;
        }
    }

    public final void loadNextPage() {
        switch (kind) {
            case 0:
                // Filter, LiveTv, Movie and Series page only while offset is 0. The playlist
                // screens have no such condition.
                if (Boolean.TRUE.equals(((FilterActivity) activity).offset == 0)) {
                    // isPageLoading is set before the task is posted, so further scroll events are
                    // refused until the page's results clear it.
                    if (Boolean.FALSE.equals(((FilterActivity) activity).isRefreshing) && Boolean.FALSE.equals(((FilterActivity) activity).isPageLoading)) {
                        ((FilterActivity) activity).isPageLoading = true;
                        // postDelayed with 0 queues the DelayedTask on the current thread's
                        // looper, so the load starts after this scroll callback returns.
                        new Handler().postDelayed(new DelayedTask(5, this), 0);
                    }
                }
                break;
            case 1:
                if (Boolean.FALSE.equals(((FilterPlaylistActivity) activity).isRefreshing) && Boolean.FALSE.equals(((FilterPlaylistActivity) activity).isPageLoading)) {
                    ((FilterPlaylistActivity) activity).isPageLoading = true;
                    new Handler().postDelayed(new DelayedTask(6, this), 0);
                }
                break;
            case 2:
                if (Boolean.TRUE.equals(((LiveTvActivity) activity).offset == 0)) {
                    if (Boolean.FALSE.equals(((LiveTvActivity) activity).isLoading) && Boolean.FALSE.equals(((LiveTvActivity) activity).isPageLoading)) {
                        ((LiveTvActivity) activity).isPageLoading = true;
                        new Handler().postDelayed(new DelayedTask(7, this), 0);
                    }
                }
                break;
            case 3:
                if (Boolean.TRUE.equals(((MovieActivity) activity).offset == 0)) {
                    if (Boolean.FALSE.equals(((MovieActivity) activity).isLoading) && Boolean.FALSE.equals(((MovieActivity) activity).isPageLoading)) {
                        ((MovieActivity) activity).isPageLoading = true;
                        new Handler().postDelayed(new DelayedTask(8, this), 0);
                    }
                }
                break;
            case 4:
                if (Boolean.FALSE.equals(((PlaylistLiveTvActivity) activity).loading) && Boolean.FALSE.equals(((PlaylistLiveTvActivity) activity).isPageLoading)) {
                    ((PlaylistLiveTvActivity) activity).isPageLoading = true;
                    new Handler().postDelayed(new DelayedTask(10, this), 0);
                }
                break;
            case 5:
                if (Boolean.FALSE.equals(((PlaylistMovieActivity) activity).loading) && Boolean.FALSE.equals(((PlaylistMovieActivity) activity).isPageLoading)) {
                    ((PlaylistMovieActivity) activity).isPageLoading = true;
                    new Handler().postDelayed(new DelayedTask(11, this), 0);
                }
                break;
            default:
                if (Boolean.TRUE.equals(((SeriesActivity) activity).offset == 0)) {
                    if (Boolean.FALSE.equals(((SeriesActivity) activity).isLoading) && Boolean.FALSE.equals(((SeriesActivity) activity).isPageLoading)) {
                        ((SeriesActivity) activity).isPageLoading = true;
                        new Handler().postDelayed(new DelayedTask(13, this), 0);
                    }
                }
                break;
        }
    }
}
