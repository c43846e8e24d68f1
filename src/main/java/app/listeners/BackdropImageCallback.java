/*
 * Acts as a Picasso load target for a details screen backdrop: a loaded bitmap is blurred and set
 * on the image view, while a failed load sets the hosting screen's placeholder resource instead.
 * The whichActivity value given at construction decides which details screen type the activity is
 * cast to.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.view.BlurImage;

import com.squareup.picasso.Target;
import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.DetailsSeriesActivity;

public final class BackdropImageCallback implements Target {
    /**
     * Any value other than 0 takes the series branches, so the activity must then be a
     * DetailsSeriesActivity or the cast in onBitmapFailed throws ClassCastException.
     */
    public final int whichActivity; // 0 for Movie, otherwise Series
    public final AppCompatActivity activity;
    public final ImageView imageView;

    public BackdropImageCallback(AppCompatActivity activity, ImageView imageView, int whichActivity) {
        this.whichActivity = whichActivity;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapFailed() {
        // Logic for showing the fallback image
        switch (this.whichActivity) {
            case 0: // Movie
                // This cast needs the activity to be a DetailsMovieActivity whenever whichActivity
                // is 0.
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) activity;
                int movieFallbackImageResId = movieActivity.placeholderResId;
                imageView.setImageResource(movieFallbackImageResId);
                break;

            default: // Series
                DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) activity;
                int seriesFallbackImageResId = seriesActivity.placeholderResId;
                imageView.setImageResource(seriesFallbackImageResId);
                break;
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Logic for applying the blurred image
        switch (this.whichActivity) {
            case 0: // Movie
                try {
                    // Blurs with scale 1f and radius 80; if blurring throws, the error is only
                    // logged and the image view keeps whatever it showed before.
                    Bitmap blurredBitmap = BlurImage.fastBlur(bitmap, 1f, 80);
                    imageView.setImageBitmap(blurredBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default: // Series
                try {
                    // Same blur as the movie branch, so the flag only makes a difference on
                    // failure.
                    Bitmap blurredBitmap = BlurImage.fastBlur(bitmap, 1f, 80);
                    imageView.setImageBitmap(blurredBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
