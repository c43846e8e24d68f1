/*
 * Fills a grid with poster tiles for movies or series. Each constructor reads whether card titles
 * are shown and computes the tile size once. Every bind applies that title visibility, shows or
 * hides the rating badge, sizes the tile and loads the image with Picasso. It also attaches an
 * app.listeners.ActionClickListener whose kind, 10 or 14, follows the mode.
 */
package app.player.adapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.Dispatcher;


import model.SeriesItem;
import app.model.MovieItem;

import melvenor.player.R;

import utils.AppUtils;

import views.RecyclerViewUtils;

/**
 * Two modes, fixed by which constructor runs. Mode 0 binds MovieItems and mode 1 binds
 * SeriesItems, both into PosterViewHolders. Both inflate layout_grid_2 and size tiles the same way.
 */
public final class StreamAdapter extends RecyclerView.Adapter {
    public final int itemHeight;
    public final int itemWidth;
    public final Boolean isTablet;
    /**
     * Holds a StreamClickCallback in mode 0 and an ItemListener in mode 1, kept as Object.
     */
    public final Object listener;
    public final List items;
    public final int mode;
    /**
     * Read once from preferences when the adapter is built, so a later change to the setting only
     * shows in a new adapter.
     */
    public final Boolean showTitle;

    /**
     * Mode 0, for MovieItem lists.
     */
    public StreamAdapter(AppCompatActivity activity, ArrayList items, StreamClickCallback callback) {
        this.mode = 0;
        this.items = items;
        this.listener = callback;
        this.isTablet = AppUtils.isLargeScreen(activity);
        new Dispatcher(activity, 9);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
        // Titles are shown when the "ui_card_title" key is absent.
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        // Tablets get the column width for 8 and others for 7. The height is 1.15 times the width,
        // truncated, so 150 wide gives 172 tall.
        this.itemWidth = AppUtils.getColumnWidth(activity, Boolean.TRUE.equals(this.isTablet) ? 8 : 7);
        this.itemHeight = (int) ((double) this.itemWidth * 1.15d);
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (this.mode) {
            case 0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                PosterViewHolder posterHolder = (PosterViewHolder) holder;
                List list = this.items;
                Boolean tablet = this.isTablet;
                // A hidden title uses GONE, so it takes no space in the tile.
                boolean titleShown = this.showTitle.booleanValue();
                int visibility = View.VISIBLE;
                if (!titleShown) {
                    visibility = View.GONE;
                }
                posterHolder.titleText.setVisibility(visibility);
                posterHolder.titleText.setText(((MovieItem) list.get(position)).name);
                // A badge of exactly "0" hides the whole title container. Any other value,
                // including an empty one, is shown as the badge text (and brings the container back
                // on a rebound tile).
                if (!((MovieItem) list.get(position)).rating.isEmpty() && ((MovieItem) list.get(position)).rating.equals("0")) {
                    posterHolder.container.setVisibility(View.GONE);
                } else {
                    posterHolder.container.setVisibility(View.VISIBLE);
                    posterHolder.badgeText.setText(((MovieItem) list.get(position)).rating);
                }
                posterHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Image and root get the fixed tile size on each bind, replacing the layout's own
                // params.
                posterHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
                posterHolder.rootView.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
                try {
                    // Movies use icon for the image; an empty one becomes "null" because Picasso
                    // rejects an empty path.
                    RequestCreator request = Picasso.get().load(((MovieItem) list.get(position)).icon.isEmpty() ? "null" : ((MovieItem) list.get(position)).icon);
                    // Large screens decode at the tile size; others decode at a fixed 200 by 300,
                    // independent of the tile.
                    int width = Boolean.TRUE.equals(tablet) ? this.itemWidth : 200;
                    int height = Boolean.TRUE.equals(tablet) ? this.itemHeight : 300;
                    request.data.resize(width, height);
                    request.centerCrop();
                    request.placeholder(R.color.placeholder_tile);
                    request.into(posterHolder.image, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Mode 0 clicks go to app.listeners.ActionClickListener kind 10, mode 1 clicks to
                // kind 14.
                posterHolder.rootView.setOnClickListener(new app.listeners.ActionClickListener(this, 10, posterHolder));
                return;
            default:
                // Mode 1 repeats mode 0 for SeriesItem, reading cover instead of icon for the
                // image.
                PosterViewHolder recentHolder = (PosterViewHolder) holder;
                List list2 = this.items;
                Boolean tablet2 = this.isTablet;
                boolean titleShown2 = this.showTitle.booleanValue();
                int visibility2 = View.VISIBLE;
                if (!titleShown2) {
                    visibility2 = View.GONE;
                }
                recentHolder.titleText.setVisibility(visibility2);
                recentHolder.titleText.setText(((SeriesItem) list2.get(position)).name);
                // Same rule as mode 0: only a rating of exactly "0" hides the title container.
                if (!((SeriesItem) list2.get(position)).rating.isEmpty() && ((SeriesItem) list2.get(position)).rating.equals("0")) {
                    recentHolder.container.setVisibility(View.GONE);
                } else {
                    recentHolder.container.setVisibility(View.VISIBLE);
                    recentHolder.badgeText.setText(((SeriesItem) list2.get(position)).rating);
                }
                recentHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                recentHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
                recentHolder.rootView.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
                try {
                    RequestCreator request2 = Picasso.get().load(((SeriesItem) list2.get(position)).cover.isEmpty() ? "null" : ((SeriesItem) list2.get(position)).cover);
                    int width2 = Boolean.TRUE.equals(tablet2) ? this.itemWidth : 200;
                    int height2 = Boolean.TRUE.equals(tablet2) ? this.itemHeight : 300;
                    request2.data.resize(width2, height2);
                    request2.centerCrop();
                    request2.placeholder(R.color.placeholder_tile);
                    request2.into(recentHolder.image, null);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Kind 14 tells app.listeners.ActionClickListener this is a recent item rather than a
                // stream.
                recentHolder.rootView.setOnClickListener(new app.listeners.ActionClickListener(this, 14, recentHolder));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // viewType is ignored, and both modes use layout_grid_2 with PosterViewHolder.
        switch (this.mode) {
            case 0:
                return new PosterViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.layout_grid_2, recyclerView, false));
            default:
                return new PosterViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.layout_grid_2, recyclerView, false));
        }
    }

    /**
     * Mode 1, for SeriesItem lists. It does the same preference read and sizing as the mode 0
     * constructor and differs only in the listener type.
     */
    public StreamAdapter(AppCompatActivity activity, ArrayList items, ItemListener callback) {
        this.mode = 1;
        this.items = items;
        this.listener = callback;
        this.isTablet = AppUtils.isLargeScreen(activity);
        new Dispatcher(activity, 9);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        this.itemWidth = AppUtils.getColumnWidth(activity, Boolean.TRUE.equals(this.isTablet) ? 8 : 7);
        this.itemHeight = (int) ((double) this.itemWidth * 1.15d);
    }
}
