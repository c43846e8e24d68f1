/*
 * Shows one notification taken from the shared AppConstants.notifications list: its title as the
 * page title and its description rendered as HTML in a transparent WebView. onCreate reads the
 * item once. It requires notificationPosition to be a valid index into that list, since List.get
 * throws for any other value.
 */
package melvenor.player.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.LinkWebViewClient;
import app.listeners.ProgressWebChromeClient;
import app.model.NotificationItem;

import config.AppConstants;

import melvenor.player.R;

import utils.AppUtils;

/**
 * One panel notification: its title and its HTML description. The row is
 * AppConstants.notificationPosition, set by the list before this starts.
 */
public class NotificationsWebActivity extends ScreenActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.web_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.item_btn_back).setOnClickListener(view -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }

        NotificationItem notification = AppConstants.notifications.get(AppConstants.notificationPosition);
        ((TextView) findViewById(R.id.tv_page_title)).setText(notification.title);

        WebView webView = findViewById(R.id.web_view);
        // The WebView is transparent so the screen background set above shows behind the HTML.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new LinkWebViewClient());
        // The chrome client gets the page's progress bar.
        webView.setWebChromeClient(new ProgressWebChromeClient((ProgressBar) findViewById(R.id.pb_web)));
        // With a null base URL the page loads as about:blank, so relative links and images in the
        // description have nothing to resolve against.
        webView.loadDataWithBaseURL(null, notification.description, "text/html", "UTF-8", null);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_web;
    }
}
