/*
 * Shows the signed-in account's profile on a landscape screen, reading every value from the
 * private "setting_streambox" preferences. The username and the any_name entry pass through the
 * dispatcher's decrypt before display. The connection count, expiry date and status are shown as
 * stored, with the date reformatted. Only one of the two status labels stays visible.
 */
package melvenor.player.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import melvenor.player.R;

import app.ui.Dispatcher;

import utils.AppUtils;

public class ProfileActivity extends AppCompatActivity {

    /**
     * After onCreate, exactly one of these two labels is visible, chosen by the stored status.
     */
    public TextView activeStatusText, inactiveStatusText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always forced
        Boolean isLandscape = Boolean.TRUE;
        // The value is compared with itself, so landscape is requested on every start.
        if (isLandscape.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.setupSystemUi(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.applySecureFlag(this);

        // Used only below, to decrypt the stored username and any_name before they are shown.
        Dispatcher dispatcher = new Dispatcher(this, 9);
        SharedPreferences prefs = getSharedPreferences("setting_streambox", MODE_PRIVATE);

        findViewById(R.id.adView).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.back_button).setOnClickListener(view -> finish());
        // On TV the on-screen back button is hidden, and onKeyDown's BACK handling closes the
        // screen instead.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_button).setVisibility(View.GONE);
        }
        activeStatusText = findViewById(R.id.active_status);
        inactiveStatusText = findViewById(R.id.inactive_status);

        ((TextView)findViewById(R.id.user_name)).setText(dispatcher.decrypt(prefs.getString("username", "")));
        ((TextView)findViewById(R.id.active_connections)).setText(prefs.getString("active_cons", "") + " / " + prefs.getString("max_connections", ""));
        ((TextView)findViewById(R.id.expiration_date)).setText(AppUtils.formatDate(prefs.getString("exp_date", "0"), "MMMM dd, yyyy"));
        ((TextView)findViewById(R.id.any_name)).setText(dispatcher.decrypt(prefs.getString("any_name", "")));

        // The match is exact and case-sensitive. A missing status reads as "", which shows the
        // inactive label with empty text.
        if (prefs.getString("status","").equals("Active")) {
            activeStatusText.setVisibility(View.VISIBLE);
            inactiveStatusText.setVisibility(View.GONE);
        } else {
            activeStatusText.setVisibility(View.GONE);
            inactiveStatusText.setVisibility(View.VISIBLE);
            inactiveStatusText.setText(prefs.getString("status",""));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down BACK and HOME are consumed. Every other key, and the key-up half of those
        // two, goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_HOME) {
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

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_profile;
    }
}
