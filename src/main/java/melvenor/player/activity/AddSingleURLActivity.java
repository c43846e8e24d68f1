/*
 * Holds a title field and a URL field for adding one stream address. Submit and back clicks go to
 * AddSingleUrlClickListener with indexes 0 and 1. toggleLoading switches the screen between the
 * form and a progress view. The back key opens an exit dialog. The database helper opened in
 * onCreate is closed in onDestroy.
 */
package melvenor.player.activity;

import app.dialog.DialogHelper;

import dialog.LoadingDialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.listeners.AddSingleUrlClickListener;

import melvenor.player.R;

import utils.AppUtils;

import database.DatabaseHelper;

//Add Single URL Activity
public class AddSingleURLActivity extends AppCompatActivity {

    /**
     * Read by whichever listener index handles submit; they keep no state beyond their on-screen
     * text.
     */
    public EditText titleInput, urlInput;

    public LoadingDialog loader;
    public DatabaseHelper database;
    public SettingsStore settings;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_add_single_url;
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

        // AddSingleURLActivity.this is the same instance as this here.
        loader = new LoadingDialog(AddSingleURLActivity.this);
        settings = new SettingsStore(this);
        database = new DatabaseHelper(this);

        titleInput = findViewById(R.id.edt_title);
        urlInput = findViewById(R.id.edt_url);

        findViewById(R.id.card_submit).setOnClickListener(new AddSingleUrlClickListener(this, 0));
        findViewById(R.id.card_back).setOnClickListener(new AddSingleUrlClickListener(this, 1));

        // On TV, card_back cannot take focus in touch mode, and focus starts in the title field so
        // D-pad input lands there first.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.card_back).setFocusableInTouchMode(false);
            titleInput.requestFocus();
        }
    }

    /**
     * Passing true hides the form (nsv_all) and shows pd_loader; false restores the form.
     */
    public static void toggleLoading(AddSingleURLActivity activity, boolean show) {
        if (show) {
            activity.findViewById(R.id.pd_loader).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.nsv_all).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.pd_loader).setVisibility(View.GONE);
            activity.findViewById(R.id.nsv_all).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        // The close is wrapped so that a failure cannot skip super.onDestroy.
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        DialogHelper.showExitDialog(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the BACK down event and shows the exit dialog instead of finishing, the same as
        // onBackPressed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
