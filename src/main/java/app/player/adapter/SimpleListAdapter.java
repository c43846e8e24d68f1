/*
 * The caller's mode picks both the holder and the item class. Mode 0 builds CastViewHolder and
 * expects CastItem; any other value builds OptionHolder and expects OptionItem. Both modes inflate
 * the same item_tile layout and differ only in what they bind into it. Each bind attaches an
 * ActionClickListener that gets the adapter and the holder, with no position passed.
 */
package app.player.adapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.ListOwner;
import app.listeners.ActionClickListener;
import app.player.model.CastItem;
import app.player.model.OptionItem;

import melvenor.player.R;

import views.RecyclerViewUtils;

/**
 * Plain tile list. Mode 0 is the TMDb cast row of the movie details (CastItem), mode 3 the grid of
 * login types on the select-player screen (OptionItem). owner is the ListOwner that the click
 * kinds 4 and 13 read.
 */
public final class SimpleListAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final List items;
    public final Object owner;

    /**
     * The mode is not checked, so any value other than 0, including 3, takes the option-tile
     * branch.
     */
    public SimpleListAdapter(ArrayList items, ListOwner owner, int mode) {
        this.mode = mode;
        this.items = items;
        this.owner = owner;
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
        switch (this.mode) {
            case 0: {
                CastViewHolder castHolder = (CastViewHolder) holder;
                CastItem cast = (CastItem) this.items.get(position);
                castHolder.titleText.setText(cast.name);
                try {
                    // TMDb gives only the path; an empty or "null" path shows the placeholder.
                    String path = cast.profilePath;
                    RequestCreator request = Picasso.get().load(path == null || path.isEmpty() || path.equals("null") ? "null" : "https://image.tmdb.org/t/p/w185" + path);
                    request.data.resize(200, 200);
                    // Picasso needs a target size before centerCrop. The 200 by 200 resize above
                    // supplies it, and the photo is cropped to fill that square.
                    request.centerCrop();
                    request.placeholder(R.color.placeholder_tile);
                    request.into(castHolder.image, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The click is wired outside the try, so the tile stays clickable even when the
                // image request fails.
                castHolder.rootView.setOnClickListener(new ActionClickListener(this, 4, castHolder));
                return;
            }
            default: {
                OptionHolder optionHolder = (OptionHolder) holder;
                OptionItem option = (OptionItem) this.items.get(position);
                optionHolder.titleText.setText(option.title);
                optionHolder.image.setImageResource(option.iconRes);
                // Option tiles have no subtitle, yet the shared item_tile layout does, so the
                // subtitle is hidden on every bind.
                optionHolder.subtitleText.setVisibility(View.GONE);
                optionHolder.rootView.setOnClickListener(new ActionClickListener(this, 13, optionHolder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // The holder chosen here must match the switch in onBindViewHolder, or the cast there
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                return new CastViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.item_tile, recyclerView, false));
            default:
                return new OptionHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.item_tile, recyclerView, false));
        }
    }
}
