/*
 * Collects a playlist source from either a picked file or a typed URL and hands it to
 * MultiModeTask for loading. Click listeners built with indexes 0 to 4 route the two radio
 * buttons, submit, cancel and the file button back into this activity. A picked file comes back
 * through onActivityResult, which stores its URI string in filePath and marks the file button
 * green. A rejected pick goes through rejectFile, which clears filePath and marks the button red.
 * submitPlaylist reads isFile to choose between filePath and the URL field.
 */
package melvenor.player.activity;

import dialog.LoadingDialog;

import app.dialog.DialogHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.dispatch.TypedDispatcher;

import app.listeners.AddPlaylistClickListener;
import app.listeners.AddPlaylistToastRunnable;

import app.loader.MultiModeTask;

import app.store.JsonCacheStore;

import melvenor.player.R;

import utils.AppUtils;

import database.DatabaseHelper;

//Add Playlist Activity
public class AddPlaylistActivity extends AppCompatActivity {

    /**
     * Built with the same 21 that CategoriesActivity passes to its JsonCacheStore and ApiClient.
     */
    public JsonCacheStore jsonStore;
    public EditText titleTxt, urlTxt;
    public TextView btnFile, filePathTxt;

    public DatabaseHelper database;
    /**
     * Boxed Boolean; submitPlaylist tests it with Boolean.TRUE.equals, so a null value takes the
     * URL branch just like false.
     */
    public Boolean isFile = true;
    /**
     * Holds the picked file's URI string, not its display path; stays "" until onActivityResult
     * accepts a file, and rejectFile resets it to "".
     */
    public String filePath = "";
    public SettingsStore settings;
    public LoadingDialog loadingDialog;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_add_playlist;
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
        AppUtils.setupKeyboard(this);
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundResource(this));

        loadingDialog = new LoadingDialog(this);
        jsonStore = new JsonCacheStore(this, 21);
        database = new DatabaseHelper(this);
        settings = new SettingsStore(this);

        titleTxt = findViewById(R.id.edt_title);
        urlTxt = findViewById(R.id.edt_url);
        btnFile = findViewById(R.id.btn_file_open);
        filePathTxt = findViewById(R.id.file_path);
        RadioGroup rdGroup = findViewById(R.id.radio_group);
        // The checked radio button (rd_url, the file choice) and isFile are both set here, so the
        // UI and the flag agree before any click.
        rdGroup.check(R.id.rd_url);
        isFile = true;

        findViewById(R.id.rd_url).setOnClickListener(new AddPlaylistClickListener(this, 0));
        findViewById(R.id.rd_file).setOnClickListener(new AddPlaylistClickListener(this, 1));
        findViewById(R.id.card_submit).setOnClickListener(new AddPlaylistClickListener(this, 2));
        findViewById(R.id.card_cancel).setOnClickListener(new AddPlaylistClickListener(this, 3));
        btnFile.setOnClickListener(new AddPlaylistClickListener(this, 4));

        if (AppUtils.isTvDevice(this)) {
            titleTxt.requestFocus();
        }
    }

    /**
     * Static and keyed on the passed activity. On TV, showing the loader moves focus to
     * card_submit; hiding it does not move focus back.
     */
    public static void showProgress(AddPlaylistActivity activity, boolean show) {
        if (show) {
            activity.findViewById(R.id.pd_loader).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.nsv_all).setVisibility(View.GONE);
            if (AppUtils.isTvDevice(activity)) {
                activity.findViewById(R.id.card_submit).requestFocus();
            }
        } else {
            activity.findViewById(R.id.pd_loader).setVisibility(View.GONE);
            activity.findViewById(R.id.nsv_all).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Other request codes, cancelled picks, and a null intent or URI are ignored silently,
        // leaving the earlier filePath and button colour untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (intent != null && intent.getData() != null) {
                try {
                    Uri uri = intent.getData();
                    // getFilePath may return null. A null path and a path without ".m3u" both fall
                    // through to rejectFile. Because contains is used, ".m3u8" also passes.
                    String path = AppUtils.getFilePath(this, uri);

                    // only .m3u files are accepted
                    if (path != null && path.contains(".m3u")) {
                        // The URI string, not the resolved path, is kept for submission; the label
                        // below resolves the path again for display.
                        filePath = String.valueOf(uri);
                        filePathTxt.setText(AppUtils.getFilePath(this, uri));
                        btnFile.setBackgroundResource(R.drawable.button_bg_green);
                        // Handler() binds to the calling thread's looper, so with delay 0 the
                        // toast runs after this callback returns, not inline.
                        new Handler().postDelayed(new AddPlaylistToastRunnable(this, 0), 0);
                    } else {
                        rejectFile();
                    }
                } catch (Exception e) {
                    // Any exception while resolving the path is treated like a non-playlist file,
                    // so the UI never keeps a half-accepted pick.
                    rejectFile();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The source is chosen from isFile and handed to MultiModeTask, together with a
     * TypedDispatcher tagged 1 for this activity.
     */
    public final void submitPlaylist() {
        String playlistUrl;
        if (Boolean.TRUE.equals(isFile)) {
            // In file mode with nothing accepted yet, this passes "" to the task.
            playlistUrl = filePath;
        } else {
            playlistUrl = urlTxt.getText().toString();
        }
        // The empty array means the task gets its inputs only through its constructor.
        new MultiModeTask(this, isFile, playlistUrl, new TypedDispatcher(1, this)).execute(new String[0]);
    }

    public final void rejectFile() {
        // Clearing both the stored URI and its label keeps an earlier good pick from surviving a
        // later bad one.
        filePath = "";
        filePathTxt.setText("");
        btnFile.setBackgroundResource(R.drawable.button_bg_red);
        new Handler().postDelayed(new AddPlaylistToastRunnable(this, 1), 0);
    }

    @Override
    public final void onBackPressed() {
        DialogHelper.showExitDialog(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of BACK is consumed, so back opens the same exit dialog as
        // onBackPressed; other keys go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 102 is checked, and only a denial or an empty result shows the toast; a grant
        // is silent. super runs in every case.
        if (requestCode == 102) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getResources().getString(R.string.unable_to_access_file), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

}
