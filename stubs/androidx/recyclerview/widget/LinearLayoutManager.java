// Stand-in for AndroidX RecyclerView's LinearLayoutManager: a list in one orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;
    public final boolean reverseLayout;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
        this.reverseLayout = false;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        // Kept but never applied: items never lay out reversed, unlike AndroidX.
        this.reverseLayout = reverseLayout;
    }

    /** findLastVisibleItemPosition. */
    public int findLastVisibleItemPosition() {
        return recyclerView != null ? recyclerView.lastVisiblePosition() : -1;
    }
}
