/*
 * Loads every URL the WebView navigates to in that same view and reports the navigation as
 * handled.
 */
package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
