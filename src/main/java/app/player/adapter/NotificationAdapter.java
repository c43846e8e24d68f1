/*
 * Binds a list of NotificationItem objects to notification cards in a RecyclerView.
 * onCreateViewHolder inflates row_notification and looks up the holder's four views itself.
 * onBindViewHolder then copies the title, message and date into them and attaches a click listener
 * that captures the adapter, the holder and the position. The list is kept as passed, not copied,
 * so edits to it appear only after the caller notifies the adapter.
 */
package app.player.adapter;


import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.TaggedCallback;
import app.model.NotificationItem;

import melvenor.player.R;
import melvenor.player.activity.NotificationsActivity;

import views.RecyclerViewUtils;

/**
 * One card per panel notification: title, message and date. A tap opens the notification page
 * (ActionClickListener kind 1).
 */
public final class NotificationAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Object listener;

    /**
     * The activity argument is not stored; only the list and the listener are kept.
     */
    public NotificationAdapter(NotificationsActivity activity, ArrayList items, TaggedCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they name slots rather than notifications. They matter only
        // if stable ids are turned on.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder cardHolder = (NotificationViewHolder) holder;
        NotificationItem notification = (NotificationItem) this.items.get(position);
        cardHolder.titleText.setText(notification.title);
        cardHolder.subtitleText.setText(notification.msg);
        cardHolder.detailText.setText(notification.on);
        // A new listener is built on every bind, so the captured position matches the row now
        // shown. A recycled card has its old listener replaced.
        cardHolder.cardLayout.setOnClickListener(new ActionClickListener(this, cardHolder, position, 1));
    }

    /**
     * NotificationViewHolder looks up no views itself, so they are set here.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // The false argument leaves the view unattached, because RecyclerView adds item views to
        // itself.
        View view = RecyclerViewUtils.inflate(recyclerView, R.layout.row_notification, recyclerView, false);
        NotificationViewHolder cardHolder = new NotificationViewHolder(view);
        cardHolder.cardLayout = (RelativeLayout) view.findViewById(R.id.root_view);
        cardHolder.titleText = (TextView) view.findViewById(R.id.tv_title);
        cardHolder.subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        cardHolder.detailText = (TextView) view.findViewById(R.id.tv_date);
        return cardHolder;
    }
}
