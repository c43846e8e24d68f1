/*
 * Runs a YouTube extraction for DetailsMovieActivity and, when it ends, shows the player control
 * row again and hides the progress view. Unless the activity is finishing, a completed extraction
 * is passed on by posting an ExtractionRunnable that carries this extractor and the extracted
 * files.
 */
package app.listeners;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.nemosofts.view.youtubeExtractor.VideoMeta;
import androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor;

import melvenor.player.R;
import melvenor.player.activity.DetailsMovieActivity;
import app.common.ExtractionRunnable;

/**
 * Extends the YouTubeExtractor from the androidx.nemosofts package and overrides its cancel and
 * completion hooks.
 */
public final class MovieTrailerExtractor extends YouTubeExtractor {
    public final DetailsMovieActivity activity;

    /**
     * The second activity goes to the extractor as its context. The first is the one whose views
     * are updated.
     */
    public MovieTrailerExtractor(DetailsMovieActivity detailsMovieActivity, DetailsMovieActivity context) {
        super(context);
        this.activity = detailsMovieActivity;
    }

    @Override
    public final void onCancelled(SparseArray ytFiles) {
        // On cancel the controls are restored even if the activity is finishing.
        super.onCancelled(ytFiles);
        activity.findViewById(R.id.lin_exo_control).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.exo_progress).setVisibility(View.GONE);
    }

    @Override
    public final void onExtractionComplete(SparseArray ytFiles, VideoMeta videoMeta) {
        // When the activity is finishing, the check skips both the view changes and the follow-up
        // post.
        if (!activity.isFinishing()) {
            activity.findViewById(R.id.lin_exo_control).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.exo_progress).setVisibility(View.GONE);
            // Handler() uses the calling thread's Looper. The runnable runs 10 ms later with code
            // 25 and the extracted files.
            new Handler().postDelayed(new ExtractionRunnable(this , 25 , ytFiles), 10);
        }
    }
}
