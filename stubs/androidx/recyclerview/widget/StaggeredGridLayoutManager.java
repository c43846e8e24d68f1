// Stand-in for AndroidX RecyclerView's StaggeredGridLayoutManager; the app only tests for it and never makes one.
package androidx.recyclerview.widget;

import android.view.View;

import java.util.ArrayList;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    /** Span count. */
    public int mSpanCount;
    /** The spans. */
    public Span[] mSpans;
    /** Reverse layout. */
    public boolean mReverseLayout;

    /** One column of the grid. */
    public static class Span {
        /** The layout manager the span belongs to. */
        public StaggeredGridLayoutManager layoutManager;
        /** The span's item views, in layout order. */
        public ArrayList mViews = new ArrayList();

        /**
         * Walks the views from index from toward to and returns the adapter position of the first one
         * that is shown (any part of it when acceptPartial, else only wholly), or -1.
         */
        public int findOnePartiallyOrCompletelyVisibleChild(int from, int to, boolean completelyVisible, boolean acceptPartial) {
            int step = to > from ? 1 : -1;
            for (int i = from; i != to; i += step) {
                View view = (View) mViews.get(i);
                android.graphics.Rect rect = new android.graphics.Rect();
                // Judged on screen; AndroidX compares child edges with layout bounds.
                if (!view.getGlobalVisibleRect(rect)) {
                    continue;
                }
                boolean whole = rect.width() == view.getWidth() && rect.height() == view.getHeight();
                if (whole || acceptPartial || !completelyVisible) {
                    for (Object holder : layoutManager.recyclerView.holders) {
                        if (((RecyclerView.ViewHolder) holder).itemView == view) {
                            return ((RecyclerView.ViewHolder) holder).getAdapterPosition();
                        }
                    }
                }
            }
            return -1;
        }
    }
}
