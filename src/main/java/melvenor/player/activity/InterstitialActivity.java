/*
 * Shows a full-screen landscape ad image whose URL comes from the shared static
 * AppConstants.adsImage, loading it with Picasso and passing a callback object that Picasso
 * notifies on success or error. Click listeners on the image and the action button handle
 * interaction. Leaving through back resets the shared ad fields before the activity closes.
 */
package melvenor.player.activity;

import com.squareup.picasso.Picasso;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.dispatch.TypedDispatcher;

import listeners.InterstitialClickListener;

import config.AppConstants;

import utils.AppUtils;

import melvenor.player.R;

public class InterstitialActivity extends AppCompatActivity {

    /**
     * Public so code outside this class, such as the load callback given the activity, can reach
     * the loading indicator.
     */
    public ProgressBar progressBar;
    public static final int DEFAULT_ORDER = Menu.NONE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The player UI always runs in landscape
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.applyLayoutDirection(this);
        AppUtils.applySecureFlag(this);
        AppUtils.setupSystemUi(this);

        progressBar = findViewById(R.id.progressbar_interstitial);

        ImageView imageView = findViewById(R.id.img_interstitial);
        Picasso.get().load(AppConstants.adsImage).into(imageView, new TypedDispatcher(7, this));

        imageView.setOnClickListener(new InterstitialClickListener(this, DEFAULT_ORDER));
        findViewById(R.id.btn_action).setOnClickListener(new InterstitialClickListener(this, 1));

        // On TV devices the action button is removed and focus moves to the image, so the remote
        // can still reach a clickable view.
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.btn_action).setVisibility(View.GONE);
            imageView.requestFocus();
        }
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_interstitial;
    }

    @Override
    public final void onBackPressed() {
        // The shared static ad fields are reset before closing, so later readers see an empty
        // image, an "external" redirect type and an empty URL.
        AppConstants.adsImage = "";
        AppConstants.adsRedirectType = "external";
        AppConstants.adsRedirectUrl = "";
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The back key is routed through onBackPressed so that the ad fields are also
                // reset when back arrives as a key event.
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
