package app.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressWebChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;

    public ProgressWebChromeClient(ProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        progressBar.setProgress(newProgress);
        // Hides the bar once the page reports 100 percent and shows it at any other value.
        progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
