package app.listeners;

import android.os.Handler;
import android.util.SparseArray;

import androidx.nemosofts.view.youtubeExtractor.VideoMeta;
import androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor;

import app.common.ExtractionRunnable;
import melvenor.player.activity.DetailsSeriesActivity;

/**
 * Both outcomes restore the two views (0 shows, 8 hides). Nothing is done once the activity is
 * finishing.
 */
public final class SeriesExtractionCallback extends YouTubeExtractor {

    public final DetailsSeriesActivity activity;

    public SeriesExtractionCallback(DetailsSeriesActivity activity, DetailsSeriesActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCancelled(SparseArray sparseArray) {
        super.onCancelled(sparseArray);
        DetailsSeriesActivity detailsSeriesActivity = this.activity;
        if (detailsSeriesActivity.isFinishing()) {
            return;
        }
        detailsSeriesActivity.loadingDialog.dismiss();
        detailsSeriesActivity.findViewById(2131428433).setVisibility(0);
        detailsSeriesActivity.findViewById(2131428119).setVisibility(8);
    }

    /**
     * The result goes to task 26 posted 10 ms later, so it is handled after this view change.
     */
    @Override
    public final void onExtractionComplete(SparseArray sparseArray, VideoMeta videoMeta) {
        DetailsSeriesActivity detailsSeriesActivity = this.activity;
        if (detailsSeriesActivity.isFinishing()) {
            return;
        }
        detailsSeriesActivity.loadingDialog.dismiss();
        detailsSeriesActivity.findViewById(2131428433).setVisibility(0);
        detailsSeriesActivity.findViewById(2131428119).setVisibility(8);
        new Handler().postDelayed(new ExtractionRunnable(this, 26, sparseArray), 10L);
    }
}
