/*
 * Handles the interstitial ad screen's two buttons. Both end in onBackPressed; the ad image first
 * opens AppConstants.adsRedirectUrl when it is not empty.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import config.AppConstants;
import melvenor.player.activity.InterstitialActivity;
import melvenor.player.activity.WebActivity;

/**
 * InterstitialActivity: kind 0 is the ad image, which opens its link and leaves; kind 1 is the
 * close button. Leaving goes through onBackPressed, which resets the ad values.
 */
public final class InterstitialClickListener implements View.OnClickListener {

    public final InterstitialActivity activity;
    public final int kind;

    public InterstitialClickListener(InterstitialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        InterstitialActivity a = activity;
        switch (kind) {
            case 0:
                if (!AppConstants.adsRedirectUrl.isEmpty()) {
                    // Only the exact value "external" hands the link to another app through
                    // ACTION_VIEW. Any other type opens it in the in-app WebActivity, with
                    // adsTitle as the page title.
                    if (AppConstants.adsRedirectType.equals("external")) {
                        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.adsRedirectUrl)));
                    } else {
                        Intent intent = new Intent(a, WebActivity.class);
                        intent.putExtra("web_url", AppConstants.adsRedirectUrl);
                        intent.putExtra("page_title", AppConstants.adsTitle);
                        a.startActivity(intent);
                    }
                }
                // Runs whether or not a link was opened. So a tap on an ad without a link simply
                // closes the screen, and with a link the new screen opens on top before this one
                // leaves.
                a.onBackPressed();
                break;
            default:
                a.onBackPressed();
                break;
        }
    }
}
