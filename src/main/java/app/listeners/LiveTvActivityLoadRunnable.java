/*
 * Wraps a LiveTvActivity load step as a Runnable, so a caller can post it to a Handler instead of
 * running it inside its own callback.
 */
package app.listeners;

import app.loader.ItemLoadTask;
import melvenor.player.activity.LiveTvActivity;

/**
 * Posted by LiveTvActivity: kind 0 loads the live categories, kind 1 the channels of the
 * selected one.
 */
public final class LiveTvActivityLoadRunnable implements Runnable {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvActivityLoadRunnable(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // ItemLoadTask type 1 reports to the kind 0 load callback, which builds the
                // category list and then starts the first channel load.
                new ItemLoadTask(activity, 1, new LiveTvActivityLoadCallback(activity, 0)).execute();
                break;
            default:
                activity.loadChannels();
                break;
        }
    }
}
