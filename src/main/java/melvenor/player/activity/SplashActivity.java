/*
 * Entry screen that lets the user into the app only after the licence check succeeds. onCreate
 * sets up the window the way ScreenActivity does, then runs MultiModeTask with a SplashHolder, and
 * the result returns through the EnvatoListener methods. onStartPairing shows the spinner, and
 * onConnected hides it and calls proceed. onUnauthorized and onError show a dialog whose only way
 * out closes the app. proceed reads the stored flags, picks the notice for DialogActivity and
 * finishes this screen.
 */
package melvenor.player.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import app.store.SettingsStore;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.envato.interfaces.EnvatoListener;

import app.listeners.SplashHolder;
import app.listeners.SplashKeyListener;
import app.loader.MultiModeTask;

import config.AppConstants;

import melvenor.player.R;

import utils.AppUtils;

/**
 * Launcher. It loads the panel's app details (MultiModeTask mode 2), which then runs the licence
 * check with this screen as its EnvatoListener. Only onConnected leads on into the app.
 */
public class SplashActivity extends AppCompatActivity implements EnvatoListener {

    public View loadingView;
    public SettingsStore sharedPref;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always enforced
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.applyLayoutDirection(this);
        AppUtils.applySecureFlag(this);
        AppUtils.setupSystemUi(this);

        findViewById(R.id.splash_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        loadingView = findViewById(R.id.splash_loading);
        sharedPref = new SettingsStore(this);

        // The result arrives later through the listener callbacks; nothing here waits for it.
        new MultiModeTask(this, new SplashHolder(this)).execute();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    /**
     * Goes on to DialogActivity, which requires the "from" extra. A notice flag set by the panel
     * picks the notice shown there; "" goes straight to the login step.
     */
    public final void proceed() {
        // The checks run in a fixed order and the first match wins; for example, maintenance on
        // while a VPN is active still gives maintenance.
        SharedPreferences prefs = sharedPref.w;
        String from = "";
        if (prefs.getBoolean("is_maintenance", false)) {
            from = "maintenance";
        } else if (prefs.getBoolean("is_vpn", false) && isVpnActive()) {
            from = "vpn";
        } else if (prefs.getBoolean("is_apk", false) && isDeveloperMode()) {
            from = "developer";
        } else if (Boolean.TRUE.equals(AppConstants.isAppUpdate) && AppConstants.appNewVersion > AppConstants.appVersion) {
            from = "upgrade";
        }
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
        // Finishing here means back from DialogActivity does not return to the splash.
        finish();
    }

    public final boolean isVpnActive() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            // No active network, or no capabilities for it, counts as no VPN.
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean isDeveloperMode() {
        // True when either developer options or USB debugging is on; a missing setting reads as 0,
        // which means off.
        return Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
                || Settings.Global.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    /**
     * The only button closes the app. Its label is handed to SplashKeyListener, which proceeds
     * only for the "yes" label, so Enter on this dialog closes the app too.
     */
    public final void showErrorDialog(String title, String msg) {
        // A callback can arrive after back has closed the screen; the dialog is skipped then.
        if (isFinishing()) {
            return;
        }
        String label = getString(R.string.splash_exit);
        // Not cancelable, so a touch outside cannot dismiss it, and the button closes the app.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(label, (d, which) -> finish())
                .create();
        dialog.setOnKeyListener(new SplashKeyListener(this, label));
        dialog.show();
    }

    @Override
    public final void onStartPairing() {
        loadingView.setVisibility(View.VISIBLE);
    }

    // Called from the task's background thread, so nothing here may touch views.
    @Override
    public final void onReconnect() {
    }

    @Override
    public final void onConnected() {
        // The spinner is hidden on every outcome before the next step.
        loadingView.setVisibility(View.GONE);
        proceed();
    }

    @Override
    public final void onUnauthorized(String message) {
        loadingView.setVisibility(View.GONE);
        // A null or empty message from the check is replaced by the generic error text.
        showErrorDialog(getString(R.string.err_verify), message == null || message.isEmpty() ? getString(R.string.err_msg) : message);
    }

    @Override
    public final void onError() {
        loadingView.setVisibility(View.GONE);
        showErrorDialog(getString(R.string.err_verify), getString(R.string.err_msg));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the splash at any time, even mid-check, and later callbacks then find it
        // finishing.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            // HOME is left to the system here: opening the home screen from the splash would
            // skip the licence check.
        }
        return super.onKeyDown(keyCode, event);
    }
}
