/*
 * Base for the themed home screens. After ScreenActivity's set-up, it paints the theme background
 * on home_root and wires back_button to finish. The button is hidden on TV, where the remote's
 * back key already closes the screen.
 */
package melvenor.player.activity.UI;

import android.os.Bundle;
import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.ScreenActivity;

import utils.AppUtils;

/**
 * What every home screen shares beside the landscape set-up and keys: the theme's background and
 * the back button (hidden on TV).
 */
public abstract class HomeActivity extends ScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.home_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.back_button).setOnClickListener(view -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_button).setVisibility(View.GONE);
        }
    }
}
