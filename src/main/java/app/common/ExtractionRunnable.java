/*
 * Runnable that takes the extractor's result map and shows a short toast when it is null or empty.
 * Otherwise it opens PlayerSingleURLActivity with a title and the URL of one extracted file. kind
 * decides which extractor type the Object is cast to and where the title is read from.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.nemosofts.view.youtubeExtractor.YtFile;

import app.listeners.SeriesTrailerExtractor;
import app.listeners.MovieTrailerExtractor;
import melvenor.player.activity.PlayerSingleURLActivity;

/**
 * Plays the first stream the YouTube extractor found for a trailer: kind 25 for a movie
 * (MovieTrailerExtractor), 26 for a series (SeriesTrailerExtractor).
 */
public final class ExtractionRunnable implements Runnable {

    public final Object extractor;
    public final int kind;
    public final SparseArray ytFiles;

    public ExtractionRunnable(Object extractor, int kind, SparseArray ytFiles) {
        this.extractor = extractor;
        this.kind = kind;
        this.ytFiles = ytFiles;
    }

    @Override
    public final void run() {
        Activity activity;
        String title;
        switch (kind) {
            case 25:
                activity = ((MovieTrailerExtractor) extractor).activity;
                title = ((MovieTrailerExtractor) extractor).activity.movieInfo.name;
                break;
            default:
                activity = ((SeriesTrailerExtractor) extractor).activity;
                // SeriesLicenseTask keeps the series name here.
                title = ((SeriesTrailerExtractor) extractor).activity.trailerTitle;
                break;
        }
        // The activity and title are resolved before this check, so an extractor of the wrong type
        // fails even when nothing was found.
        if (ytFiles == null || ytFiles.size() == 0) {
            Toast.makeText(activity, "No YouTube trailer available", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, PlayerSingleURLActivity.class);
        intent.putExtra("channel_title", title);
        // SparseArray keeps its keys in ascending order, so valueAt(0) is the entry with the
        // smallest key.
        intent.putExtra("channel_url", ((YtFile) ytFiles.valueAt(0)).getUrl());
        activity.startActivity(intent);
    }
}
