/*
 * Looks up the three views of a cast tile once, so binding a row needs no further findViewById
 * calls. The fields are public final and read by the adapter that creates the holder.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melvenor.player.R;

/**
 * Cast member tile (item_tile): the profile picture and the name.
 */
public final class CastViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView image;
    public final TextView titleText;

    public CastViewHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.image = (ImageView) view.findViewById(R.id.iv_icon);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
