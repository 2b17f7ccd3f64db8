/*
 * Opens the edit screen for one camera: ONVIF cameras go to AddOnvifCameraScreen and all others to
 * AddCameraManuallyScreen. The intent carries the camera, its list position and both edit-mode
 * flags as extras. It is built on the caller's dispatcher, and the activity switch runs on Main.
 */
package app.camera.scan

import android.content.Intent

import com.veldalia.activity.AddCameraManuallyScreen
import com.veldalia.activity.AddOnvifCameraScreen
import com.veldalia.pojo.SmpCamera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditCameraCoroutine(
    private val camera: SmpCamera,
    private val adapter: ShowHomeCamerasAdapter,
    private val position: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent: Intent
        if (camera.isOnvifCamera) {
            intent = Intent(
                adapter.activity,
                AddOnvifCameraScreen::class.java
            )
        } else {
            intent = Intent(
                adapter.activity,
                AddCameraManuallyScreen::class.java
            )
        }

        intent.putExtra("onvifCameraDetails", camera)
        intent.putExtra("onvifCameraDetailsPosition", position)
        intent.putExtra("isEditModeHome", true)
        intent.putExtra("isEditMode", true)
        // Finishing the current activity right after starting the editor removes the home screen
        // from the back stack.
        withContext(Dispatchers.Main) {
            adapter.activity.startActivity(intent)
            adapter.activity.finish()
        }
    }
}
