/*
 * Shows the interface settings screen, always in landscape. It fills checkboxes from stored flags,
 * hides the options that do not apply, and hands every checkbox to one save listener. A row of
 * four theme buttons appears only when the stored is_theme value is 1 or 4. The button that
 * matches the theme engine's current page is drawn highlighted. applyTheme stores a new mode and
 * page and recreates the activity, so onCreate runs again and reads the new page.
 */
package melvenor.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import app.theme.ThemeColors;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.theme.ThemeEngine;

import androidx.core.content.ContextCompat;

import config.AppConstants;

import listeners.OptionClickListener;
import listeners.UiSettingsClickListener;

import melvenor.player.R;

import utils.AppUtils;

public class SettingUIActivity extends AppCompatActivity {

    /**
     * Created in onCreate. Both the highlight switch and applyTheme use it, so applyTheme must not
     * run before onCreate has set it.
     */
    public ThemeEngine themeEngine;
    public SettingsStore preferences;
    /**
     * The number in each of these names follows the view id and the OptionClickListener index (1
     * to 4), not the order in which the fields are declared.
     */
    public TextView themeButton1;
    public TextView themeButton2;
    public TextView themeButton4;
    public TextView themeButton3;

    /**
     * Fallback for is_theme when nothing is stored. 0 is neither 1 nor 4, so with no stored value
     * the theme row is hidden.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isLandscape is always TRUE, so this screen is always locked to landscape.
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.applySecureFlag(this);
        AppUtils.setupSystemUi(this);
        AppUtils.applyLayoutDirection(this);
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // Read once and used below to hide the update button on TV devices.
        Boolean isTvBox = AppUtils.isTvDevice(SettingUIActivity.this);

        themeEngine = new ThemeEngine(this);

        // OptionClickListener index 0 goes to the update button, and indexes 1 to 4 go to the
        // theme buttons, so the listener tells these clicks apart by this number.
        findViewById(R.id.btn_update).setOnClickListener(new OptionClickListener(this, 0));

        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.btn_update).setVisibility(View.GONE);
        }

        preferences = new SettingsStore(this);
        CheckBox keyHome = findViewById(R.id.chk_key_home);
        CheckBox keySeries = findViewById(R.id.chk_key_series);
        // The two shimmer states come from dedicated getters. The other checkboxes read raw keys.
        keyHome.setChecked(preferences.isHomeShimmer());
        keySeries.setChecked(preferences.isDetailsShimmer());

        CheckBox cardTitle = findViewById(R.id.chk_card_title);
        // Missing keys read as true, so with nothing stored the card title, cast, download,
        // subtitle and VR boxes all start checked.
        cardTitle.setChecked(preferences.w.getBoolean("ui_card_title", true));

        CheckBox cast = findViewById(R.id.chk_cast);
        cast.setChecked(preferences.w.getBoolean("ui_cast", true));

        CheckBox download = findViewById(R.id.chk_download);
        download.setChecked(preferences.w.getBoolean("ui_download", true));
        // When isDownloadEnabled() is false the download checkbox is hidden, but it is still passed to the save
        // listener with whatever checked state it has.
        if (!preferences.isDownloadEnabled()){
            download.setVisibility(View.GONE);
        }

        CheckBox subtitle = findViewById(R.id.chk_subtitle);
        CheckBox vr = findViewById(R.id.chk_vr);
        subtitle.setChecked(preferences.w.getBoolean("ui_player_subtitle", true));
        vr.setChecked(preferences.w.getBoolean("ui_player_vr", true));

        // The listener receives the CheckBox views, not their values, so it sees whatever is
        // checked when Save is pressed. The arguments are in this order: card title, download,
        // cast, home, series, subtitle, VR.
        findViewById(R.id.btn_save).setOnClickListener(new UiSettingsClickListener(this, cardTitle, download, cast, keyHome, keySeries, subtitle, vr));
        // getLoginType() returning "playlist" hides the series checkbox. It is still handed to the save
        // listener.
        if (preferences.getLoginType().equals("playlist")) {
            keySeries.setVisibility(View.GONE);
        }
        int isTheme = preferences.w.getInt("is_theme", DEFAULT_VALUE);
        // Example: with is_theme 4 the row is shown and takes focus. With 0 or 2 the row is hidden
        // and initial focus goes to the card-title checkbox, which decides where key navigation
        // starts.
        if (isTheme == 1 || isTheme == 4){
            findViewById(R.id.linear_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_theme).requestFocus();
        } else {
            findViewById(R.id.linear_theme).setVisibility(View.GONE);
            findViewById(R.id.chk_card_title).requestFocus();
        }

        themeButton1 = findViewById(R.id.bnt_theme_1);
        themeButton2 = findViewById(R.id.bnt_theme_2);
        themeButton4 = findViewById(R.id.bnt_theme_4);
        themeButton3 = findViewById(R.id.bnt_theme_3);

        // Set onClick listeners for each button
        themeButton1.setOnClickListener(new OptionClickListener(this, 1));
        themeButton2.setOnClickListener(new OptionClickListener(this, 2));
        themeButton3.setOnClickListener(new OptionClickListener(this, 3));
        themeButton4.setOnClickListener(new OptionClickListener(this, 4));

        // Pages 0 to 3 are handled below. Any other value leaves all four buttons as the layout
        // defines them.
        int selectedTheme = themeEngine.getThemePage();

        // Update UI based on the selected theme
        switch (selectedTheme) {
            // The mapping is not index-aligned: page 0 highlights button 1, page 1 button 4, page
            // 2 button 2 and page 3 button 3. The highlighted button gets primary_background with
            // background_200 text, and the others get main_background with the theme text colour.
            case 0:
                themeButton1.setBackgroundResource(R.drawable.primary_background);
                themeButton2.setBackgroundResource(R.drawable.main_background);
                themeButton3.setBackgroundResource(R.drawable.main_background);
                themeButton4.setBackgroundResource(R.drawable.main_background);

                themeButton1.setTextColor(ContextCompat.getColor(this, R.color.background_200));
                themeButton2.setTextColor(ThemeColors.textColor(this));
                themeButton3.setTextColor(ThemeColors.textColor(this));
                themeButton4.setTextColor(ThemeColors.textColor(this));
                break;
            case 1:
                themeButton1.setBackgroundResource(R.drawable.main_background);
                themeButton2.setBackgroundResource(R.drawable.main_background);
                themeButton3.setBackgroundResource(R.drawable.main_background);
                themeButton4.setBackgroundResource(R.drawable.primary_background);

                themeButton1.setTextColor(ThemeColors.textColor(this));
                themeButton2.setTextColor(ThemeColors.textColor(this));
                themeButton3.setTextColor(ThemeColors.textColor(this));
                themeButton4.setTextColor(ContextCompat.getColor(this, R.color.background_200));
                break;
            case 2:
                themeButton1.setBackgroundResource(R.drawable.main_background);
                themeButton2.setBackgroundResource(R.drawable.primary_background);
                themeButton3.setBackgroundResource(R.drawable.main_background);
                themeButton4.setBackgroundResource(R.drawable.main_background);

                themeButton1.setTextColor(ThemeColors.textColor(this));
                themeButton2.setTextColor(ContextCompat.getColor(this, R.color.background_200));
                themeButton3.setTextColor(ThemeColors.textColor(this));
                themeButton4.setTextColor(ThemeColors.textColor(this));
                break;
            case 3:
                themeButton1.setBackgroundResource(R.drawable.main_background);
                themeButton2.setBackgroundResource(R.drawable.main_background);
                themeButton3.setBackgroundResource(R.drawable.primary_background);
                themeButton4.setBackgroundResource(R.drawable.main_background);

                themeButton1.setTextColor(ThemeColors.textColor(this));
                themeButton2.setTextColor(ThemeColors.textColor(this));
                themeButton3.setTextColor(ContextCompat.getColor(this, R.color.background_200));
                themeButton4.setTextColor(ThemeColors.textColor(this));
                break;
        }
    }

    /**
     * Mode and page are stored before recreate(), so the new instance's onCreate reads the new
     * page and highlights the matching button. The global pendingRecreate flag is set before the
     * activity is torn down.
     */
    public final void applyTheme(Boolean themeMode, int theme) {
        themeEngine.setThemeMode(themeMode);
        themeEngine.setThemePage(theme);
        AppConstants.pendingRecreate = true;
        recreate();
    }
}
