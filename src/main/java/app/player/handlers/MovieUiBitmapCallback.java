/*
 * A Picasso target for the dashboard poster. A loaded bitmap goes to a Palette background task,
 * and the resulting colour is painted on the root view. A failed load triggers one full refresh of
 * MovieUIActivity, and only when a load was marked pending.
 */
package app.player.handlers;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.palette.graphics.Palette;
import com.squareup.picasso.Target;

import melvenor.player.R;
import melvenor.player.activity.UI.MovieUIActivity;

public final class MovieUiBitmapCallback implements Target, Palette.PaletteAsyncListener {
    public final MovieUIActivity activity;

    public MovieUiBitmapCallback(MovieUIActivity activity) {
        this.activity = activity;
    }

    /**
     * A refresh happens only when pendingLoad is TRUE. Null or FALSE does nothing. Clearing the
     * flag first limits the refresh to one per pending load.
     */
    @Override
    public final void onBitmapFailed() {
        MovieUIActivity a = this.activity;
        if (Boolean.TRUE.equals(a.pendingLoad)) {
            a.pendingLoad = Boolean.FALSE;
            MovieUIActivity.refreshAll(a);
        }
    }

    /**
     * The task runs on the shared thread pool rather than AsyncTask's serial default. Any
     * exception while setting it up is printed and dropped.
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        try {
            Palette.Builder source = new Palette.Builder(bitmap);
            // The bitmap is read back from the builder and passed as the task's argument, with
            // this object as the listener the task reports to.
            new Palette.GenerateTask(source, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{(Bitmap) source.mBitmap});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The poster's colour becomes the dashboard's background.
    @Override
    public final void onGenerated(int color) {
        activity.findViewById(R.id.home_root).setBackgroundColor(color);
    }
}
