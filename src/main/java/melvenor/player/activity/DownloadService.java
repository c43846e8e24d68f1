/*
 * Runs queued downloads one at a time as a foreground service. The queue lives in static lists
 * shared with DownloadHelper and TypedDispatcher, and two instance flags steer it. stopped ends
 * the write loop and silences progress. completed lets a later start command launch a fresh worker
 * thread. A stop command deletes the queued rows, empties the lists and ends the service. Progress
 * messages arrive on the main looper through uiHandler and update a single notification.
 */
package melvenor.player.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import app.download.DownloadRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.items.DownloadItem;
import database.DatabaseHelper;

import okio.BufferedSource;

import melvenor.player.R;

/**
 * The download queue. DownloadHelper fills the five parallel lists and starts the service; each
 * item runs on downloadThread (DownloadRunnable kind 11), its HTTP answer goes to
 * TypedDispatcher.onDownloadResponse, which writes it with writeFile and starts the next one.
 * Progress arrives on uiHandler.
 */
public class DownloadService extends Service {

    /**
     * Sending an intent with this action to onStartCommand stops the whole queue.
     */
    public static final String ACTION_STOP = "com.mydownload.action.STOP";
    public static final String CHANNEL_ID = "download_channel";
    /**
     * Every notification uses this one id, so each update replaces the previous one.
     */
    public static final int NOTIFICATION_ID = 1001;

    // Parallel by index: entry 0 of each list is the download in progress.
    public static ArrayList downloadItems = new ArrayList();
    public static ArrayList downloadFileNames = new ArrayList();
    public static ArrayList downloadLinks = new ArrayList();
    public static ArrayList downloadFolders = new ArrayList();
    /**
     * onStartCommand starts a worker only when this list is not empty.
     */
    public static ArrayList downloadQueue = new ArrayList();

    public Thread downloadThread;
    /**
     * Both flags are read through Boolean.TRUE.equals, so a null counts as false.
     */
    public Boolean completed = Boolean.FALSE;
    public Boolean stopped = Boolean.FALSE;

    /**
     * what 0: a download started; 1: obj is the percent text; 2: obj "0", the queue is done. 0 and 1
     * carry the film's name (data "name"), taken when its download began: the head of the queue
     * may have moved on by the time they are handled.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper(), this::onProgressMessage);

    public NotificationManager notificationManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is needed from Android 8 on. Low importance keeps the frequent progress
            // updates silent.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Checked before startForeground, so a stop never posts a new notification.
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stopped = Boolean.TRUE;
            // The films not fully fetched lose the rows written when they were queued, so they can be queued again.
            DatabaseHelper database = new DatabaseHelper(this);
            for (Object item : downloadItems) {
                // Every queued item loses its row, the one in progress included.
                database.db.delete("download_movie", "stream_id=?", new String[]{((DownloadItem) item).streamId});
            }
            downloadItems.clear();
            downloadFileNames.clear();
            downloadLinks.clear();
            downloadFolders.clear();
            // With downloadQueue emptied, a later start command starts no thread until new items
            // are queued.
            downloadQueue.clear();
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Every start that is not a stop reposts the notification at 0%, under the name of the
        // item at the head of the queue.
        startForeground(NOTIFICATION_ID, buildNotification(currentName(), 0));
        // While a queue is running, the finished item starts the next one itself (TypedDispatcher).
        if (!downloadQueue.isEmpty() && (downloadThread == null || Boolean.TRUE.equals(completed))) {
            // Clearing stopped lets a queue started after a stop write its files again.
            stopped = Boolean.FALSE;
            completed = Boolean.FALSE;
            downloadThread = new Thread(new DownloadRunnable(11, this));
            downloadThread.start();
        }
        return START_NOT_STICKY;
    }

    /**
     * Writes the downloaded body to path (folder/temp name of the entry). Called on the HTTP
     * thread by TypedDispatcher.onDownloadResponse; the database row was written when the item was queued.
     */
    public final void writeFile(String path, BufferedSource source, DownloadItem item) throws Exception {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder still does not exist, opening the
            // stream throws and the exception goes to the caller.
            parent.mkdirs();
        }
        InputStream in = source.inputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // stopped is checked before each read, so a stop ends the copy after at most one more
            // 8192-byte chunk, and the file keeps what was written so far.
            while (!Boolean.TRUE.equals(stopped) && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The finally block closes both streams on success and on error alike.
            out.close();
            in.close();
        }
        // Reached only when the copy and both closes finish without throwing, so a failed write
        // never sets filePath.
        item.filePath = file.getAbsolutePath();
    }

    /**
     * Returns true for the three known codes so the Handler treats them as handled; any other code
     * returns false.
     */
    public final boolean onProgressMessage(Message message) {
        switch (message.what) {
            case 0:
                notificationManager.notify(NOTIFICATION_ID, buildNotification(message.getData().getString("name", currentName()), 0));
                return true;
            case 1:
                // Once stopped, late progress messages are ignored, so a finished stop is not
                // followed by a reposted notification.
                if (!Boolean.TRUE.equals(stopped)) {
                    int percent = 0;
                    try {
                        // For example, obj "45" shows 45%. A missing, non-numeric or non-String
                        // obj is logged and shows 0%.
                        percent = Integer.parseInt((String) message.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notificationManager.notify(NOTIFICATION_ID, buildNotification(message.getData().getString("name", currentName()), percent));
                }
                return true;
            case 2:
                // Removes the notification and ends the service once the queue reports it is done.
                stopForeground(true);
                stopSelf();
                return true;
            default:
                return false;
        }
    }

    public final String currentName() {
        try {
            // Returns an empty name when the queue is empty, or when reading its head fails.
            return downloadItems.isEmpty() ? "" : ((DownloadItem) downloadItems.get(0)).name;
        } catch (Exception e) {
            return "";
        }
    }

    public final Notification buildNotification(String name, int percent) {
        // The channel-taking constructor exists only from Android 8; older versions use the plain
        // one.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID)
                : new Notification.Builder(this);
        return builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.downloading))
                .setContentText(name + " " + percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .build();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start commands.
        return null;
    }
}
