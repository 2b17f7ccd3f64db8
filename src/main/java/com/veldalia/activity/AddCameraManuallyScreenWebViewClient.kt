/*
 * Ties a ProgressBar to a WebView's page loading: the bar is shown when a page starts and hidden
 * when it finishes or a load error is reported.
 */
package com.veldalia.activity

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class AddCameraManuallyScreenWebViewClient internal constructor(private val progressBar: ProgressBar) :
    WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = ProgressBar.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar.visibility = View.VISIBLE
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // This overload is reported for subresources as well as the main page, so a failed
        // subresource also hides the bar.
        super.onReceivedError(view, request, error)
        progressBar.visibility = View.GONE
    }
}
