/*
 * A plain container of four card views that NotificationAdapter.onCreateViewHolder fills in right
 * after construction.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The constructor assigns none of the view fields, so they stay null until something sets them.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are not final, so the adapter can assign them after construction. A bind before
     * that assignment would hit a null.
     */
    public RelativeLayout cardLayout;
    public TextView detailText;
    public TextView subtitleText;
    public TextView titleText;

    public NotificationViewHolder(View view) {
        super(view);
    }
}
