/*
 * Caches five views of a row_channel item at construction. The EPG channel list in
 * SelectableAdapter and the sections of EpgAdapter share this holder, and each uses only the views
 * it needs.
 */
package app.player.epg;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import melvenor.player.R;

/**
 * Channel row of the EPG screen (row_channel): logo and name. EpgAdapter uses the same row for a
 * "logo" section and puts the programmes of a "listings" section into listContainer.
 */
public final class EpgChannelHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView logoImage;
    public final TextView titleText;
    /**
     * SelectableAdapter's bind never touches this; it sets only the name, the logo and the
     * selection state.
     */
    public final TextView numberText;
    public final LinearLayout listContainer;

    public EpgChannelHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.logoImage = (ImageView) view.findViewById(R.id.iv_logo);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.numberText = (TextView) view.findViewById(R.id.tv_number);
        this.listContainer = (LinearLayout) view.findViewById(R.id.list_container);
    }
}
