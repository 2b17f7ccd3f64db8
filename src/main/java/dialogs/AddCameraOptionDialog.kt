package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ip_camera_monitor.R

/** The ways to add a camera; the choice goes to the host activity. */
class AddCameraOptionDialog : DialogFragment() {
    interface OptionListener {
        fun onSampleCameraSelected()
        fun onScanCamerasSelected()
        fun onAddManuallySelected()
        fun onConnectSmpSelected()
        fun onDialogClosed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = arrayOf("Sample Camera", getString(R.string.scan_network_for_cameras),
            getString(R.string.add_ip_cameras_manually), getString(R.string.connect_to_security_monitor_pro))
        return AlertDialog.Builder(requireActivity()).setTitle(R.string.add_camera).setItems(options) { _, which ->
            val listener = activity as? OptionListener
            when (which) {
                0 -> listener?.onSampleCameraSelected()
                1 -> listener?.onScanCamerasSelected()
                2 -> listener?.onAddManuallySelected()
                else -> listener?.onConnectSmpSelected()
            }
            listener?.onDialogClosed()
        }.setNegativeButton(R.string.cancel) { _, _ -> (activity as? OptionListener)?.onDialogClosed() }.create()
    }

    /** Back or a tap outside; not called when the dialog is torn down with its activity. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? OptionListener)?.onDialogClosed()
    }
}
