// Stand-in for AndroidX Palette's asynchronous generate task.
package bitmaps;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BitmapTask extends AsyncTask<Bitmap, Void, Object> {
    public final BitmapHolder source;
    public final Object listener;

    public BitmapTask(BitmapHolder source, Object listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Bitmap... bitmaps) {
        // The app's listener (TaggedCallback kind 8) takes no palette, so nothing is made or reported.
        return null;
    }
}
