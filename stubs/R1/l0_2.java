// Stand-in for AndroidX StaggeredGridLayoutManager.Span (obfuscated name).
package R1;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import recycler.BaseViewHolder;

public class l0_2 {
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
            if (!view.getGlobalVisibleRect(rect)) {
                continue;
            }
            boolean whole = rect.width() == view.getWidth() && rect.height() == view.getHeight();
            if (whole || acceptPartial || !completelyVisible) {
                for (Object holder : layoutManager.recyclerView.holders) {
                    if (((BaseViewHolder) holder).itemView == view) {
                        return ((BaseViewHolder) holder).getAdapterPosition();
                    }
                }
            }
        }
        return -1;
    }
}
