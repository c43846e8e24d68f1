// Stand-in for Picasso's Callback: the result of loading into an ImageView.
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
