/*
 * Turns a tapped search result into the next screen. It reads the item at the tapped position and
 * passes its fields on as Intent extras, or, for live channels, through shared static fields. The
 * list is the one given at construction, which SearchLoadListener also hands to the adapter, so
 * the positions line up.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import app.player.adapter.ItemClickCallback;
import app.player.adapter.ItemListener;
import app.player.adapter.StreamClickCallback;
import model.SeriesItem;
import app.model.MovieItem;
import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.DetailsSeriesActivity;
import melvenor.player.activity.PlayerLiveActivity;
import melvenor.player.activity.PlayerSingleURLActivity;
import melvenor.player.activity.SearchActivity;
import app.ui.Dispatcher;
import config.AppConstants;

/**
 * Opens a tapped search result. kind decides how items are read: 0 as SeriesItem series, 1 as live
 * channels, and any other kind as MovieItem. A kind that does not match the list makes the casts
 * fail.
 */
public final class SearchItemListener implements ItemListener, ItemClickCallback, StreamClickCallback {

    public final int kind;
    public final SearchActivity activity;
    /**
     * Holds the same list the adapter shows, and onItemClick indexes it by adapter position.
     */
    public final ArrayList items;

    public SearchItemListener(SearchActivity activity, ArrayList items, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(int position) {
        switch (kind) {
            case 0:
                Intent seriesIntent = new Intent(activity, DetailsSeriesActivity.class);
                seriesIntent.putExtra("series_id", ((SeriesItem) items.get(position)).id);
                seriesIntent.putExtra("series_name", ((SeriesItem) items.get(position)).name);
                seriesIntent.putExtra("series_rating", ((SeriesItem) items.get(position)).rating);
                seriesIntent.putExtra("series_cover", ((SeriesItem) items.get(position)).cover);
                activity.startActivity(seriesIntent);
                break;
            case 1:
                Intent liveIntent = new Intent(activity, PlayerLiveActivity.class);
                // The position and the channel list go to AppConstants rather than to Intent
                // extras, and both are set before startActivity.
                AppConstants.livePosition = position;
                // playList refers to the shared list itself, so clear and addAll replace the
                // contents that every other reader of AppConstants.liveStreams sees.
                ArrayList playList = AppConstants.liveStreams;
                if (!playList.isEmpty()) {
                    playList.clear();
                }
                playList.addAll(items);
                activity.startActivity(liveIntent);
                break;
            default:
                new Dispatcher(activity, 9);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                // login_type defaults to none when unset, which takes the details branch; only
                // playlist plays the item directly.
                if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
                    Intent playerIntent = new Intent(activity, PlayerSingleURLActivity.class);
                    playerIntent.putExtra("channel_title", ((MovieItem) items.get(position)).name);
                    // In playlist mode the item's id field is sent as the channel URL, and the
                    // player opens without a details screen.
                    playerIntent.putExtra("channel_url", ((MovieItem) items.get(position)).id);
                    activity.startActivity(playerIntent);
                } else {
                    Intent detailsIntent = new Intent(activity, DetailsMovieActivity.class);
                    // Other login types open DetailsMovieActivity with the id, name, icon and
                    // rating as extras.
                    detailsIntent.putExtra("stream_id", ((MovieItem) items.get(position)).id);
                    detailsIntent.putExtra("stream_name", ((MovieItem) items.get(position)).name);
                    detailsIntent.putExtra("stream_icon", ((MovieItem) items.get(position)).icon);
                    detailsIntent.putExtra("stream_rating", ((MovieItem) items.get(position)).rating);
                    activity.startActivity(detailsIntent);
                }
                break;
        }
    }
}
