/*
 * Loads a URL from the intent in a WebView with JavaScript enabled. LinkWebViewClient handles
 * navigation and ProgressWebChromeClient drives the pb_web bar. The back key first walks the
 * WebView's history and leaves the screen only when no history is left.
 */
package melvenor.player.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.LinkWebViewClient;
import app.listeners.ProgressWebChromeClient;

import melvenor.player.R;

import utils.AppUtils;

/**
 * In-app browser for the promo link: opens "web_url" under the title "page_title".
 */
public class WebActivity extends ScreenActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.web_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.item_btn_back).setOnClickListener(view -> finish());
        if (AppUtils.isTvDevice(this)) {
            // On TV the remote's back key, handled in onKeyDown, replaces the button.
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("page_title"));

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient((ProgressBar) findViewById(R.id.pb_web)));
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_web;
    }

    /**
     * Back steps through the page history first, then leaves.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Looked up again; it is the same view set up in onCreate.
            WebView webView = findViewById(R.id.web_view);
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        // With no history left, the default handling applies and the screen closes.
        return super.onKeyDown(keyCode, event);
    }
}
