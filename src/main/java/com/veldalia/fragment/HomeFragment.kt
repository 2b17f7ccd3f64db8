/*
 * Shows the home screen's camera list and keeps the stored camera list in step with the cameras
 * reported by the relay service. The lifecycle drives it: onCreateView inflates the binding and
 * wires refresh and add-camera actions, onResume builds the adapter and swipe helper and registers
 * the connectivity receiver, and onPause tears them down. A refresh, triggered by a pull gesture
 * or a connectivity change, clears Glide's disk cache and requests the camera list with the stored
 * token. saveSelectedCamerasIntoList then adds, renames or removes SMP_WINDOWS_CAMERA entries, and
 * writes the result back to Prefs. The adapter reaches back through the listener methods to toggle
 * swipe refresh, fetch the touch helper or show the empty state.
 */
package com.veldalia.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import app.camera.scan.MediaSwipeCallback
import app.camera.scan.ShowHomeCamerasAdapter
import app.main.AppState.INSTANCE as AppState
import app.main.CameraRepository
import app.main.ThumbnailStore
import app.main.UrlUtils
import app.ui.binding.HomeBinding

import com.bumptech.glide.Glide
import com.example.commoncodelibrary.receivers.InternetConnectivityReceiver
import com.ip_camera_monitor.R
import com.veldalia.MyApplication
import com.veldalia.activity.MainScreen
import com.veldalia.onvifclient.network.services.SmpCameraRequest
import com.veldalia.pojo.CameraConnectionType
import com.veldalia.pojo.CameraType
import com.veldalia.pojo.SmpCamera
import com.veldalia.pojo.isAuthenticationRequired
import com.veldalia.pojo.ptzSupported
import com.veldalia.pojo.SmpCamerasList
import com.veldalia.pojo.SmpSampleCamera

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import dialogs.AddCameraOptionDialog
import app.camera.ui.InfoDialogFragment
import app.camera.ui.DeleteCameraDialogFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Response

import com.pixplicity.easyprefs.library.Prefs

