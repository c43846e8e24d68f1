package melvenor.player.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.listeners.ActionClickListener;
import listeners.MultiScreenClickListener;

import config.AppConstants;

import utils.AppUtils;

/**
 * Screen for the is_screen flag, with a preview image picked from the stored screen_data value.
 */
public class SettingMultiScreenActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public SettingsStore prefs;
    public ImageView screenImage;

    @Override
    public final int setLayoutResourceId() {
        return 2131623989;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean isLandscape = Boolean.TRUE;
        int screenMode = AppConstants.screenMode;
        if (isLandscape.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.applyLocale(this);
        AppUtils.applyTheme(this);
        AppUtils.applyFlags(this);

        findViewById(2131428323).setBackgroundResource(AppUtils.getBackgroundRes(this));

        Boolean isTv = AppUtils.isTv(this);

        findViewById(2131427783).setOnClickListener(new MultiScreenClickListener(this, 0));
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(2131427783).setVisibility(View.GONE);
        }

        prefs = new SettingsStore(this);

        screenImage = findViewById(2131427837);

        CheckBox cbAutoPlay = findViewById(2131427489);
        // Checked by default when the key has never been stored.
        cbAutoPlay.setChecked(((SharedPreferences) prefs.w).getBoolean("is_screen", true));

        findViewById(2131427471).setOnClickListener(new MultiScreenClickListener(this, 1));
        // The save listener gets the check box and reads its state at click time.
        findViewById(2131427917).setOnClickListener(new ActionClickListener(this, 2, cbAutoPlay));

        // Needs screenImage, so it must run after that view is found.
        updateScreenImage();

        if (Boolean.TRUE.equals(isTv)) {
            findViewById(2131427489).requestFocus();
        }
    }

    public final void updateScreenImage() {
        // Values 1 to 5 each pick an image, and an unset key counts as 5. Any other value leaves
        // the current image in place.
        int val = ((SharedPreferences) prefs.w).getInt("screen_data", 5);
        if (val == 1) {
            screenImage.setImageResource(2131231361);
        } else if (val == 2) {
            screenImage.setImageResource(2131231363);
        } else if (val == 3) {
            screenImage.setImageResource(2131231362);
        } else if (val == 4) {
            screenImage.setImageResource(2131231360);
        } else if (val == 5) {
            screenImage.setImageResource(2131231359);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // BACK goes through onBackPressed here, while the other settings screens call
                // finish() directly.
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.showMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
