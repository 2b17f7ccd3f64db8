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
                ThumbnailStore.deleteThumbnail(adapter.activity, adapter.cameras[position].glideUrlString)
                adapter.cameras.removeAt(position)
                val smpCamerasList = SmpCamerasList(adapter.cameras)

                Prefs.putString("shared_data_all_connected_cameras ",
                    MyApplication.gson.toJson(smpCamerasList))
                if (adapter.cameras.isEmpty()) {
                    adapter.listener.showDefault()
                }
                adapter.refreshList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            if (adapter.activeDialog != null) adapter.activeDialog!!.dismiss()
        }
    }
}
