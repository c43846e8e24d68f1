package melvenor.player.activity;

import actions.NavClickListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import melvenor.player.R;

import utils.AppUtils;

//Catch up Activity
public class CatchUpActivity extends AppCompatActivity {

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_catchup;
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
        findViewById(R.id.rootView).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Value 10 selects which action the shared NavClickListener runs for the home icon.
        findViewById(R.id.iv_home).setOnClickListener(new NavClickListener(10, this));

        // On TV the home icon is hidden, leaving key events as the way out.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.iv_home).setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the add screens, back here finishes directly with no exit dialog. HOME goes
        // through openHomeScreen, and all other keys fall to super.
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

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
