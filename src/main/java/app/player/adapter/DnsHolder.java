/*
 * Holds the root view and title text of one DNS row, so the adapter can set the name and the click
 * on the root without repeated lookups.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import melvenor.player.R;

/**
 * DNS row of the sign-in list (row_title). The first row is "_none_", which shows the manual fields.
 */
public final class DnsHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleText;

    public DnsHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
