// Stand-in for AndroidX RecyclerView.Adapter.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentLoader {
    /** The RecyclerView showing this adapter, set by setAdapter. */
    public RecyclerView recyclerView;

    public abstract int getItemCount();

    public long getItemId(int position) {
        return -1;
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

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
