package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.player.adapter.StreamListAdapter;
import config.AppConstants;
import app.dialog.DialogHelper;
import app.ui.handlers.DialogDismissClickListener;
import app.common.ToastUtils;
import melvenor.player.R;
import melvenor.player.activity.PlayerEpisodesActivity;
import utils.AppUtils;
import views.RecyclerViewUtils;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * action selects the button: 0 runs playNextEpisode, 1 goes back, 2 opens the episode list and any
 * other value opens the player dialog.
 */
public final class EpisodesButtonClickListener implements View.OnClickListener {

    public final PlayerEpisodesActivity activity;
    public final int action;

    public EpisodesButtonClickListener(PlayerEpisodesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerEpisodesActivity episodesActivity = activity;
        switch (action) {
            case 0:
                episodesActivity.playNextEpisode();
                break;
            case 1:
                episodesActivity.onBackPressed();
                break;
            case 2:
                // Full-screen dialog listing the episodes, scrolled to the current one
                episodesActivity.playerView.hideController();
                app.ui.DialogHolder episodesDialog = episodesActivity.episodesDialog;
                Activity dialogActivity = (Activity) episodesDialog.owner;
                // Each click builds a new Dialog and stores it in episodesDialog.dialog, replacing the
                // old reference; every call below acts on this one.
                Dialog dialog = new Dialog(dialogActivity);
                episodesDialog.dialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                episodesDialog.dialog.setContentView(R.layout.dialog_episodes);
                episodesDialog.dialog.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissClickListener(episodesDialog, 24));
                RecyclerView recyclerView = episodesDialog.dialog.findViewById(R.id.rv_episodes);
                recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                StreamListAdapter adapter = new StreamListAdapter(dialogActivity, AppConstants.episodes, new TaggedCallback(13, episodesDialog));
                recyclerView.setAdapter(adapter);
                recyclerView.scrollToPosition(AppConstants.episodePosition);
                // selectedPosition is set after the adapter is attached and the list is scrolled,
                // so it marks the episode now playing.
                adapter.selectedPosition = AppConstants.episodePosition;
                adapter.notifyDataSetChanged();
                RecyclerViewUtils.setDialogBackground(episodesDialog.dialog, android.R.color.transparent);
                episodesDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                episodesDialog.dialog.show();
                // The window is sized after show(), to fill the screen in both directions.
                Window window = episodesDialog.dialog.getWindow();
                AppUtils.setupDialogWindow(window);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            default:
                ExoPlayer player = episodesActivity.exoPlayer;
                // The null check comes first, so getPlayWhenReady() and getVideoFormat() are never called on a missing
                // player. If any condition fails, the bookmark_no toast is shown instead of the
                // dialog.
                if (player != null && player.getPlayWhenReady() && episodesActivity.exoPlayer.getVideoFormat() != null) {
                    episodesActivity.playerView.hideController();
                    DialogHelper.showTrackSelectionDialog(episodesActivity, episodesActivity.exoPlayer);
                } else {
                    ToastUtils.showToast(episodesActivity, episodesActivity.getString(R.string.bookmark_no), Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
