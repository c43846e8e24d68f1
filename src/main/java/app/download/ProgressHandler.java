/*
 * Runs DownloadProgressTracker's messages on the given looper. A start message becomes a what 0
 * message on the service's uiHandler that carries the film name, and a progress message is handed
 * back to the tracker. Finish messages are ignored here.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.listeners.DownloadProgressTracker;
import app.dispatch.TypedDispatcher;
import melvenor.player.activity.DownloadService;

/**
 * Carries DownloadProgressTracker's reports from the download thread to the main looper:
 * 1 started, 2 progress, 3 finished.
 */
public class ProgressHandler extends Handler {
    public final DownloadProgressTracker tracker;
    public final int kind;

    public ProgressHandler(DownloadProgressTracker tracker, Looper looper, int kind) {
        super(looper);
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // The same start notice the tracker sends itself when it runs on the main thread.
                DownloadRunnable run = (DownloadRunnable) ((TypedDispatcher) tracker.owner).target;
                // The cast chain above needs tracker.owner to be a TypedDispatcher whose target is
                // the DownloadRunnable; anything else throws ClassCastException.
                DownloadService service = run.service;
                Message message = service.uiHandler.obtainMessage();
                message.what = 0;
                message.getData().putString("name", run.name);
                service.uiHandler.sendMessage(message);
                break;
            }
            case 2:
                // A bundle without "percent" yields getFloat's default of 0.0f.
                tracker.updateProgress(msg.getData().getFloat("percent"));
                break;
            default:
                // Completion is reported by TypedDispatcher.onDownloadResponse once the file is written.
                break;
        }
    }
}
