/*
 * Shows categories in a grid, or a placeholder when there are none. onCreate wires the home icon,
 * builds an ApiClient that reports to a CategoryClickListener bound to this activity, and sets up
 * the grid. It then starts AsyncActionTask with mode 1 as its last step. refreshView decides
 * between the list and the empty placeholder from the categories list as it stands when called.
 * BACK finishes the screen directly, while HOME opens the home screen.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AsyncActionTask;
import app.listeners.CategoryClickListener;

import actions.NavClickListener;

import java.util.ArrayList;

import app.network.ApiClient;
import app.store.JsonCacheStore;

import melvenor.player.R;

import utils.AppUtils;

import views.RecyclerViewUtils;

//Categories Activity
public class CategoriesActivity extends AppCompatActivity {

    public ApiClient apiClient;
    /**
     * Raw ArrayList, created empty in onCreate; refreshView checks only whether it is empty.
     */
    public ArrayList categories;
    public RecyclerView categoryList;
    public FrameLayout emptyContainer;
    public JsonCacheStore jsonStore;
    public LoadingDialog progressDialog;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the screen is always shown in landscape
        Boolean landscape = Boolean.TRUE;
        if (landscape.equals(landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.setupSystemUi(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.applySecureFlag(this);
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Value 11 selects which action the shared NavClickListener runs for the home icon.
        findViewById(R.id.iv_home).setOnClickListener(new NavClickListener(11, this));

        // TV devices rely on the remote, so the on-screen home icon is removed.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.iv_home).setVisibility(View.GONE);
        }

        progressDialog = new LoadingDialog(this);
        jsonStore = new JsonCacheStore(this, 21);

        // The listener receives this activity, so API results can reach its fields and
        // refreshView.
        apiClient = new ApiClient(this, 21, new CategoryClickListener(this));

        categories = new ArrayList<>();
        emptyContainer = findViewById(R.id.layout_empty);
        categoryList = findViewById(R.id.categoriesList);

        GridLayoutManager gridLayoutManager;
        // TV uses 5 columns, other devices 3; setSpanCount repeats the count passed to the
        // constructor.
        if (AppUtils.isTvDevice(this)) {
            gridLayoutManager = new GridLayoutManager(5);
            gridLayoutManager.setSpanCount(5);
        } else {
            gridLayoutManager = new GridLayoutManager(3);
            gridLayoutManager.setSpanCount(3);
        }

        categoryList.setLayoutManager(gridLayoutManager);
        RecyclerViewUtils.setupRecyclerView(categoryList);
        // Fixed size lets RecyclerView skip relayout of its own bounds when adapter contents
        // change.
        categoryList.setHasFixedSize(true);

        // Started last so the grid, the empty container and the list exist before the task can
        // touch them.
        new AsyncActionTask(this, 1).execute(new String[0]);
    }

    @Override
    public final void onDestroy() {
        // Cancelling a still-showing dialog before the window goes away avoids leaking it when the
        // activity is destroyed mid-load.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Safe to call more than once: the empty branch clears the container before adding a new
     * placeholder, so placeholders never stack.
     */
    public final void refreshView() {
        if (!categories.isEmpty()) {
            categoryList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (AppUtils.isTvDevice(this)) {
                categoryList.requestFocus();
            }
        } else {
            categoryList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            // Inflated with a null parent and then added by hand. Its refresh button is hidden, so
            // this screen offers no retry from the placeholder.
            View contentView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_content_empty, null);
            contentView.findViewById(R.id.btn_refresh).setVisibility(View.GONE);
            emptyContainer.addView(contentView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of BACK or HOME is consumed; BACK closes the screen without the exit
        // dialog that the add screens show.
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

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

}
