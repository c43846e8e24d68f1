// Stand-in for AndroidX Palette.Builder: holds the bitmap a palette would be made from.
package bitmaps;

import android.graphics.Bitmap;

public class BitmapHolder {
    public final Object bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
