/*
 * Swaps a loading layout and a WebView according to page-load callbacks: the loading layout is
 * shown when a page starts and hidden when it finishes, and the WebView is shown at finish.
 */
package com.example.commoncodelibrary.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public final class LoadingWebViewClient extends WebViewClient {
    final LinearLayout loadingLayout;
    final WebView webView;

    LoadingWebViewClient(LinearLayout loadingLayout, WebView webView) {
        super();
        this.loadingLayout = loadingLayout;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Uses the stored WebView field, not the callback's parameter, so visibility always
        // changes on the view passed to the constructor.
        this.loadingLayout.setVisibility(View.GONE);
        this.webView.setVisibility(View.VISIBLE);

        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.loadingLayout.setVisibility(View.VISIBLE);
        super.onPageStarted(webView, url, favicon);
    }
}
