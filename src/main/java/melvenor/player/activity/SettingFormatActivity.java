/*
 * Lets the user pick the live stream format from three radio buttons: default, TS and M3U8.
 * onCreate reads the stored "live_format" int from SettingsStore and checks the matching button.
 * It attaches SettingFormatClickListener instances to the back button and to each option, and
 * gives an ActionClickListener holding the same store to the save row. liveFormat keeps the loaded
 * value as public state shared with those listeners.
 */
package melvenor.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.listeners.ActionClickListener;
import app.listeners.SettingFormatClickListener;

import melvenor.player.R;

import utils.AppUtils;

public class SettingFormatActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public int liveFormat = 0;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting_format;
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

        findViewById(R.id.iv_back).setOnClickListener(new SettingFormatClickListener(this, 0));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        SettingsStore prefs = new SettingsStore(this);

        RadioGroup rgFormat = findViewById(R.id.rg_format);
        // A missing key gives 0. A value of 1 checks TS, 2 checks M3U8, and 0 or any other value
        // checks the default button. Example: a stored 7 checks rb_format_default while liveFormat
        // stays 7.
        liveFormat = prefs.w.getInt("live_format", 0);
        if (liveFormat == 1) {
            rgFormat.check(R.id.rb_format_ts);
        } else if (liveFormat == 2) {
            rgFormat.check(R.id.rb_format_m3u8);
        } else {
            rgFormat.check(R.id.rb_format_default);
        }
        // Each option gets its own listener instance with a distinct number, so a click is told
        // apart by that number, not by the view id.
        findViewById(R.id.rb_format_default).setOnClickListener(new SettingFormatClickListener(this, 1));
        findViewById(R.id.rb_format_ts).setOnClickListener(new SettingFormatClickListener(this, 2));
        findViewById(R.id.rb_format_m3u8).setOnClickListener(new SettingFormatClickListener(this, 3));

        findViewById(R.id.ll_save).setOnClickListener(new ActionClickListener(this, 1, prefs));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK finishes the screen without going through the save row.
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
