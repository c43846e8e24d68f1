/*
 * Routes every click on the live player screen through one listener class, with the final action
 * field picking the behaviour: 0 opens the channel list dialog, 1 retries the stream, 2 toggles
 * play and pause, 3 toggles the current channel as a favourite, 4 opens the track selection
 * dialog, 5 switches to the multi-screen view, 6 and 7 step to the previous and next channel, and
 * any other value acts like Back. The current channel is read from the shared
 * AppConstants.liveStreams list at AppConstants.livePosition, which the favourite, multi-screen
 * and channel list actions depend on.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import app.common.ToastUtils;
import config.AppConstants;
import database.DatabaseHelper;
import app.dialog.DialogHelper;
import app.model.ChannelItem;
import app.player.adapter.StreamListAdapter;
import app.ui.handlers.DialogDismissClickListener;
import views.RecyclerViewUtils;
import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.MultipleScreenActivity;
import melvenor.player.activity.PlayerLiveActivity;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerLiveClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerLiveActivity activity;

    public PlayerLiveClickListener(PlayerLiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerLiveActivity activity = this.activity;
        switch (this.action) {
            // Default is listed first, but only values without their own case reach it.
            default:
                activity.onBackPressed();
                return;
            case 7:
                activity.playNextChannel();
                return;
            case 6:
                activity.playPreviousChannel();
                return;
            // The retry button is hidden and the loading view shown before the reload starts.
            case 1:
                activity.errorLayout.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.reloadStream();
                return;
            case 2:
                // Toggling playWhenReady pauses or resumes without releasing the player.
                activity.player.setPlayWhenReady(!activity.player.getPlayWhenReady());
                // The icon is picked from getPlayWhenReady() read again after the toggle, so it matches the state
                // this click left behind.
                activity.playPauseButton.setImageResource(Boolean.TRUE.equals(Boolean.valueOf(activity.player.getPlayWhenReady())) ? R.drawable.ic_pause : R.drawable.ic_play);
                return;
            // Toggles the current stream in the "fav_live" table. AppConstants.livePosition
            // must be a valid index into AppConstants.liveStreams, or get() throws.
            case 3:
                Boolean trueValue = Boolean.TRUE;
                DatabaseHelper databaseHelper = activity.databaseHelper;
                ArrayList<ChannelItem> streams = AppConstants.liveStreams;
                // Boolean.TRUE.equals treats a null result from isFavorite like false, so the
                // stream is then inserted rather than removed.
                if (trueValue.equals(databaseHelper.isFavorite("fav_live", streams.get(AppConstants.livePosition).streamId))) {
                    DatabaseHelper favoritesHelper = activity.databaseHelper;
                    String streamId = streams.get(AppConstants.livePosition).streamId;
                    try {
                        if (Boolean.TRUE.equals(favoritesHelper.isFavorite("fav_live", streamId))) {
                            SQLiteDatabase database = favoritesHelper.db;
                            // The row is matched on stream_id through a bound argument, so the id
                            // text is not spliced into the SQL.
                            database.delete("fav_live", "stream_id=?", new String[]{streamId});
                        }
                    } catch (Exception e) {
                        // A failed delete is only printed; the icon change and the removed toast
                        // below still follow.
                        e.printStackTrace();
                    }
                    activity.favoriteButton.setImageResource(R.drawable.ic_fav_off);
                    Toast.makeText(activity, activity.getString(R.string.remove_fav), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Adding stores the whole ChannelItem, not just its id.
                activity.databaseHelper.insertItem("fav_live", streams.get(AppConstants.livePosition), 0);
                activity.favoriteButton.setImageResource(R.drawable.ic_fav_on);
                Toast.makeText(activity, activity.getString(R.string.add_fav), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                // The options dialog opens only when a player exists and both the getPlayWhenReady() and getVideoFormat()
                // checks pass; otherwise an error toast is shown.
                ExoPlayer player = activity.player;
                if (player == null || !player.getPlayWhenReady() || activity.player.getVideoFormat() == null) {
                    ToastUtils.showToast(activity, activity.getString(R.string.err_player), Toast.LENGTH_SHORT);
                    return;
                } else {
                    activity.playerView.hideController();
                    DialogHelper.showTrackSelectionDialog(activity, activity.player);
                    return;
                }
            case 5:
                Intent intent = new Intent(activity, MultipleScreenActivity.class);
                intent.putExtra("is_player", true);
                // The multi-screen view receives is_player and the current stream's id; this
                // player screen is finished, leaving it off the back stack.
                intent.putExtra("stream_id", AppConstants.liveStreams.get(AppConstants.livePosition).streamId);
                activity.startActivity(intent);
                activity.finish();
                return;
            case 0:
                // The player controls are hidden before the dialog is built.
                activity.playerView.hideController();
                app.ui.DialogHolder channelDialog;
                channelDialog = activity.channelListDialog;
                // The holder's owner must be an Activity, or this cast throws ClassCastException.
                // Each click builds a new Dialog and stores it in the holder, replacing any
                // earlier one.
                Activity hostActivity = (Activity) channelDialog.owner;
                channelDialog.dialog = new Dialog(hostActivity);
                channelDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                channelDialog.dialog.setContentView(R.layout.fragment_player_epg);
                // The close button gets DialogDismissClickListener with the same holder, so it
                // acts on the dialog just stored there.
                channelDialog.dialog.findViewById(R.id.exo_track_selection_close).setOnClickListener(new DialogDismissClickListener(channelDialog, 25));
                RecyclerView recyclerView = channelDialog.dialog.findViewById(R.id.epg_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                // The adapter shows the same shared liveStreams list, and picks from it go through
                // the TaggedCallback tied to this holder.
                StreamListAdapter adapter = new StreamListAdapter(hostActivity, AppConstants.liveStreams, new TaggedCallback(14, channelDialog), (byte) 0);
                recyclerView.setAdapter(adapter);
                // The list is scrolled to the playing channel and that row is marked selected;
                // notifyDataSetChanged redraws the rows so the mark appears.
                recyclerView.scrollToPosition(AppConstants.livePosition);
                adapter.selectedPosition = AppConstants.livePosition;
                adapter.notifyDataSetChanged();
                RecyclerViewUtils.setDialogBackground(channelDialog.dialog, android.R.color.transparent);
                // The window animation is set before show() so it applies when the dialog opens.
                channelDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                channelDialog.dialog.show();
                // Layout is applied after show(), MATCH_PARENT on both sides, so the dialog covers
                // the window.
                Window window = channelDialog.dialog.getWindow();
                AppUtils.setupDialogWindow(window);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
