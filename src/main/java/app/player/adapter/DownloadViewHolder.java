/*
 * Holds the views of one download tile, found once by id: the root that takes the click handlers,
 * the poster, the badge that binding hides, and the title.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.view.RoundedImageView;

import melvenor.player.R;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public final TextView badgeText;
    public final RoundedImageView posterImage;
    public final View rootView;
    public final TextView titleText;

    public DownloadViewHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.posterImage = (RoundedImageView) view.findViewById(R.id.iv_poster);
        this.badgeText = (TextView) view.findViewById(R.id.tv_badge);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
