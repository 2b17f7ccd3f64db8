/*
 * Finds the edit-camera ImageView inside view on each call, and throws if it is absent or of
 * another type.
 */
package app.camera.scan

import android.view.View
import android.widget.ImageView

import com.ip_camera_monitor.R

class EditCameraImageFinder(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView {
        val ivEdit = view.findViewById<View>(R.id.editCamera) as ImageView
        return ivEdit
    }
}
