// Stand-in for Picasso's Target (R8 trimmed its parameters): receives the loaded bitmap or the failure.
package app.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
