package melvenor.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.listeners.NetworkSpeedClickListener;

import melvenor.player.R;

import utils.AppUtils;

/**
 * Download speed test (AsyncActionTask 7): runs once on open and again on retry.
 */
public class NetworkSpeedActivity extends AppCompatActivity {

    public TextView speedText;
    public View retryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always enforced
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.applyLocale(this);
        AppUtils.applyWindowFlags(this);
        AppUtils.setupSystemUi(this);

        findViewById(R.id.speed_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.item_btn_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }

        speedText = findViewById(R.id.tv_speed);
        retryButton = findViewById(R.id.btn_speed_retry);
        NetworkSpeedClickListener startListener = new NetworkSpeedClickListener(this, 1);
        retryButton.setOnClickListener(startListener);
        startListener.onClick(retryButton);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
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
