/*
 * Runs a loading step of the series screen after a Handler post, so the load begins outside the
 * event that posted it.
 */
package app.listeners;

import app.loader.ItemLoadTask;
import melvenor.player.activity.SeriesActivity;

/**
 * Posted through a Handler. Mode 0 loads the category list with ItemLoadTask type 3 and a mode 0
 * SeriesLoadCallback. Any other mode calls loadSeries.
 */
public final class SeriesLoadRunnable implements Runnable
{
    public final int mode;
    public final SeriesActivity activity;

    public SeriesLoadRunnable(SeriesActivity seriesActivity, int mode)
    {
        this.mode = mode;
        this.activity = seriesActivity;
    }

    public final void run()
    {
        SeriesActivity seriesActivity = this.activity;
        switch(this.mode)
        {
            case 0:
                seriesActivity.getClass();
                new ItemLoadTask(seriesActivity, 3, new SeriesLoadCallback(seriesActivity, 0)).execute(new String[0]);
                break;

            default:
                // loadSeries belongs to the activity, and this branch only defers the call.
                seriesActivity.loadSeries();
        }
    }
}
