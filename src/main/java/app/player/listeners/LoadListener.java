/*
 * Extends the sync callbacks with a separate error callback for loading the live catalogue.
 */
package app.player.listeners;

/**
 * Live catalogue sync; onSyncError comes when the task is cancelled.
 */
public interface LoadListener extends LoadCallback {
    void onSyncError(String status);
}
