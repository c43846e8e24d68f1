/*
 * Caches the root view and title of one row_title item, so SelectableAdapter in mode 1 can set the
 * season name and the selection state.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import melvenor.player.R;

/**
 * Season chip of the series details strip (row_title).
 */
public final class SeasonHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleText;

    public SeasonHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
