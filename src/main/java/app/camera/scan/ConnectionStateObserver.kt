/*
 * Switches a camera card between its web view and a not-connected message as each Boolean
 * connection state arrives. The observer is itself a (Boolean) -> Unit function, and both states
 * hide the progress bar.
 */
package app.camera.scan

import android.util.Log
import android.view.View

import com.ip_camera_monitor.R

class ConnectionStateObserver(
    private val holder: ShowHomeCamerasAdapter.CameraViewHolder,
    private val adapter: ShowHomeCamerasAdapter
) : (Boolean) -> Unit {

    /**
     * This sets views directly, so callers must invoke it on the main thread.
     */
    override fun invoke(isConnected: Boolean) {
        if (!isConnected) {
            holder.webView.visibility = View.GONE
            holder.messageText.visibility = View.VISIBLE
            Log.d("shpwHomeCamScreen", "tvMessage is visible 551")
            holder.messageText.setText(adapter.activity.getString(R.string.ippc_not_connected))
            holder.progressBar.visibility = View.GONE
        } else {
            holder.webView.visibility = View.VISIBLE
            holder.messageText.visibility = View.GONE
            Log.d("shpwHomeCamScreen", "tvMessage is visible 557")
            holder.progressBar.visibility = View.GONE
        }
    }
}
