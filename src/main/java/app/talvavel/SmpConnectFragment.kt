package app.talvavel

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.main.CameraRepository
import app.main.InternetChecker
import app.main.ThumbnailStore
import app.ui.binding.SmpFeaturesBinding
import com.pixplicity.easyprefs.library.Prefs
import com.example.commoncodelibrary.utils.ConfirmDialog
import com.ip_camera_monitor.R
import com.veldalia.MyApplication
import com.veldalia.activity.LoginInToSecurityMonitorPro
import com.veldalia.activity.SMPFeatures
import com.veldalia.activity.UpgradeActivity
import com.veldalia.pojo.SmpCamerasList

class SmpConnectFragment : Fragment(), SmpFeatureFragmentListener {

    lateinit var binding: SmpFeaturesBinding

    override fun onMediaRequested() {
        navigateToFragment(TalvaVelFragment(this))
    }

    override fun onEventLogsRequested(){
        navigateToFragment(ViewCamerasFragment(this))}

    override fun onSmpConnectionRestored() = onMediaRequested()

    override fun onRetry() = onEventLogsRequested()

    override fun onDismiss() = requireActivity().onBackPressed()


    /**
     * Inflates the layout and sets up click listeners for connect, TalvaVel media,
     * and event log cards.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SmpFeaturesBinding.inflate(layoutInflater, container, false)
        (context as SMPFeatures).showTitle(getString(R.string.security_monitor_pro))
        if (!isLoggedIn()) {
            binding.logoutButton.text = requireActivity().getString(R.string.connect_to_security_monitor_pro)
        } else {
            binding.logoutButton.text = requireActivity().getString(R.string.log_out_from_security_monitor_pro)
        }
        binding.logoutButton.setOnClickListener { onConnectClick(it) }
        binding.talvaVelCard.setOnClickListener { onMediaClick(it) }
        binding.eventLogCard.setOnClickListener { onEventLogsClick(it) }

        return binding.root
    }

    /**
     * Checks if the user is currently logged in by verifying the stored SMP token.
     *
     * @return true if the SMP token exists and is not empty, false otherwise
     */
    private fun isLoggedIn(): Boolean = Prefs.getString("SMP_TOKEN", "")?.isNotEmpty() == true

    /**
     * Handles the connect button click. Shows a logout dialog if already logged in,
     * otherwise opens the SMP login activity.
     */
    private fun onConnectClick(view: View) {
        if (isLoggedIn()) showLogoutDialog()
        else startActivity(Intent(activity, LoginInToSecurityMonitorPro::class.java))
    }

    /**
     * Handles the TalvaVel media card click by navigating to the TalvaVelFragment.
     */
    private fun onMediaClick(view: View) {
        navigateToFragment(TalvaVelFragment(this))
    }

    /**
     * Handles the event logs card click by navigating to the ViewCamerasFragment.
     */
    private fun onEventLogsClick(view: View) {
        navigateToFragment(ViewCamerasFragment(this))
    }

    /**
     * Shows a confirmation dialog asking the user to confirm logging out of SMP.
     */
    private fun showLogoutDialog() {
        var dialog: Dialog? = null
        dialog = ConfirmDialog(
            requireContext(),
            getString(R.string.confirm_logout),
            getString(R.string.log_out_of_smp_msg),
            getString(R.string.yes),
            getString(R.string.no),
            object : ConfirmDialog.ConfirmListener {
                override fun onCancel() {
                    dialog?.dismiss()
                }

                override fun onConfirm() {
                    logout()
                    dialog?.dismiss()
                }
            }
        )
        dialog.show()
    }

    /**
     * Replaces the current fragment with the given fragment and adds it to the back stack.
     *
     * @param fragment the fragment to display
     */
    private fun replaceFragment(fragment: Fragment?) {
        if (fragment != null) {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .addToBackStack(null)
                .commit()
        }
    }
    /**
     * Navigates to the given fragment after verifying the user is logged in
     * and the camera repository is available. Also checks internet connectivity.
     *
     * @param fragment the fragment to navigate to
     */
    private fun navigateToFragment(fragment: Fragment?) {
        // Check if user is logged in and camera repository is available
        if (!isLoggedIn() || !CameraRepository.isAvailable()) {
            if (!CameraRepository.isAvailable()) startActivity(
                Intent(activity, UpgradeActivity::class.java)
            )
            else if (!isLoggedIn()) startActivity(Intent(activity, LoginInToSecurityMonitorPro::class.java))
            return
        }
        // Check internet connectivity before navigating
        if (!InternetChecker.isNetworkAvailable(activity)) {
            Toast.makeText(
                activity,
                resources.getText(R.string.internet_not_available_message),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        replaceFragment(fragment)
    }

    /**
     * Logs out the user from SecurityMonitorPro by clearing the stored credentials,
     * disconnecting the WebSocket, and removing Windows app cameras from the list.
     */
    fun logout() {
        MyApplication.getInstance().disconnectWebSocket()
        val savedCameras =
            MyApplication.getGson().fromJson(
                Prefs.getString("shared_data_all_connected_cameras ", "{}"), SmpCamerasList::class.java
            )
        val list = savedCameras.smpCameraList
        // Iterate through camera list and remove all Windows app cameras
        if (list != null) {
            var i = 0
            while (i < list.size) {
                if (list[i].isWindowsAppCamera) {
                    ThumbnailStore.deleteThumbnail(requireContext(), list[i].getGlideUrlString())
                    list.removeAt(i)
                    i--
                }
                i++
            }
        }
        Prefs.putString("shared_data_all_connected_cameras ", MyApplication.getGson().toJson(savedCameras))
        Prefs.putString("SMP_USERNAME", "")
        Prefs.putString("SMP_PASSWORD", "")
        Prefs.putString("SMP_TOKEN", "")
        Prefs.putString("deleted_Camera", "")
        Prefs.putBoolean("is_connect_to_smp1_shown", false)
        requireActivity().onBackPressed()
    }
}

