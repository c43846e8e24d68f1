/*
 * Shows one movie's details. onCreate reads the stream extras, creates the helpers, binds every
 * view and click listener, and only then calls loadData, because the request's result is written
 * into those bound views. onDetailsLoaded records the movie in the recent list, and finishLoading
 * removes whichever loading indicator the settings chose. onDestroy cancels the loading dialog if
 * it is still up.
 */
package melvenor.player.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.store.SettingsStore;

import app.common.ToastUtils;
import app.listeners.MovieDetailsClickListener;
import app.loader.MultiModeTask;
import app.model.MovieInfo;
import app.model.MovieStream;
import app.model.MovieItem;
import app.network.ApiClient;
import app.network.DownloadHelper;

import database.DatabaseHelper;

import dialog.LoadingDialog;

import app.dispatch.TypedDispatcher;

import melvenor.player.R;

import utils.AppUtils;

/**
 * Details screen for one movie. It reads the stream extras, requests get_vod_info (MultiModeTask
 * mode 3 fills the views) and offers favourite, play, trailer, report and download.
 */
public class DetailsMovieActivity extends ScreenActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * These defaults last only until onCreate. getStringExtra returns null for a missing extra, so
     * after onCreate any of them may be null.
     */
    public String streamId = "0";
    public String streamName = "";
    public String streamIcon = "";
    public String streamRating = "";

    /**
     * Not assigned in this class; they stay null until set from outside.
     */
    public MovieInfo movieInfo;
    public MovieStream movieStream;

    public SettingsStore sharedPref;
    public DatabaseHelper dbHelper;
    public DownloadHelper downloadHelper;
    public ApiClient apiClient;
    public LoadingDialog progressDialog;

    public View layoutContent;
    public ViewGroup shimmerContainer;
    public ImageView ivDownload, ivPoster, favButton;
    public ImageView ivRating1, ivRating2, ivRating3, ivRating4, ivRating5;
    public TextView tvTitle, tvDirector, tvDate, tvGenre, tvCast, tvDuration, tvPlot;
    /**
     * Chosen once in onCreate and kept in a field so code outside onCreate can use the same
     * placeholder.
     */
    public int placeholderResId;

    /**
     * Attempt counter for loadData, starting at 1; MultiModeTask retries while it is below 3.
     */
    public int retryCount = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The views looked up below come from the layout set up during super.onCreate, since this
        // activity never calls setContentView itself.
        super.onCreate(savedInstanceState);

        // Also shown at once on the poster view, so something is visible before any image arrives.
        placeholderResId = AppUtils.getBackgroundResource(this);
        ((ImageView) findViewById(R.id.iv_poster_mov)).setImageResource(placeholderResId);

        // Kind 0 of MovieDetailsClickListener is the back button.
        findViewById(R.id.item_btn_back).setOnClickListener(new MovieDetailsClickListener(this, 0));
        // On a TV box the on-screen back button is hidden; the remote's back key is still handled
        // in onKeyDown.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }

        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        sharedPref = new SettingsStore(this);
        dbHelper = new DatabaseHelper(this);
        downloadHelper = new DownloadHelper(this);
        apiClient = new ApiClient(this, 21);
        // Created once and reused: finishLoading dismisses it and onDestroy cancels it.
        progressDialog = new LoadingDialog(this);

        layoutContent = findViewById(R.id.layout_content);
        shimmerContainer = findViewById(R.id.shimmer_container);
        ivDownload = findViewById(R.id.iv_download);
        ivPoster = findViewById(R.id.iv_poster);
        favButton = findViewById(R.id.iv_fav);
        ivRating1 = findViewById(R.id.iv_rating_1);
        ivRating2 = findViewById(R.id.iv_rating_2);
        ivRating3 = findViewById(R.id.iv_rating_3);
        ivRating4 = findViewById(R.id.iv_rating_4);
        ivRating5 = findViewById(R.id.iv_rating_5);
        tvTitle = findViewById(R.id.tv_title);
        tvDirector = findViewById(R.id.tv_director);
        tvDate = findViewById(R.id.tv_date);
        tvGenre = findViewById(R.id.tv_genre);
        tvCast = findViewById(R.id.tv_cast_text);
        tvDuration = findViewById(R.id.tv_duration);
        tvPlot = findViewById(R.id.tv_plot);

        // Each listener holds its own kind: 1 favourite, 2 play, 3 trailer, 4 report, 5 download
        // stop, matching the view ids.
        findViewById(R.id.cv_fav).setOnClickListener(new MovieDetailsClickListener(this, 1));
        findViewById(R.id.cv_play).setOnClickListener(new MovieDetailsClickListener(this, 2));
        findViewById(R.id.trailer_view).setOnClickListener(new MovieDetailsClickListener(this, 3));
        findViewById(R.id.cv_report).setOnClickListener(new MovieDetailsClickListener(this, 4));
        findViewById(R.id.cv_download_stop).setOnClickListener(new MovieDetailsClickListener(this, 5));

        // Runs last, after every view and field above is assigned.
        loadData();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_details_movie;
    }

    /**
     * Requests get_vod_info for streamId with the saved account. Offline it only shows a toast.
     */
    public final void loadData() {
        // When offline, no request starts and no retry follows; nothing loads until loadData is
        // called again.
        if (AppUtils.isNetworkAvailable(this)) {
            // Username and password are read from the settings on every call, so an account change
            // applies from the next load.
            new MultiModeTask(this, new TypedDispatcher(3, this), apiClient.buildRequest("get_vod_info", "vod_id", streamId, sharedPref.getUsername(), sharedPref.getPassword())).execute();
        } else {
            ToastUtils.showToast(this, getString(R.string.connection_not_available), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The details arrived: the movie goes to the recent list, trimmed to the movie_limit setting.
     */
    public final void onDetailsLoaded() {
        try {
            MovieItem item = new MovieItem(streamName, streamId, streamIcon, streamRating, "");
            // movie_limit falls back to 20 when it was never saved. Any exception is only logged,
            // so a database failure does not interrupt the details screen.
            dbHelper.insertItem("recent_movie", item, sharedPref.w.getInt("movie_limit", 20));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the placeholder layout is on, it is hidden and emptied; otherwise only the loading
     * dialog is dismissed, if showing.
     */
    public static void finishLoading(DetailsMovieActivity activity) {
        // Boolean.TRUE.equals treats a null from isDetailsShimmer as false, so a null picks the
        // dialog branch.
        if (Boolean.TRUE.equals(activity.sharedPref.isDetailsShimmer())) {
            ViewGroup container = activity.shimmerContainer;
            container.setVisibility(View.GONE);
            // The placeholder views are removed as well as hidden, so making the container visible
            // again shows nothing old.
            container.removeAllViews();
        } else {
            // The isShowing check skips the dismiss when the dialog is not up.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }

    /**
     * TRUE when downloads may be written. Otherwise the storage permission is requested and FALSE
     * returned; the user taps again after granting. From Android 10 the app's own folders need no
     * permission.
     */
    public final Boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 this returns TRUE without checking or asking.
            return Boolean.TRUE;
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return Boolean.TRUE;
        }
        // Request code 1 identifies this request in the permission result. The FALSE returned now
        // does not wait for the user's answer.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return Boolean.FALSE;
    }

    @Override
    public final void onDestroy() {
        // Cancelled before super.onDestroy so the dialog's window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            // cancel rather than dismiss, so any cancel listener set on the dialog also runs.
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
