package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;

import actions.DeleteRowAction;

import common.SavedListAdapter;

import app.dialog.DialogHelper;

/**
 * Long-press handler. Kind 0 is for downloads, 1 for the channel list (TitleViewHolder), and
 * any other value for the user list (UserViewHolder). Each kind opens a confirm dialog with its
 * own task code: 23, 24 or 25.
 */
public final class ActionLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder viewHolder;

    public ActionLongClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadAdapter downloadAdapter = (DownloadAdapter) this.owner;
                downloadAdapter.getClass();
                DeleteRowAction deleteDownload = new DeleteRowAction(downloadAdapter, 23, (DownloadViewHolder) this.viewHolder);
                DialogHelper.showConfirm(downloadAdapter.context, deleteDownload);
                // Consumed: the release does not click the row as well.
                return true;
            case 1:
                SavedListAdapter channelAdapter = (SavedListAdapter) this.owner;
                channelAdapter.getClass();
                DeleteRowAction deleteChannel = new DeleteRowAction(channelAdapter, 24, (TitleViewHolder) this.viewHolder);
                DialogHelper.showConfirm((Context) channelAdapter.context, deleteChannel);
                return true;
            default:
                SavedListAdapter userAdapter = (SavedListAdapter) this.owner;
                userAdapter.getClass();
                DeleteRowAction deleteUser = new DeleteRowAction(userAdapter, 25, (UserViewHolder) this.viewHolder);
                DialogHelper.showConfirm((Context) userAdapter.context, deleteUser);
                return true;
        }
    }
}
