/*
 * Caches the root, title and subtitle of a saved-user row, so SavedListAdapter can bind the name
 * and the login type without repeated lookups.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import melvenor.player.R;

/**
 * Saved-user row of SavedListAdapter (row_title): the name on top, the login type below it.
 */
public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    public UserViewHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        // tv_subtitle must exist in the inflated layout. Otherwise subtitleText stays null, and
        // setting its text throws.
        this.subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
    }
}
