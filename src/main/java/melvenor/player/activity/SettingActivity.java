/*
 * Presents the settings menu as a four-column grid of SettingItem entries. onCreate does the
 * shared landscape and window setup and opens SettingsStore, LoadingDialog and DatabaseHelper. It
 * then measures the internal and external cache folders into cacheSizeText, and only after that
 * calls loadSettingItems, so the clear-cache entry can show the size. Which entries appear depends
 * on the stored login type and on whether the device is a TV. onResume recreates the screen once
 * when AppConstants.pendingRecreate is set; onDestroy closes the dialog and the database.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import actions.NavClickListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.listeners.TaggedCallback;

import app.player.adapter.SettingListAdapter;

import model.SettingItem;

import database.DatabaseHelper;

import config.AppConstants;

import utils.AppUtils;

import melvenor.player.R;

public class SettingActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public RecyclerView recyclerView;
    public SettingListAdapter settingAdapter;
    public ArrayList<SettingItem> settingItems;
    public Boolean isTv;
    public DatabaseHelper database;
    public LoadingDialog dialog;
    public SettingsStore prefs;
    public String cacheSizeText;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting;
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

        // Stored once here and reused to hide the back button and to set focus; loadSettingItems
        // asks AppUtils again instead.
        isTv = AppUtils.isTvDevice(this);

        findViewById(R.id.iv_back).setOnClickListener(new NavClickListener(19, this));
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        prefs = new SettingsStore(this);

        dialog = new LoadingDialog(this);

        database = new DatabaseHelper(this);
        settingItems = new ArrayList<>();

        try {
            // A null or unreadable folder is handled inside getFolderSize and counts as 0. The "0
            // MB" fallback covers failures that escape it, such as an exception from
            // AppUtils.formatSize.
            long folderSize = getFolderSize(getCacheDir()) + getFolderSize(getExternalCacheDir());
            cacheSizeText = AppUtils.formatSize(folderSize);
        } catch (Exception e) {
            cacheSizeText = "0 MB";
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.rv_grid);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(4);
        layoutManager.setSpanCount(4);
        recyclerView.setLayoutManager(layoutManager);

        // The list must be filled before the adapter is built, because the adapter receives this
        // same list.
        loadSettingItems();

        settingAdapter = new SettingListAdapter(this, settingItems, new TaggedCallback(4, this));
        recyclerView.setAdapter(settingAdapter);

        if (Boolean.TRUE.equals(isTv)) {
            recyclerView.requestFocus();
        }
    }

    /**
     * Sums file lengths, recursing into subfolders. A null folder, or one whose listFiles returns
     * null, throws inside the try and returns whatever was summed so far. Example: two files of
     * 100 and 50 bytes plus a subfolder with one 25-byte file gives 175.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        try {
            for (File file : Objects.requireNonNull(folder.listFiles())) {
                if (file != null && file.isDirectory()) {
                    size += getFolderSize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public final void loadSettingItems() {
        // The list is cleared first so that a repeat call rebuilds it instead of appending
        // duplicates.
        if (!settingItems.isEmpty()) {
            settingItems.clear();
        }

        settingItems.add(new SettingItem(getResources().getString(R.string.setting_general), R.drawable.ic_set_general, ""));
        settingItems.add(new SettingItem(getResources().getString(R.string.setting_ui), R.drawable.ic_set_ui, ""));

        // Playlist logins drop the stream-format and profile entries. Non-TV devices gain the
        // notification-settings entry. So the position of each later entry depends on both the
        // login type and the device.
        if (!prefs.getLoginType().equals("playlist")) {
            settingItems.add(new SettingItem(getResources().getString(R.string.setting_stream_format), R.drawable.ic_set_format, ""));
        }

        settingItems.add(new SettingItem(getResources().getString(R.string.setting_multi_screen), R.drawable.ic_set_multi_screen, ""));
        settingItems.add(new SettingItem(getResources().getString(R.string.setting_wifi), R.drawable.ic_set_wifi, ""));

        if (!AppUtils.isTvDevice(this)) {
            settingItems.add(new SettingItem(getResources().getString(R.string.setting_notification_settings), R.drawable.ic_set_notification_settings, ""));
        }

        settingItems.add(new SettingItem(getResources().getString(R.string.setting_notifications), R.drawable.ic_set_notifications, ""));

        // Shows the current cache size as the item's value
        settingItems.add(new SettingItem(getResources().getString(R.string.setting_clear_cache), R.drawable.ic_set_cache, cacheSizeText));

        settingItems.add(new SettingItem(getResources().getString(R.string.setting_parental), R.drawable.ic_set_about, ""));
        if (!prefs.getLoginType().equals("playlist")) {
            settingItems.add(new SettingItem(getResources().getString(R.string.setting_profile), R.drawable.ic_set_profile, ""));
        }
        settingItems.add(new SettingItem(getResources().getString(R.string.setting_speed_test), R.drawable.ic_set_speed, ""));
        settingItems.add(new SettingItem(getResources().getString(R.string.setting_feedback), R.drawable.ic_set_feedback, ""));
        settingItems.add(new SettingItem(getResources().getString(R.string.setting_share), R.drawable.ic_set_share, ""));
        settingItems.add(new SettingItem(getResources().getString(R.string.setting_link), R.drawable.ic_set_link, ""));
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate so that the rebuilt activity's onResume does not
        // recreate again. recreated is left set for code that reads it later.
        if (Boolean.TRUE.equals(AppConstants.pendingRecreate)) {
            AppConstants.pendingRecreate = false;
            AppConstants.recreated = true;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (dialog != null && dialog.isShowing())
            dialog.cancel();

        // A failure while closing is only logged, so super.onDestroy still runs.
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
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
