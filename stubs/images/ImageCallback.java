// Stand-in for Picasso's Callback: the result of loading into an ImageView.
package images;

public interface ImageCallback {
    void onSuccess();

    void onError(Exception e);
}
