// Stand-in for AndroidX Palette's asynchronous generate task.
package bitmaps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

public class BitmapTask extends AsyncTask<Bitmap, Void, Integer> {
    public final BitmapHolder source;
    public final Object listener;

    public BitmapTask(BitmapHolder source, Object listener) {
        this.source = source;
        this.listener = listener;
    }

    // The palette is reduced to the one colour the app reads: the bitmap's average colour.
    @Override
    protected Integer doInBackground(Bitmap... bitmaps) {
        Bitmap bitmap = bitmaps[0];
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        long r = 0, g = 0, b = 0;
        for (int p : pixels) {
            r += Color.red(p);
            g += Color.green(p);
            b += Color.blue(p);
        }
        int n = Math.max(1, pixels.length);
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    @Override
    protected void onPostExecute(Integer color) {
        ((PaletteListener) listener).onGenerated(color);
    }
}
