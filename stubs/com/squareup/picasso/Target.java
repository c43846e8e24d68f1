// Stand-in for Picasso's Target (R8 trimmed its parameters): receives the loaded bitmap or the failure.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Target {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
