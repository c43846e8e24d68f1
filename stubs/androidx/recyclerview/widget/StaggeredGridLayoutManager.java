// Stand-in for AndroidX RecyclerView's StaggeredGridLayoutManager; the app only tests for it and never makes one.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    /** Span count. */
    public int p;
    /** The spans. */
    public R1.l0_2[] q;
    /** Reverse layout. */
    public boolean w;
}
