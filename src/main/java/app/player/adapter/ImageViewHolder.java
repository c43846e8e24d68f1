/*
 * Caches the root view and poster image of one grid tile once, when the holder is built, so
 * binding can skip the findViewById lookups.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import androidx.nemosofts.view.RoundedImageView;

import melvenor.player.R;

/**
 * Round logo tile of the radio grid (item_circle_tile). rootView takes the click.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView image;
    public final View rootView;

    public ImageViewHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        // The cast assumes iv_poster in the inflated layout is a RoundedImageView. Any other view
        // type there throws ClassCastException when the holder is built.
        this.image = (RoundedImageView) view.findViewById(R.id.iv_poster);
    }
}
