/*
 * Configures multi-screen viewing with a checkbox for the "is_screen" flag and a preview image for
 * the stored "screen_data" layout. onCreate reads both values from SettingsStore, wires
 * MultiScreenClickListener to the back button and the layout card, and gives ActionClickListener
 * the checkbox for saving. updateScreenImage maps the stored number to a drawable. It is public so
 * it can be run again after the stored layout changes.
 */
package melvenor.player.activity;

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

import melvenor.player.R;

import utils.AppUtils;

public class SettingMultiScreenActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public SettingsStore prefs;
    public ImageView screenImage;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting_multi_screen;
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

        Boolean isTv = AppUtils.isTvDevice(this);

        findViewById(R.id.iv_back).setOnClickListener(new MultiScreenClickListener(this, 0));
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        prefs = new SettingsStore(this);

        screenImage = findViewById(R.id.iv_screen_preview);

        CheckBox cbMultiScreen = findViewById(R.id.cb_multi_screen);
        // The checkbox is checked when nothing is stored.
        cbMultiScreen.setChecked(prefs.w.getBoolean("is_screen", true));

        findViewById(R.id.card_select_screen).setOnClickListener(new MultiScreenClickListener(this, 1));
        findViewById(R.id.ll_save).setOnClickListener(new ActionClickListener(this, 2, cbMultiScreen));

        updateScreenImage();

        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.cb_multi_screen).requestFocus();
        }
    }

    public final void updateScreenImage() {
        // Values 1 to 5 pick screen_one to screen_five, and an unset key gives 5. Any other value
        // leaves the image as the layout set it. Example: a stored 3 shows screen_three.
        int screenData = prefs.w.getInt("screen_data", 5);
        if (screenData == 1) {
            screenImage.setImageResource(R.drawable.screen_one);
        } else if (screenData == 2) {
            screenImage.setImageResource(R.drawable.screen_two);
        } else if (screenData == 3) {
            screenImage.setImageResource(R.drawable.screen_three);
        } else if (screenData == 4) {
            screenImage.setImageResource(R.drawable.screen_four);
        } else if (screenData == 5) {
            screenImage.setImageResource(R.drawable.screen_five);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Unlike the other settings screens, BACK here goes through onBackPressed rather than
            // calling finish directly.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
