// Stand-in for AndroidX RecyclerView's GridLayoutManager: vertical rows of F columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    /** The span count. */
    public int F;

    public GridLayoutManager(int spanCount) {
        super(RecyclerView.VERTICAL);
        this.F = spanCount;
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context, RecyclerView.VERTICAL, false);
        this.F = spanCount;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount == F) {
            return;
        }
        F = spanCount;
        if (recyclerView != null) {
            recyclerView.spanChanged();
        }
    }

    public void F1(int spanCount) {
        setSpanCount(spanCount);
    }
}
