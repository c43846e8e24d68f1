/*
 * Shows one series' details and episodes in a fixed landscape screen, using the id, name, rating
 * and cover passed in as intent extras. onCreate binds the views and helpers and finally calls
 * loadSeriesInfo, which sends a get_series_info request through SeriesLicenseTask. The episode and
 * season lists and the season filter are public, so other classes can fill and change them.
 * updateEpisodeList then rebuilds the filtered list from allEpisodes, and hideAdContainer clears
 * either the ad area or the loading dialog.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TypedDispatcher;

import app.listeners.SeriesDetailsClickListener;
import app.listeners.SeriesEpisodeListener;

import app.player.adapter.DeviceAdapter;

import app.series.loader.SeriesLicenseTask;

import java.util.ArrayList;

import app.network.ApiClient;

import database.DatabaseHelper;

import melvenor.player.R;

import utils.AppUtils;

import app.common.ToastUtils;

import model.Episode;

public class DetailsSeriesActivity extends AppCompatActivity {

    /**
     * Background drawable chosen by AppUtils, applied to both backdrop images so they match.
     */
    public int placeholderResId;
    public ApiClient seriesApi;
    public DatabaseHelper database;
    public SettingsStore settings;
    public LinearLayout seasonsContainer;
    public FrameLayout adContainer;
    public ImageView favButton, ivRating3, ivRating2, ivRating4, ivRating5, coverImageView;
    public ImageView ivRating1;
    public TextView seriesTitleView, seriesRatingView, seriesGenreView, seriesYearView, seriesPlotView;
    public RecyclerView episodesRecycler;
    public LoadingDialog loadingDialog;
    public static final int DEFAULT_INDEX = 0;

    /**
     * These defaults last only until onCreate, which overwrites seriesId, seriesName, seriesRating
     * and seriesCover from the intent; getStringExtra returns null for a missing extra, so a
     * missing id becomes null, not "0".
     */
    public String seriesId = "0";
    public String seriesName = "";
    public String seriesRating = "";
    public String seriesCover = "";
    /**
     * "0" means no season filter: updateEpisodeList then copies every episode, while any other
     * value is compared with Episode.seasonId.
     */
    public String selectedSeasonFilter = "0";
    public String trailerUrl = "https://www.youtube.com/watch?v=";
    public String trailerTitle = "";
    /**
     * Raw lists; updateEpisodeList casts each allEpisodes element to Episode, so only Episode
     * objects may be put there.
     */
    public ArrayList seasons, allEpisodes, filteredEpisodes;
    public DeviceAdapter episodesAdapter;
    public int retryCount = DEFAULT_INDEX;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always enforced
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.applySecureFlag(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.setupSystemUi(this);

        placeholderResId = AppUtils.getBackgroundResource(DetailsSeriesActivity.this);
        ((ImageView) findViewById(R.id.activity_backdrop_image)).setImageResource(placeholderResId);
        ((ImageView) findViewById(R.id.home_backdrop_image)).setImageResource(placeholderResId);

        // The listener is attached even on TV, where the button is then hidden; the hardware back
        // key is handled in onKeyDown instead.
        findViewById(R.id.item_btn_back).setOnClickListener(new SeriesDetailsClickListener(this, 0));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");

        seriesApi = new ApiClient(this, 21);
        database = new DatabaseHelper(this);
        settings = new SettingsStore(this);
        seriesApi = new ApiClient(this, 21,
                new SeriesEpisodeListener(this));

        seasons = new ArrayList<>();
        allEpisodes = new ArrayList<>();
        filteredEpisodes = new ArrayList<>();

        loadingDialog = new LoadingDialog(this);
        seasonsContainer = findViewById(R.id.season_list);
        adContainer = findViewById(R.id.banner_container);
        seriesTitleView = findViewById(R.id.item_details_name);
        coverImageView = findViewById(R.id.item_details_image);
        seriesRatingView = findViewById(R.id.item_details_rating);
        seriesGenreView = findViewById(R.id.item_director);
        seriesYearView = findViewById(R.id.item_details_releaseDate);
        seriesPlotView = findViewById(R.id.item_details_plot);
        favButton = findViewById(R.id.item_back);
        ivRating1 = findViewById(R.id.iv_fav);
        ivRating2 = findViewById(R.id.iv_share);
        ivRating3 = findViewById(R.id.iv_download);
        ivRating4 = findViewById(R.id.iv_trailer);
        ivRating5 = findViewById(R.id.iv_more);

        episodesRecycler = findViewById(R.id.episodes_recycler);
        episodesRecycler.setHasFixedSize(true);
        // Episodes scroll vertically, one per row, with nested scrolling off so the recycler does
        // not take scroll events from its parent.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        episodesRecycler.setLayoutManager(layoutManager);
        episodesRecycler.setNestedScrollingEnabled(false);

        favButton.setOnClickListener(new SeriesDetailsClickListener(this, 1));
        findViewById(R.id.ll_watch_trailer).setOnClickListener(new SeriesDetailsClickListener(this, 2));

        // Called last because the request reads settings and seriesApi, which must already exist.
        loadSeriesInfo();
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled before super.onDestroy so its window is not left attached to a
        // finishing activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here; key-up events go straight to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            // Home is consumed here and routed through AppUtils.openHomeScreen instead of the default
            // handler.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When settings.isDetailsShimmer() is TRUE the ad container is hidden and emptied; otherwise only the
     * loading dialog is dismissed, if showing. Exactly one of the two happens per call.
     */
    public static void hideAdContainer(DetailsSeriesActivity activity) {
        // Boolean.TRUE.equals sends a null or false setting to the dialog branch, so only an
        // explicit TRUE clears the ad area.
        if (Boolean.TRUE.equals(activity.settings.isDetailsShimmer())) {
            // Hide ad container
            FrameLayout adContainer = activity.adContainer;
            adContainer.setVisibility(View.GONE);
            adContainer.removeAllViews();
        } else {
            // Hide loading dialog
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Requests get_series_info for the current seriesId, using the user name and password from
     * settings.getUsername() and getPassword(). When offline it only shows a short toast, and nothing retries.
     */
    public final void loadSeriesInfo() {
        // Offline, nothing is sent; the loading dialog and views are left unchanged.
        if (AppUtils.isNetworkAvailable(this)) {
            TypedDispatcher dispatcher = new TypedDispatcher(3, this);

            String username = settings.getUsername();
            String password = settings.getPassword();

            // The request carries the method name, the series_id key with the current seriesId,
            // and the stored credentials; the task runs asynchronously with the dispatcher.
            new SeriesLicenseTask(this, dispatcher, seriesApi.buildRequest("get_series_info", "series_id", seriesId, username, password)).execute();
        } else {
            ToastUtils.showToast(this, getString(R.string.connection_not_available), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Rebuilds filteredEpisodes from allEpisodes for selectedSeasonFilter, e.g. seasonIds
     * "1","1","2" with filter "2" give one episode, and filter "0" gives all three; a non-empty
     * result gets a new adapter, an empty one keeps the old adapter and shows the info view.
     */
    public final void updateEpisodeList() {
        if (!allEpisodes.isEmpty()) {
            if (!filteredEpisodes.isEmpty()) {
                // Cleared first so repeated calls do not append the same episodes twice.
                filteredEpisodes.clear();
            }
            int index = 0;
            if (selectedSeasonFilter.equals("0")) {
                filteredEpisodes.addAll(allEpisodes);
            } else {
                while (index < allEpisodes.size()) {
                    if (((Episode) allEpisodes.get(index)).seasonId.equals(selectedSeasonFilter)) {
                        filteredEpisodes.add((Episode) allEpisodes.get(index));
                    }
                    index++;
                }
            }
            if (!filteredEpisodes.isEmpty()) {
                // A fresh adapter is built on each non-empty result rather than updating the old
                // one.
                episodesAdapter = new DeviceAdapter(filteredEpisodes,
                        seriesCover,
                        new SeriesEpisodeListener(this));
                episodesRecycler.setAdapter(episodesAdapter);
            } else {
                // Nothing matched: the existing adapter, if any, is only asked to redraw.
                if (episodesAdapter != null) {
                    episodesAdapter.notifyDataSetChanged();
                }
            }
            // The info view shows only when the filter leaves no episodes.
            findViewById(R.id.all_category_info).setVisibility(filteredEpisodes.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        // No episodes were loaded at all: the info view is shown, and filteredEpisodes and the
        // adapter are left as they were.
        findViewById(R.id.all_category_info).setVisibility(View.VISIBLE);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_details_series;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
