/*
 * startDownload adds one entry to each of five static DownloadService lists, keeping them the same
 * length, then records the download through DataLoadTask and starts the service. Apart from what
 * goes into the service lists, context and database are the only state.
 */
package app.network;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import app.items.DownloadItem;
import app.loader.DataLoadTask;
import database.DatabaseHelper;
import melvenor.player.activity.DownloadService;

/**
 * Queues movie downloads for DownloadService. The file goes to the "temp" folder of the external
 * files dir under a temp name that DownloadActivity matches back to the download_movie row.
 */
public class DownloadHelper {
    public final Context context;
    public final DatabaseHelper database;

    public DownloadHelper(Context context) {
        this.context = context;
        this.database = new DatabaseHelper(context);
    }

    public void startDownload(DownloadItem item) {
        // For example, streamId 501 at millisecond t gives 501_t, and the container is appended to
        // it to form the file name.
        String tempName = item.streamId + "_" + System.currentTimeMillis();
        DownloadService.downloadItems.add(item);
        DownloadService.downloadFileNames.add(tempName + item.container);
        DownloadService.downloadLinks.add(item.videoUrl);
        DownloadService.downloadFolders.add(context.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp");
        DownloadService.downloadQueue.add(item.videoUrl);
        // Saves the poster and writes the download_movie row.
        new DataLoadTask(this, item, tempName).execute();
        // startService is called for every download, and the lists are filled before it so the new
        // entry is already queued.
        context.startService(new Intent(context, DownloadService.class));
    }
}
