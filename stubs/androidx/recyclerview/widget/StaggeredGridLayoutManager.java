// Stand-in for AndroidX RecyclerView's StaggeredGridLayoutManager; the app only tests for it and never makes one.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    /** Span count. */
    public int mSpanCount;
    /** The spans. */
    public R1.l0_2[] mSpans;
    /** Reverse layout. */
    public boolean mReverseLayout;
}
