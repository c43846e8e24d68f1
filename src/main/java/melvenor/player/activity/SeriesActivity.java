/*
 * Shows series as a paged grid beside a category list. onCreate wires both RecyclerViews, creates
 * the loading dialog and empty lists, and posts SeriesLoadRunnable so the first load starts after
 * creation finishes. selectItem stores the chosen index and id, cancels any running PagedLoadTask,
 * empties items and refreshes the adapter, then posts CategorySelectTask. loadSeries builds a new
 * task from the current page, categoryId and offset fields. The public fields are state shared
 * with the listener and task classes. updateEmptyView switches between the grid and an empty
 * placeholder based on items.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import app.task.CategorySelectTask;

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
import app.listeners.SeriesClickListener;
import app.listeners.SeriesLoadRunnable;
import app.listeners.SeriesLoadCallback;
import app.loader.PagedLoadTask;
import app.player.adapter.CategoryAdapter;
import app.player.adapter.StreamAdapter;

import java.util.ArrayList;

import model.CategoryItem;

import utils.AppUtils;

import views.RecyclerViewUtils;

import melvenor.player.R;

public class SeriesActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public RecyclerView gridView, listView;
    public PagedLoadTask loadTask;
    /**
     * Flags shared with the listeners and load tasks. selectItem sets isLoading to true before
     * each new category load.
     */
    public Boolean isLoading = false, hasAdapter = false, isPageLoading = false;
    /**
     * Untyped list of the grid's entries. selectItem empties it, and updateEmptyView checks
     * whether it is empty.
     */
    public ArrayList items;
    public ArrayList<CategoryItem> categories;
    public ProgressBar progressBar;
    public FrameLayout emptyView;
    public CategoryAdapter categoryAdapter;
    public StreamAdapter seriesAdapter;
    public LoadingDialog dialog;

    /**
     * Starting values that loadSeries passes to PagedLoadTask: page 1, category id "0", offset
     * 0.
     */
    public int page = 1;
    public String categoryId = "0";
    /**
     * selectedIndex starts at 1 until selectItem stores a chosen position.
     */
    public int offset = 0, selectedIndex = 1;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_series;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean isLandscape = Boolean.TRUE;
        if (isLandscape.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.applyLayoutDirection(this);
        AppUtils.setupSystemUi(this);
        AppUtils.applySecureFlag(this);

        findViewById(R.id.root_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.iv_back).setOnClickListener(new SeriesClickListener(this, 0));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        dialog = new LoadingDialog(this);

        items = new ArrayList<>();
        categories = new ArrayList<>();

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.series_title));
        progressBar = findViewById(R.id.pb_loading_series);
        emptyView = findViewById(R.id.fl_empty);

        gridView = findViewById(R.id.rv_grid);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
        // TV screens get six columns; other devices get five.
        gridLayoutManager.setSpanCount(AppUtils.isTvDevice(this) ? 6 : 5);
        gridView.setLayoutManager(gridLayoutManager);
        RecyclerViewUtils.setupRecyclerView(gridView);
        gridView.setHasFixedSize(true);
        gridView.addOnScrollListener(new GridScrollListener(this, gridLayoutManager, 6));

        listView = findViewById(R.id.rv_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        RecyclerViewUtils.setupRecyclerView(listView);
        listView.setHasFixedSize(true);

        findViewById(R.id.iv_sort).setOnClickListener(new SeriesClickListener(this, 1));

        // A zero delay still goes through the message queue, so the first load runs after onCreate
        // returns, once every view and field above is set.
        new Handler().postDelayed(new SeriesLoadRunnable(this, 0), 0L);

        findViewById(R.id.iv_search).setOnClickListener(new SeriesClickListener(this, 2));
    }

    /**
     * Field initializers run when the object is constructed, before onCreate. So the watcher gets
     * the activity before any view has been looked up.
     */
    public final FilterTextWatcher categorySearchWatcher = new FilterTextWatcher(this, 6);

    /**
     * Call this after items changes. With entries the grid shows; with none, the grid is hidden
     * and a freshly inflated row_empty_button fills the placeholder.
     */
    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // The old placeholder is removed first so that repeated empty results do not stack
            // copies of the inflated row.
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) SeriesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customErrorView = inflater.inflate(R.layout.row_empty_button, null);
            emptyView.addView(customErrorView);
        }
    }

    public final void selectItem(int index) {
        // Out-of-range indexes are ignored and leave all state untouched; with an empty category
        // list, every index is ignored. Example: with 3 categories, index 3 does nothing and index
        // 2 selects the last one.
        if (index >= 0 && index < categories.size()) {
            selectedIndex = index;
            categoryId = categories.get(index).id;
            // categoryAdapter is used here without a null check, so it must already be set when a
            // valid index arrives.
            categoryAdapter.setSelectedPosition(index);
            // Stops the previous category's page load before the list is cleared, so its results
            // are not delivered into the new selection.
            if (loadTask != null) {
                loadTask.cancel(true);
            }

            if (!items.isEmpty()) {
                items.clear();
            }
            // The adapter may not exist before the first page has loaded; when it does exist, it
            // is told the list is now empty.
            if (seriesAdapter != null) {
                seriesAdapter.notifyDataSetChanged();
            }
            isLoading = true;
            // The reload for the new index is posted rather than run directly, so the emptied grid
            // can redraw first.
            new Handler().postDelayed(new CategorySelectTask(index, 5, this), 0L);
        }
    }

    public final void loadSeries() {
        // Reads page, categoryId and offset at call time, so callers must update them
        // first. An empty String array means no task arguments.
        loadTask = new PagedLoadTask(this, page, categoryId, offset, new SeriesLoadCallback(this, 1));
        loadTask.execute(new String[0]);
    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled only if it is still showing, so it does not outlive the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // A page still loading is not delivered to the destroyed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // BACK finishes the screen directly instead of going through onBackPressed. HOME opens the
        // device home screen. Both consume the event.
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
