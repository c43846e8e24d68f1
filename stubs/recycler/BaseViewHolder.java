// Stand-in for AndroidX RecyclerView.ViewHolder.
package recycler;

import android.view.View;

public abstract class BaseViewHolder {
    public final View itemView;
    /** Set by the RecyclerView each time it binds this holder; -1 before that. */
    public int position = -1;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public int getAdapterPosition() {
        return position;
    }
}
