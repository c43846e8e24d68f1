/*
 * Drives a landscape filter screen that pairs a category list with a paged grid of items. onCreate
 * wires the views, both layout managers, a grid scroll listener and the click listeners, then
 * posts a deferred task that starts the first load. loadItems builds a PagedLoadTask from the
 * current page, categoryId and offset. selectItem switches category: it records the choice,
 * cancels the running task, empties items and posts a follow-up task. The public fields are state
 * shared with those listeners and tasks, and updateEmptyState picks between the grid and an empty
 * placeholder from items.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import app.player.ui.ItemAdapter;

import app.task.CategorySelectTask;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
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

import tasks.DelayedTask;

import app.listeners.FilterClickListener;
import app.listeners.GridScrollListener;
import app.listeners.FilterLoadListener;
import app.listeners.FilterTextWatcher;

import app.player.adapter.CategoryAdapter;

import app.loader.PagedLoadTask;

import views.RecyclerViewUtils;

import utils.AppUtils;

import model.CategoryItem;

import melvenor.player.R;

public class FilterActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and only cleared in place afterwards, never reassigned here;
     * updateEmptyState shows the grid or the placeholder depending on whether it is empty.
     */
    public ArrayList items;
    public ArrayList<CategoryItem> categories;
    public ProgressBar progressBar;
    public RecyclerView gridView;
    public RecyclerView listView;
    public ItemAdapter itemAdapter;
    public FrameLayout emptyContainer;
    public CategoryAdapter categoryAdapter;
    public PagedLoadTask loadTask;
    /**
     * selectItem sets this to true before posting its follow-up task; nothing in this class sets
     * it back to false.
     */
    public Boolean isRefreshing = false;
    public Boolean hasAdapter = false;
    public Boolean isPageLoading = false;
    public LoadingDialog dialog;
    /**
     * page, categoryId and offset are read each time loadItems builds a task; categoryId starts at
     * "0" until selectItem replaces it with the id of the chosen category.
     */
    public int page = 1;
    public String categoryId = "0";
    public int offset  = 0;
    /**
     * Starts at 1 before any category is chosen; selectItem overwrites it with the picked index.
     */
    public int selectedIndex = 1;

    public static final int DEFAULT_ORDER = Menu.NONE;
    /**
     * Field initializers run before onCreate, so the watcher receives the activity before any view
     * has been looked up.
     */
    public final FilterTextWatcher categorySearchWatcher = new FilterTextWatcher(this, DEFAULT_ORDER);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The player UI always runs in landscape
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.applyLayoutDirection(this);
        AppUtils.applySecureFlag(this);
        AppUtils.setupSystemUi(this);

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundResource(FilterActivity.this));

        findViewById(R.id.btn_pro).setOnClickListener(new FilterClickListener(this, DEFAULT_ORDER));
        // On TV devices btn_pro is removed from the layout, though the listener set above stays
        // attached.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.btn_pro).setVisibility(View.GONE);
        }

        dialog = new LoadingDialog(FilterActivity.this);
        items = new ArrayList<>();
        categories = new ArrayList<>();

        TextView txtHeaderTitle = findViewById(R.id.txt_header_title);
        txtHeaderTitle.setText(getString(R.string.refine_result));

        progressBar = findViewById(R.id.progressbar);
        emptyContainer = findViewById(R.id.container_empty);

        gridView = findViewById(R.id.grid_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FilterActivity.this, 1);
        // The span count passed to the constructor is overridden here: 6 columns on TV devices, 5
        // on other devices.
        gridLayoutManager.setSpanCount(AppUtils.isTvDevice(this) ? 6 : 5);
        gridView.setLayoutManager(gridLayoutManager);
        RecyclerViewUtils.setupRecyclerView(gridView);
        gridView.setHasFixedSize(true);
        gridView.addOnScrollListener(new GridScrollListener(this, gridLayoutManager, DEFAULT_ORDER));

        listView = findViewById(R.id.list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FilterActivity.this, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        RecyclerViewUtils.setupRecyclerView(listView);
        listView.setHasFixedSize(true);

        findViewById(R.id.btn_back).setOnClickListener(new FilterClickListener(this, 1));

        // A zero-delay post runs the task on a later turn of the main looper, after onCreate has
        // returned and every view above is set up.
        new Handler().postDelayed(new DelayedTask(4, this) , 0);

        // INVISIBLE hides the button but keeps its space in the layout.
        findViewById(R.id.add_passwords).setVisibility(View.INVISIBLE);
    }

    /**
     * Each call replaces loadTask, so selectItem can cancel only the most recently started task.
     */
    public final void loadItems(){
        loadTask = new PagedLoadTask(this, page, categoryId, offset, new FilterLoadListener(this, 1));
        loadTask.execute();
    }

    public final void selectItem(int index) {
        // Out-of-range indices are ignored with no feedback: with 3 categories, index 3 or -1
        // changes nothing.
        if (index >= 0 && index < categories.size()) {
            selectedIndex = index;
            categoryId = categories.get(index).id;
            categoryAdapter.setSelectedPosition(index);

            // Cancelling here keeps a load for the previous category from carrying on after the
            // switch.
            if (loadTask != null) {
                loadTask.cancel(true);
            }

            // The grid is emptied and redrawn before the new category loads, so old results are
            // not shown under the new selection.
            if (!items.isEmpty()) {
                items.clear();
            }
            // itemAdapter can still be null before the first load has filled the grid.
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
            // The flag is raised before posting, so the posted task already sees it set when it
            // runs.
            isRefreshing = true;
            new Handler().postDelayed(new CategorySelectTask(index, 2, this) , 0);
        }
    }

    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Removing old children first keeps repeated calls from stacking several placeholder
            // views.
            emptyContainer.removeAllViews();
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_empty, null);
            // The retry button in the inflated placeholder is hidden, so the empty state offers no
            // reload action.
            view.findViewById(R.id.btn_retry).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        // The findViewById calls in onCreate run right after super.onCreate, so this layout must
        // be in place by then.
        return R.layout.activity_filter;
    }

    @Override
    public final void onDestroy() {
        // A loading dialog that is still showing is cancelled before teardown, so it does not
        // outlive the activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events for back and home are consumed here: back finishes the activity
        // directly, and every other key falls through to the default handling.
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