@Keep
@SuppressLint("all")
class HomeFragment : Fragment(), ShowHomeCamerasAdapter.AdapterListener,
    InternetConnectivityReceiver.InternetConnectivityListener {
    
    /**
     * Rebuilt on every onResume that has cameras, and handed to the adapter through
     * getItemTouchHelper so it can start drags.
     */
    var touchHelper: ItemTouchHelper? = null
    /**
     * Set in onCreateView and cleared in onDestroy; the many non-null assertions on it assume
     * calls happen between those two points.
     */
    var binding: HomeBinding? = null
    /**
     * Taken from the hosting activity in init; refreshCamerasSnap does nothing while it is still
     * null.
     */
    private var context: Context? = null
    var menu: Menu? = null
    /**
     * Elapsed-realtime stamp of the last accepted refresh gesture, read and updated only by
     * disableButtonOnClick.
     */
    private var mLastClickTime: Long = 0
    var addCameraOptionsDialog: AddCameraOptionDialog? = null
    private var cameraNotFoundInSMPDialogFragment: InfoDialogFragment? = null
    /**
     * Within this class it is only reset to false in init.
     */
    var isCameraSelectedByUser = false
    /**
     * Created in onResume only when at least one camera exists, so most callers check it for null
     * before use.
     */
    var showHomeCamerasAdapter: ShowHomeCamerasAdapter? = null
    private var myApplication: MyApplication? = null
    /**
     * Built in onCreateView with this fragment as listener, registered in onResume and
     * unregistered in onPause.
     */
    var internetConnectivityReceiver: InternetConnectivityReceiver? = null
    private var deleteCameraDialog: DeleteCameraDialogFragment? = null

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * Public and shared by all instances; when true, a sync response may show the empty-list
         * or closed-service dialogs. Every response path in this class resets it to false.
         */
        var isClickedOnSyncSMP: Boolean = false
        /**
         * Holds the HTTP code of the last response whose body was null.
         */
        private var responseCode = 0
    }

    /**
     * Treats the first SMP_WINDOWS_CAMERA entry as representative and compares its username and
     * password, ignoring case, with SMP_USERNAME and SMP_PASSWORD in Prefs. If either differs,
     * every entry with a non-null token whose username, password and smpCameraId exactly equal
     * those of some SMP entry is dropped, and the list is saved. For example, Prefs holding user
     * "bob" while the stored entries carry "alice" purges all of alice's relay cameras. With no
     * SMP entries, nothing changes.
     */
    private fun deleteOldSMPIfAvailable() {
        val availableCameraList: MutableList<SmpCamera> = CameraRepository.getCameras()
        val smpCameras = ArrayList<SmpCamera>()

        // Collect all SMP_WINDOWS_CAMERA items
        for (camera in availableCameraList) {
            if (camera.isWindowsAppCamera) {
                smpCameras.add(camera)
            }
        }

        // Only proceed if we have SMP cameras and credentials don't match
        if (smpCameras.size > 0 && ((smpCameras[0].username.equals(
                Prefs.getString(
                    "SMP_USERNAME",
                    ""
                ), true
            )
                    == false) || smpCameras[0].password.equals(
                Prefs.getString(
                    "SMP_PASSWORD",
                    ""
                ), true
            ) == false)
        ) {

            // Create iterator to safely remove during iteration
            val iterator = availableCameraList.iterator()

            while (iterator.hasNext()) {
                val camera = iterator.next()
                var shouldRemove = false

                // Check against all SMP cameras for complete match
                for (j in smpCameras.indices) {
                    // All four conditions must hold; the username and password comparisons here
                    // are case-sensitive, unlike the check that decided to purge.
                    if (camera.token != null && camera.username
                            .equals(smpCameras[j].username) && camera.password
                            .equals(smpCameras[j].password) && camera.smpCameraId
                            .equals(smpCameras[j].smpCameraId)
                    ) {
                        shouldRemove = true
                        break
                    }
                }

                if (shouldRemove) {
                    iterator.remove()
                }
            }

            smpCameras.clear()

            // Save the updated list back to preferences
            Prefs.putString(
                "shared_data_all_connected_cameras ",
                MyApplication.gson.toJson(SmpCamerasList(availableCameraList))
            )
        }
    }

    /**
     * Returns true when the previous accepted call was under 2000 ms ago, and then leaves the
     * stamp alone. Example: an accepted call at 10000 ms, then calls at 11500 ms (1500 ms gap,
     * blocked) and 12100 ms (2100 ms gap, accepted, stamp becomes 12100).
     */
    private fun disableButtonOnClick(): Boolean {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return true
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * Asks the relay service for the camera list with the given bearer token and handles the
     * outcome asynchronously in the listener. A non-null body is filtered against the locally
     * deleted cameras and merged into storage. A null body with code 400 turns previews off
     * instead.
     */
    private fun getAllCamerasListFromSmp(userToken: String) {
        try {
            SmpCameraRequest.getAllCamerasList(
                userToken,
                object : SmpCameraRequest.OnResultListener {
                    // A network failure only ends the sync state; the stored cameras and previews
                    // are left as they were.
                    override fun onError(call: Call<*>, t: Throwable) {
                        isClickedOnSyncSMP = false
                    }

                    override fun onSuccess(
                        call: Call<*>,
                        response: Response<*>
                    ) {
                        try {
                            Log.d(
                                "HomeFragment",
                                "onSuccess: I'm getting called"
                            )
                            // The unchecked cast assumes the body is a list of SmpSampleCamera; a
                            // null body takes the else branch below.
                            val cameraResponse =
                                response.body() as ArrayList<SmpSampleCamera>?
                            if (cameraResponse != null) {
                                // An empty list is reported to the user only for a sync they
                                // started, not for automatic refreshes.
                                if (isClickedOnSyncSMP) {
                                    if (cameraResponse.size == 0) {
                                        cameraNotFoundInSMPDialogFragment =
                                            InfoDialogFragment()
                                        cameraNotFoundInSMPDialogFragment!!.show(
                                            activity!!.supportFragmentManager,
                                            "cameraNotFoundInSMPDialogFragment"
                                        )
                                    }
                                }
                                // Prefs keeps cameras the user deleted as a JSON map keyed by
                                // camera id. Server cameras whose id is a key are dropped so they
                                // are not added back.
                                val deletedCamerasList: String = Prefs.getString(
                                    "deleted_Camera",
                                    ""
                                )
                                // Either test alone is enough; both are true exactly when the
                                // stored string is non-empty.
                                if (deletedCamerasList.isNotEmpty() || deletedCamerasList != "") {
                                    val deletedCameras =
                                        MyApplication.gson.fromJson(
                                            deletedCamerasList,
                                            HashMap::class.java
                                        )
                                    // Example: a map {"42": ...} removes the server camera with
                                    // cameraId "42" and keeps the rest.
                                    if (deletedCameras.size > 0) {
                                        val iterator = cameraResponse.iterator()
                                        while (iterator.hasNext()) {
                                            val camera = iterator.next()
                                            val checkToShowOrRemoveCamera =
                                                deletedCameras.containsKey(camera.cameraId)
                                            // Remove camera if it exists in deletedCameras
                                            if (checkToShowOrRemoveCamera) {
                                                iterator.remove()
                                            }
                                        }
                                    }
                                }
                                // Runs even when the filtered list is empty, so stored relay
                                // cameras missing from the response can still be removed.
                                saveSelectedCamerasIntoList(
                                    cameraResponse,
                                    userToken
                                )
                                if (showHomeCamerasAdapter != null) {
                                    // The static flag affects every adapter instance, and
                                    // redrawing makes rows pick up the new value.
                                    ShowHomeCamerasAdapter.previewsEnabled = true
                                    showHomeCamerasAdapter!!.notifyDataSetChanged()
                                }
                            } else {
                                // Only code 400 is acted on; any other null-body response just
                                // ends the sync state.
                                responseCode = response.code()
                                if (responseCode == 400) {
                                    Log.d(
                                        "HomeFragment",
                                        "onSuccess: 400"
                                    )
                                    ShowHomeCamerasAdapter.previewsEnabled = false
                                    if (showHomeCamerasAdapter != null) {
                                        showHomeCamerasAdapter!!.notifyDataSetChanged()
                                    }
                                    if (isClickedOnSyncSMP) {
                                        smpClosedDialog()
                                    }
                                }
                            }
                            // Not reached if anything above throws, because the catch below only
                            // logs.
                            isClickedOnSyncSMP = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the add-camera actions, the list layout manager and the pull-to-refresh handler. It
     * runs only when onCreateView has not recreated the activity.
     */
    private fun init() {
        context = activity
        myApplication = MyApplication.instance
        (requireActivity() as MainScreen).setTitle(getString(R.string.snapshot_gallery))

        (requireActivity() as MainScreen).binding.addCameraButton.setOnClickListener { onAddCameraClicked() }
        // Vertical list, built from the activity context stored just above.
        val layoutManager = LinearLayoutManager(context)
        binding!!.camerasRecycler.layoutManager = layoutManager
        isCameraSelectedByUser = false
        binding!!.addCameraText.setOnClickListener { view -> onAddCameraClicked() }

        //SwipeRefreshClickHandle
        binding!!.refreshLayout.setOnRefreshListener {
            // A pull within two seconds of the last accepted one is ignored, but the spinner is
            // still stopped after 200 ms so it does not hang.
            if (disableButtonOnClick()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    binding!!.refreshLayout.isRefreshing =
                        false
                }, 200)
                return@setOnRefreshListener
            }
            AppState.setRecordEnabled(true)
            // The IO launch immediately switches back to Main because refreshCamerasSnap notifies
            // the adapter and touches views.
            GlobalScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    refreshCamerasSnap()
                }
            }
            // The spinner is stopped after 300 ms regardless of whether the network request has
            // finished.
            Handler(Looper.getMainLooper()).postDelayed({
                binding!!.refreshLayout.isRefreshing =
                    false
            }, 300)
        }
    }

    /**
     * Both the available and the unavailable callbacks run this same path, so previews are turned
     * on and a refresh is attempted either way. Back navigation is reapplied even when no adapter
     * exists yet.
     */
    private fun notifyInternetConnectionChange() {
        if (showHomeCamerasAdapter != null) {
            ShowHomeCamerasAdapter.previewsEnabled = true
            showHomeCamerasAdapter!!.notifyDataSetChanged()
            refreshCamerasSnap()
        }
        (requireActivity() as MainScreen).applyBackNavigationAsync(false)
    }

    private fun onAddCameraClicked() {
        // Guards against showing the dialog while the fragment is detached, when there is no
        // fragment manager.
        if (fragmentManager != null) {
            try {
                val dialog = AddCameraOptionDialog()
                dialog.show(
                    fragmentManager!!,
                    "AddCameraOptionDialog"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Listens for the connectivity broadcast; registration errors are logged and not rethrown.
     */
    private fun registerInternetReceiver() {
        try {
            requireActivity().registerReceiver(
                internetConnectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Merges the server list into stored cameras. With no stored relay cameras for the current
     * credentials and a non-empty server list, every server camera is added. Otherwise the stored
     * relay cameras are reconciled: those gone from the server are removed with their thumbnails,
     * renamed ones are refreshed, and server cameras not yet stored are added. Stored cameras are
     * matched to server ones by smpCameraId against cameraId.
     */
    private fun saveSelectedCamerasIntoList(
        smpCameras: MutableList<SmpSampleCamera>,
        token: String?
    ) {
        Log.d("HomeFragment", "saveSelectedCamerasIntoList: i cmae hete")
        val availableCameraList: MutableList<SmpCamera> = CameraRepository.getCameras()
        val smpCameraList: MutableList<SmpCamera> = ArrayList()
        val removedSmpCameraList: MutableList<SmpCamera> = ArrayList()
        val updatedSmpCameraList: MutableList<SmpCamera> = ArrayList()
        // Runs after availableCameraList has been read, so it purges stale entries before the
        // matching below.
        deleteOldSMPIfAvailable()
        // Check for SMP_WINDOWS_CAMERA in availableList
        for (camera in availableCameraList) {
            // Only relay cameras stored under the current Prefs credentials, compared ignoring
            // case, count as already present.
            if (camera.isWindowsAppCamera && camera.username.equals(
                    Prefs.getString(
                        "SMP_USERNAME",
                        ""
                    ), true
                )
                && camera.password.equals(
                    Prefs.getString(
                        "SMP_PASSWORD",
                        ""
                    ), true
                )
            ) {
                smpCameraList.add(camera)
            }
        }
        // An empty server list with no stored relay cameras falls to the else branch, where the
        // loops have nothing to do.
        if (smpCameraList.size == 0 && smpCameras.size > 0) {
            Log.d(
                "HomeFragment",
                "saveSelectedCamerasIntoList: okk"
            )
            // If no SMP_WINDOWS_CAMERA found, add it to availableList
            for (smpSelectedCamera in smpCameras) {
                // Each new relay camera gets fixed connection values, the fixed relay host and
                // port string, no rotation, and the current token and Prefs credentials; the
                // server item supplies the name, PTZ flag, preview state and URIs.
                val camera = SmpCamera(
                    CameraType.SMP_WINDOWS_CAMERA
                )
                camera.cameraConnectionType = CameraConnectionType.PUBLIC_CAMERA
                camera.isCameraTested = false
                camera.isAuthenticationRequired = true
                camera.token = token
                camera.username =
                    Prefs.getString("SMP_USERNAME", "")
                camera.password =
                    Prefs.getString("SMP_PASSWORD", "")
                camera.hostIpAddress =
                    "camera-relay.example"
                camera.portNumber =
                    "80/wcapi"
                camera.rotateVideoBy = "0"

                camera.ptzSupported = smpSelectedCamera.isSupportsPan
                // Any capture status other than the exact string "Stopped", including null, counts
                // as preview on.
                camera.isCameraPreviewOn = smpSelectedCamera.captureStatus != "Stopped"
                camera.cameraName = smpSelectedCamera.cameraName
                // The stream and snapshot URLs are the relay base URL with the server-provided
                // relative URI appended.
                camera.streamUrl =
                    UrlUtils.buildHttpsApiUrl("camera-relay.example") + smpSelectedCamera.streamUri
                camera.snapshotUrl =
                    UrlUtils.buildHttpsApiUrl("camera-relay.example") + smpSelectedCamera.snapshotUri
                camera.smpCameraId = smpSelectedCamera.cameraId
                CameraRepository.addCamera(camera)
            }
        } else {
            Log.d("HomeFragment", "saveSelectedCamerasIntoList: in else")
            // Check if any cameras in smpCameraList do not exist in smpCameras
            for (smpCurrentCamera in smpCameraList) {
                // 0 = not found, 1 = found unchanged, 2 = found and updated
                var cameraExistsInWindowsCamera = 0
                // Scans the server list for this stored camera's id and stops at the first match.
                for (smpWindowsCamera in smpCameras) {
                    if (smpCurrentCamera.smpCameraId.equals(smpWindowsCamera.cameraId)) {
                        // Check if the camera names are different
                        if (smpCurrentCamera.cameraName != smpWindowsCamera.cameraName) {
                            // Update the name in smpCameraList to match smpCameras
                            smpCurrentCamera.cameraName =
                                smpWindowsCamera.cameraName

                            // Token, credentials, host, preview state, PTZ flag, disabled flag and
                            // URLs are refreshed only when the name changed; a camera whose name
                            // matches keeps its other stored values.
                            smpCurrentCamera.isCameraTested = false
                            smpCurrentCamera.isCameraDisabled = smpWindowsCamera.isCameraDisabled
                            smpCurrentCamera.isAuthenticationRequired = true
                            smpCurrentCamera.token = token
                            smpCurrentCamera.username =
                                Prefs.getString(
                                    "SMP_USERNAME",
                                    ""
                                )
                            smpCurrentCamera.password =
                                Prefs.getString(
                                    "SMP_PASSWORD",
                                    ""
                                )
                            smpCurrentCamera.hostIpAddress =
                                "camera-relay.example"
                            smpCurrentCamera.portNumber =
                                "80/wcapi"
                            smpCurrentCamera.rotateVideoBy = "0"
                            // Set field based on API response
                            smpCurrentCamera.isCameraPreviewOn = smpWindowsCamera.captureStatus != "Stopped"
                            smpCurrentCamera.ptzSupported =
                                smpWindowsCamera.isSupportsPan

                            smpCurrentCamera.streamUrl =
                                UrlUtils.buildHttpsApiUrl("camera-relay.example") + smpWindowsCamera.streamUri
                            smpCurrentCamera.snapshotUrl =
                                UrlUtils.buildHttpsApiUrl("camera-relay.example") + smpWindowsCamera.snapshotUri
                            cameraExistsInWindowsCamera = 2
                        } else {
                            // Example: stored id "A" named "Hall" with a server entry "A" named
                            // "Hall" gives 1; a server name of "Door" gives 2 and the camera joins
                            // the updated list.
                            cameraExistsInWindowsCamera = 1
                        }
                        break
                    }
                }
                // If the camera does not exist in smpCameras, add to removedSmpCameraList
                if (cameraExistsInWindowsCamera == 0) {
                    // No server entry had this id, so the camera is removed from storage below.
                    removedSmpCameraList.add(smpCurrentCamera)
                }
                // If the camera exists in smpCameras but with a different name, add to updatedSmpCameraList
                if (cameraExistsInWindowsCamera == 2) {
                    updatedSmpCameraList.add(smpCurrentCamera)
                }
            }

            // Remove cameras that no longer exist on the server from the stored list
            if (removedSmpCameraList.size > 0) {
                // For each stored camera, every removed entry is checked with the same four-field
                // match used by deleteOldSMPIfAvailable.
                val iterator =
                    availableCameraList.listIterator()
                while (iterator.hasNext()) {
                    val camera = iterator.next()

                    removedSmpCameraList.forEach { newCamera ->
                        // Check if the token, username, password, and cameraId match
                        if (camera.token != null &&
                            camera.username.equals(newCamera.username) &&
                            camera.password.equals(newCamera.password) &&
                            camera.smpCameraId.equals(newCamera.smpCameraId)
                        ) {
                            // The cached thumbnail is deleted before the entry goes, so no
                            // orphaned image is left behind.
                            ThumbnailStore.deleteThumbnail(
                                context!!,
                                camera.glideUrlString
                            )
                            // Remove the camera from the list if all conditions match
                            try {
                                // If more than one removed entry matches the same camera, a second
                                // remove on the iterator throws, and the catch keeps the loop
                                // going.
                                iterator.remove()  // Use iterator to remove safely
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                removedSmpCameraList.clear()
                // Save the updated list back to preferences
                Prefs.putString(
                    "shared_data_all_connected_cameras ",
                    MyApplication.gson
                        .toJson(SmpCamerasList(availableCameraList))
                )
            }

            // Replace stored cameras with their updated versions
            if (updatedSmpCameraList.size > 0) {
                // A stored entry that matches an updated camera on the four fields is replaced in
                // place, which keeps its position in the list.
                for (i in availableCameraList.indices) {
                    updatedSmpCameraList.forEach { updatedCamera ->
                        // Check if the token, username, password, and smpCameraId match
                        if (availableCameraList[i].token != null &&
                            availableCameraList[i].username.equals(updatedCamera.username) &&
                            availableCameraList[i].password.equals(updatedCamera.password) &&
                            availableCameraList[i].smpCameraId.equals(updatedCamera.smpCameraId)
                        ) {
                            // Update the existing camera with properties from the updated camera
                            availableCameraList[i] = updatedCamera
                        }
                    }
                }

                updatedSmpCameraList.clear()

                // Save the updated list back to preferences
                Prefs.putString(
                    "shared_data_all_connected_cameras ",
                    MyApplication.gson
                        .toJson(SmpCamerasList(availableCameraList))
                )
            }

            // Compare smpCameras with smpCameraList and add missing cameras to the repository
            for (smpSelectedCamera in smpCameras) {
                // Server cameras whose id is not in smpCameraList are new; they are built the same
                // way as in the first branch and also copy the disabled flag.
                var cameraExists = false
                for (smpCurrentCamera in smpCameraList) {
                    if (smpSelectedCamera.cameraId == smpCurrentCamera.smpCameraId) {
                        cameraExists = true
                        break
                    }
                }

                // If the camera is not found in the current list, add it as a new camera
                if (!cameraExists) {
                    val camera = SmpCamera(
                        CameraType.SMP_WINDOWS_CAMERA
                    )
                    camera.cameraConnectionType = CameraConnectionType.PUBLIC_CAMERA
                    camera.isCameraTested = false
                    camera.isAuthenticationRequired = true
                    camera.token = token
                    camera.username =
                        Prefs.getString(
                            "SMP_USERNAME",
                            ""
                        )
                    camera.password =
                        Prefs.getString(
                            "SMP_PASSWORD",
                            ""
                        )
                    camera.hostIpAddress =
                        "camera-relay.example"
                    camera.portNumber =
                        "80/wcapi"
                    camera.isCameraPreviewOn = smpSelectedCamera.captureStatus != "Stopped"
                    camera.rotateVideoBy = "0"
                    camera.isCameraDisabled = smpSelectedCamera.isCameraDisabled
                    camera.ptzSupported = smpSelectedCamera.isSupportsPan
                    camera.cameraName =
                        smpSelectedCamera.cameraName
                    camera.streamUrl =
                        UrlUtils.buildHttpsApiUrl("camera-relay.example") + smpSelectedCamera.streamUri
                    camera.snapshotUrl =
                        UrlUtils.buildHttpsApiUrl("camera-relay.example") + smpSelectedCamera.snapshotUri
                    camera.smpCameraId = smpSelectedCamera.cameraId
                    CameraRepository.addCamera(camera)
                }
            }
        }
    }

    /**
     * Tells the user that the relay service rejected the request, with a single OK button that
     * closes the dialog.
     */
    private fun smpClosedDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = this.layoutInflater
        val dialogView: View =
            inflater.inflate(R.layout.fragment_smpnot_connected_dialog, null)
        builder.setView(dialogView)

        // Find the button in the dialog layout
        val okButton = dialogView.findViewById<Button>(R.id.btn_ok)

        // Create the dialog
        val dialog = builder.create()
        val window = dialog.window
        // The window background is transparent so that only the inflated layout's own background
        // is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)

        // Set click listener for the button to dismiss the dialog
        okButton.setOnClickListener { dialog.dismiss() }

        // Show the dialog
        if (!dialog.isShowing) {
            // A dialog created just above is not showing yet, so this branch runs and shows it.
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Pairs with registerInternetReceiver in onResume; an unregister of a receiver that is not
     * registered throws, and the catch only logs it.
     */
    private fun unregisterInternetReceiver() {
        try {
            requireActivity().unregisterReceiver(
                internetConnectivityReceiver
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the adapter; ignored once the binding has been cleared.
     */
    override fun disableSwipeRefresh() {
        if (binding != null) {
            binding!!.refreshLayout.isEnabled = false
        }
    }

    override fun enableSwipeRefresh() {
        if (binding != null) {
            binding!!.refreshLayout.isEnabled = true
        }
    }

    /**
     * Lets the adapter start drags with the helper created in onResume.
     */
    override fun getItemTouchHelper(): ItemTouchHelper? {
        return touchHelper
    }

    /**
     * Assumes the new camera was appended, so its position is the last index. The full refresh
     * that follows redraws every row as well.
     */
    fun notifyItemInserted() {
        val newItemPosition: Int = CameraRepository.getCameras().size - 1
        // Notify the adapter that a new item has been inserted
        showHomeCamerasAdapter!!.notifyItemInserted(newItemPosition)
        showHomeCamerasAdapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the saved status text differs from the current locale string, the new locale is
        // stored and the activity recreated, and init is skipped for this pass. Otherwise the
        // dialog, the receiver and the listeners are set up.
        binding = HomeBinding.inflate(layoutInflater, container, false)
        if (AppState.getStatusText() != Locale.getDefault().toString()) {
            AppState.setStatusText(Locale.getDefault().toString())
            // The recreated activity builds a new fragment, whose check then matches and runs
            // init.
            requireActivity().recreate()
        } else {
            addCameraOptionsDialog = AddCameraOptionDialog()
            internetConnectivityReceiver = InternetConnectivityReceiver(this)
            init()
        }
        // The binding root is returned on both branches.
        return binding!!.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding only when the fragment is destroyed, not when its view is destroyed.
        binding = null
    }

    /**
     * Connectivity broadcasts arrive here only while the receiver is registered, between onResume
     * and onPause.
     */
    override fun onInternetAvailable() {
        Log.d("HomeFragment", "onInternetAvailable: ")
        notifyInternetConnectionChange()
    }

    /**
     * Uses the same handling as onInternetAvailable.
     */
    override fun onInternetUnAvailable() {
        Log.d("HomeFragment", "onInternetUnAvailable: ")
        notifyInternetConnectionChange()
    }

    /**
     * Stops the spinner, redraws the rows once, and stops listening for connectivity. The adapter
     * is then detached from the list, so the onResume that follows attaches a new one.
     */
    override fun onPause() {
        binding!!.refreshLayout.isRefreshing = false
        if (showHomeCamerasAdapter != null) {
            Log.d("LibvlcReleaseIssue", "onPause: 567")
            showHomeCamerasAdapter!!.notifyDataSetChanged()
        }
        // Called before super.onPause, while requireActivity still returns the host.
        unregisterInternetReceiver()
        super.onPause()
        // onResume builds a new adapter whenever cameras exist, so this one is not reused.
        binding!!.camerasRecycler.adapter = null
        if (deleteCameraDialog != null && deleteCameraDialog!!.isVisible) {
            deleteCameraDialog?.dismiss()
        }
        if (deleteCameraDialog != null && deleteCameraDialog!!.isVisible) {
            deleteCameraDialog?.dismiss()
        }
    }

    /**
     * Registers the receiver, then either offers to add a first camera or shows the stored cameras
     * with a new adapter and swipe helper. It also opens a camera named by a shortcut intent and,
     * when the application exists, connects its web socket.
     */
    override fun onResume() {
        super.onResume()
        registerInternetReceiver()
        Log.d("HomeFragment", "onResume: HomeFrag ")
        val camerasCount = CameraRepository.getCameras().size
        // The add-camera dialog opens by itself only when the drawer is closed and no dialog with
        // that tag is showing, so repeated resumes do not stack dialogs.
        if (camerasCount == 0) {
            // Open add camera dialog as modal when no cameras are available
            if (!(requireActivity() as MainScreen).binding.drawerLayout.isDrawerOpen(GravityCompat.START)
                && requireActivity().supportFragmentManager.findFragmentByTag("AddCameraOptionDialog") == null) {
                AddCameraOptionDialog().show(
                    requireActivity().supportFragmentManager,
                    "AddCameraOptionDialog"
                )
            }
        }
        if (camerasCount > 0) {
            // This one-time flag defaults to true; the first resume with cameras resets every
            // camera's rotation to "0", saves the list and clears the flag. With no cameras the
            // flag is cleared without any change.
            if (Prefs.getBoolean("isAppUpdatedFrom38to39", true)) {
                Prefs.putBoolean("isAppUpdatedFrom38to39", false)
                val allConnectedCameras = CameraRepository.getCameras()
                if (allConnectedCameras != null && allConnectedCameras.size > 0) {
                    for (i in allConnectedCameras.indices) {
                        allConnectedCameras[i].rotateVideoBy = "0"
                    }
                    // Save the new list to preferences
                    Prefs.putString(
                        "shared_data_all_connected_cameras ", MyApplication.gson.toJson(
                            SmpCamerasList(allConnectedCameras)
                        )
                    )
                }
            }
            showHomeCamerasAdapter = ShowHomeCamerasAdapter(
                requireActivity(),
                CameraRepository.getCameras(),
                this@HomeFragment
            )
            // Detaching the previous helper keeps a single helper attached to the recycler across
            // resumes.
            touchHelper?.attachToRecyclerView(null)
            // The swipe callback works on the new adapter, so the helper is rebuilt together with
            // it.
            touchHelper = ItemTouchHelper(
                MediaSwipeCallback(
                    showHomeCamerasAdapter!!
                )
            )
            touchHelper!!.attachToRecyclerView(binding!!.camerasRecycler)
            // Attached after the helper, so the list and its swipe handling start out in step.
            binding!!.camerasRecycler.adapter = showHomeCamerasAdapter
            try {
                val activity: Activity = requireActivity()
                val intent = activity.intent
                val bundle = intent.extras
                if (bundle != null) {
                    // A shortcut launch passes the camera name in its extras; the adapter opens
                    // that camera. A missing name becomes the text "null" through toString.
                    if (bundle.getBoolean("isFromShortcut")) {
                        showHomeCamerasAdapter!!.openShortcutCamera(
                            bundle.getString("shortcutCameraName").toString()
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no cameras there is nothing to migrate, so the flag is cleared and the empty
            // state is shown.
            Prefs.putBoolean("isAppUpdatedFrom38to39", false)
            showDefault()
            try {
                val activity: Activity = requireActivity()
                val intent = activity.intent
                val bundle = intent.extras
                if (bundle != null) {
                    if (bundle.getBoolean("isFromShortcut")) {
                        // A shortcut launch with no stored cameras forces light mode.
                        AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            (requireActivity() as MainScreen).applyBackNavigationAsync(false)
            if (myApplication != null) {
                // Only a NullPointerException is caught here; other exceptions from this block
                // propagate.
                myApplication!!.connectWebSocket()
            }
        }catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun refreshAllCameraSnapshots() {
        refreshCamerasSnap()
    }

    /**
     * Clears Glide's disk cache on a background thread, since Glide does not allow that call on
     * the main thread. It then starts a camera-list request with the stored SMP_TOKEN and redraws
     * the rows right away, before the response arrives. Nothing happens while context is null.
     */
    fun refreshCamerasSnap() {
        try {
            if (context != null) {
                Thread { Glide.get(context!!).clearDiskCache() }.start()
                val bearerToken = Prefs.getString("SMP_TOKEN", "")
                getAllCamerasListFromSmp(bearerToken)

                if (showHomeCamerasAdapter != null) {
                    showHomeCamerasAdapter!!.notifyDataSetChanged()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Only the index is used; the adapter removes that camera itself, and the passed list is not
     * read.
     */
    fun removeItemPosition(index: Int, cameraList: List<SmpCamera?>?) {
        showHomeCamerasAdapter!!.removeCamera(index)
    }

    /**
     * Runs on the UI thread so adapter callbacks from any thread can show the empty state; it is
     * skipped while the fragment has no activity.
     */
    override fun showDefault() {
        if (activity != null) {
            requireActivity().runOnUiThread {
                binding!!.addCameraText.visibility = View.VISIBLE
                binding!!.camerasRecycler.visibility = View.GONE
            }
        }
    }

    /**
     * A count mismatch means rows were added or removed, so the whole list is redrawn; otherwise
     * only the row at index is refreshed. Example: with the adapter at 5 rows, calling with
     * itemCount 4 redraws everything, while calling with 5 redraws only row index.
     */
    fun updateItemPosition(index: Int, itemCount: Int) {
        if (showHomeCamerasAdapter!!.itemCount != itemCount) {
            showHomeCamerasAdapter!!.notifyDataSetChanged()
        } else {
            showHomeCamerasAdapter!!.notifyItemChanged(index)
        }
    }
}

