/*
 * Shows one of two saved lists in a RecyclerView, chosen by mode. Both modes inflate the same row
 * layout. onCreateViewHolder wraps it in the holder class of the mode, and onBindViewHolder casts
 * back to that class, fills the text and attaches click and long-click listeners. These listeners
 * get this adapter and the holder, so they can reach items, listener and context.
 */
package common;


import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import java.util.ArrayList;

import app.items.SingleStreamItem;
import app.listeners.TaggedCallback;
import app.player.adapter.ActionClickListener;
import app.player.adapter.ActionLongClickListener;
import app.player.adapter.UserViewHolder;
import app.player.adapter.TitleViewHolder;

import models.UserItem;

import melvenor.player.R;
import melvenor.player.activity.UI.SingleStreamActivity;
import melvenor.player.activity.UsersListActivity;

import views.RecyclerViewUtils;

/**
 * Two modes, fixed by which constructor runs. Mode 0 lists the saved users (name and login type),
 * mode 1 the saved single stream URLs (title). A click logs in or plays; a long press offers to
 * delete the row.
 */
public final class SavedListAdapter extends RecyclerView.Adapter {
    public final int mode;
    /**
     * The caller's list itself, not a copy; every use casts it back to ArrayList.
     */
    public final Object items;
    public final Object listener;
    public final Object context;

    public SavedListAdapter(UsersListActivity activity, ArrayList users, TaggedCallback callback) {
        this.mode = 0;
        this.items = users;
        this.listener = callback;
        this.context = activity;
    }

    public SavedListAdapter(SingleStreamActivity activity, ArrayList streams, TaggedCallback callback) {
        this.mode = 1;
        this.items = streams;
        this.listener = callback;
        this.context = activity;
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) this.items).size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow positions, so after a delete the rows below take new ids.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList list = (ArrayList) this.items;
        switch (this.mode) {
            case 0: {
                UserViewHolder userHolder = (UserViewHolder) holder;
                UserItem user = (UserItem) list.get(position);
                userHolder.titleText.setText(user.name);
                userHolder.subtitleText.setText(user.type);
                userHolder.subtitleText.setVisibility(View.VISIBLE);
                // The trailing numbers differ by mode: 3 and 2 for user rows, 2 and 1 for stream
                // rows; the position is the one passed at bind time.
                userHolder.rootView.setOnClickListener(new ActionClickListener(this, position, userHolder, 3));
                userHolder.rootView.setOnLongClickListener(new ActionLongClickListener(this, userHolder, 2));
                return;
            }
            // Mode 1 reaches this branch, as would any mode other than 0.
            default: {
                TitleViewHolder streamHolder = (TitleViewHolder) holder;
                streamHolder.titleText.setText(((SingleStreamItem) list.get(position)).title);
                streamHolder.rootView.setOnClickListener(new ActionClickListener(this, position, streamHolder, 2));
                streamHolder.rootView.setOnLongClickListener(new ActionLongClickListener(this, streamHolder, 1));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // viewType is not consulted: one adapter holds one mode, so every row gets the same holder
        // class.
        switch (this.mode) {
            case 0:
                return new UserViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_title, recyclerView, false));
            default:
                return new TitleViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_title, recyclerView, false));
        }
    }
}
