// Stand-in for AndroidX Palette: its Builder, its listener and the task that generates it, reduced to the one colour the app reads.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

public final class Palette {

    /** Holds the bitmap a palette would be made from. */
    public static class Builder {
        public final Object mBitmap;

        public Builder(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }
    }

    /** Receives the colour made from a bitmap. */
    public interface PaletteAsyncListener {
        /**
         * Gets a colour, where the AndroidX listener receives a Palette.
         */
        void onGenerated(int color);
    }

    /** The asynchronous generate task (anonymous in the library). */
    public static class GenerateTask extends AsyncTask<Bitmap, Void, Integer> {
        public final Builder source;
        public final Object listener;

        public GenerateTask(Builder source, Object listener) {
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
            ((PaletteAsyncListener) listener).onGenerated(color);
        }
    }
}
