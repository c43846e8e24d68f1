/*
 * Caches the root view and the single title of a row_title item once, so binding only sets text
 * and a click listener.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import melvenor.player.R;

/**
 * One-line text row (row_title): the single-stream list of SavedListAdapter and the category lists of
 * CategoryAdapter. rootView takes the clicks.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleText;

    /**
     * Both lookups run on the given item view, so a layout without these ids leaves the fields
     * null.
     */
    public TitleViewHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
