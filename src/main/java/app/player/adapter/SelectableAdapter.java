/*
 * The constructor overload fixes a mode, and the mode decides both the holder that
 * onCreateViewHolder builds and the item type that onBindViewHolder casts to. The list passed in
 * must therefore match: DnsItem for mode 0, SeasonItem for mode 1, ChannelItem for mode 2. Each
 * bind compares its position with selectedPosition to set the row's selected flag and background,
 * then attaches an ActionClickListener whose kind number is 6, 12 or 15 depending on the mode.
 * Changing selectedPosition repaints nothing until the affected rows are bound again.
 */
package app.player.adapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.SeriesEpisodeListener;
import app.listeners.TaggedCallback;
import app.model.ChannelItem;
import app.player.epg.EpgChannelHolder;
import app.player.model.DnsItem;
import app.player.model.SeasonItem;

import melvenor.player.R;
import melvenor.player.activity.DetailsSeriesActivity;
import melvenor.player.activity.EPGActivity;
import melvenor.player.activity.SignInActivity;

import views.RecyclerViewUtils;

/**
 * Single-choice list in three modes, fixed by which constructor runs: 0 the DNS list of the
 * sign-in screen, 1 the season strip of the series details, 2 the channel list of the EPG screen.
 * The row at selectedPosition is drawn selected.
 */
public final class SelectableAdapter extends RecyclerView.Adapter {
    /**
     * Set once by the constructor. The switches match 0 and 1 exactly, and any other value falls
     * to the channel branch.
     */
    public final int mode;
    public final List items;
    public final Object clickListener;
    /**
     * Starts at 0, so the first row shows as selected before any tap. With an empty list nothing
     * is bound and nothing shows.
     */
    public int selectedPosition = 0;
    public Boolean selectionMade = Boolean.FALSE;

    /**
     * The activity argument only picks the overload and is never stored. The same holds for the
     * other two constructors.
     */
    public SelectableAdapter(SignInActivity activity, ArrayList items, TaggedCallback callback) {
        this.mode = 0;
        this.items = items;
        this.clickListener = callback;
    }

    public SelectableAdapter(DetailsSeriesActivity activity, ArrayList items, SeriesEpisodeListener listener) {
        this.mode = 1;
        this.items = items;
        this.clickListener = listener;
    }

    public SelectableAdapter(EPGActivity activity, ArrayList items, TaggedCallback callback) {
        this.mode = 2;
        this.items = items;
        this.clickListener = callback;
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
        // Example: with selectedPosition 2, row 2 gets row_selected and setSelected(true), while
        // rows 0, 1 and 3 get transparent and false.
        boolean selected = position == this.selectedPosition;
        int background = selected ? R.color.row_selected : android.R.color.transparent;
        switch (this.mode) {
            case 0: {
                DnsHolder dnsHolder = (DnsHolder) holder;
                dnsHolder.titleText.setText(((DnsItem) this.items.get(position)).title);
                dnsHolder.rootView.setSelected(selected);
                // Both the background and the selected flag are set on every bind, so a recycled
                // row never keeps another row's highlight.
                dnsHolder.rootView.setBackgroundResource(background);
                dnsHolder.rootView.setOnClickListener(new ActionClickListener(this, 6, dnsHolder));
                return;
            }
            case 1: {
                SeasonHolder seasonHolder = (SeasonHolder) holder;
                seasonHolder.titleText.setText(((SeasonItem) this.items.get(position)).name);
                seasonHolder.rootView.setSelected(selected);
                seasonHolder.rootView.setBackgroundResource(background);
                seasonHolder.rootView.setOnClickListener(new ActionClickListener(this, 12, seasonHolder));
                return;
            }
            default: {
                EpgChannelHolder channelHolder = (EpgChannelHolder) holder;
                ChannelItem channel = (ChannelItem) this.items.get(position);
                channelHolder.titleText.setText(channel.name);
                try {
                    // Picasso throws on an empty path, so a blank icon is swapped for the string
                    // "null". A null streamIcon throws on isEmpty instead, and the catch below
                    // takes it.
                    RequestCreator request = Picasso.get().load(channel.streamIcon.isEmpty() ? "null" : channel.streamIcon);
                    // The logo is decoded at 100 by 100 pixels rather than at its full size.
                    request.data.resize(100, 100);
                    request.placeholder(R.color.placeholder_tile);
                    request.into(channelHolder.logoImage, null);
                } catch (Exception e) {
                    // A failure while building or starting the request is printed and dropped, so
                    // the row still gets its selection state and click listener.
                    e.printStackTrace();
                }
                channelHolder.rootView.setSelected(selected);
                channelHolder.rootView.setBackgroundResource(background);
                channelHolder.rootView.setOnClickListener(new ActionClickListener(this, 15, channelHolder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // Modes 0 and 1 share the row_title layout but get different holder classes, which must
        // match the casts in onBindViewHolder.
        switch (this.mode) {
            case 0:
                return new DnsHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_title, recyclerView, false));
            case 1:
                return new SeasonHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_title, recyclerView, false));
            default:
                return new EpgChannelHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_channel, recyclerView, false));
        }
    }
}
