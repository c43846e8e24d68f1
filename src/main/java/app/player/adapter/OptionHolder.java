/*
 * Caches the root, icon, title and subtitle views of one item_tile once, so adapters bind into
 * fields instead of searching the view tree each time.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melvenor.player.R;

/**
 * Icon tile (item_tile) of the login-type picker and of the settings grid. subtitleText is only
 * filled by the settings grid (e.g. the cache size).
 */
public final class OptionHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView image;
    public final TextView titleText;
    /**
     * SimpleListAdapter hides this with GONE on every bind. SettingListAdapter hides it only when
     * the item's value is empty.
     */
    public final TextView subtitleText;

    public OptionHolder(View view) {
        super(view);
        this.rootView = view.findViewById(R.id.root_view);
        this.image = (ImageView) view.findViewById(R.id.iv_icon);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
    }
}
