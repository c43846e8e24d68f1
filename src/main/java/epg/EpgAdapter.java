/*
 * Binds each EPG section to a row_channel view. Each bind first resets the holder, because a
 * recycled holder may still show the other kind of section. A logo section shows the first channel
 * of the section and loads its icon with Picasso. A listings section inflates one row_title line
 * per listing into the container. Item ids are positions, so an id follows the position and not
 * the section.
 */
package epg;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.EpgListing;
import app.model.ChannelItem;
import app.player.epg.EpgChannelHolder;
import app.player.epg.EpgRow;

import melvenor.player.R;

import utils.AppUtils;

import views.RecyclerViewUtils;

/**
 * The EPG pane: one row per section. A "logo" section shows the picked channel's logo and name, a
 * "listings" section one line per programme (Base64 title, start - end).
 */
public final class EpgAdapter extends RecyclerView.Adapter {
    /**
     * Holds EpgRow objects. Nothing here notifies the adapter when the list changes, so code that
     * changes it must do that itself.
     */
    public ArrayList sections = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.sections.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpgChannelHolder sectionHolder = (EpgChannelHolder) holder;
        EpgRow section = (EpgRow) this.sections.get(position);
        sectionHolder.numberText.setVisibility(View.GONE);
        // Cleared on every bind, logo rows included, so lines from a previously bound section
        // never pile up in a recycled holder.
        sectionHolder.listContainer.removeAllViews();
        if (section.type.equals("logo")) {
            // Only the first channel is shown, so a logo section with an empty channels list
            // throws here.
            ChannelItem channel = (ChannelItem) section.channels.get(0);
            sectionHolder.logoImage.setVisibility(View.VISIBLE);
            sectionHolder.titleText.setVisibility(View.VISIBLE);
            sectionHolder.listContainer.setVisibility(View.GONE);
            sectionHolder.titleText.setText(channel.name);
            try {
                // Picasso rejects an empty path, so an empty icon is replaced by a non-empty
                // string instead of letting load throw.
                RequestCreator request = Picasso.get().load(channel.streamIcon.isEmpty() ? "null" : channel.streamIcon);
                request.data.resize(100, 100);
                request.placeholder(R.color.placeholder_tile);
                // A failure while building the request is only logged; the title is already set,
                // so the row still shows the channel name.
                request.into(sectionHolder.logoImage, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        sectionHolder.logoImage.setVisibility(View.GONE);
        sectionHolder.titleText.setVisibility(View.GONE);
        sectionHolder.listContainer.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(sectionHolder.itemView.getContext());
        // Lines are inflated anew on every bind, so the work grows with the number of listings in
        // the section.
        for (Object entry : section.items) {
            EpgListing listing = (EpgListing) entry;
            View line = inflater.inflate(R.layout.row_title, sectionHolder.listContainer, false);
            ((TextView) line.findViewById(R.id.tv_title)).setText(new String(Base64.decode(listing.title, Base64.DEFAULT)));
            // The "No Data Found" placeholder has no times.
            if (!listing.start.isEmpty()) {
                TextView time = (TextView) line.findViewById(R.id.tv_subtitle);
                // Each end is formatted on its own and the two are joined with " - ", giving a
                // line in the form start - end.
                time.setText(AppUtils.formatTime(listing.start) + " - " + AppUtils.formatTime(listing.end));
                time.setVisibility(View.VISIBLE);
            }
            sectionHolder.listContainer.addView(line);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // There is only one view type, so every section, logo or listings, uses the same
        // row_channel layout.
        return new EpgChannelHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_channel, recyclerView, false));
    }
}
