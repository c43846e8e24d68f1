// Stand-in for AndroidX RecyclerView's GridLayoutManager: vertical rows of mSpanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    /** The span count. */
    public int mSpanCount;

    public GridLayoutManager(int spanCount) {
        super(RecyclerView.VERTICAL);
        this.mSpanCount = spanCount;
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context, RecyclerView.VERTICAL, false);
        this.mSpanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount == mSpanCount) {
            return;
        }
        // Below 1 is kept, where AndroidX throws; layout then uses 1.
        mSpanCount = spanCount;
        if (recyclerView != null) {
            recyclerView.spanChanged();
        }
    }
}
