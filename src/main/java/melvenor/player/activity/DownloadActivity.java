/*
 * Shows the downloads list in a six-column grid together with a free and total storage readout.
 * onCreate checks the storage permission that fits the SDK level and, if it is held, runs
 * AsyncActionTask with code 2; otherwise it asks for it, and onRequestPermissionsResult runs the
 * same task if access is granted. refreshDownloadsView switches between the grid and an empty
 * overlay depending on downloadsList and always calls updateStorageInfo(false). That call starts
 * the progress animation through storageHandler, while updateStorageInfo(true) sets the bar
 * directly.
 */
package melvenor.player.activity;

import actions.NavClickListener;

import storage.StorageUpdater;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.AsyncActionTask;

import database.DatabaseHelper;

import dialog.LoadingDialog;

import androidx.core.app.ActivityCompat;


import views.RecyclerViewUtils;

import melvenor.player.R;

import utils.AppUtils;

public class DownloadActivity extends AppCompatActivity {

    public DatabaseHelper database;
    /**
     * Read by refreshDownloadsView, so it must be filled before that method runs.
     */
    public ArrayList downloadsList;
    public FrameLayout emptyContainer;
    public TextView freeSpaceView;
    public TextView totalSpaceView;
    public ProgressBar storageProgressBar;
    /**
     * Reset to 0 each time a fresh progress animation is started in updateStorageInfo(false).
     */
    public int storageProgress = 0;
    public RecyclerView downloadsRecycler;
    public LoadingDialog progressDialog;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created during construction on the UI thread, so posted StorageUpdater runnables run on the
     * main thread.
     */
    public final Handler storageHandler = new Handler();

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

        findViewById(R.id.iv_background).setBackgroundResource(AppUtils.getBackgroundResource(DownloadActivity.this));
        findViewById(R.id.item_btn_back).setOnClickListener(new NavClickListener(12, this));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }
        progressDialog = new LoadingDialog(this);
        database = new DatabaseHelper(this);
        downloadsList = new ArrayList<>();
        storageProgressBar = findViewById(R.id.storage_progress_bar);
        // Progress is a 0 to 100 percentage of used space.
        storageProgressBar.setMax(100);
        freeSpaceView = findViewById(R.id.txt_free_space);
        totalSpaceView = findViewById(R.id.txt_total_space);
        emptyContainer = findViewById(R.id.gdpr_layout);

        downloadsRecycler = findViewById(R.id.download_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(6);
        // Six columns, given to the constructor and set again explicitly.
        gridLayoutManager.setSpanCount(6);
        downloadsRecycler.setLayoutManager(gridLayoutManager);
        RecyclerViewUtils.setupRecyclerView(downloadsRecycler);
        downloadsRecycler.setHasFixedSize(true);

        boolean permissionGranted = false;
        int SDK_INT = Build.VERSION.SDK_INT;
        // API 33 and up need READ_MEDIA_VIDEO, API 29 to 32 need READ_EXTERNAL_STORAGE, and older
        // versions check WRITE_EXTERNAL_STORAGE. All requests use code 1, which
        // onRequestPermissionsResult matches.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, 1);
            }
        } else if (SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            permissionGranted = true;
        }
        if (Boolean.TRUE.equals(permissionGranted)) {
            // Loading starts only when access is already held; otherwise the permission callback
            // starts it.
            new AsyncActionTask(this, 2).execute(new String[DEFAULT_INDEX]);
        }
    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        try {
            // A failure while closing is printed and ignored, so super.onDestroy still runs.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1) {
            // grantResults can be empty if the request was interrupted, which is treated as a
            // denial and shows the toast.
            if (grantResults.length > 0 && grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED) {
                new AsyncActionTask(this, 2).execute(new String[DEFAULT_INDEX]);
            } else {
                Toast.makeText(this, DownloadActivity.this.getResources().getString(R.string.permission_denied),
                        Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void refreshDownloadsView() {

        updateStorageInfo(false);

        if (!downloadsList.isEmpty()) {
            downloadsRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            downloadsRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old overlays are removed first so repeated refreshes do not stack copies.
            emptyContainer.removeAllViews();
            View emptyOverlay = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_empty_overlay, null);
            // The overlay's no-data text is hidden, so the empty area shows the overlay without
            // that message.
            emptyOverlay.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
            emptyContainer.addView(emptyOverlay);
        }
    }

    /**
     * false sets storageProgress to 0 and posts a StorageUpdater after 10 ms to animate the bar;
     * true sets the used percentage at once. Any failure, such as a zero total that makes the
     * division throw, hides the storage panel.
     */
    public final void updateStorageInfo(Boolean isUpdate) {
        try {

            // Get the external storage directory path
            String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(externalStoragePath);

            // Get available and total bytes
            long availableBytes = statFs.getAvailableBytes();
            long totalBytes = statFs.getTotalBytes();

            // Calculate available storage percentage
            int availableStoragePercentage = (int) ((100 * availableBytes) / totalBytes);

            if (Boolean.FALSE.equals(isUpdate)) {
                storageProgress = DEFAULT_INDEX;
                // Update storage progress illustration
                storageHandler.postDelayed(
                        new StorageUpdater(availableStoragePercentage, 8, this),
                        10L);
            } else {
                storageProgressBar.setProgress(100 - availableStoragePercentage);
            }

            // Convert available and total bytes to GB
            double availableGB = (double) availableBytes / (1024 * 1024 * 1024);
            double totalGB = (double) totalBytes / (1024 * 1024 * 1024);

            // Format available and total storage information
            String availableStorageText = String.format("%.2f GB", availableGB) + getString(R.string.free_space);
            String totalStorageText = String.format("%.2f GB", totalGB) + getString(R.string.total_space);

            // Set the formatted storage information to the corresponding TextViews
            freeSpaceView.setText(availableStorageText);
            totalSpaceView.setText(totalStorageText);

            // Show external storage space
            findViewById(R.id.external_storage_space).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            // If an error occurs, hide external storage space view
            findViewById(R.id.external_storage_space).setVisibility(View.GONE);
        }
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_download;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
