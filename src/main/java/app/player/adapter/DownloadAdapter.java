/*
 * Shows downloaded items as equally sized poster tiles. The constructor fixes the tile size once
 * from the screen's column width and whether the screen is large. Each bind sets the title, hides
 * the badge, loads the stream icon with Picasso and attaches a long-press and a click handler to
 * the tile.
 */
package app.player.adapter;


import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

import app.dispatch.TypedDispatcher;


import app.items.DownloadItem;

import melvenor.player.R;
import melvenor.player.activity.DownloadActivity;

import utils.AppUtils;

import views.RecyclerViewUtils;

public final class DownloadAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int itemHeight;
    public final int itemWidth;
    public final TypedDispatcher listener;
    public final List items;
    public final Boolean isTablet;
    public final DatabaseHelper database;

    public DownloadAdapter(DownloadActivity context, ArrayList items, TypedDispatcher listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.database = new DatabaseHelper(context);
        // Tiles are one column width from getColumnWidth with argument 6 and 1.15 times as tall,
        // truncated: a width of 150 gives a height of 172.
        this.itemWidth = AppUtils.getColumnWidth(context, 6);
        this.itemHeight = (int) ((double) this.itemWidth * 1.15d);
        this.isTablet = AppUtils.isLargeScreen(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the positions, so an item's id changes when rows before it are added or removed.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder downloadHolder = (DownloadViewHolder) holder;
        Boolean tablet = this.isTablet;
        List list = this.items;
        String name = ((DownloadItem) list.get(position)).name;
        downloadHolder.titleText.setText(name);
        // The badge is always hidden here.
        downloadHolder.badgeText.setVisibility(View.GONE);
        downloadHolder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Poster and root both get the fixed tile size on every bind, replacing whatever layout
        // params the layout gave them.
        downloadHolder.posterImage.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
        downloadHolder.rootView.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
        try {
            // Picasso rejects an empty path, so an empty streamIcon becomes "null" before loading.
            RequestCreator request = Picasso.get().load(((DownloadItem) list.get(position)).streamIcon.isEmpty() ? "null" : ((DownloadItem) list.get(position)).streamIcon);
            // Large screens decode at the tile size; others decode at a fixed 250 by 350.
            int width = Boolean.TRUE.equals(tablet) ? this.itemWidth : 250;
            int height = Boolean.TRUE.equals(tablet) ? this.itemHeight : 350;
            request.data.resize(width, height);
            request.centerCrop();
            request.placeholder(R.color.placeholder_tile);
            request.into(downloadHolder.posterImage, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Long press opens a confirm dialog through ActionLongClickListener kind 0. A normal click
        // goes to app.listeners.ActionClickListener kind 7.
        downloadHolder.rootView.setOnLongClickListener(new ActionLongClickListener(this, downloadHolder, 0));
        downloadHolder.rootView.setOnClickListener(new app.listeners.ActionClickListener(this, 7, downloadHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // viewType is ignored; every row uses layout_grid_2.
        return new DownloadViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.layout_grid_2, recyclerView, false));
    }
}
