/*
 * Keeps a camera card's progress bar and message text in step with its web view's page loads.
 * onPageStarted clears the failure flag and both indicators. onReceivedError sets the flag and
 * shows the not-connected message. onPageFinished then either returns early or passes the page
 * HTML out and hides the indicators.
 */
package app.camera.scan

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ip_camera_monitor.R

class HomeWebViewClient(
    private val holder: ShowHomeCamerasAdapter.CameraViewHolder,
    private val adapter: ShowHomeCamerasAdapter
) : WebViewClient() {
    // Set when the page fails, so the finished callback that follows keeps the not-connected message
    private var failed = false

    override fun onPageFinished(view: WebView, url: String) {
        if (failed) return
        // Hands the loaded page's HTML to the JavaScript interface registered as HTMLOUT
        holder.webView
            .loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
        holder.progressBar.visibility = View.GONE
        Log.d("ShowHomeCamerasAdapter", "onPageFinished: 549")
        holder.messageText.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.d("ShowHomeCamerasAdapter", "onPageStarted: 544")
        // The flag is reset on every start so that an error from an earlier load does not block
        // the next page's finished handling.
        failed = false
        holder.messageText.visibility = View.GONE
        holder.progressBar.visibility = View.GONE
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        failed = true
        holder.messageText.visibility = View.VISIBLE
        Log.d("shpwHomeCamScreen", "tvMessage is visible 578")
        holder.messageText.setText(adapter.activity.getString(R.string.ippc_not_connected))
        holder.progressBar.visibility = View.GONE
        Log.d("ShowHomeCamerasAdapter", "onReceivedError: 563")
    }
}
