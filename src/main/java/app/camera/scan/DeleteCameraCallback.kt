/*
 * Handles the delete confirmation for the camera at position. It removes the stored thumbnail and
 * the list entry, saves the remaining list as JSON in Prefs, and dismisses the active dialog on
 * both confirm and cancel.
 */
package app.camera.scan

import com.pixplicity.easyprefs.library.Prefs

import com.example.commoncodelibrary.utils.ConfirmDialog
import com.veldalia.MyApplication
import app.main.ThumbnailStore
import com.veldalia.pojo.SmpCamerasList

class DeleteCameraCallback(
    private val adapter: ShowHomeCamerasAdapter,
    private val position: Int
) : ConfirmDialog.ConfirmListener {
    override fun onCancel() {
        if (adapter.activeDialog != null) adapter.activeDialog!!.dismiss()
    }

    override fun onConfirm() {
        try {
            try {
                // The thumbnail key is read before removeAt, because afterwards position points at
                // the next camera or past the end of the list.
                ThumbnailStore.deleteThumbnail(adapter.activity, adapter.smpCameras[position].glideUrlString)
                adapter.smpCameras.removeAt(position)
                val smpCamerasList = SmpCamerasList(adapter.smpCameras)

                Prefs.putString("shared_data_all_connected_cameras ",
                    MyApplication.gson.toJson(smpCamerasList))
                if (adapter.smpCameras.isEmpty()) {
                    adapter.onItemSelectedListener.showDefault()
                }
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            // The finally block dismisses the dialog even after the catch has swallowed an error,
            // such as one from an out-of-range position.
            if (adapter.activeDialog != null) adapter.activeDialog!!.dismiss()
        }
    }
}
