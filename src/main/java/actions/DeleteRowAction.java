/*
 * Deletes the row that a holder shows, and picks the adapter type, database table and refresh step
 * by kind. Kind 23 also removes the downloaded file and refreshes storage info. Kind 24 and every
 * other kind drop a row keyed by id. Each branch casts both adapter and its context to one fixed
 * type, so kind must match the adapter and screen the action was built with.
 */
package actions;

import java.io.File;
import java.util.List;

import app.items.SingleStreamItem;
import app.items.DownloadItem;
import app.player.adapter.DownloadAdapter;
import app.screen.ConfirmAction;
import common.SavedListAdapter;
import melvenor.player.activity.DownloadActivity;
import melvenor.player.activity.UI.SingleStreamActivity;
import melvenor.player.activity.UsersListActivity;
import models.UserItem;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The confirmed delete of a long-pressed row: 23 a downloaded movie, 24 a single stream, 25 a
 * saved user. The row goes from the list (the screen's own list) and from the database.
 */
public final class DeleteRowAction implements ConfirmAction {

    public final RecyclerView.Adapter adapter;
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public DeleteRowAction(RecyclerView.Adapter adapter, int kind, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void execute() {
        // Read when the delete runs rather than when the dialog opened, so it follows any moves
        // since then; it must be a valid index into the adapter's items.
        int pos = holder.getAdapterPosition();
        switch (kind) {
            case 23: {
                DownloadAdapter downloads = (DownloadAdapter) adapter;
                DownloadItem item = (DownloadItem) downloads.items.get(pos);
                if (item.filePath != null) {
                    // The boolean result of delete() is ignored, so the database row and the list
                    // entry go even if the file stays on disk.
                    new File(item.filePath).delete();
                }
                downloads.database.db.delete("download_movie", "stream_id=?", new String[]{item.streamId});
                // items is the screen's downloadsList itself.
                downloads.items.remove(pos);
                downloads.notifyDataSetChanged();
                DownloadActivity activity = (DownloadActivity) downloads.context;
                activity.updateStorageInfo(Boolean.TRUE);
                if (activity.downloadsList.isEmpty()) {
                    activity.refreshDownloadsView();
                }
                break;
            }
            case 24: {
                SavedListAdapter streams = (SavedListAdapter) adapter;
                SingleStreamActivity activity = (SingleStreamActivity) streams.context;
                // remove(pos) takes the entry out of the shared list and also returns it, so the
                // id is read after removal; case 23 instead reads the item first and removes it
                // last.
                SingleStreamItem item = (SingleStreamItem) ((List) streams.items).remove(pos);
                activity.dbHelper.db.delete("tbl_single_stream", "id=?", new String[]{item.id});
                streams.notifyDataSetChanged();
                activity.refreshStreamsView();
                break;
            }
            default: {
                SavedListAdapter users = (SavedListAdapter) adapter;
                UsersListActivity activity = (UsersListActivity) users.context;
                UserItem item = (UserItem) ((List) users.items).remove(pos);
                // A new DatabaseHelper is made for this one delete instead of using a helper held
                // by the screen, as case 24 does.
                new database.DatabaseHelper(activity).db.delete("tbl_users", "id=?", new String[]{item.id});
                users.notifyDataSetChanged();
                activity.refreshUsersView();
                break;
            }
        }
    }
}
