/*
 * Turns the result of a camera request into the state of one camera card in
 * ShowHomeCamerasAdapter. A failed call, or a response with no body, shows the service-unavailable
 * message and hides the progress bar. A response with a body either loads a live preview or
 * fetches the latest snapshot, depending on loadPreview. Response handling starts on the IO
 * dispatcher and switches to Main for each view change.
 */
package app.camera.scan

import android.util.Log
import android.view.View

import retrofit2.Call
import retrofit2.Response

import com.ip_camera_monitor.R
import com.veldalia.onvifclient.network.services.SmpCameraRequest
import com.veldalia.pojo.SmpCamera
import com.veldalia.pojo.SmpSampleCamera

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraRequestListener(
    private val loadPreview: Boolean,
    private val adapter: ShowHomeCamerasAdapter,
    private val snapshotUrl: String,
    private val holder: ShowHomeCamerasAdapter.CameraViewHolder,
    private val camera: SmpCamera
) : SmpCameraRequest.OnResultListener {
    /**
     * This sets views without switching threads, so it relies on being called on the main thread.
     */
    override fun onError(call: Call<*>, t: Throwable) {
        Log.d("ShowHomeCamerasAdapter", "onError: " + "990")
        holder.progressBar.visibility = View.GONE
        holder.messageText.setText(adapter.activity.getString(R.string.Service_Unavailable_Please_connect_to_Security_Monitor_Pro))
        holder.messageText.visibility = View.VISIBLE
    }

    override fun onSuccess(call: Call<*>, response: Response<*>) {
        GlobalScope.launch(Dispatchers.IO) {
            // The cast throws if the body is of another type; a missing body gives null and takes
            // the message branch.
            val result = response.body() as SmpSampleCamera?
            if (result == null) {
                Log.d("ShowHomeCamerasAdapter", "onSuccess: " + "987")
                withContext(Dispatchers.Main) {
                    holder.progressBar.visibility = View.GONE
                    holder.messageText.setText(adapter.activity.getString(R.string.Service_Unavailable_Please_connect_to_Security_Monitor_Pro))
                    holder.messageText.visibility = View.VISIBLE
                }
            } else {
                Log.d("ShowHomeCamerasAdapter", "onSuccess: " + "985")
                if (loadPreview) {
                    Log.d("ShowHomeCamerasAdapter", "onSuccess: calling loadPreviewOfCamera " + "850")
                    withContext(Dispatchers.Main) {
                        adapter.loadPreviewOfCamera(holder, camera)
                    }
                } else {
                    Log.d("ShowHomeCamerasAdapter", "onSuccess: not calling loadPreviewOfCamera " + "855")
                    withContext(Dispatchers.Main) { holder.progressBar.visibility = View.GONE }
                    // This call is made from the IO coroutine, outside withContext, so it starts
                    // on a background thread after the progress bar has been hidden.
                    adapter.fetchLatestSnapshot(snapshotUrl, holder)
                }
            }
        }
    }
}
