/*
 * Handles every button on the movie details screen through one click listener whose action number
 * picks the behaviour: closing, toggling the favourite, playing, showing the trailer, reporting,
 * stopping downloads, or queuing a download. Each branch reads and updates state on the shared
 * DetailsMovieActivity, such as the stream id, movieStream, movieInfo and the database helper. The
 * favourite toggle reads the current favourite state and delegates to removeFromFavourites or
 * addToFavourites, which return the message to show.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import database.DatabaseHelper;
import app.screen.ReportDialog;
import app.common.ToastUtils;
import app.model.MovieItem;
import app.items.DownloadItem;
import androidx.core.app.ActivityCompat;
import tasks.DelayedTask;
import utils.AppUtils;

import melvenor.player.R;
import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.DownloadService;
import melvenor.player.activity.PlayerMovieActivity;

public final class MovieDetailsClickListener implements View.OnClickListener {
    /**
     * 0 to 5 have their own cases; any other value runs the download branch.
     */
    public final int action;
    public final DetailsMovieActivity activity;

    public MovieDetailsClickListener(DetailsMovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                DetailsMovieActivity detailsMovieActivity = activity;
                detailsMovieActivity.finish();
                return;
            }
            case 1: {
                String toastMessage;
                DetailsMovieActivity detailsMovieActivity = activity;
                // Boolean.TRUE.equals treats a null answer as not a favourite, so that case takes
                // the add path.
                if (Boolean.TRUE.equals(detailsMovieActivity.dbHelper.isFavorite("fav_movie", detailsMovieActivity.streamId))) {
                    toastMessage = removeFromFavourites(detailsMovieActivity);
                    detailsMovieActivity.favButton.setImageResource(R.drawable.baseline_favorite_outline_24);
                } else {
                    toastMessage = addToFavourites(detailsMovieActivity);
                    detailsMovieActivity.favButton.setImageResource(R.drawable.baseline_favorite_24);
                }
                Toast.makeText(detailsMovieActivity, toastMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                DetailsMovieActivity detailsMovieActivity = activity;
                // Playback starts only after movieStream is loaded; a tap before that does
                // nothing.
                if (detailsMovieActivity.movieStream != null) {
                    Intent intent = new Intent(detailsMovieActivity, PlayerMovieActivity.class);
                    intent.putExtra("stream_id", detailsMovieActivity.movieStream.streamId);
                    intent.putExtra("movie_name", detailsMovieActivity.movieStream.name);
                    intent.putExtra("container", detailsMovieActivity.movieStream.container);
                    intent.putExtra("stream_rating", detailsMovieActivity.streamRating);
                    intent.putExtra("stream_icon", detailsMovieActivity.streamIcon);
                    detailsMovieActivity.startActivity(intent);
                    return;
                }
                return;
            }
            case 3: {
                DetailsMovieActivity detailsMovieActivity = this.activity;
                // Acts only while view_play is hidden: it swaps to view_play, then swaps back and
                // shows a toast if there is no movie info or the trailer id is empty; otherwise it
                // passes the trailer's watch URL to MovieTrailerExtractor.
                if (detailsMovieActivity.findViewById(R.id.view_play).getVisibility() == View.GONE) {
                    detailsMovieActivity.findViewById(R.id.trailer_view).setVisibility(View.GONE);
                    detailsMovieActivity.findViewById(R.id.view_play).setVisibility(View.VISIBLE);
                    if (detailsMovieActivity.movieInfo == null || detailsMovieActivity.movieInfo.trailerId.isEmpty()) {
                        detailsMovieActivity.findViewById(R.id.trailer_view).setVisibility(View.VISIBLE);
                        detailsMovieActivity.findViewById(R.id.view_play).setVisibility(View.GONE);
                        ToastUtils.showToast(detailsMovieActivity, "No YouTube trailer available", Toast.LENGTH_SHORT);
                        return;
                    }
                    new MovieTrailerExtractor(detailsMovieActivity, detailsMovieActivity).extract("https://www.youtube.com/watch?v=" + detailsMovieActivity.movieInfo.trailerId, true, true);
                    return;
                }
                return;
            }
            case 4: {
                DetailsMovieActivity detailsMovieActivity = this.activity;
                // The report dialog needs movieInfo for its title, such as "Movies - " followed by
                // the movie name, so taps before it loads are ignored.
                if (detailsMovieActivity.movieInfo != null) {
                    new ReportDialog(detailsMovieActivity).show("Movies - " + detailsMovieActivity.movieInfo.name);
                }
                return;
            }
            case 5: {
                DetailsMovieActivity detailsMovieActivity = activity;
                detailsMovieActivity.getClass();
                try {
                    // The stop intent is sent only when DownloadService.downloadQueue is non-null and
                    // non-empty. Exceptions are printed and the click ends.
                    ArrayList list = DownloadService.downloadQueue;
                    if (list != null && !list.isEmpty()) {
                        Intent intent = new Intent(detailsMovieActivity, DownloadService.class);
                        intent.setAction("com.mydownload.action.STOP");
                        detailsMovieActivity.startService(intent);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default:
                DetailsMovieActivity detailsMovieActivity = activity;
                // Anything other than TRUE, including null, counts as not granted and falls
                // through to the checkPermission call at the end of this branch.
                if (Boolean.TRUE.equals(detailsMovieActivity.checkPermission())) {
                    if (detailsMovieActivity.movieStream != null) {
                        // The added flag blocks a second queue request for the same stream while
                        // this screen is open.
                        if (detailsMovieActivity.movieStream.added) {
                            Toast.makeText(detailsMovieActivity, detailsMovieActivity.getResources().getString(R.string.already_added_on_download_list), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Boolean permissionGranted = true;
                        // On API 33 and later, outside TV boxes, notification permission is needed
                        // first. Any result other than PERMISSION_GRANTED sends the request
                        // and ends the click, so the user has to tap again after granting.
                        if (!AppUtils.isTvDevice(detailsMovieActivity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                            if (ActivityCompat.checkSelfPermission(detailsMovieActivity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(detailsMovieActivity, permissions, 101);
                                permissionGranted = false;
                            }
                        }
                        if (Boolean.TRUE.equals(permissionGranted)) {
                            // Only an explicit FALSE lets the download continue; TRUE or null both
                            // show the already-downloaded toast.
                            if (!Boolean.FALSE.equals(detailsMovieActivity.dbHelper.checkDownload(detailsMovieActivity.streamId, AppUtils.getFileExtension(detailsMovieActivity.movieStream.container)))) {
                                String message = detailsMovieActivity.getResources().getString(R.string.already_downloaded);
                                Toast.makeText(detailsMovieActivity, message, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {
                                // The flag is set before startDownload, so it stays true even when
                                // the download start throws.
                                detailsMovieActivity.movieStream.added = true;
                                // The URL joins server URL, "movie/", username, password, stream
                                // id and container: server "S/", user "u", password "p", id "42"
                                // and container "mkv" give "S/movie/u/p/42.mkv".
                                String downloadUrl = detailsMovieActivity.sharedPref.getServerUrl() + "movie/" + detailsMovieActivity.sharedPref.getUsername() + "/" + detailsMovieActivity.sharedPref.getPassword() + "/" + detailsMovieActivity.streamId + "." + detailsMovieActivity.movieStream.container;
                                DownloadItem download = new DownloadItem(detailsMovieActivity.streamName, detailsMovieActivity.streamId, detailsMovieActivity.streamIcon, downloadUrl, AppUtils.getFileExtension(detailsMovieActivity.movieStream.container));
                                detailsMovieActivity.downloadHelper.startDownload(download);
                                // Zero delay still defers DelayedTask type 3 until after this
                                // click returns on the current thread's looper.
                                new Handler().postDelayed(new DelayedTask(3, detailsMovieActivity), 0L);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                detailsMovieActivity.checkPermission();
        }
    }
    /**
     * Removes the movie's row from fav_movie only if it is still marked as a favourite, and
     * returns the removed message even when the delete throws.
     */
    private static String removeFromFavourites(DetailsMovieActivity detailsMovieActivity) {
        DatabaseHelper databaseHelper = detailsMovieActivity.dbHelper;
        String streamId = detailsMovieActivity.streamId;
        // The result is discarded; the call throws NullPointerException when dbHelper is null,
        // before the try block.
        databaseHelper.getClass();
        try {
            if (Boolean.TRUE.equals(databaseHelper.isFavorite("fav_movie", streamId))) {
                databaseHelper.db.delete("fav_movie", "stream_id=?", new String[]{streamId});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsMovieActivity.getString(R.string.removed_from_fav);
    }

    /**
     * Saves the current movie as a favourite and returns the added message. It runs only when
     * isFavorite did not return TRUE.
     */
    private static String addToFavourites(DetailsMovieActivity detailsMovieActivity) {
        // The item is built from the activity's own stream fields, not from movieStream, so it can
        // be saved before movieStream has loaded.
        MovieItem movie = new MovieItem(detailsMovieActivity.streamName, detailsMovieActivity.streamId, detailsMovieActivity.streamIcon, detailsMovieActivity.streamRating, "");
        detailsMovieActivity.dbHelper.insertItem("fav_movie", movie, 0);
        return detailsMovieActivity.getString(R.string.added_to_fav);
    }

}
