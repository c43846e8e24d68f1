/*
 * Backs a RecyclerView with either saved devices or a series' episodes. Each device row gets a
 * label built from the on_demand string and the user name, plus an ActionClickListener of kind 0,
 * which performs the login. Each episode card gets a Picasso cover, a star rating, a formatted
 * duration and an app.listeners.ActionClickListener of kind 8. Every overridden method switches on
 * mode.
 */
package app.player.adapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import callbacks.AccountLoginCallback;

import app.listeners.SeriesEpisodeListener;
import app.listeners.TaggedCallback;

import models.DeviceItem;
import model.Episode;

import melvenor.player.R;
import melvenor.player.activity.SignInDeviceActivity;

import utils.AppUtils;

import views.RecyclerViewUtils;

/**
 * Two modes, fixed by which constructor runs. Mode 0 lists devices for SignInDeviceActivity and
 * mode 1 shows episode cards. owner and listener are plain Objects and are cast according to the
 * mode.
 */
public final class DeviceAdapter extends RecyclerView.Adapter {
    public final int mode;
    /**
     * Holds DeviceItems in mode 0 and Episodes in mode 1. The caller's list is kept by reference,
     * so its changes show on the next notify or rebind.
     */
    public final List items;
    public final Object owner;
    public final Object listener;

    /**
     * Mode 1 constructor. Here listener holds the series cover and owner holds the episode
     * listener. Mode 1 binding never casts either of them.
     */
    public DeviceAdapter(ArrayList episodes, String seriesCover, SeriesEpisodeListener episodeListener) {
        this.mode = 1;
        this.items = episodes;
        this.owner = episodeListener;
        this.listener = seriesCover;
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
    public long getItemId(int position) {
        switch (this.mode) {
            case 1:
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
                // owner is cast to Context only here, which holds in mode 0 where it is the
                // activity. For the user name user1 the label is the on_demand text, then 🎟, then
                // user1.
                String label = ((Context) this.owner).getString(R.string.on_demand) + "🎟" + ((DeviceItem) this.items.get(position)).userName;
                deviceHolder.titleText.setText(label);
                // The bind-time position is passed along, but ActionClickListener kind 0 reads the
                // holder's current position instead.
                deviceHolder.containerLayout.setOnClickListener(new ActionClickListener(this, deviceHolder, position, 0));
                return;
            default:
                EpisodeCardViewHolder episodeHolder = (EpisodeCardViewHolder) holder;
                List list = this.items;
                try {
                    // Picasso rejects an empty path with IllegalArgumentException, so an empty
                    // cover is replaced by the text "null" before loading.
                    RequestCreator request = Picasso.get().load(((Episode) list.get(position)).cover.isEmpty() ? "null" : ((Episode) list.get(position)).cover);
                    // The cover is decoded at 450 by 300 and centre-cropped to the view.
                    request.data.resize(450, 300);
                    request.centerCrop();
                    request.placeholder(R.color.placeholder_tile);
                    // Picasso reports success or failure to an AccountLoginCallback built with
                    // this adapter, the holder and tag 18.
                    request.into(episodeHolder.posterImage, new AccountLoginCallback(this, episodeHolder, 18, false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView scoreView = episodeHolder.ratingText;
                RatingBar ratingBar = episodeHolder.ratingBar;
                String name = ((Episode) list.get(position)).name;
                episodeHolder.titleText.setText(name);
                try {
                    // A rating r becomes (r - 1) * 4 / 9 + 1 stars: "10" gives 5.0, "5.5" gives
                    // 3.0, and an empty rating, replaced by "0", gives about 0.56. A null or
                    // non-numeric rating throws, and the catch sets 0 stars.
                    String rating = ((Episode) list.get(position)).rating.isEmpty() ? "0" : ((Episode) list.get(position)).rating;
                    // maps a 1..10 rating onto the 1..5 star bar
                    ratingBar.setRating((float) (rating != null && !rating.isEmpty() ? (Double.parseDouble(rating) - 1.0) * 4.0 / 9.0 + 1.0 : 0.0));
                } catch (Exception e) {
                    ratingBar.setRating(0.0f);
                }
                try {
                    // ratingText shows the formatted duration, not the rating; any failure in
                    // formatting shows "0".
                    scoreView.setText(AppUtils.formatDuration(((Episode) list.get(position)).duration));
                } catch (Exception e) {
                    scoreView.setText("0");
                }
                String description = ((Episode) list.get(position)).description;
                episodeHolder.detailText.setText(description);
                episodeHolder.cardLayout.setOnClickListener(new app.listeners.ActionClickListener(this, 8, episodeHolder));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        switch (this.mode) {
            case 0:
                // viewType is ignored; the mode alone picks row_listview_device or layout_grid_5.
                return new DeviceViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_listview_device, recyclerView, false));
            default:
                View itemView = RecyclerViewUtils.inflate(recyclerView, R.layout.layout_grid_5, recyclerView, false);
                return new EpisodeCardViewHolder(itemView);
        }
    }

    /**
     * Mode 0: owner is the activity, which binding casts to Context. listener is the
     * TaggedCallback that ActionClickListener kind 0 casts to reach the SignInDeviceActivity.
     */
    public DeviceAdapter(SignInDeviceActivity signInDeviceActivity, ArrayList devices, TaggedCallback callback) {
        this.mode = 0;
        this.items = devices;
        this.listener = callback;
        this.owner = signInDeviceActivity;
    }
}
