/*
 * Mirrors the player controller's visibility onto the activity's own controller layout and its
 * episodes button. It passes a visible flag to AppUtils.onControllerVisibilityChanged and moves
 * focus to play/pause whenever the controller appears.
 */
package app.listeners;

import android.view.View;

import config.AppConstants;
import melvenor.player.R;
import melvenor.player.activity.PlayerEpisodesActivity;
import utils.AppUtils;
import androidx.media3.ui.PlayerView;

public final class EpisodesControllerVisibilityListener implements PlayerView.ControllerVisibilityListener {

    public final PlayerEpisodesActivity activity;

    public EpisodesControllerVisibilityListener(PlayerEpisodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        PlayerEpisodesActivity episodesActivity = activity;
        episodesActivity.findViewById(R.id.layout_controller).setVisibility(visibility);
        // The button follows only while episodePosition is below the episode count. Otherwise it
        // keeps whatever visibility it already had.
        if (AppConstants.episodePosition < AppConstants.episodes.size()) {
            episodesActivity.episodesButton.setVisibility(visibility);
        }
        AppUtils.onControllerVisibilityChanged(episodesActivity, episodesActivity.playerView, visibility == View.VISIBLE);
        if(visibility == View.VISIBLE){
            // Focus is requested each time the controller shows, so directional key input starts
            // on play/pause.
            episodesActivity.findViewById(R.id.exo_play_pause).requestFocus();
        }
    }
}
