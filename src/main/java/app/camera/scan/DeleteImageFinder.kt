/*
 * Finds the delete ImageView inside view on each call, and throws if it is absent or of another
 * type.
 */
package app.camera.scan

import android.view.View
import android.widget.ImageView

import com.ip_camera_monitor.R

class DeleteImageFinder(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView{
        val ivDelete =  view.findViewById<View>(R.id.ivDelete) as ImageView
        return ivDelete
    }
}
