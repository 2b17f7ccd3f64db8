/*
 * Swaps the entries at fromPosition and toPosition in the home adapter's camera list in place. It
 * then writes the whole list as JSON to the saved-cameras preference, so the new order survives a
 * restart.
 */
package app.camera.scan

import com.pixplicity.easyprefs.library.Prefs

import com.veldalia.MyApplication
import com.veldalia.pojo.SmpCamerasList

import java.util.Collections

import kotlinx.coroutines.CoroutineScope

class OnItemMoveCoroutine(
    private val fromPosition: Int,
    private val toPosition: Int,
    private val adapter: ShowHomeCamerasAdapter
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Collections.swap(adapter.smpCameras, fromPosition, toPosition)
        Prefs.putString("shared_data_all_connected_cameras ",
            MyApplication.gson.toJson(SmpCamerasList(adapter.smpCameras)))
    }
}
