/*
 * Edits general preferences: EPG autoplay, splash audio, agent name, and the movie limit, live
 * limit and add_data values. onCreate fills the checkboxes and the text field from SettingsStore.
 * It attaches SettingGeneralClickListener to the back button and the three value rows, and gives
 * SettingsSaveListener the text field and both checkboxes. refreshValues redraws the three numeric
 * labels from the store and is public so it can be run again. Playlist logins hide the three rows
 * and the autoplay checkbox.
 */
package melvenor.player.activity;

import app.player.ui.SettingsSaveListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.listeners.SettingGeneralClickListener;

import melvenor.player.R;

import utils.AppUtils;

public class SettingGeneralActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public SettingsStore prefs;
    public TextView movieLimitView, liveLimitView, addDataView;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting_general;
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

        findViewById(R.id.iv_back).setOnClickListener(new SettingGeneralClickListener(this, 0));
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }

        prefs = new SettingsStore(this);

        movieLimitView = findViewById(R.id.tv_movie_limit);
        liveLimitView = findViewById(R.id.tv_live_limit);
        addDataView = findViewById(R.id.tv_add_data);

        CheckBox cbAutoPlay = findViewById(R.id.cb_autoplay_epg);
        cbAutoPlay.setChecked(prefs.w.getBoolean("is_autoplay_epg", false));

        CheckBox cbSplashAudio = findViewById(R.id.cb_splash_audio);
        cbSplashAudio.setChecked(prefs.isSplashAudio());

        EditText etAgentName = findViewById(R.id.et_agent_name);
        etAgentName.setText(prefs.getAgentName());

        findViewById(R.id.ll_movie_limit).setOnClickListener(new SettingGeneralClickListener(this, 1));
        findViewById(R.id.ll_live_limit).setOnClickListener(new SettingGeneralClickListener(this, 2));
        findViewById(R.id.ll_add_data).setOnClickListener(new SettingGeneralClickListener(this, 3));

        // The save listener receives the views themselves rather than values copied at this point.
        findViewById(R.id.ll_save).setOnClickListener(new SettingsSaveListener(this, etAgentName, cbAutoPlay, cbSplashAudio, 1));

        // Needs prefs and the three label fields assigned above; before that they are null.
        refreshValues();

        // Only visibility changes here; the hidden views keep the values loaded above.
        if (prefs.getLoginType().equals("playlist")) {
            findViewById(R.id.ll_movie_limit).setVisibility(View.GONE);
            findViewById(R.id.ll_live_limit).setVisibility(View.GONE);
            findViewById(R.id.ll_add_data).setVisibility(View.GONE);
            cbAutoPlay.setVisibility(View.GONE);
        }

        // On a TV, the autoplay checkbox takes the initial focus.
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(R.id.cb_autoplay_epg).requestFocus();
        }
    }

    public final void refreshValues() {
        // Unset keys show 20 for both limits and 5 for add_data, which carries the fixed suffix "
        // Horas". Example: a stored add_data of 12 shows "12 Horas".
        movieLimitView.setText(String.valueOf(prefs.w.getInt("movie_limit", 20)));
        liveLimitView.setText(String.valueOf(prefs.w.getInt("live_limit", 20)));
        addDataView.setText(prefs.w.getInt("add_data", 5) + " Horas");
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
