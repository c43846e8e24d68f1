/*
 * Holds the views of one row in the settings list of a PlayerControlView. The title, subtitle and
 * icon views are looked up once from the row layout. Each holder keeps the control view that
 * created it.
 */
package app.player.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melvenor.player.R;
import androidx.media3.common.util.Util;
import androidx.media3.ui.PlayerControlView;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    /**
     * The click listener receives this holder, so it can reach the owning control view through
     * this field.
     */
    public final PlayerControlView owner;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    /**
     * The click listener is attached once when the holder is created, not on each bind. It
     * receives this holder rather than a position.
     */
    public SettingViewHolder(PlayerControlView controlView, View view) {
        super(view);
        this.owner = controlView;
        // Rows are made focusable explicitly below API level 26
        if (Util.SDK_INT < Build.VERSION_CODES.O) {
            view.setFocusable(true);
        }
        // These lookups expect the row layout to contain these ids; findViewById returns null for
        // any id that is missing.
        this.titleView = view.findViewById(R.id.title_view);
        this.subtitleView = view.findViewById(R.id.subtitle_view);
        this.iconView = view.findViewById(R.id.icon_view);
        view.setOnClickListener(new ViewClickListener(2, this));
    }
}
