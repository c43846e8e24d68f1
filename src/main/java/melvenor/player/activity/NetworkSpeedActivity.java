/*
 * Runs a download speed test whose result shows in speedText, with retryButton to run it again.
 * The back and retry buttons both use NetworkSpeedClickListener, with codes 0 and 1. onCreate
 * calls the code-1 listener directly on the retry button, so the first test starts without a tap
 * and every later tap takes the same path.
 */
package melvenor.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.listeners.NetworkSpeedClickListener;

import melvenor.player.R;

import utils.AppUtils;

/**
 * Download speed test (AsyncActionTask 7): runs once on open and again on retry.
 */
public class NetworkSpeedActivity extends ScreenActivity {

    public TextView speedText;
    public View retryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.speed_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.item_btn_back).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }

        speedText = findViewById(R.id.tv_speed);
        retryButton = findViewById(R.id.btn_speed_retry);
        NetworkSpeedClickListener startListener = new NetworkSpeedClickListener(this, 1);
        retryButton.setOnClickListener(startListener);
        // The listener is invoked directly rather than through a view click, which starts the
        // first run during onCreate.
        startListener.onClick(retryButton);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_network_speed;
    }
}
