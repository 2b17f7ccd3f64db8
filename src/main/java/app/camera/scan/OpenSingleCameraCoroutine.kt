/*
 * Opens the full-screen viewer for one camera and closes the listing activity. The intent carries
 * the camera as a Serializable and the holder's adapter position, under the same extra keys the
 * add/edit screen uses when it opens the live view.
 */
package app.camera.scan

import android.content.Intent
import android.os.Bundle

import com.veldalia.activity.ShowCameraInFullScreenMode
import com.veldalia.pojo.SmpCamera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenSingleCameraCoroutine(
    private val camera: SmpCamera,
    private val adapter: ShowHomeCamerasAdapter,
    private val holder: ShowHomeCamerasAdapter.CameraViewHolder
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent(adapter.activity, ShowCameraInFullScreenMode::class.java)
        val bundle = Bundle()
        bundle.putSerializable("onvifCameraDetails", camera)
        bundle.putInt("onvifCameraDetailsPosition", holder.adapterPosition)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Only the view and activity calls run on the main dispatcher; the intent is built on
        // whichever dispatcher runs the coroutine.
        withContext(Dispatchers.Main) {
            holder.itemView.isEnabled = true
            adapter.activity.startActivity(intent)
            adapter.activity.finish()
        }
    }
}
