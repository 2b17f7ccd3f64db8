/*
 * Finds the refresh ImageView inside view on each call, and throws if it is absent or of another
 * type.
 */
package app.camera.scan

import android.view.View
import android.widget.ImageView

import com.ip_camera_monitor.R

class RefreshCameraImageFinder(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView{
        val ivRefresh = view.findViewById<View>(R.id.ivRefreshCamera) as ImageView
        return ivRefresh
    }
}
