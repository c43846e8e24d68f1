/*
 * Looks up the six views of an episode card once in the constructor and keeps them as public final
 * fields for the owning adapter to bind. Every lookup uses the _grid ids, so the inflated layout
 * needs all of them, and a missing id leaves that field null.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import melvenor.player.R;

/**
 * Episode card used by DeviceAdapter mode 1 and StreamListAdapter mode 0. It holds a poster,
 * title, star bar, numeric score and description, and cardLayout takes the click.
 */
public final class EpisodeCardViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout cardLayout;
    public final TextView detailText;
    public final ImageView posterImage;
    public final RatingBar ratingBar;
    public final TextView ratingText;
    public final TextView titleText;

    public EpisodeCardViewHolder(View view) {
        super(view);
        this.posterImage = (ImageView) view.findViewById(R.id.img_poster_grid);
        this.titleText = (TextView) view.findViewById(R.id.tv_title_grid);
        this.ratingBar = (RatingBar) view.findViewById(R.id.rate_tv_grid);
        this.ratingText = (TextView) view.findViewById(R.id.tv_rate_grid);
        this.detailText = (TextView) view.findViewById(R.id.tv_description_grid);
        this.cardLayout = (RelativeLayout) view.findViewById(R.id.relLayout_card);
    }
}
