/*
 * Runs a live-channel screen with a vertical category list beside a grid of channels that is
 * filled page by page through PagedLoadTask. Paging state (page, offset, categoryId) and the lists
 * live in public fields, so the listener, runnable and callback objects built with this activity
 * can read and change them. onCreate builds the views and posts the first load. Choosing a
 * category cancels any running task, clears the list, resets paging and then either shows a
 * DialogHolder for a restricted category name or calls loadChannels. updateEmptyState swaps the
 * grid for an empty layout whenever liveChannels has no items.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import app.player.ui.ItemAdapter;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;

import app.listeners.LiveTvActivityClickListener;
import app.listeners.LiveTvActivityLoadRunnable;
import app.listeners.LiveTvActivityCallbacks;
import app.listeners.LiveTvActivityLoadCallback;
import app.listeners.FilterTextWatcher;
import app.listeners.GridScrollListener;

import app.player.adapter.CategoryAdapter;

import app.network.ApiClient;

import app.loader.PagedLoadTask;

import model.CategoryItem;

import views.RecyclerViewUtils;

import utils.AppUtils;

import melvenor.player.R;

public class LiveTvActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Raw list that loadData clears in place rather than replacing, so every holder of this
     * reference sees the clear before notifyDataSetChanged runs.
     */
    public ArrayList liveChannels;
    public ArrayList<CategoryItem> categories;
    public ItemAdapter adapter;

    public CategoryAdapter categoryAdapter;
    public PagedLoadTask loadTask;
    public ProgressBar progressBar;
    public RecyclerView contentRecycler, categoryRecycler;
    public FrameLayout emptyContainer;
    public LoadingDialog loadingDialog;

    public int offset;
    /**
     * Boxed flags, all false after construction; in this file isLoading is true only between
     * loadData and the runnable it posts.
     */
    public Boolean isLoading, isSearching, isPageLoading;
    public String categoryId;
    /**
     * page starts at 1 and offset at 0, and loadData resets both together; selectedIndex starts at
     * 1 while categoryId starts as "0".
     */
    public int page, selectedIndex;
    public ApiClient apiClient;

    public LiveTvActivity() {
        isLoading = isSearching = isPageLoading = false;
        page = 1;

        categoryId = DEFAULT_POSITION+"";
        offset = DEFAULT_POSITION;
        selectedIndex = 1;
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_content_list;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value is compared with itself, so the condition always holds and landscape is always
        // requested.
        Boolean landscape = Boolean.TRUE;
        if (landscape.equals(landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.applySecureFlag(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.setupSystemUi(this);

        findViewById(R.id.activity_view).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.img_back).setOnClickListener(new LiveTvActivityClickListener(this, 0));
        // On TV devices the back image is hidden, and the BACK key is handled in onKeyDown
        // instead.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.img_back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        apiClient = new ApiClient(this, 21, new LiveTvActivityCallbacks(this, 2));

        liveChannels = new ArrayList<>();
        categories = new ArrayList<>();

        ((TextView)findViewById(R.id.tv_main_title)).setText(getString(R.string.live_tv));

        //init all id
        progressBar = findViewById(R.id.progressBar);
        emptyContainer = findViewById(R.id.empty_view);
        contentRecycler = findViewById(R.id.recyclerView_main);
        // Must come after contentRecycler is assigned, because the setup method configures that
        // field.
        setupContentRecyclerView();

        categoryRecycler = findViewById(R.id.categoryRecylerView);

        setupCategoryRecyclerView();
        findViewById(R.id.btn_category_expand).setOnClickListener(
                new LiveTvActivityClickListener(this, 1));
        // A zero delay still defers the first load to a later pass of the main thread, after
        // onCreate has set up every view and list.
        new Handler().postDelayed(new LiveTvActivityLoadRunnable(this, 0), 0);

        findViewById(R.id.btn_search).setOnClickListener(new LiveTvActivityClickListener(this, 2));
    }

    private void setupContentRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
        // Six columns on TV devices, five otherwise.
        gridLayoutManager.setSpanCount(
                (AppUtils.isTvDevice(this)) ? 6 : 5
        );
        contentRecycler.setLayoutManager(gridLayoutManager);
        RecyclerViewUtils.setupRecyclerView(contentRecycler);
        contentRecycler.setHasFixedSize(true);

        contentRecycler.addOnScrollListener(new GridScrollListener(this, gridLayoutManager, 2));
    }

    private void setupCategoryRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        categoryRecycler.setLayoutManager(linearLayoutManager);
        RecyclerViewUtils.setupRecyclerView(categoryRecycler);
        categoryRecycler.setHasFixedSize(true);
    }



    /**
     * A field initialiser runs when the object is constructed, before onCreate, so the watcher
     * receives the activity before any of its views exist.
     */
    public final FilterTextWatcher categorySearchWatcher = new FilterTextWatcher(this, 2);

    /**
     * Positions outside the list are ignored, which includes every call while categories is empty.
     * categoryAdapter is used without a null check, so it must be set before a valid position
     * arrives.
     */
    public final void selectCategory(int pos) {
        if (pos < 0 || pos >= categories.size()) {
            return;
        }
        selectedIndex = pos;
        categoryId = categories.get(pos).id;

        categoryAdapter.setSelectedPosition(pos);
        loadData(pos);
    }

    /**
     * Cancels the previous task first so its pages cannot land in the new category's list. In the
     * posted runnable, index 0 always maps to id "0" and never to categories.get(0).id; index 3,
     * for example, takes categories.get(3).id.
     */
    private void loadData(int index) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (!liveChannels.isEmpty()) {
            liveChannels.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        isLoading = true;
        new Handler().postDelayed(() -> {
            if (index != DEFAULT_POSITION) {
                categoryId = categories.get(index).id;
            } else {
                categoryId = DEFAULT_POSITION+"";
            }

            page = 1;
            offset = DEFAULT_POSITION;
            isLoading = false;
            // Reads categories.get(index) for every index, including 0, so index must still be
            // valid when the runnable runs.
            if (AppUtils.isRestricted(categories.get(index).name)) {
                new app.ui.DialogHolder(this, index, new LiveTvActivityCallbacks(this, 1));
            } else {
                loadChannels();
            }
        }, 0);
    }

    public final void updateEmptyState() {
        if (liveChannels.isEmpty()) {
            contentRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing before inflating keeps repeated calls from stacking copies of the empty
            // layout.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout attributes on the XML root are not applied
            // when the view is added to emptyContainer.
            @SuppressLint("InflateParams") View emptyLayout = inflater.inflate(R.layout.item_empty, null);
            emptyContainer.addView(emptyLayout);

        } else {
            contentRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    public final void loadChannels() {
        // Uses the current page, categoryId and offset, and keeps the task in loadTask so that
        // loadData and onDestroy can cancel it.
        loadTask = new PagedLoadTask(this, page, categoryId, offset,
                new LiveTvActivityLoadCallback(this, 1));
        loadTask.execute();
    }

    @Override
    public final void onDestroy() {
        // Dismissing a dialog that is still showing keeps it from outliving its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // A page still loading is not delivered to the destroyed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled: BACK finishes the screen and HOME opens the home screen,
        // and both are consumed; every other key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
