/*
 * Drives a landscape filter screen that pairs a playlist list with a paged grid of items, keyed by
 * playlist name rather than by id. onCreate wires the views, layout managers, scroll and click
 * listeners, then posts a runnable that starts the first load. loadItems builds a CategoryPageTask
 * from page and playlistName. selectItem validates the index, switches the playlist, cancels the
 * running task, empties items and posts a follow-up runnable. updateEmptyState switches between
 * the grid and an empty placeholder, and the public fields are state shared with the listeners and
 * tasks created here.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import app.player.ui.ItemAdapter;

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
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.FilterPlaylistLoadCallback;
import app.listeners.GridScrollListener;
import app.listeners.FilterTextWatcher;
import app.listeners.FilterPlaylistClickListener;
import app.listeners.FilterPlaylistLoadRunnable;
import app.listeners.FilterPlaylistSelectRunnable;

import app.player.adapter.CategoryAdapter;

import app.loader.CategoryPageTask;

import app.common.ToastUtils;

import views.RecyclerViewUtils;

import utils.AppUtils;

import model.CategoryItem;

import melvenor.player.R;

public class FilterPlaylistActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and only cleared in place afterwards; its emptiness drives
     * updateEmptyState.
     */
    public ArrayList items;
    public ArrayList<CategoryItem> playlists;
    public ProgressBar progressBar;
    public RecyclerView gridView;
    public RecyclerView listView;
    public ItemAdapter itemAdapter;
    public FrameLayout emptyContainer;
    public CategoryAdapter categoryAdapter;
    public CategoryPageTask loadTask;
    /**
     * Raised by selectItem before the follow-up runnable is posted; this class never lowers it
     * again.
     */
    public Boolean isRefreshing = false;
    public Boolean hasAdapter = false;
    public Boolean isPageLoading = false;
    public LoadingDialog dialog;
    public int page = 1;
    /**
     * The empty name and index 0 hold until selectItem picks a playlist. loadItems sends the current
     * value each time.
     */
    public String playlistName = "";
    public int selectedIndex = 0;

    public static final int DEFAULT_ORDER = Menu.NONE;
    /**
     * Field initializer, so the watcher receives the activity before onCreate has run.
     */
    public final FilterTextWatcher categorySearchWatcher = new FilterTextWatcher(this, 1);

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

        findViewById(R.id.background).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.btn_pro).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        // On TV devices btn_pro leaves the layout, though its click listener stays attached.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.btn_pro).setVisibility(View.GONE);
        }

        dialog = new LoadingDialog(this);
        items = new ArrayList<>();
        playlists = new ArrayList<>();

        TextView txtHeaderTitle = findViewById(R.id.txt_header_title);
        txtHeaderTitle.setText(getString(R.string.refine_result));

        progressBar = findViewById(R.id.progressbar);
        emptyContainer = findViewById(R.id.container_empty);

        gridView = findViewById(R.id.grid_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // Unlike the category screen, the grid keeps 5 columns on every device type.
        gridLayoutManager.setSpanCount(5);
        gridView.setLayoutManager(gridLayoutManager);
        RecyclerViewUtils.setupRecyclerView(gridView);
        gridView.setHasFixedSize(true);
        gridView.addOnScrollListener(new GridScrollListener(this, gridLayoutManager, 1));

        listView = findViewById(R.id.list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        RecyclerViewUtils.setupRecyclerView(listView);
        listView.setHasFixedSize(true);

        findViewById(R.id.btn_back).setOnClickListener(new FilterPlaylistClickListener(this, 1));

        // A zero-delay post runs the runnable on a later turn of the main looper, once onCreate
        // has finished wiring the views.
        new Handler().postDelayed(new FilterPlaylistLoadRunnable(this, DEFAULT_ORDER) , 0);

        // INVISIBLE hides the button while keeping its space in the layout.
        findViewById(R.id.add_passwords).setVisibility(View.INVISIBLE);
    }


    /**
     * Each call replaces loadTask, so selectItem can cancel only the most recently started task.
     */
    public final void loadItems(){
        loadTask = new CategoryPageTask(this, page, playlistName, new FilterPlaylistLoadCallback(this, 1));
        loadTask.execute();
    }

    public final void selectItem(int index) {
        // An empty list, or an index at or past the end, shows a no-data toast and leaves the
        // current playlist unchanged; with 4 playlists, index 4 takes this branch.
        if (playlists.isEmpty() || index >= playlists.size()) {
            ToastUtils.showToast(this, getString(R.string.msg_no_data_found), Toast.LENGTH_SHORT);
        } else {

            selectedIndex = index;
            // The playlist name, not an id, becomes the key that the next loadItems call sends.
            playlistName = playlists.get(index).name;
            categoryAdapter.setSelectedPosition(index);

            // Cancelling here keeps a load for the previously chosen playlist from running on
            // after the switch.
            if (loadTask != null) {
                loadTask.cancel(true);
            }

            // The grid is emptied and redrawn right away, so items from the old playlist vanish
            // before the new ones arrive.
            if (!items.isEmpty()) {
                items.clear();
            }

            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }

            // The flag is raised before posting, so the posted runnable runs with it already set.
            isRefreshing = true;
            new Handler().postDelayed(new FilterPlaylistSelectRunnable(this, index, 1) , 0);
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
            // The retry button is hidden, so the empty state gives no way to reload.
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
        return R.layout.activity_filter;
    }

    @Override
    public final void onDestroy() {
        // A still-showing loading dialog is cancelled before teardown, so it does not outlive the
        // activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events for back and home are consumed here: back finishes the activity,
        // and all other keys fall through to the default handling.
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
