/*
 * Looks up the five views of a poster tile once at construction, so each bind only sets text,
 * image and visibility on cached fields.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.view.RoundedImageView;

import melvenor.player.R;

/**
 * Poster tile of StreamAdapter (layout_grid_2): the item name in titleText, the badge text in
 * badgeText; container wraps the badge.
 */
public final class PosterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as LinearLayout, so the cast below fails if layout_title in the inflated layout is
     * another view type.
     */
    public final LinearLayout container;
    public final RoundedImageView image;
    public final View rootView;
    public final TextView titleText;
    public final TextView badgeText;

    /**
     * Every lookup runs against the passed item view, so a layout without one of these ids leaves
     * that field null.
     */
    public PosterViewHolder(View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(R.id.layout_title);
        this.rootView = view.findViewById(R.id.root_view);
        this.image = (RoundedImageView) view.findViewById(R.id.iv_poster);
        this.badgeText = (TextView) view.findViewById(R.id.tv_badge);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
