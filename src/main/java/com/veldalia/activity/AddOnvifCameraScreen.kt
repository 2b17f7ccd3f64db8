/*
 * Lets the user add or edit an ONVIF camera. A tap on Save or Test Connection runs a chain of
 * callbacks: device information, then media profiles, snapshot URI, stream URI, then a naming
 * step. Each step writes into the shared `camera` object that the next step reads. When the chain
 * finishes, a connection dialog shows a snapshot or web view, and its buttons store the camera in
 * CameraRepository before moving to the full-screen or main screen. Cameras flagged as IP phones
 * first pass through a password probe on port 6677. `retryStep` and `showDialog` together allow
 * one automatic reconnect when a digest snapshot fails.
 */
package com.veldalia.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.burgstaller.okhttp.AuthenticationCacheInterceptor
import com.burgstaller.okhttp.CachingAuthenticatorDecorator
import com.burgstaller.okhttp.DispatchingAuthenticator
import com.burgstaller.okhttp.basic.BasicAuthenticator
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator
import com.example.commoncodelibrary.utils.PermissionDialogUtils
import com.google.gson.GsonBuilder
import com.veldalia.MyApplication
import com.veldalia.ipphone.isPasswordRequired
import com.veldalia.onvifclient.network.services.DeviceRequests
import com.veldalia.onvifclient.network.services.MediaRequests
import com.veldalia.onvifclient.sonvif.getDeviceInformation.GetDeviceInformationResponse
import com.veldalia.onvifclient.sonvif.getProfiles.GetProfilesResponse
import com.veldalia.onvifclient.sonvif.getSnapshotUriResponse.GetSnapshotUriResponse
import com.veldalia.onvifclient.sonvif.getStreamUri.GetStreamUriResponse
import com.veldalia.pojo.CameraConnectionType
import com.veldalia.pojo.CameraType
import com.veldalia.pojo.ErrorType
import com.veldalia.pojo.SmpCamera
import com.veldalia.pojo.SmpCamerasList
import app.ui.binding.AddOnvifCameraBinding
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IVLCVout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.pixplicity.easyprefs.library.Prefs
import app.main.AppState.INSTANCE as AppState
import app.main.CameraRepository
import app.main.ConfirmDialogs
import app.main.InternetChecker
import app.main.LayoutVariantChecker
import app.main.ThumbnailStore

@SuppressLint("all")
class AddOnvifCameraScreen : AppCompatActivity(), SurfaceHolder.Callback, IVLCVout.Callback {

    companion object {}

    lateinit var binding: AddOnvifCameraBinding
    /**
     * The dialog that shows the snapshot, built again on each call to showConnectionDialog so that
     * later calls replace the reference.
     */
    var connectionDialog: Dialog? = null
    private var isEditMode: Boolean = false
    private var isEditModeHome: Boolean = false
    private var context: Context? = null
    private var camera: SmpCamera? = null
    private var loadingDialog: Dialog? = null
    private var playbackStarted = false
    /**
     * 1 uses the snapshot image path. 2 is set for IP-phone cameras and makes
     * showConnectionSuccess load the stream URL into a web view instead.
     */
    private var streamMode = 1
    /**
     * Set to 0 by connectToCamera and to 1 right after the automatic reconnect, so a failed digest
     * snapshot triggers at most one retry per connect attempt.
     */
    var retryStep = 1
    /**
     * Read by loadSnapshotImage to decide whether to open the dialog at once. It is cleared during
     * the automatic retry and set again when the retry also fails.
     */
    var showDialog = true
    /**
     * Index into CameraRepository's list. It comes from the intent in edit mode and is recomputed
     * by saveCamera in add mode.
     */
    private var cameraPosition = 0
    /**
     * Becomes true only after requestCredentials matches the typed username and password.
     * showConnectionSuccess then appends both to the web view URL.
     */
    private var credentialsInUrl = false
    private var activity: Activity? = null
    /**
     * Suffix counter for makeUniqueName. It keeps rising across calls while the screen lives and
     * is reset to 1 in onDestroy.
     */
    private var duplicateCount = 1
    /**
     * The trimmed name the camera had when the form was filled. finalizeCameraName compares
     * against it so that an unchanged name is not renamed against its own saved entry.
     */
    private var originalName: String = ""
    /**
     * Elapsed-realtime millisecond stamp of the last accepted click, used by isDoubleClick.
     */
    private var lastClickTime: Long = 0

    private fun startMainScreen() {
        startActivity(Intent(this, MainScreen::class.java))
        finish()
    }

