/*
 * Opens the episode player when an episode is picked, passing the selected position and the
 * activity's filtered episode list through static AppConstants fields that must be filled before
 * the player starts.
 */
package app.listeners;

import android.content.Intent;

import melvenor.player.activity.DetailsSeriesActivity;
import melvenor.player.activity.PlayerEpisodesActivity;

import config.AppConstants;
import app.callback.ItemSelectListener;

public final class SeriesEpisodeListener implements ItemSelectListener {
    public final DetailsSeriesActivity activity;

    public SeriesEpisodeListener(DetailsSeriesActivity detailsSeriesActivity) {
        this.activity = detailsSeriesActivity;
    }
    @Override
    public void onItemSelected(int position) {
        DetailsSeriesActivity detailsSeriesActivity = this.activity;
        Intent intent = new Intent(detailsSeriesActivity, PlayerEpisodesActivity.class);
        AppConstants.episodePosition = position;
        // Clearing first stops episodes of an earlier selection lingering, so position indexes
        // into the filtered list alone.
        if (!AppConstants.episodes.isEmpty()) {
            AppConstants.episodes.clear();
        }
        AppConstants.episodes.addAll(detailsSeriesActivity.filteredEpisodes);
        detailsSeriesActivity.startActivity(intent);
    }
}
