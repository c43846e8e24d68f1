// Stand-in for AndroidX RecyclerView: a list or grid that creates, binds and shows every item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Items are not recycled: each position keeps one holder, rebound in place when the adapter
 * notifies. A vertical list is a LinearLayout in a ScrollView, a horizontal one in a
 * HorizontalScrollView, and a grid is rows of spanCount equal cells.
 */
public class RecyclerView extends FrameLayout {
    public static final int VERTICAL = 1;

    public LayoutManager layout;
    public Adapter adapter;
    public DefaultItemAnimator itemAnimator;
    public boolean hasFixedSize;
    public final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    public ViewGroup scroller;
    public LinearLayout list;
    public int span = 1;
    public int pendingPosition = -1;
    public boolean pendingScrolled;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class LayoutManager {
        public RecyclerView recyclerView;

        /** The adapter's item count, 0 while detached. */
        public int getItemCount() {
            return recyclerView != null && recyclerView.adapter != null ? recyclerView.adapter.getItemCount() : 0;
        }
    }

    /** The adapter: creates and binds a holder for each item. */
    public abstract static class Adapter {
        /** The RecyclerView showing this adapter, set by setAdapter. */
        public RecyclerView recyclerView;

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebind(0);
            }
        }

        public void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        /** itemCount items added from positionStart on; later positions shift, so they are all rebound. */
        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (recyclerView != null) {
                recyclerView.rebind(positionStart);
            }
        }

        public void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.rebindOne(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        /** Set by the RecyclerView each time it binds this holder; -1 before that. */
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    /**
     * Lacks onScrollStateChanged, so scroll states are never reported, unlike AndroidX.
     */
    public abstract static class OnScrollListener {
        public OnScrollListener() {
        }

        /** The RecyclerView calls it after it lays its items out and as it scrolls. */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) {
            layout.recyclerView = null;
        }
        layout = layoutManager;
        // A manager attached elsewhere is taken over silently and null fails here; AndroidX throws
        // for the first and accepts null.
        layoutManager.recyclerView = this;
        clearItems();
        if (scroller != null) {
            removeView(scroller);
        }
        boolean vertical = !(layoutManager instanceof LinearLayoutManager) || ((LinearLayoutManager) layoutManager).orientation == VERTICAL;
        span = layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).mSpanCount) : 1;
        list = new LinearLayout(getContext());
        list.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (vertical) {
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            scroller = scrollView;
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scroller = scrollView;
        }
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> dispatchScrolled(x - oldX, y - oldY));
        addView(scroller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rebind(0);
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
        itemAnimator = animator;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null && adapter.recyclerView == this) {
            adapter.recyclerView = null;
        }
        clearItems();
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.recyclerView = this;
        }
        rebind(0);
    }

    public void setHasFixedSize(boolean fixed) {
        hasFixedSize = fixed;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    /** Grid span changes from the layout manager re-lay the items out in the new columns. */
    void spanChanged() {
        if (layout != null) {
            setLayoutManager(layout);
        }
    }

    void clearItems() {
        holders.clear();
        if (list != null) {
            list.removeAllViews();
        }
    }

    /**
     * Rebinds positions from..count-1, creating holders for new positions and dropping surplus ones. Positions
     * below from that have no holder yet get one too, as a real RecyclerView lays out every position.
     */
    public void rebind(int from) {
        if (adapter == null || layout == null) {
            return;
        }
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            View view = holders.remove(holders.size() - 1).itemView;
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int rows = (count + span - 1) / span;
        while (list.getChildCount() > rows) {
            list.removeViewAt(list.getChildCount() - 1);
        }
        for (int i = Math.max(0, Math.min(from, holders.size())); i < count; i++) {
            ViewHolder holder;
            if (i < holders.size()) {
                holder = holders.get(i);
            } else {
                // viewType is always 0, as this adapter has no getItemViewType; AndroidX passes
                // each position's type.
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            place(holder.itemView, i);
        }
        pendingScrolled = true;
        requestLayout();
    }

    /** Rebinds one position. */
    public void rebindOne(int position) {
        if (adapter == null || layout == null || position < 0 || position >= holders.size() || position >= adapter.getItemCount()) {
            rebind(position < 0 ? 0 : position);
            return;
        }
        ViewHolder holder = holders.get(position);
        adapter.onBindViewHolder(holder, position);
        place(holder.itemView, position);
        pendingScrolled = true;
        requestLayout();
    }

    /** Puts the item view in its row (grid) or in the list, converting the params binding may have set. */
    void place(View view, int position) {
        ViewGroup container;
        if (span == 1) {
            container = list;
        } else {
            int row = position / span;
            while (list.getChildCount() <= row) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int c = 0; c < span; c++) {
                    rowLayout.addView(new FrameLayout(getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                list.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            container = (ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(position % span);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.LayoutParams fitted = lp;
        if (container == list && !(lp instanceof LinearLayout.LayoutParams)) {
            fitted = lp instanceof ViewGroup.MarginLayoutParams ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : lp != null ? new LinearLayout.LayoutParams(lp)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (container != list && !(lp instanceof FrameLayout.LayoutParams)) {
            fitted = lp instanceof ViewGroup.MarginLayoutParams ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : lp != null ? new FrameLayout.LayoutParams(lp)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (view.getParent() != container) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (container == list) {
                list.addView(view, Math.min(position, list.getChildCount()), fitted);
            } else {
                container.addView(view, fitted);
            }
        } else if (fitted != lp) {
            view.setLayoutParams(fitted);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            View row = rowOf(pendingPosition);
            if (list.getOrientation() == LinearLayout.VERTICAL) {
                scroller.scrollTo(0, row.getTop());
            } else {
                scroller.scrollTo(row.getLeft(), 0);
            }
            pendingPosition = -1;
        }
        if (pendingScrolled) {
            // As after a real layout pass, listeners hear of a (0, 0) scroll once the items are placed.
            pendingScrolled = false;
            dispatchScrolled(0, 0);
        }
    }

    void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    /** The direct child of the list that holds a position: its row in a grid, else the item view. */
    View rowOf(int position) {
        return span == 1 ? holders.get(position).itemView : list.getChildAt(position / span);
    }

    /** Last position whose row shows in the viewport, -1 if none does. */
    int lastVisiblePosition() {
        if (scroller == null || holders.isEmpty()) {
            return -1;
        }
        boolean vertical = list.getOrientation() == LinearLayout.VERTICAL;
        int start = vertical ? scroller.getScrollY() : scroller.getScrollX();
        int end = start + (vertical ? scroller.getHeight() : scroller.getWidth());
        for (int i = holders.size() - 1; i >= 0; i--) {
            View row = rowOf(i);
            int rowStart = vertical ? row.getTop() : row.getLeft();
            int rowEnd = vertical ? row.getBottom() : row.getRight();
            if (rowEnd > rowStart && rowStart < end && rowEnd > start) {
                return i;
            }
        }
        return -1;
    }
}