    private fun applyOrientation() {
        // The orientation is fixed from the layout variant, so the form never rotates between the
        // two orientations while it is open.
        requestedOrientation = if (LayoutVariantChecker.isLandscape(this)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun setupRotationSpinner() {
        // Spinner positions map to rotations as 0 → "90", 1 → "180" and 2 → "270".
        // selectRotationItem and applyRotationFromSpinner both rely on this order.
        val rotationItems =
            resources.getStringArray(com.ip_camera_monitor.R.array.rotate)

        val spinnerAdapter = ArrayAdapter(
            context!!,
            com.ip_camera_monitor.R.layout.single_spinner_item_brand_model,
            rotationItems
        )

        spinnerAdapter.setDropDownViewResource(
            com.ip_camera_monitor.R.layout.single_spinner_item_brand_model_black
        )

        binding.spRotate.adapter = spinnerAdapter
        // Defaults to "180" and stays disabled until the rotate checkbox is ticked.
        binding.spRotate.setSelection(1)
        binding.spRotate.isEnabled = false

        binding.cbRotateVideo.setOnCheckedChangeListener { _, isChecked ->
            binding.spRotate.isEnabled = isChecked
        }
    }

    private fun selectRotationItem() {
        // Any value other than "90" or "270", including "0" and "180", selects position 1.
        when (camera!!.rotateVideoBy) {
            "90" -> binding.spRotate.setSelection(0)
            "270" -> binding.spRotate.setSelection(2)
            else -> binding.spRotate.setSelection(1)
        }
    }

    private fun copyCredentialsToCamera() {
        // Both values pass through trimText, so leading and trailing whitespace and control
        // characters are never stored.
        camera!!.username = trimText(binding.etUsername)
        camera!!.password = trimText(binding.etPassword)
    }

    private fun applyRotationFromSpinner() {
        // With the checkbox unticked, the spinner position is ignored and rotation is stored as
        // "0".
        if (binding.cbRotateVideo.isChecked) {
            when (binding.spRotate.selectedItemPosition) {
                0 -> camera!!.rotateVideoBy = "90"
                1 -> camera!!.rotateVideoBy = "180"
                2 -> camera!!.rotateVideoBy = "270"
                else -> camera!!.rotateVideoBy = "0"
            }
        } else {
            camera!!.rotateVideoBy = "0"
        }
    }

    private fun createLoadingDialog(): Dialog {
        val builder = AlertDialog.Builder(
            context,
            com.ip_camera_monitor.R.style.AlertDialogCustom
        )

        val dialogView = View.inflate(
            context,
            com.ip_camera_monitor.R.layout.show_loading_dialog,
            null
        )

        builder.setView(dialogView)
        dialogView.findViewById<TextView>(com.ip_camera_monitor.R.id.tvMessage)
            .setText(com.ip_camera_monitor.R.string.trying_to_connect_to_camera)

        // Back can cancel the dialog, but a touch outside it cannot.
        return builder.create().apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }
    }

    private fun initViews() {
        // `context` must be set before createLoadingDialog and setupRotationSpinner, both of which
        // use it.
        context = this
        loadingDialog = createLoadingDialog()
        // Adds the underline flag while keeping the existing paint flags.
        binding.tvCamProperties.paintFlags =
            binding.tvCamProperties.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun fillFormFromCamera() {
        binding.etIpAddress.setText(camera!!.hostIpAddress)
        binding.etPort.setText(camera!!.portNumber.toString())
        // Puts the cursor after the address. It needs a non-null hostIpAddress on any camera
        // passed in through the intent.
        binding.etIpAddress.setSelection(camera!!.hostIpAddress!!.length)

        binding.etCameraName.setText(camera!!.cameraName)
        // Captured before any edits, so finalizeCameraName can tell whether the user renamed the
        // camera.
        originalName = camera!!.cameraName.toString().trim()

        // Username, password and rotation are restored only when editing. A camera passed in for
        // adding keeps only its address, port and name.
        if (isEditMode) {
            binding.etUsername.setText(camera!!.username)
            binding.etPassword.setText(camera!!.password)
            binding.cbRotateVideo.isChecked = camera!!.rotateVideoBy != "0"
            selectRotationItem()
        }
    }

    private fun readIntentExtras() {
        // fillFormFromCamera writes into the views, so this must run after setContentView and
        // after setupRotationSpinner has set the spinner adapter.
        camera = intent.getSerializableExtra("onvifCameraDetails") as SmpCamera?
        cameraPosition = intent.getIntExtra("onvifCameraDetailsPosition", 0)
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        isEditModeHome = intent.getBooleanExtra("isEditModeHome", false)

        if (camera == null) {
            camera = SmpCamera(CameraType.ONVIF_CAMERA)
        } else {
            fillFormFromCamera()
        }

        // Every camera saved from this screen is marked as a private connection, whether it is new
        // or edited.
        camera!!.cameraConnectionType = CameraConnectionType.PRIVATE_CAMERA

        if (isEditMode) {
            binding.tvAddOnvifCamTitle.setText(com.ip_camera_monitor.R.string.edit_camera)
            binding.ivDeleteCamera.visibility = View.VISIBLE
        } else {
            binding.tvAddOnvifCamTitle.setText(com.ip_camera_monitor.R.string.add_camera)
            binding.ivDeleteCamera.visibility = View.INVISIBLE
        }
    }


    private fun promptAuthentication() {
        // Network callbacks may arrive off the main thread, so the dismiss and the failure dialog
        // are posted to it.
        runOnUiThread {
            loadingDialog?.dismiss()
            ConfirmDialogs.showConnectionFailed(context!!, false, true, NoOpConfirmListener(), false)
        }
    }

    private fun fetchDeviceInfo() {
        // First link of the chain. Only success continues to fetchProfiles, and any error ends the
        // chain through handleError.
        DeviceRequests.getDeviceInformation(camera!!, object : DeviceRequests.OnResultListener {
            override fun onError(apiCall: Call<*>, throwable: Throwable) {
                loadingDialog?.dismiss()
                handleError(throwable)
            }

            override fun onSuccess(apiCall: Call<*>, response: Response<*>) {
                // A null body becomes an empty response, so the fallback names "ONVIF Camera" and
                // "ONVIF Model" apply instead of a crash.
                var result = response.body() as GetDeviceInformationResponse?
                if (result == null) result = GetDeviceInformationResponse()

                val manufacturer = result.manufacturer ?: "ONVIF Camera"
                val model = result.model ?: "ONVIF Model"

                camera!!.manufacturer = manufacturer
                camera!!.firmwareVersion = result.firmwareVersion
                camera!!.hardwareId = result.hardwareId
                camera!!.model = model
                camera!!.serialId = result.serialNumber

                fetchProfiles()
            }
        })
    }

    private fun fetchProfiles() {
        MediaRequests.getProfiles(camera!!, object : MediaRequests.OnResultListener {
            override fun onError(apiCall: Call<*>, throwable: Throwable) {
                loadingDialog?.dismiss()
                handleError(throwable)
            }

            override fun onSuccess(apiCall: Call<*>, response: Response<*>) {
                var result = response.body() as GetProfilesResponse?
                if (result == null) result = GetProfilesResponse()

                // Picks the first profile whose PTZ configuration has a name. For example, with
                // profiles [A without PTZ, B with PTZ] the token of B is chosen.
                val profiles = result.getProfilesResponseBody.profiles
                var selected = false

                for (p in profiles.indices) {
                    if (profiles[p].ptzConfiguration?.name == null) continue
                    camera!!.profileToken = profiles[p].token
                    selected = true
                    break
                }

                // If no profile has PTZ, the first profile is used. An empty list leaves
                // profileToken unchanged.
                if (!selected && profiles.isNotEmpty()) {
                    camera!!.profileToken = profiles[0].token
                }

                fetchSnapshotUrl()
            }
        })
    }

    private fun fetchSnapshotUrl() {
        MediaRequests.getSnapshotUrl(camera!!, object : MediaRequests.OnResultListener {
            override fun onError(apiCall: Call<*>, throwable: Throwable) {
                Log.d("AddOnvifCameraScreen", "onError: " + throwable.localizedMessage)
                loadingDialog?.dismiss()
                handleError(throwable)
            }

            override fun onSuccess(apiCall: Call<*>, response: Response<*>) {
                // Failures while building the snapshot URL are only logged. The chain still moves
                // on to fetchStreamUrl, so a camera can be added without a snapshot URL.
                try {
                    var result = response.body() as GetSnapshotUriResponse?
                    if (result == null) result = GetSnapshotUriResponse()

                    val raw = result.uriImage
                    val path = raw.substring(raw.indexOf("/", 7))
                    val snapshotUrl = "http://" + camera!!.hostIpAddress + ":" + camera!!.portNumber + path
                    camera!!.snapshotUrl = snapshotUrl

                    // IP-phone cameras drop the snapshot URL and switch to the web view mode.
                    if (camera!!.isIPPhoneCamera) {
                        camera!!.snapshotUrl = null
                        streamMode = 2
                    }

                    Log.d("SnapshotUrlIssue", "onSuccess: snapshotUrl onvif screen = " + camera!!.snapshotUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                fetchStreamUrl()
            }
        })
    }

    private fun fetchStreamUrl() {
        Log.d("AddOnvifCameraScreen", "getStreamUrl: $camera")
        MediaRequests.getStreamUrl(camera!!, object : MediaRequests.OnResultListener {
            override fun onError(apiCall: Call<*>, throwable: Throwable) {
                throwable.printStackTrace()
                loadingDialog!!.dismiss()

                // Unlike handleError, a BAD_REQUEST error here also opens the authentication
                // prompt. Errors are matched by comparing the throwable's message with the
                // ErrorType string.
                if (throwable.message == ErrorType.HTTP_AUTHENTICATION_FAILED.toString() ||
                    throwable.message == ErrorType.BAD_REQUEST.toString()) {
                    promptAuthentication()
                } else if (throwable.message == ErrorType.CAMERA_NOT_FOUND.toString()) {
                    binding.otherError.visibility = View.VISIBLE
                    binding.otherError.setText(com.ip_camera_monitor.R.string.camera_not_found_at_a_given_ip_address)
                } else {
                    binding.otherError.visibility = View.VISIBLE
                    binding.otherError.setText(com.ip_camera_monitor.R.string.connection_failed)
                }
            }

            override fun onSuccess(apiCall: Call<*>, response: Response<*>) {
                var result = response.body() as GetStreamUriResponse?
                if (result == null) result = GetStreamUriResponse()

                // Last network step. The naming step and the success dialog follow only when the
                // stream URI request succeeds.
                camera!!.streamUrl = result.uriImage
                Log.d("AddOnvifCameraScreen", "onSuccess: streamurl = " + camera?.streamUrl)
                finalizeCameraName()
            }
        })
    }

    private fun finalizeCameraName() {
        // In edit mode, an empty name field is filled with "manufacturer model" taken from the
        // device information.
        if (isEditMode && (binding.etCameraName.text.toString() == "" || binding.etCameraName.text.toString() == null)) {
            val name = String.format("%s %s", camera!!.manufacturer, camera!!.model)
            binding.etCameraName.setText(name)
            camera!!.cameraName = name
        } else if (isEditMode && binding.etCameraName.text.toString() != "" || binding.etCameraName.text.toString() != null) {
            // A changed name is made unique against the saved cameras. An unchanged name is stored
            // as typed, after trimming.
            if (originalName != binding.etCameraName.text.toString().trim()) {
                val newName = makeUniqueName(binding.etCameraName.text.toString().trim())
                binding.etCameraName.setText(newName)
                camera!!.cameraName = newName
            } else {
                camera!!.cameraName = binding.etCameraName.text.toString().trim()
            }
        }

        // New cameras always have their name checked for duplicates before the dialog appears.
        if (!isEditMode) {
            val newName = makeUniqueName(camera!!.cameraName!!)
            binding.etCameraName.setText(newName)
            camera!!.cameraName = newName
        }

        // Shows the success dialog on the main looper one second after naming.
        Handler(Looper.getMainLooper()).postDelayed({
            showConnectionSuccess(camera)
        }, 1000)
    }

    private fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()

        // Hides any earlier error first, so only the message for this failure is visible.
        binding.otherError.visibility = View.GONE

        // Only HTTP_AUTHENTICATION_FAILED opens the credentials prompt. CAMERA_NOT_FOUND gets its
        // own message, and every other error shows the generic connection-failed text.
        if (throwable.message == ErrorType.HTTP_AUTHENTICATION_FAILED.toString()) {
            promptAuthentication()
        } else if (throwable.message == ErrorType.CAMERA_NOT_FOUND.toString()) {
            binding.otherError.visibility = View.VISIBLE
            binding.otherError.setText(com.ip_camera_monitor.R.string.camera_not_found_at_a_given_ip_address)
        } else {
            binding.otherError.visibility = View.VISIBLE
            binding.otherError.setText(com.ip_camera_monitor.R.string.connection_failed)
        }
    }


    private fun showConnectionSuccess(camera: SmpCamera?) {
        try {
            // Rotation is reset here, and saveCamera reapplies it from the spinner when a dialog
            // button is pressed.
            camera!!.rotateVideoBy = "0"
            loadingDialog?.dismiss()

            val builder = AlertDialog.Builder(context)
            val successView = View.inflate(context, com.ip_camera_monitor.R.layout.show_connection_successful_dialog, null)
            builder.setView(successView)

            val okButton = successView.findViewById<Button>(com.ip_camera_monitor.R.id.btnCancel)
            val addButton = successView.findViewById<Button>(com.ip_camera_monitor.R.id.btnAddCamera)

            // Cameras with no id take their name as the id.
            if (camera.smpCameraId == null) camera.smpCameraId = camera.cameraName

            val imageView = successView.findViewById<ImageView>(com.ip_camera_monitor.R.id.imageView)
            val progress = successView.findViewById<ProgressBar>(com.ip_camera_monitor.R.id.progressBar)
            val container = successView.findViewById<RelativeLayout>(com.ip_camera_monitor.R.id.relativeImageProgress)
            val webView = successView.findViewById<WebView>(com.ip_camera_monitor.R.id.webView)

            // Web view path: the stream URL loads directly and the dialog opens at once, so none
            // of the snapshot logic below runs.
            if (streamMode == 2 || camera.isIPPhoneCamera) {
                imageView.visibility = View.GONE
                webView.visibility = View.VISIBLE
                webView.setBackgroundColor(Color.BLACK)
                if (credentialsInUrl) webView.loadUrl(camera.streamUrl + "?username=" + camera.username + "&password=" + camera.password)
                else webView.loadUrl(camera.streamUrl!!)
                progress.visibility = View.GONE
                showConnectionDialog(builder, okButton, addButton)
                return
            }

            // The image container is hidden when there is no snapshot URL, but the dialog is still
            // shown by the load paths below.
            if (camera.snapshotUrl == null) {
                container.visibility = View.GONE
                Log.d("AddOnvifCameraScreen", "onvifcam in if snapshot null 752")
            } else {
                Log.d("AddOnvifCameraScreen", "onvifcam in else snapshot not null 754")
                container.visibility = View.VISIBLE
            }

            // The username is defaulted to empty, so the Glide request below carries a Basic
            // Authorization header built from username and password.
            if (camera.username == null) camera.username = ""

            var snapshotReq: GlideUrl? = try {
                if (camera.username != null) GlideUrl(
                    camera.snapshotUrl,
                    LazyHeaders.Builder()
                        .addHeader("Authorization", okhttp3.Credentials.basic(camera.username!!, camera.password!!))
                        .build()
                )
                else GlideUrl(camera.snapshotUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // Basic-auth cameras load through Glide with the prebuilt header. Other cameras use
            // ImageLoadTask, which answers either a digest or a basic challenge.
            if (camera.isCameraAuthBasic) {
                try {
                    // Without a snapshot request the stream URL is loaded instead
                    if (snapshotReq == null) snapshotReq = GlideUrl(camera.streamUrl)
                    Log.d("AddOnvifCameraScreen", "onvifcam in if loadBasicAuthSnap 767")
                    loadSnapshotImage(builder, okButton, addButton, imageView, progress, container, snapshotReq)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.d("AddOnvifCameraScreen", "onvifcam in else loadDigestAuthSnap 779")
                try {
                    ImageLoadTask(builder, okButton, addButton, imageView, progress, container, camera.snapshotUrl!!, camera.username!!, camera.password!!).execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            webView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadSnapshotImage(
        dialogBuilder: AlertDialog.Builder,
        okBtn: Button,
        addBtn: Button,
        snapshotImg: ImageView,
        loader: ProgressBar,
        container: RelativeLayout,
        snapshotReq: GlideUrl
    ) {
        // Both caches are turned off so each test fetches a fresh frame rather than an old
        // snapshot. The timeout is 30000 ms.
        val requestOptions: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .dontAnimate()
            .dontTransform()
            .timeout(30000)
        try {
            Glide.with(context!!)
                .asBitmap()
                .load(snapshotReq)
                .apply(requestOptions)
                .into(AddOnvifCameraScreenImageTarget(snapshotImg, loader, this, dialogBuilder, okBtn, addBtn, container))
            // The dialog opens right away while the bitmap is still loading into the target. It is
            // skipped while showDialog is false during a retry.
            if (showDialog) {
                showConnectionDialog(dialogBuilder, okBtn, addBtn)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showConnectionDialog(builder: AlertDialog.Builder, okBtn: Button, addBtn: Button) {
        connectionDialog = builder.create()
        connectionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        connectionDialog!!.setCanceledOnTouchOutside(false)
        connectionDialog!!.setCancelable(true)
        try {
            // Showing a dialog on a finishing activity can throw, so the show is skipped in that
            // case and any exception is caught.
            if (!isFinishing) {
                connectionDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This button saves with state 2, which returns to MainScreen. It disables itself first so
        // a second tap cannot save twice.
        okBtn.setOnClickListener {
            okBtn.isEnabled = false
            connectionDialog?.dismiss()
            releasePlayer()
            saveCamera(2)
        }

        // This button saves with state 1, which opens the camera in full screen.
        addBtn.setOnClickListener {
            addBtn.isEnabled = false
            connectionDialog!!.dismiss()
            releasePlayer()
            saveCamera(1)
        }
    }


    private fun validateCredentials(): Boolean {
        // The username is checked before the password, and the first failure returns, so at most
        // one error label appears at a time.
        if (camera!!.authenticationRequired) {
            if (trimText(binding.etUsername).isEmpty()) {
                binding.etUsername.requestFocus()
                binding.userNameError.text = getString(com.ip_camera_monitor.R.string.please_specify_a_valid_username)
                binding.userNameError.visibility = View.VISIBLE
                return false
            } else {
                binding.etUsername.error = null
                binding.userNameError.visibility = View.GONE
            }

            if (trimText(binding.etPassword).isEmpty()) {
                binding.etPassword.requestFocus()
                binding.passwordError.text = getString(com.ip_camera_monitor.R.string.please_specify_a_valid_password)
                binding.passwordError.visibility = View.VISIBLE
                return false
            } else {
                binding.etPassword.error = null
                binding.passwordError.visibility = View.GONE
            }
        } else {
            // When no authentication is required, the fields are cleared, so
            // copyCredentialsToCamera later stores empty strings.
            binding.etUsername.setText("")
            binding.etPassword.setText("")
        }

        return true
    }

    fun connectToCamera() {
        // Resetting to 0 allows one automatic retry if the digest snapshot below fails.
        retryStep = 0
        PermissionDialogUtils.hideKeyboard(this)

        if (InternetChecker.isNetworkAvailable(context!!)) {
            // IP-phone cameras skip form validation here. The phone's own answer decides whether
            // credentials are needed.
            if (camera!!.isIPPhoneCamera) {
                loadingDialog!!.show()
                requestPasswordRequired("http://" + camera!!.hostIpAddress + ":6677/")
            } else {
                try {
                    if (validateCredentials()) {
                        loadingDialog!!.show()
                        copyCredentialsToCamera()
                        fetchDeviceInfo()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Runs as soon as the requests start, clearing any earlier error before the async
            // results arrive.
            binding.otherError.visibility = View.GONE
        } else {
            binding.otherError.visibility = View.VISIBLE
            binding.otherError.setText(com.ip_camera_monitor.R.string.please_check_your_wifi_connection)
        }
    }


    fun requestPasswordRequired(myIp: String) {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()

        val gson = GsonBuilder().setLenient().create()
        // The scalars converter comes first so that the String response types are read as raw
        // text.
        val passwordRequired = Retrofit.Builder()
            .baseUrl("" + myIp)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(isPasswordRequired::class.java)

        Log.d("TAG", "sendIpPhoneRequest: " + passwordRequired.getPasswordRequired().request())
        passwordRequired.getPasswordRequired().enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.d("IPCMIPPC", "onFailure: 1217" + t.localizedMessage)
                loadingDialog?.dismiss()
                (this@AddOnvifCameraScreen).runOnUiThread {
                    ConfirmDialogs.showConnectionFailed(context!!, false, false, NoOpConfirmListener(), true)
                }
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                Log.d("IPCMIPPC", "onResponse: " + response.body())
                // Non-2xx responses are sent through onFailure, so they show the same failure
                // dialog as a network error.
                if (!response.isSuccessful) {
                    onFailure(call, Throwable("HTTP " + response.code()))
                    return
                }
                // A body containing "true" means the phone wants credentials, and they are fetched
                // and checked next. Any other body goes straight into the ONVIF chain.
                if ((response.body()!!).contains("true")) {
                    requestCredentials()
                    camera!!.authenticationRequired = true
                } else {
                    camera!!.authenticationRequired = false
                    loadingDialog!!.show()
                    copyCredentialsToCamera()
                    fetchDeviceInfo()
                }
            }
        })
    }

    fun requestCredentials() {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The response carries the credentials, so its body stays out of the log
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .build()

        val gson = GsonBuilder().setLenient().create()
        val passwordCall = Retrofit.Builder()
            .baseUrl("http://" + camera!!.hostIpAddress + ":6677/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(isPasswordRequired::class.java)
            .getUserAndPass()

        passwordCall.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.d("AddOnvifCameraScreen", "onFailure: " + t.localizedMessage)
                loadingDialog?.dismiss()
                (this@AddOnvifCameraScreen).runOnUiThread {
                    ConfirmDialogs.showConnectionFailed(context!!, false, false, NoOpConfirmListener(), true)
                }
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (!response.isSuccessful) {
                    onFailure(call, Throwable("HTTP " + response.code()))
                    return
                }
                // The body is split on "&" and trailing empty pieces are dropped. For example,
                // "admin&1234" becomes ["admin", "1234"], and "admin&" becomes ["admin"].
                val credentials =
                    (response.body()!!).split("&").dropLastWhile { it.isEmpty() }.toTypedArray()

                // With two or more parts, the typed username and password must equal parts 0 and
                // 1. With fewer parts, the comparison is skipped and the chain continues.
                if (credentials.size >= 2) {
                    if (trimText(binding.etUsername) == credentials[0]) {
                        if (trimText(binding.etPassword) == credentials[1]) {
                            loadingDialog!!.show()
                            copyCredentialsToCamera()
                            fetchDeviceInfo()
                            // Marks that the web view URL should carry the checked credentials.
                            credentialsInUrl = true
                        } else {
                            loadingDialog?.dismiss()
                            Log.d("AddOnvifCameraScreen", "onResponse: failed")
                            promptAuthentication()
                        }
                    } else {
                        loadingDialog?.dismiss()
                        Log.d("AddOnvifCameraScreen", "onResponse: failed")
                        promptAuthentication()
                    }
                } else {
                    loadingDialog!!.show()
                    copyCredentialsToCamera()
                    fetchDeviceInfo()
                }
            }
        })
    }

    /**
     * Fetches a snapshot on a background thread with an HTTP client that can answer digest or
     * basic challenges. It then shows the result in the connection dialog on the UI thread, or
     * reconnects once on failure.
     */
    inner class ImageLoadTask(
        private val dialogBuilder: AlertDialog.Builder,
        private val okButton: Button,
        private val addButton: Button,
        private val snapshotView: ImageView,
        private val progressBar: ProgressBar,
        private val progressLayout: RelativeLayout,
        private val snapshotUrl: String,
        private val username: String,
        private val password: String
    ) : AsyncTask<Void, Void, Bitmap?>() {

        override fun doInBackground(vararg voids: Void?): Bitmap? {
            val bitmap: Bitmap?
            try {
                val clientBuilder = OkHttpClient.Builder()
                // Shared by the caching authenticator and the interceptor, so a challenge answered
                // once is sent up front on later requests to the same host.
                val authCache = ConcurrentHashMap<String, CachingAuthenticator>()
                val credentials = Credentials(username, password)

                val basicAuth = BasicAuthenticator(credentials)
                val digestAuth = DigestAuthenticator(credentials)

                // The authenticator is chosen by the challenge scheme the camera returns, digest
                // or basic.
                val authRegistry = DispatchingAuthenticator.Builder()
                    .with("digest", digestAuth)
                    .with("basic", basicAuth)
                    .build()

                val loggingInterceptor = HttpLoggingInterceptor()
                // Authorization headers are hidden in the body-level network log.
                loggingInterceptor.redactHeader("Authorization")

                val okClient: OkHttpClient = clientBuilder
                    .authenticator(CachingAuthenticatorDecorator(authRegistry, authCache))
                    .addInterceptor(AuthenticationCacheInterceptor(authCache))
                    .addNetworkInterceptor(loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY))
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .build()

                Log.d("AddOnvifCameraScreen", "doInBackground: " + snapshotUrl)

                val request = Request.Builder()
                    .url(snapshotUrl)
                    .get()
                    .build()

                // A blocking call, which is acceptable here because doInBackground runs off the
                // main thread.
                val response = okClient.newCall(request).execute()
                Log.d("AddOnvifCameraScreen", "doInBackground: " + response.body)
                Log.d("AddOnvifCameraScreen", "doInBackground: " + response.code)

                // Only status 200 is decoded. decodeStream returns null for data that is not an
                // image, and that case takes the failure branch in onPostExecute.
                bitmap = if (response.code == 200) {
                    val body: ResponseBody? = response.body
                    BitmapFactory.decodeStream(body?.byteStream())
                } else null
                response.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return bitmap
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) {
                snapshotView.setImageBitmap(bitmap)
                snapshotView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                progressLayout.visibility = View.VISIBLE

                showConnectionDialog(dialogBuilder, okButton, addButton)

                // The decoded snapshot is stored as a thumbnail keyed by its URL.
                ThumbnailStore.saveThumbnail(context!!, snapshotUrl, bitmap)
            } else {
                // First failure: closes any dialog, suppresses the immediate dialog and
                // reconnects. retryStep is set to 1 only after connectToCamera has reset it to 0,
                // so a second failure shows the dialog without a picture.
                if (retryStep == 0) {
                    showDialog = false
                    try {
                        connectionDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    connectToCamera()
                    retryStep = 1
                } else {
                    showConnectionDialog(dialogBuilder, okButton, addButton)
                    showDialog = true
                }
            }
        }

    }

    private var mLibVLC: LibVLC? = null
    private var mMediaPlayer: MediaPlayer? = null

    private fun releasePlayer() {
        // With no LibVLC instance there is nothing to release. Both fields are nulled at the end,
        // so repeated calls do nothing.
        if (mLibVLC == null) return
        try {
            // The video output is detached and the callback removed before the player and LibVLC
            // are released.
            val vlcVout: IVLCVout? = mMediaPlayer?.vlcVout
            vlcVout?.removeCallback(this)
            vlcVout?.detachViews()
            mMediaPlayer?.media?.release()
            mMediaPlayer?.pause()
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer = null
            mLibVLC!!.release()
            mLibVLC = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("HandlerLeak")
    val vlcSurfaceHandler: Handler = object : Handler(Looper.getMainLooper()) {}

    private val mPlayerListener = PlayerListener(this)

    private inner class PlayerListener(owner: AddOnvifCameraScreen) : MediaPlayer.EventListener {
        // A weak reference lets the listener avoid keeping the activity alive after it is
        // destroyed.
        private val mOwner: WeakReference<AddOnvifCameraScreen> = WeakReference(owner)

        override fun onEvent(event: MediaPlayer.Event) {
            val player = mOwner.get()

            when (event.type) {
                MediaPlayer.Event.Buffering -> {
                    playbackStarted = false
                }

                // Sends message 2 once per playback start. playbackStarted is cleared again on
                // Buffering or when the player is not playing.
                MediaPlayer.Event.PositionChanged -> {
                    if (mMediaPlayer!!.isPlaying) {
                        if (!playbackStarted) {
                            playbackStarted = true
                            vlcSurfaceHandler.removeMessages(2)
                            vlcSurfaceHandler.sendEmptyMessage(2)
                        }
                    } else {
                        playbackStarted = false
                    }
                }

                MediaPlayer.Event.EndReached -> {
                    Log.d("AddOnvifCameraScreen", "onEvent: ")
                    // removeMessages before sendEmptyMessage keeps at most one pending message 4
                    // in the queue.
                    vlcSurfaceHandler.removeMessages(4)
                    vlcSurfaceHandler.sendEmptyMessage(4)
                    player!!.releasePlayer()
                }

                MediaPlayer.Event.EncounteredError -> {
                    vlcSurfaceHandler.removeMessages(4)
                    vlcSurfaceHandler.sendEmptyMessage(4)
                }
            }
        }
    }

    override fun onSurfacesCreated(vout: IVLCVout) {}

    /**
     * Losing either the VLC surfaces or the SurfaceHolder surface releases the player.
     */
    override fun onSurfacesDestroyed(vout: IVLCVout) {
        releasePlayer()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceCreated(holder: SurfaceHolder) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releasePlayer()
    }

    fun hideKeyboard() {
        // Only hides the keyboard when a view has focus, since the window token comes from the
        // focused view.
        if (currentFocus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    // Trims characters up to and including the space character from both ends
    private fun trimText(editText: EditText): String {
        // Walks inward from both ends. For example, "  cam1 " moves start to 2, then end from 6 to
        // 5, and returns "cam1". An empty or blank string returns "".
        val text: CharSequence = editText.text.toString()
        var start = 0
        var end = text.length - 1
        var startingEdge = false

        while (start <= end) {
            // While startingEdge is false, the start index is checked. After the first non-blank
            // character at the start, the end index is checked instead.
            val edge = if (!startingEdge) start else end
            val isSpace = text[edge] <= ' '

            when {
                startingEdge && !isSpace -> break
                !startingEdge && isSpace -> start++
                !startingEdge -> startingEdge = true
                else -> end--
            }
        }

        return text.subSequence(start, end + 1).toString()
    }

    private fun saveCamera(viewState: Int) {
        // Validation is run again because the fields may have changed since the connection test.
        if (!validateCredentials()) return

        camera!!.username = trimText(binding.etUsername)
        camera!!.password = trimText(binding.etPassword)
        applyRotationFromSpinner()

        if (
            trimText(binding.etCameraName) == ""
        ) {
            // A blank name becomes the uppercased manufacturer and model, for example "ACME" and
            // "x100" give "ACME X100".
            camera!!.cameraName = "${camera!!.manufacturer!!.uppercase(Locale.getDefault())} ${camera!!.model!!.uppercase(Locale.getDefault())}"
        } else{
            camera!!.cameraName = trimText(binding.etCameraName)
        }

        if (!isEditMode) {
            val cameras = CameraRepository.getCameras()
            var found = false

            // In add mode, an existing camera with the same host address, compared
            // case-insensitively, is replaced in place rather than added twice.
            for (i in cameras!!.indices) {
                if (cameras[i].hostIpAddress.equals(camera!!.hostIpAddress, true)) {
                    CameraRepository.replaceCamera(i, camera!!)
                    cameraPosition = i
                    found = true
                    break
                }
            }

            if (!found) {
                CameraRepository.addCamera(camera!!)
                val updated = CameraRepository.getCameras()
                // A newly added camera is appended, so its position is the last index of the
                // updated list.
                cameraPosition = updated!!.size - 1
            }

            if (viewState == 1) {
                openFullScreen()
            } else {
                startActivity(Intent(context, MainScreen::class.java))
                finish()
            }

        } else {
            // Edit mode overwrites the entry at the position passed in through the intent.
            CameraRepository.replaceCamera(cameraPosition, camera!!)
            if (viewState == 1) {
                openFullScreen()
            } else {
                startActivity(Intent(context, MainScreen::class.java))
                finish()
            }
        }
    }

    private fun openFullScreen() {
        // Passes the camera and its list position to the full-screen screen, then finishes this
        // one.
        AppState.setMotionEnabled(true)
        val intent = Intent(context, ShowCameraInFullScreenMode::class.java)
        val bundle = Bundle()
        bundle.putSerializable("onvifCameraDetails", camera)
        bundle.putInt("onvifCameraDetailsPosition", cameraPosition)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        AppState.setMotionEnabled(true)
        startActivity(intent)
        finish()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Any touch on the screen hides the soft keyboard before the event is dispatched.
        if (currentFocus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Editing from the home list returns to MainScreen. Other edits go back to full screen
        // without saving. Add mode uses the default back behaviour.
        if (isEditMode && isEditModeHome) {
            startMainScreen()
        } else if (isEditMode) {
            openFullScreenDirect()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Same navigation as openFullScreen, used by back in edit mode with the camera as it stood
     * before saving.
     */
    private fun openFullScreenDirect() {
        AppState.setMotionEnabled(true)
        val intent = Intent(context, ShowCameraInFullScreenMode::class.java)
        val bundle = Bundle()
        bundle.putSerializable("onvifCameraDetails", camera)
        bundle.putInt("onvifCameraDetailsPosition", cameraPosition)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation is requested before the layout is inflated.
        applyOrientation()
        binding = AddOnvifCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this

        // The order matters: initViews sets context, setupRotationSpinner needs context, and
        // readIntentExtras needs the spinner adapter for selectRotationItem.
        initViews()
        setupRotationSpinner()
        readIntentExtras()

        // Typing in either field hides its validation error.
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.userNameError.visibility = View.GONE
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.passwordError.visibility = View.GONE
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.tvCamProperties.setOnClickListener {
            // Opens the camera's own web page at the typed address and port in a browser.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://" + binding.etIpAddress.text + ":" + binding.etPort.text)))
        }
        binding.ivBackPress.setOnClickListener {
            onBackPressed()
        }
        binding.ivDeleteCamera.setOnClickListener {
            ConfirmDialogs.showDeleteConfirm(this, AddOnvifCameraScreenDeleteListener(this))
        }

        binding.tvSave.setOnClickListener {
            // Save and Test Connection both run the same connection flow, guarded against double
            // taps.
            if (!isDoubleClick()) connectToCamera()
        }

        binding.mainLayout.setOnClickListener {
            hideKeyboard()
        }

        binding.btnTestConnection.setOnClickListener {
            if (!isDoubleClick()) connectToCamera()
        }
    }

    // Appends or increments a "(n)" suffix while the name matches a saved camera
    private fun makeUniqueName(requestedName: String): String {
        var name = requestedName.trim()
        val list = CameraRepository.getCameras()

        // An empty saved list means any name is unique.
        if (list!!.size == 0) return name

        for (item in list) {
            if (item.cameraName!!.trim() == name) {
                duplicateCount++
                name = if (name.matches(Regex("[^()]*\\(\\d+\\)"))) {
                    val openIndex = name.indexOf("(")
                    val closeIndex = name.indexOf(")")
                    val num = name.substring(openIndex + 1, closeIndex).toInt() + 1
                    name.substring(0, name.indexOf("(")).trim() + " (" + num + ")"
                } else {
                    "$name ($duplicateCount)"
                }
                // The new name is checked again from the start, since it may itself match a saved
                // camera.
                return makeUniqueName(name)
            }
        }

        return name
    }

    private fun isDoubleClick(): Boolean {
        // Taps within 2000 ms of the last accepted tap are ignored, and only accepted taps move
        // lastClickTime forward.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return true
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    override fun onDestroy() {
        if (connectionDialog != null && connectionDialog!!.isShowing) connectionDialog!!.dismiss()
        releasePlayer()
        // Resets the suffix counter so makeUniqueName starts from 1 on the next visit.
        duplicateCount = 1
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    fun removeCameraAndExit() {
        val list = CameraRepository.getCameras()

        try {
            // The thumbnail is removed before the entry, because glideUrlString is read from the
            // entry at cameraPosition.
            ThumbnailStore.deleteThumbnail(context!!, list!![cameraPosition].glideUrlString)
            list.removeAt(cameraPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val allCameras = SmpCamerasList(list!!)
        // The remaining list is serialized with Gson into Prefs before returning to MainScreen.
        Prefs.putString("shared_data_all_connected_cameras ", MyApplication.getGson().toJson(allCameras))
        startMainScreen()
    }
}
