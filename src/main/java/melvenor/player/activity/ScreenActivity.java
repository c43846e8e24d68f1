/*
 * Base for the landscape screens. onCreate fixes landscape and applies layout direction, the
 * secure flag and the system UI through AppUtils. onKeyDown maps the remote's back key to finish
 * and its home key to AppUtils.openHomeScreen.
 */
package melvenor.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import utils.AppUtils;

/**
 * What the landscape screens share: landscape, locale, window flags and system bars on create,
 * the app's theme, and the remote's back (leaves) and home keys.
 */
public abstract class ScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subclasses call super.onCreate first, so these settings are in place before their own
        // views are wired.
        super.onCreate(savedInstanceState);

        // Landscape is always enforced
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.applyLayoutDirection(this);
        AppUtils.applySecureFlag(this);
        AppUtils.setupSystemUi(this);
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only BACK and HOME are consumed; every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
