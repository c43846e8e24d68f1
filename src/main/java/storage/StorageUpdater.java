/*
 * Shares storageProgress, storageProgressBar and storageHandler with DownloadActivity. Each run
 * reads and advances the activity's stored value, so the animation continues from wherever that
 * field stands.
 */
package storage;

import melvenor.player.activity.DownloadActivity;

/**
 * Animates the storage bar one step every 10 ms up to the used share, 100 - freePercent.
 */
public final class StorageUpdater implements Runnable {

    public final int freePercent;
    public final int kind;
    public final DownloadActivity activity;

    public StorageUpdater(int freePercent, int kind, DownloadActivity activity) {
        this.freePercent = freePercent;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DownloadActivity a = activity;
        // For example, with freePercent 30 and progress 0 it runs 70 steps and stops at 70; if
        // progress already meets the target, nothing is posted and the chain ends.
        if (a.storageProgress < 100 - freePercent) {
            a.storageProgress++;
            a.storageProgressBar.setProgress(a.storageProgress);
            a.storageHandler.postDelayed(this, 10L);
        }
    }
}
