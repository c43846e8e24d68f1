/*
 * Resolves a YouTube trailer for the series details screen through the extractor base class and
 * returns the screen to its idle look when extraction ends. The base class gets the context and
 * the activity field is used for the views. Both have the same type, and callers pass the screen
 * for both.
 */
package app.listeners;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.nemosofts.view.youtubeExtractor.VideoMeta;
import androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor;

import app.common.ExtractionRunnable;
import melvenor.player.R;
import melvenor.player.activity.DetailsSeriesActivity;

/**
 * Both outcomes restore the two views (controls shown, bar hidden). Nothing is done once the
 * activity is finishing.
 */
public final class SeriesTrailerExtractor extends YouTubeExtractor {

    public final DetailsSeriesActivity activity;

    /**
     * context is passed to the extractor base and activity is kept for the callbacks below.
     */
    public SeriesTrailerExtractor(DetailsSeriesActivity activity, DetailsSeriesActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCancelled(SparseArray ytFiles) {
        // The base class handling runs first, even when the activity is finishing.
        super.onCancelled(ytFiles);
        DetailsSeriesActivity detailsSeriesActivity = this.activity;
        if (detailsSeriesActivity.isFinishing()) {
            return;
        }
        detailsSeriesActivity.loadingDialog.dismiss();
        detailsSeriesActivity.findViewById(R.id.lin_exo_control).setVisibility(View.VISIBLE);
        detailsSeriesActivity.findViewById(R.id.exo_progress).setVisibility(View.GONE);
    }

    /**
     * The result goes to task 26 posted 10 ms later, so it is handled after this view change.
     */
    @Override
    public final void onExtractionComplete(SparseArray ytFiles, VideoMeta videoMeta) {
        DetailsSeriesActivity detailsSeriesActivity = this.activity;
        if (detailsSeriesActivity.isFinishing()) {
            return;
        }
        detailsSeriesActivity.loadingDialog.dismiss();
        detailsSeriesActivity.findViewById(R.id.lin_exo_control).setVisibility(View.VISIBLE);
        detailsSeriesActivity.findViewById(R.id.exo_progress).setVisibility(View.GONE);
        // ExtractionRunnable receives this extractor and the raw ytFiles. A finishing activity
        // returns before reaching this line, so nothing is posted for it.
        new Handler().postDelayed(new ExtractionRunnable(this, 26, ytFiles), 10L);
    }
}
