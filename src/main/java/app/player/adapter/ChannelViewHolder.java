package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.view.RoundedImageView;

import melvenor.player.R;

/**
 * titleText is bound to tv_badge and subtitleText to tv_title. StreamAdapter puts the badge text
 * in titleText and the item name in subtitleText.
 */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final RoundedImageView image;
    public final View rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    public ChannelViewHolder(View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(R.id.layout_title);
        this.rootView = view.findViewById(R.id.root_view);
        this.image = (RoundedImageView) view.findViewById(R.id.iv_poster);
        this.titleText = (TextView) view.findViewById(R.id.tv_badge);
        this.subtitleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
