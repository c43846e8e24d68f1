// Stand-in for Picasso's Target, with fewer parameters: receives the loaded bitmap or the failure.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Target {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
