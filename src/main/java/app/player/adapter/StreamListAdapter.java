/*
 * A picker list of either episode cards or live channel rows, chosen by which constructor runs.
 * onCreateViewHolder and onBindViewHolder switch on the same mode, so the list must hold Episode
 * objects for mode 0 and ChannelItem objects for mode 1. Each bind highlights the row at
 * selectedPosition and attaches an ActionClickListener with the row's position, the holder and
 * kind 4 or 5. The highlight follows selectedPosition only when rows are bound again.
 */
package app.player.adapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.TaggedCallback;
import app.model.ChannelItem;

import model.Episode;

import melvenor.player.R;

import viewholders.LiveHolder;

import views.RecyclerViewUtils;

/**
 * The list in the players' full-screen picker dialogs. Mode 0 lists the episodes of the series
 * being played (episode cards), mode 1 the live channels. The row at selectedPosition, the item now
 * playing, is drawn selected.
 */
public final class StreamListAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final List items;
    public final Object listener;
    /**
     * Neither constructor sets this, so it starts at 0 and row 0 is highlighted until a caller
     * changes it.
     */
    public int selectedPosition;

    /**
     * The activity argument is not stored; only the list and the callback are kept.
     */
    public StreamListAdapter(Activity activity, ArrayList episodes, TaggedCallback callback) {
        this.mode = 0;
        this.items = episodes;
        this.listener = callback;
    }

    /**
     * Mode 1. The byte only tells this constructor apart from the episodes one.
     */
    public StreamListAdapter(Activity activity, ArrayList liveStreams, TaggedCallback callback, byte unused) {
        this.mode = 1;
        this.items = liveStreams;
        this.listener = callback;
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
        // Only the background marks the current row here. Unlike SelectableAdapter, this adapter
        // never calls setSelected.
        int background = position == this.selectedPosition ? R.color.row_selected : android.R.color.transparent;
        switch (this.mode) {
            case 0: {
                EpisodeCardViewHolder episodeHolder = (EpisodeCardViewHolder) holder;
                Episode episode = (Episode) this.items.get(position);
                episodeHolder.titleText.setText(episode.name);
                episodeHolder.detailText.setText(episode.description);
                try {
                    // Picasso throws on an empty path, so an empty cover becomes the string
                    // "null". A null cover throws on isEmpty instead, and the catch below takes
                    // it.
                    RequestCreator request = Picasso.get().load(episode.cover.isEmpty() ? "null" : episode.cover);
                    // 450 by 300 gives the card a 3:2 frame, and centerCrop, which needs this
                    // size, trims the cover to fill it.
                    request.data.resize(450, 300);
                    request.centerCrop();
                    request.placeholder(R.color.placeholder_tile);
                    request.into(episodeHolder.posterImage, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                episodeHolder.cardLayout.setBackgroundResource(background);
                // The position is fixed when the row is bound; after a list change it is refreshed
                // only once the row is bound again.
                episodeHolder.cardLayout.setOnClickListener(new ActionClickListener(this, position, episodeHolder, 4));
                return;
            }
            default: {
                LiveHolder liveHolder = (LiveHolder) holder;
                ChannelItem channel = (ChannelItem) this.items.get(position);
                // The number shown is the position plus one, so the first row reads 1 whatever the
                // channel is.
                liveHolder.numberText.setText(String.valueOf(position + 1));
                liveHolder.titleText.setText(channel.name);
                try {
                    RequestCreator request = Picasso.get().load(channel.streamIcon.isEmpty() ? "null" : channel.streamIcon);
                    request.data.resize(100, 100);
                    request.placeholder(R.color.placeholder_tile);
                    request.into(liveHolder.logoImage, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                liveHolder.rootView.setBackgroundResource(background);
                // Kind 5 here, where the episode branch uses kind 4, so the listener can tell the
                // two row types apart.
                liveHolder.rootView.setOnClickListener(new ActionClickListener(this, position, liveHolder, 5));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        switch (this.mode) {
            case 0:
                // Episode cards use layout_grid_5. Channel rows reuse row_channel, the same layout
                // as the EPG channel list.
                return new EpisodeCardViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.layout_grid_5, recyclerView, false));
            default:
                return new LiveHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_channel, recyclerView, false));
        }
    }
}
