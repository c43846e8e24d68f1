/*
 * Shows movies as a grid beside a vertical category list, and fetches pages of movies for the
 * chosen category through a background CategoryPageTask. onCreate sets up the header, buttons,
 * layout managers and ApiClient, then posts the first load runnable so it runs after onCreate
 * returns. The public fields are state shared with the listener, callback and runnable objects
 * that receive this activity. Picking a valid category stores its name, cancels the running task,
 * empties items and flags loading before a load runnable is posted. updateVisibility switches
 * between the grid and an inflated no-content view depending on whether items is empty.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FilterTextWatcher;
import app.listeners.GridScrollListener;
import app.listeners.PlaylistMovieCallbacks;
import app.listeners.PlaylistMovieClickListener;
import app.listeners.PlaylistMovieLoadRunnable;
import app.listeners.PlaylistMovieLoadCallback;
import app.player.adapter.CategoryAdapter;
import app.player.adapter.StreamAdapter;
import app.loader.CategoryPageTask;

import config.AppConstants;

import melvenor.player.R;

import model.CategoryItem;

import utils.AppUtils;

import views.RecyclerViewUtils;

import java.util.ArrayList;

import app.network.ApiClient;

public class PlaylistMovieActivity extends AppCompatActivity {

    public ApiClient apiClient;
    public LoadingDialog loadingDialog;
    public StreamAdapter movieAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * Null before the first loadItems call. selectCategory checks it before calling cancel.
     */
    public CategoryPageTask loadTask;

    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public ArrayList<CategoryItem> playlists;
    public RecyclerView gridView, categoryView;
    /**
     * Untyped list of loaded movie entries. selectCategory empties it, and updateVisibility only
     * checks whether it is empty.
     */
    public ArrayList items;
    /**
     * Boxed flags read and written by the helper objects. selectCategory sets loading to true
     * ahead of its reload.
     */
    public Boolean loading = false, hasAdapter = false, isPageLoading = false;
    /**
     * Begins at 1 and is passed into each new CategoryPageTask with its value at that moment.
     */
    public int page = 1;
    /**
     * Empty until a category is selected. It names the category each fetch requests.
     */
    public String categoryName="";
    public int selectedIndex = 0;
    /**
     * Phone column count. TV devices use 7 instead.
     */
    private static final int GRID_COL = 5;

    /**
     * Built as the instance is constructed, before any view exists.
     */
    public final FilterTextWatcher categorySearchWatcher =
            new FilterTextWatcher(this,5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.TRUE.equals returns false instead of throwing if the constant is null.
        if (Boolean.TRUE.equals(AppConstants.IS_LOCK_ANDROID_TV)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Initialize
        AppUtils.applySecureFlag(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.setupSystemUi(this);

        View lyt_bg_header = findViewById(R.id.lyt_bg_header);
        lyt_bg_header.setBackgroundResource(AppUtils.getHeaderBackground(this));
        //Back
        View btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new PlaylistMovieClickListener(this, 0));
        // Hidden on TV, where the back key handled in onKeyDown still finishes the activity.
        if (AppUtils.isTvDevice(this)) {
            btn_back.setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        apiClient = new ApiClient(this, 21, new PlaylistMovieCallbacks(this,2));

        items = new ArrayList<>();
        playlists = new ArrayList<>();


        TextView title_view = findViewById(R.id.tv_title);
        title_view.setText(getString(R.string.movies));

        progressBar = findViewById(R.id.pb_loading);
        emptyContainer = findViewById(R.id.lyt_empty);

        //Recyclers
        gridView = findViewById(R.id.gv_content);
        GridLayoutManager manager;

        // Both branches build the same manager. Only the value passed to setSpanCount depends on the
        // device type.
        if (AppUtils.isTvDevice(this)) {
            manager = new GridLayoutManager(1);
            manager.setSpanCount(7);
        } else {
            manager = new GridLayoutManager(1);
            manager.setSpanCount(GRID_COL);
        }

        gridView.setLayoutManager(manager);
        RecyclerViewUtils.setupRecyclerView(gridView);
        gridView.setHasFixedSize(true);

        // Shares the manager configured above, so it sees 7 or GRID_COL columns.
        gridView.addOnScrollListener(new GridScrollListener(this, manager, 5));

        categoryView = findViewById(R.id.gv_category);
        LinearLayoutManager categoryManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        categoryView.setLayoutManager(categoryManager);
        RecyclerViewUtils.setupRecyclerView(categoryView);
        categoryView.setHasFixedSize(true);

        View lyt_search = findViewById(R.id.lyt_search);
        lyt_search.setOnClickListener(new PlaylistMovieClickListener(this, 1));
        // The zero delay still defers the load to a later main-thread message, after the rest of
        // onCreate has finished.
        new Handler().postDelayed(new PlaylistMovieLoadRunnable(this, 1), 0);

        View btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(new PlaylistMovieClickListener(this, 2));
    }

    /**
     * The task is kept in loadTask so that selectCategory can cancel it. It reads page and
     * categoryName as they are when it is created.
     */
    public final void loadItems() {
        loadTask = new CategoryPageTask(this, page, categoryName, new PlaylistMovieLoadCallback(this,1));
        loadTask.execute();
    }
    /**
     * Out-of-range positions are ignored without logging. categoryName is updated before the reload
     * is posted, so the next fetch uses the new category.
     */
    public final void selectCategory(int position) {
        // With four categories, positions 0 to 3 pass. Position 4 or -1 falls through and changes
        // nothing.
        if (position >= 0 && position < playlists.size()) {
            selectedIndex = position;
            categoryName = playlists.get(position).name;
            categoryAdapter.setSelectedPosition(position);
            // Cancelling happens only here, because loadItems replaces loadTask without stopping
            // the previous one.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            // Clearing before notifyDataSetChanged makes the grid drop the previous category's
            // movies at once.
            if (!items.isEmpty()) {
                items.clear();
            }
            if (movieAdapter != null) {
                movieAdapter.notifyDataSetChanged();
            }
            // Set before the reload is posted, so loading already reads true when the runnable
            // starts.
            loading = Boolean.TRUE;
            new Handler().postDelayed(new PlaylistMovieLoadRunnable(this, 0), 0);
        }
    }
    public final void updateVisibility() {
        // The container is emptied before each inflation, so calling this repeatedly leaves
        // exactly one no-content view.
        if (items.isEmpty()) {
            gridView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            // Inflate the no_content layout into the container
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_no_content, null);
            emptyContainer.addView(emptyView);
        } else {
            gridView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still on screen is cancelled before the activity is destroyed, so it does not
        // outlive its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final int setLayoutResourceId() {
        // Shared with the live TV screen. onCreate looks up its view ids.
        return R.layout.activity_movie_list;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles ACTION_DOWN only. Back finishes the activity and home opens the home screen,
        // each returning true. All other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN ) {
            if (keyCode == KeyEvent.KEYCODE_BACK ) {
                finish();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_HOME ) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
