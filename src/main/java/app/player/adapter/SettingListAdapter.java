/*
 * Backs the settings grid. onCreateViewHolder builds an OptionHolder from item_tile, and
 * onBindViewHolder fills it from the SettingItem at that position. Each bind also attaches a
 * SettingClickListener that receives the adapter, the item and the position. The item list is kept
 * as passed, so a changed value such as the cache size shows only after that list changes and the
 * adapter is notified.
 */
package app.player.adapter;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.TaggedCallback;
import app.player.ui.SettingClickListener;

import model.SettingItem;

import melvenor.player.R;
import melvenor.player.activity.SettingActivity;

import views.RecyclerViewUtils;

/**
 * The settings grid: one tile per row of SettingActivity.settingItems, with icon, title and a value
 * such as the cache size. A tap goes to SettingClickListener, which matches the title.
 */
public final class SettingListAdapter extends RecyclerView.Adapter {
    public final SettingActivity activity;
    public final List items;
    public final Object listener;

    public SettingListAdapter(SettingActivity activity, ArrayList items, TaggedCallback listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionHolder tileHolder = (OptionHolder) holder;
        SettingItem item = (SettingItem) this.items.get(position);
        tileHolder.titleText.setText(item.title);
        tileHolder.image.setImageResource(item.iconRes);
        tileHolder.subtitleText.setText(item.value);
        // An empty value hides the subtitle with GONE, so the tile shows only the icon and title.
        // item.value must not be null, or isEmpty throws here.
        tileHolder.subtitleText.setVisibility(item.value.isEmpty() ? View.GONE : View.VISIBLE);
        // A new listener on every bind keeps the item and position in step with the row actually
        // shown after recycling.
        tileHolder.rootView.setOnClickListener(new SettingClickListener(this, item, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        return new OptionHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.item_tile, recyclerView, false));
    }
}
