package app.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressWebChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;

    public ProgressWebChromeClient(ProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        progressBar.setProgress(i);
        // Hides the bar (GONE) once the page reports 100 percent and shows it at any other value.
        progressBar.setVisibility(i == 100 ? 8 : 0);
    }
}
