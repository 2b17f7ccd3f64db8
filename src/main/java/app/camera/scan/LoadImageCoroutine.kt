/*
 * Shows a camera's cached thumbnail, or a failure note when none can be loaded. The lookup by
 * thumbnailKey runs on the caller's dispatcher, and a null key skips it. Every view change is made
 * on Main.
 */
package app.camera.scan

import android.graphics.Bitmap
import android.view.View

import app.main.ThumbnailStore

import com.ip_camera_monitor.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadImageCoroutine(
    private val thumbnailKey: String?,
    private val adapter: ShowHomeCamerasAdapter,
    private val holder: ShowHomeCamerasAdapter.CameraViewHolder
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var cachedBitmap: Bitmap? = null
        if (thumbnailKey != null) {
            cachedBitmap = ThumbnailStore.loadThumbnail(adapter.activity, thumbnailKey)
        }
        if (cachedBitmap != null) {
            withContext(Dispatchers.Main) {
                holder.cameraImage.setImageBitmap(cachedBitmap)
            }
        } else {
            withContext(Dispatchers.Main) {
                // While the message text is showing, the snapshot note stays hidden so that the
                // two never appear together.
                if (holder.messageText.visibility == View.GONE) {
                    try {
                        // adapterPosition is -1 when the holder is detached. In that case get(-1)
                        // throws, the catch prints the trace, and the note is still shown with
                        // whatever text it already had.
                        val camera = adapter.smpCameras[holder.adapterPosition]
                        if (camera.isWindowsAppCamera) {
                            holder.snapshotUnavailableText.text = adapter.activity.getString(R.string.failed_to_load_camera)
                        } else {
                            holder.snapshotUnavailableText.text = adapter.activity.getString(R.string.failed_to_image_from_camera)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    holder.snapshotUnavailableText.visibility = View.VISIBLE
                }

                holder.progressBar.visibility = View.GONE
            }
        }
    }
}
