/*
 * Static information screen that sets the theme background and lets the on-screen back button
 * close it.
 */
package melvenor.player.activity;

import android.os.Bundle;
import android.view.View;

import melvenor.player.R;

import utils.AppUtils;

/**
 * Subscription information: a title, a text and the back button.
 */
public class SubscriptionActivity extends ScreenActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.subscription_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.item_btn_back).setOnClickListener(view -> finish());
        // On TV the button is hidden, and the remote's back key, handled in ScreenActivity, closes
        // the screen instead.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_subscription;
    }
}
