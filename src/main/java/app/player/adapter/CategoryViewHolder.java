/*
 * Holds the views of one category tile, looked up by id once when the holder is created so binding
 * can set them directly; a missing id leaves that field null.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.view.RoundedImageView;

import melvenor.player.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final RoundedImageView image;
    public final View rootView;
    public final TextView titleText;

    public CategoryViewHolder(View view) {
        super(view);
        this.container = (LinearLayout) view.findViewById(R.id.layout_title);
        this.rootView = view.findViewById(R.id.root_view);
        this.image = (RoundedImageView) view.findViewById(R.id.iv_poster);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
