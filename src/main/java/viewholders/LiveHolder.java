/*
 * Holds the four views of one channel row, looked up once when the row is inflated so binding
 * reuses them. The casts require tv_number and tv_title to be TextViews and iv_logo an ImageView.
 * root_view is kept as a plain View.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melvenor.player.R;

/**
 * Channel row of the live player's channel list (row_channel): number, logo and name.
 */
public final class LiveHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView numberText;
    public final ImageView logoImage;
    public final TextView titleText;

    public LiveHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.numberText = (TextView) view.findViewById(R.id.tv_number);
        this.logoImage = (ImageView) view.findViewById(R.id.iv_logo);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }
}
