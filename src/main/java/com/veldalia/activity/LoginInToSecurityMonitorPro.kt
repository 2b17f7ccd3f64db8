/*
 * Runs a login screen that signs a user in to a remote-access server and then mirrors that
 * account's server-side cameras into the local CameraRepository before opening MainScreen. A
 * connect tap validates the fields, checks the SMP-connected flag and the network, and calls
 * sendLogin. An "OK" reply leads to onLoginSuccess, which requests the camera list, clears cameras
 * left from another account, stores the token and credentials, and calls fetchCamerasWithToken,
 * which hands the list to syncCameras. Credentials can also come back from the ScanQR activity
 * under request code 1000, behind the camera-permission flow. On tablets an inline ExoPlayer plays
 * a tutorial video whose position survives release and re-creation.
 */
package com.veldalia.activity

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.example.commoncodelibrary.activities.TutorialActivity
import com.example.commoncodelibrary.utils.ActionCallback
import com.example.commoncodelibrary.utils.NetworkChecker
import com.example.commoncodelibrary.utils.PermissionDialogUtils
import com.example.commoncodelibrary.utils.PrefsStore
import com.ip_camera_monitor.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.veldalia.MyApplication
import com.veldalia.onvifclient.network.services.SmpCameraRequest
import com.veldalia.pojo.CameraConnectionType
import com.veldalia.pojo.CameraType
import com.veldalia.pojo.LoginRequest
import com.veldalia.pojo.LoginResponse
import com.veldalia.pojo.SmpCamera
import com.veldalia.pojo.isAuthenticationRequired
import com.veldalia.pojo.SmpCamerasList
import com.veldalia.pojo.SmpSampleCamera
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import com.pixplicity.easyprefs.library.Prefs
import app.main.AppState
import app.main.CameraRepository
import app.main.InternetChecker
import app.main.LayoutVariantChecker
import app.main.ThumbnailStore
import app.main.UrlUtils
import app.ui.binding.LoginScreenBinding

class LoginInToSecurityMonitorPro : AppCompatActivity(R.layout.activity_login_into_security_monitor_pro) {

    /**
     * Null whenever no inline video is active; releasePlayer sets it back to null, so each
     * initPlayer call builds a fresh instance.
     */
    private var player: ExoPlayer? = null
    /**
     * mediaItemIndex, playbackPosition and playWhenReady are saved by releasePlayer and fed back
     * into initPlayer, so reopening the inline video resumes where it stopped.
     */
    private var mediaItemIndex = 0
    private var playbackPosition = 0L
    /**
     * Built once, so the same instance can be added in initPlayer and removed in releasePlayer; it
     * reads binding only inside callbacks, which fire after onCreate has set binding.
     */
    private val playerListener= createPlayerListener()
    private var playWhenReady = true

    /**
     * Used only for the "pdenied" flag that onRequestPermissionsResult keeps across permission
     * requests; the other settings go through Prefs.
     */
    lateinit var sharedPrefs: PrefsStore
    lateinit var binding: LoginScreenBinding

    companion object {
        /**
         * Shared by every instance in the process. While true, each onResume refills both fields
         * from the "uname" and "upass" prefs, which connectButtonClick writes before it opens
         * UpgradeActivity.
         */
        private var restoreCredentials = false

        fun setRestoreCredentials(restore: Boolean) {
            restoreCredentials = restore
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // setContentView(binding.root) below replaces the layout passed to the constructor, so the
        // binding's views are the ones shown and wired.
        binding = LoginScreenBinding.inflate(layoutInflater)
        requestedOrientation = PermissionDialogUtils.getScreenOrientation(this)
        setContentView(binding.root)
        sharedPrefs = PrefsStore("com.ip_camera_monitor")
        var isTablet = false
        binding.btnConnect.setOnClickListener {
            connectButtonClick()
        }

        // The video views exist only in some layout variants, so they are reached through safe
        // calls, and any NullPointerException here only skips the tablet wiring.
        try {
            isTablet = LayoutVariantChecker.isTablet(this)

            if (isTablet) {
                // A play tap swaps the thumbnail for the player and starts playback. Each tap also
                // sets a new expand listener, replacing the previous one. Expand stops the inline
                // player, keeping its position, and opens the full-screen tutorial with isOnError
                // set, so a missing connection shows on the inline internetError view.
                binding.ivPlayVideo?.setOnClickListener {

                    binding.expandVideo?.visibility=View.VISIBLE
                    binding.ivPlayVideo?.visibility=View.GONE
                    binding.exoplayerView?.visibility=View.VISIBLE
                    initPlayer()
                    binding.expandVideo?.setOnClickListener {

                        binding.ivPlayVideo?.visibility=View.VISIBLE
                        binding.exoplayerView?.visibility=View.GONE
                        releasePlayer()
                        showTutorial(true)

                    }
                }
            }
        }catch (e: NullPointerException){
            e.printStackTrace()
        }
        binding.ivBackPress.setOnClickListener {
            onBackPressed()
        }
        binding.btnScanQrFromSmp.setOnClickListener {
            // On API 28 and above, launchScanner does a plain runtime check. Below that, Dexter
            // asks for the permission, and a permanent denial selects the settings variant of the
            // rationale dialog.
            val sdkVersion = Build.VERSION.SDK_INT
            if (sdkVersion >= Build.VERSION_CODES.P) {
                launchScanner()
            } else {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                            startActivityForResult(Intent(this@LoginInToSecurityMonitorPro, ScanQR::class.java), 1000)
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            showCameraPermissionRationale(response?.isPermanentlyDenied == true)
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest?,
                            token: PermissionToken?
                        ) {
                            // Tells Dexter to go on and show the system dialog instead of ending
                            // the request at the rationale stage.
                            token?.continuePermissionRequest()
                        }
                    })
                    .check()
            }
        }
        binding.tvShowVideo.setOnClickListener { showTutorial(false) }
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Any edit to the user name hides a stale login error.
            override fun afterTextChanged(s: Editable) {
                binding.loginError.visibility = View.GONE
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // For example, typing "abcd" hides the keyboard as the fourth character arrives,
                // and every later change hides it again. Any edit also clears the error label.
                if (editable.length >= 4) {
                    PermissionDialogUtils.hideKeyboard(this@LoginInToSecurityMonitorPro)
                }
                binding.loginError.visibility = View.GONE
            }
        })
    }

    /**
     * isPermissionSettings is passed straight to the dialog helper. On confirm, launchScanner runs
     * the permission check again, so it asks once more if the permission is still missing.
     */
    fun showCameraPermissionRationale(isPermissionSettings: Boolean) {
        PermissionDialogUtils.showPermissionDialog(
            this,
            getString(R.string.why_we_need),
            getString(R.string.camera_permission),
            getString(R.string.turn_on_per),
            isPermissionSettings,
            object : ActionCallback {
                override fun onConfirm() {
                    launchScanner()
                }

                override fun onCancel() {
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after UpgradeActivity, so the raw text
        // saved before the upgrade flow is put back.
        if (restoreCredentials) {
            binding.etUsername.setText(Prefs.getString("uname",""))
            binding.etPassword.setText(Prefs.getString("upass",""))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the scanner request code is handled. The scanned user name and
        // password fill the fields, and the login starts at once, just as a tap on Connect would.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data?.getStringExtra("uname").toString().isNotEmpty()) {
                    binding.etUsername.setText(data?.getStringExtra("uname").toString())
                    binding.etPassword.setText(data?.getStringExtra("pass").toString())
                    connectButtonClick()
                }
            }
        }
    }
    /**
     * Back always opens ConnectToSMP and finishes this screen instead of returning to whatever was
     * under it on the stack.
     */
    override fun onBackPressed() {

        startActivity(Intent(this, ConnectToSMP::class.java))
        finish()
    }

    private fun initPlayer() {

        val trackSelector = DefaultTrackSelector(this)
        // Caps track selection at standard definition to keep the tutorial stream light.
        trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd())

        player = ExoPlayer.Builder(this).setTrackSelector(trackSelector).build()

        binding.exoplayerView?.player = player
        val mediaItem: MediaItem = MediaItem.fromUri("https://vendor.example/tutorials/ipcm/IPCM-SMP-Short.mp4")

        player!!.setMediaItem(mediaItem)
        player!!.setPlayWhenReady(playWhenReady)
        // Seeks to the index and position saved by releasePlayer. On first use both are zero, so
        // playback starts at the beginning.
        player!!.seekTo(mediaItemIndex, playbackPosition)
        player?.addListener(playerListener)
        player!!.prepare()

    }

    /**
     * READY hides the inline internet error. ENDED and any playback error bring back the thumbnail
     * and hide the player, and only the error case shows internetError, so the user can tap play
     * to retry.
     */
    private fun createPlayerListener(): Player.Listener {

        return object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {

                when (state) {
                    Player.STATE_READY -> {
                        binding.internetError!!.visibility = View.GONE
                    }
                    Player.STATE_ENDED -> {
                        binding.ivPlayVideo?.visibility = View.VISIBLE
                        binding.exoplayerView?.visibility = View.GONE

                        binding.internetError?.visibility = View.GONE
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                binding.ivPlayVideo?.visibility = View.VISIBLE
                binding.exoplayerView?.visibility = View.GONE

                binding.internetError?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Saves the position, item index and play flag before release so the next initPlayer resumes
     * from there. The listener is removed before release so no callbacks reach the views
     * afterwards, and nulling player lets initPlayer rebuild it.
     */
    private fun releasePlayer() {
        try {
            if (player != null) {
                playbackPosition = player!!.getCurrentPosition()
                mediaItemIndex = player!!.getCurrentMediaItemIndex()
                playWhenReady = player!!.getPlayWhenReady()
                player!!.removeListener(playerListener)
                player!!.pause()
                player!!.stop()
                player!!.release()
            }
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * On tablets, leaving the screen tears the player down and restores the thumbnail, so playback
     * resumes only after another tap, from the saved position.
     */
    override fun onPause() {
        super.onPause()
        val isTablet: Boolean
        try {
            isTablet = LayoutVariantChecker.isTablet(this)
            if (isTablet) {
                binding.ivPlayVideo?.visibility=View.VISIBLE
                binding.exoplayerView?.visibility=View.GONE
                releasePlayer()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Every touch anywhere, including on the edit fields, hides the soft keyboard while some view
     * has focus, before the event reaches the views as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (currentFocus != null) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Shared by network failures and unexpected replies in the login and camera-list calls.
     */
    private fun showTimeoutMessage() {
        binding.loginError.visibility = View.VISIBLE
        binding.loginError.text =
            getString(R.string.connection_to_security_monitor_pro_timed_out_please_check_connection_and_try_again_later)
    }

    /**
     * Checks raw, untrimmed lengths, so a field holding only spaces counts as filled here. When
     * both fields are empty, the user-name message wins.
     */
    private fun validateInputs(): Boolean {
        if (binding.etUsername.text.length > 0 && binding.etPassword.text.length > 0) {
            binding.loginError.visibility = View.GONE
            return true
        }
        binding.loginError.visibility = View.VISIBLE
        if (binding.etUsername.text.length == 0) {
            binding.loginError.text = getString(R.string.user_id_validation)
        } else if (binding.etPassword.text.length == 0) {
            binding.loginError.text = getString(R.string.password_validation)
        }
        return false
    }

    /**
     * Turns server entry i into a new local camera of the windows-app type. It uses a fixed host
     * and port, the trimmed field credentials and the server token. The preview is on unless
     * captureStatus is exactly "Stopped", and the stream and snapshot URLs join the HTTPS API base
     * with the server's relative paths.
     */
    private fun addSampleCamera(smpSampleCameras: ArrayList<SmpSampleCamera>, token: String?, i: Int) {
        val sampleCamera = smpSampleCameras[i]
        val newCamera = SmpCamera(CameraType.SMP_WINDOWS_CAMERA)
        newCamera.cameraConnectionType = CameraConnectionType.PUBLIC_CAMERA
        newCamera.isCameraTested = false
        newCamera.isAuthenticationRequired = true
        newCamera.token = token
        // The user name is stored lowercased and the password as typed. The case-insensitive
        // comparisons in syncCameras and syncConnectedCameras depend on this.
        val username = getTrimmedText(binding.etUsername).lowercase()
        newCamera.username = username
        newCamera.password = getTrimmedText(binding.etPassword)
        newCamera.hostIpAddress = "remoteaccess.vendor.example"
        newCamera.portNumber = "80/wcapi"
        newCamera.rotateVideoBy = "0"
        newCamera.isPtzSupported = sampleCamera.isSupportsPan
        newCamera.isCameraPreviewOn = smpSampleCameras[i].captureStatus != "Stopped"
        newCamera.cameraName = sampleCamera.cameraName
        newCamera.isCameraDisabled = sampleCamera.isCameraDisabled
        newCamera.streamUrl = UrlUtils.buildHttpsApiUrl("remoteaccess.vendor.example") + sampleCamera.streamUri
        newCamera.snapshotUrl = UrlUtils.buildHttpsApiUrl("remoteaccess.vendor.example") + sampleCamera.snapshotUri
        newCamera.smpCameraId = sampleCamera.cameraId
        CameraRepository.addCamera(newCamera)
    }

    /**
     * Reads the token from the login body and requests the camera list with it. A failed call
     * shows the timeout message, and a non-2xx reply goes to handleLoginError.
     */
    fun onLoginSuccess(responses: Response<*>) {
        val loginResponse = responses.body() as LoginResponse?
        val token = loginResponse?.getToken()
        SmpCameraRequest.getAllCamerasList(token.toString(), object : SmpCameraRequest.OnResultListener {
            override fun onError(call: Call<*>, throwable: Throwable) {
                Log.d("TAG", "onError: " + throwable.localizedMessage)
                binding.progressBar.visibility = View.GONE
                showTimeoutMessage()
            }

            override fun onSuccess(call: Call<*>, response: Response<*>) {
                if (response.isSuccessful) {
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancelAll()
                    AppState.INSTANCE.setLoggedIn(true)
                    MyApplication.getInstance().disconnectWebSocket()
                    // Must come before the token and credential writes below: when the account
                    // changed, it blanks SMP_TOKEN, SMP_USERNAME and SMP_PASSWORD, and the new
                    // values then replace them. Reversing the order would wipe the new session.
                    syncConnectedCameras()
                    Prefs.putString("SMP_TOKEN", token)
                    // Asynchronous; the credential writes that follow finish before its callback
                    // reaches syncCameras.
                    fetchCamerasWithToken(token)
                    binding.etPassword.error = null
                    binding.etUsername.error = null
                    Prefs.putString("SMP_USERNAME",getTrimmedText(binding.etUsername))
                    Prefs.putString("SMP_PASSWORD",getTrimmedText(binding.etPassword))


                } else {
                    handleLoginError(response)
                }
            }
        })
    }


    /**
     * Reconciles the stored cameras of the current account with the server list, then opens
     * MainScreen and finishes. A stored camera belongs to the account when it is a windows-app
     * camera whose user name and password match the fields, ignoring case. For example, stored ids
     * {A,B} against server {B renamed, C} remove A, refresh B and add C.
     */
    fun syncCameras(smpSampleCameras: ArrayList<SmpSampleCamera>, token: String?) {

        // The list is changed in place through its iterator and by index, and those changes are
        // what the Prefs writes below serialize.
        val allCameras = CameraRepository.getCameras()!!
        val windowCameras = ArrayList<SmpCamera>()
        val removedCameras = ArrayList<SmpCamera>()
        val cameraForReplace = ArrayList<SmpCamera>()
        for (i in allCameras.indices) {
            if (allCameras[i].isWindowsAppCamera && allCameras[i].username.equals(getTrimmedText(binding.etUsername), true) && allCameras[i].password.equals(getTrimmedText(binding.etPassword), true)) {
                windowCameras.add(allCameras[i])
            }
        }
        // First login for this account: every server camera is added. An empty server list with no
        // matching cameras falls into the else branch, where all three steps do nothing.
        if (windowCameras.size == 0 && smpSampleCameras.size > 0) {
            for (i in smpSampleCameras.indices) {
                addSampleCamera(smpSampleCameras,token,i)

            }
        } else {
            //1. checking old cameras has been removed from server or it is still working in remote access
            for (i in windowCameras.indices) {
                // Stays true unless some server entry has the same id.
                var isCameraNotPresentInRemoteAccess = true
                for (j in smpSampleCameras.indices) {
                    if (windowCameras[i].smpCameraId == smpSampleCameras[j].cameraId) {
                        // Only a name change triggers the full refresh of the stored fields. When
                        // the name is unchanged, the stored object is kept as it is, even if other
                        // server fields differ.
                        if (windowCameras[i].cameraName != smpSampleCameras[j].cameraName) {
                            val newCameraInfo = smpSampleCameras[j]
                            val oldCameraInfo = windowCameras[i]
                            oldCameraInfo.cameraName = newCameraInfo.cameraName
                            oldCameraInfo.isCameraTested = false
                            oldCameraInfo.isAuthenticationRequired = true
                            oldCameraInfo.isCameraDisabled = newCameraInfo.isCameraDisabled
                            oldCameraInfo.token = token
                            oldCameraInfo.isCameraPreviewOn = smpSampleCameras[j].captureStatus != "Stopped"
                            oldCameraInfo.username = getTrimmedText(binding.etUsername).lowercase()
                            oldCameraInfo.password = getTrimmedText(binding.etPassword)
                            oldCameraInfo.hostIpAddress = "remoteaccess.vendor.example"
                            oldCameraInfo.portNumber = "80/wcapi"
                            oldCameraInfo.rotateVideoBy = "0"
                            oldCameraInfo.isPtzSupported = newCameraInfo.isSupportsPan
                            oldCameraInfo.streamUrl = UrlUtils.buildHttpsApiUrl("remoteaccess.vendor.example") + newCameraInfo.streamUri
                            oldCameraInfo.snapshotUrl = UrlUtils.buildHttpsApiUrl("remoteaccess.vendor.example") + newCameraInfo.snapshotUri
                            isCameraNotPresentInRemoteAccess = false
                            cameraForReplace.add(windowCameras[i])
                        } else {
                            isCameraNotPresentInRemoteAccess = false
                        }
                        // The first id match settles this stored camera, so the scan of the server
                        // list stops.
                        break
                    } else {
                        continue
                    }
                }
                if (isCameraNotPresentInRemoteAccess) {
                    removedCameras.add(windowCameras[i])
                }
            }

            //2. old camera removal
            if (removedCameras.size > 0) {
                // Removes every stored camera with a non-null token whose user name, password and
                // id exactly match a camera that is gone from the server.
                val iterator = allCameras.listIterator()
                while (iterator.hasNext()) {
                    val connectedCamera = iterator.next()
                    for (i in removedCameras.indices) {
                        if (connectedCamera.token != null && connectedCamera.username==removedCameras[i].username && connectedCamera.password == removedCameras[i].password
                            && connectedCamera.smpCameraId == removedCameras[i].smpCameraId
                        ) {
                            iterator.remove()
                        }
                    }
                }
                removedCameras.clear()
                // The same key, including its trailing space, is used for every camera-list write
                // in this file, so readers must use it exactly.
                Prefs.putString("shared_data_all_connected_cameras ", MyApplication.getGson()
                    .toJson(SmpCamerasList(allCameras)))
            }
            if (cameraForReplace.size > 0) {
                // windowCameras holds the same objects as allCameras, so the renamed entries were
                // already changed in place. This pass writes matching slots back, and the save
                // below persists the edits.
                for (i in allCameras.indices) {
                    for (j in cameraForReplace.indices) {
                        if (allCameras[i].token != null && allCameras[i].username==cameraForReplace[j].username && allCameras[i].password == cameraForReplace[j].password && allCameras[i].smpCameraId == cameraForReplace[j].smpCameraId) {
                            allCameras[i] = cameraForReplace[j]
                        }
                    }
                }
                cameraForReplace.clear()
                Prefs.putString("shared_data_all_connected_cameras ", MyApplication.getGson()
                    .toJson(SmpCamerasList(allCameras)))
            }
            //3. new camera addition from remote access to mobile
            for (j in smpSampleCameras.indices) {
                val id = smpSampleCameras[j].cameraId
                val isAvailable = windowCameras.any{ id == it.smpCameraId}
                if (!isAvailable) {
                    addSampleCamera(smpSampleCameras,token,j)
                }
            }
        }
        binding.progressBar.visibility = View.GONE
        startActivity(Intent(this@LoginInToSecurityMonitorPro, MainScreen::class.java))
        finish()
    }

    /**
     * Strips characters at or below the space character from both ends, the same rule as
     * String.trim. For example, "  ab " moves start to 2 and end to 3, giving "ab". For an empty
     * or all-blank string, start passes end and the result is "".
     */
    private fun getTrimmedText(editText: EditText): String {
        val s = editText.text.toString()
        var start = 0
        var end = s.length - 1
        var startedTrimming = false
        while (start <= end) {
            val index = if (startedTrimming) end else start
            val match = s[index] <= ' '
            if (!startedTrimming) {
                if (!match) {
                    startedTrimming = true
                } else {
                    start++
                }
            } else {
                if (!match) break
                end--
            }
        }
        return s.subSequence(start, end + 1).toString()
    }

    private fun sendLogin() {
            // The spinner stays up until one of the callback paths below hides it.
            binding.progressBar.visibility = View.VISIBLE // Show loader
            val loginRequest = LoginRequest()
            loginRequest.setUsername(getTrimmedText(binding.etUsername))
            loginRequest.setPassword(getTrimmedText(binding.etPassword))

            SmpCameraRequest.sendLoginRequest(loginRequest, object : SmpCameraRequest.OnResultListener {
                override fun onError(call: Call<*>, throwable: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    throwable.printStackTrace()
                    binding.etPassword.error = null
                    binding.etUsername.error = null
                    binding.loginError.visibility = View.GONE
                    showTimeoutMessage()
                }

                // A case-insensitive "OK" message continues to onLoginSuccess. Any other message,
                // or none, only hides the spinner and shows nothing. A null body, which Retrofit
                // gives for non-2xx replies, goes to handleLoginError.
                override fun onSuccess(call: Call<*>, response: Response<*>) {
                    val loginResponseModel = response.body() as LoginResponse?

                    if (loginResponseModel != null) {
                        if (loginResponseModel.getMessage() != null) {
                            if (loginResponseModel.getMessage().equals("OK",true)) {
                                onLoginSuccess(response)
                            } else {
                                binding.progressBar.visibility = View.GONE
                            }
                        } else {
                            binding.progressBar.visibility = View.GONE
                        }
                    } else {
                        handleLoginError(response)
                    }
                }
            })
    }


    /**
     * Reads the error body as text, which consumes it, and picks a message from its JSON "reason"
     * field, ignoring case. UserNotFound and WrongPassword focus the matching field. Any other
     * reason, a missing reason key, an empty body or text that is not JSON all throw or fall
     * through to the generic remote-access message.
     */
    private fun handleLoginError(response: Response<*>) {
        binding.progressBar.visibility = View.GONE
        val errorText : String
        val errorBody = response.errorBody()
        errorText = errorBody?.string() ?: ""


        // Logs the ResponseBody object itself, not the text read above.
        Log.d("TAG", "onError: $errorBody")

        try {
            val jsonObject = JSONObject(errorText)
            val reason = jsonObject.getString("reason")


            when {
                reason.equals("UserNotFound",true) -> {
                    binding.loginError.setVisibility(View.VISIBLE)
                    binding.loginError.setText(
                        getString(R.string.please_enter_correct_id_from_remote_access_in_securtity_monitor_pro)
                    )
                    binding.etUsername.requestFocus()
                    binding.etPassword.setError(null)
                }

                reason.equals("WrongPassword",true) -> {
                    binding.loginError.setVisibility(View.VISIBLE)
                    binding.loginError.setText(
                        getString(R.string.please_enter_correct_password_from_remote_access_from_security_monitor_pro)
                    )
                    binding.etPassword.requestFocus()
                    binding.etUsername.setError(null)
                }

                else -> {
                    binding.loginError.setVisibility(View.VISIBLE)
                    binding.loginError.setText(getString(R.string.turn_remote_access_on_off))
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            binding.loginError.setVisibility(View.VISIBLE)
            binding.loginError.setText(getString(R.string.turn_remote_access_on_off))
        }
    }

    /**
     * The token must not be null; the !! throws otherwise. A non-null list sets the result extra
     * "showDialog" to "3", marks the connect prompt as shown and passes the list to syncCameras.
     */
    private fun fetchCamerasWithToken(token: String?) {
        SmpCameraRequest.getAllCamerasList(token!!, object : SmpCameraRequest.OnResultListener {
            override fun onError(call: Call<*>, throwable: Throwable) {
                binding.progressBar.visibility = View.GONE
                throwable.printStackTrace()
                showTimeoutMessage()
            }

            override fun onSuccess(call: Call<*>, response: Response<*>) {
                // Unchecked cast: the elements are taken to be SmpSampleCamera as the request's
                // converter produced them.
                val smpSampleCameraDataList = response.body() as ArrayList<SmpSampleCamera>?

                if(smpSampleCameraDataList!=null) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("showDialog", "3")
                    setResult(Activity.RESULT_OK, returnIntent)
                    Prefs.putBoolean("is_connect_to_smp1_shown", true)
                    syncCameras(smpSampleCameraDataList, token)
                }else {

                    binding.progressBar.visibility = View.GONE
                    val errorText : String
                    val errorBody = response.errorBody()?.string()
                    errorText = errorBody ?: ""
                    // A case-sensitive "SMP not connected." in the error text returns "showDialog"
                    // set to "2" to the caller and closes the screen. Any other failure shows the
                    // timeout message.
                    if (errorText.contains("SMP not connected.", false)){
                        val returnIntent = Intent()
                        returnIntent.putExtra("showDialog", "2")
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }else{
                        showTimeoutMessage()
                    }

                }

            }
        })
    }


    /**
     * With the SMP-connected flag set and a network present, the login request is sent. Without
     * the flag, the raw field text is saved for onResume, the premium flag is raised and
     * UpgradeActivity opens over this screen, which stays alive.
     */
    private fun connectButtonClick() {
        Log.d("TAGSCQR", "connectButtonClick: ")
        if (validateInputs()) {
            if (CameraRepository.isSmpConnected) {
                if(NetworkChecker(this).isNetworkAvailable()){
                    sendLogin()
                } else {
                    binding.loginError.visibility = View.VISIBLE
                    binding.loginError.text = getString(R.string.internet_not_available_message)
                }
            }else{
                Prefs.putString("uname",binding.etUsername.getText().toString())
                Prefs.putString("upass",binding.etPassword.getText().toString())
                AppState.premiumFlag = true
                val intent = Intent(this@LoginInToSecurityMonitorPro, UpgradeActivity::class.java)
                startActivity(intent)
            }
        }
    }
    /**
     * Handles an account switch. Only the first windows-app camera's credentials are compared with
     * the fields, ignoring case. If they differ, every stored camera that has a non-null token and
     * matches a windows-app camera's exact credentials and id is deleted with its thumbnail. The
     * list is saved and the SMP prefs are blanked. For example, cameras saved for "alice" are
     * dropped when "bob" logs in.
     */
    private fun syncConnectedCameras() {
        val cameras = CameraRepository.getCameras()!!
        val windowAppCameras = ArrayList<SmpCamera>()

        for (camera in cameras) {
            if (camera.isWindowsAppCamera) {
                windowAppCameras.add(camera)
            }
        }
        if (windowAppCameras.size > 0) {
            if (!windowAppCameras[0].username.equals(getTrimmedText(binding.etUsername),true)||
                !windowAppCameras[0].password.equals(getTrimmedText(binding.etPassword),true)
            ) {
                val iterator = cameras.iterator()
                while (iterator.hasNext()) {
                    val camera = iterator.next()
                    for (j in windowAppCameras.indices) {
                        if ((camera.token != null && camera.username == windowAppCameras[j].username) && (camera.password == windowAppCameras[j].password) &&
                            camera.smpCameraId == windowAppCameras[j].smpCameraId

                        ) {
                            ThumbnailStore.deleteThumbnail(this@LoginInToSecurityMonitorPro, camera.glideUrlString)
                            iterator.remove()
                            // One match is enough; the break keeps iterator.remove from being
                            // called twice for the same element.
                            break
                        }
                    }
                }
                windowAppCameras.clear()
                Prefs.putString("shared_data_all_connected_cameras ", MyApplication.getGson()
                    .toJson(SmpCamerasList(cameras)))
                Prefs.putString("SMP_USERNAME", "")
                Prefs.putString("SMP_PASSWORD", "")
                Prefs.putString("SMP_TOKEN", "")
            }
        }
    }

    /**
     * Request code 1001 is the one onRequestPermissionsResult handles.
     */
    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            1001
        )
    }

    /**
     * isOnError is true only from the inline player's expand button and chooses between the inline
     * internetError view and the login error label. When a network is present, the tutorial opens
     * full screen and the matching error view is hidden.
     */
    private fun showTutorial(isOnError: Boolean) {
        val isInternetAvailable = InternetChecker.isNetworkAvailable(this)
        if (isInternetAvailable) {
            val intent = Intent(this, TutorialActivity::class.java)
            intent.putExtra("VIDEO_ID", "https://vendor.example/tutorials/ipcm/IPCM-SMP-Short.mp4")
            startActivity(intent)
            binding.loginError.visibility = View.GONE
            if (isOnError) {
                binding.internetError!!.visibility = View.GONE
            }
        } else {
            if (isOnError) {
                binding.internetError!!.visibility = View.VISIBLE
            } else {
                binding.loginError.visibility = View.VISIBLE
                binding.loginError.text = getString(R.string.internet_not_available_message)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant, the scanner opens. On a denial the system would still explain, "pdenied" is
        // recorded and the plain rationale appears. On a denial with no rationale after an earlier
        // recorded denial, the denial is treated as permanent and the settings variant appears. A
        // first denial with no rationale and no flag shows nothing.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(Intent(this, ScanQR::class.java), 1000)
            } else {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // denied
                    sharedPrefs.putBoolean(this, "pdenied", true)
                    Log.d("TAG", "onRequestPermissionsResult:  denied one time")
                    showCameraPermissionRationale(false)

                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) &&
                    sharedPrefs.getBoolean(this, "pdenied", false)) {
                    Log.d("TAG", "onRequestPermissionsResult: completely denied")
                    showCameraPermissionRationale(true)

                }
            }

        }
    }

    /**
     * Opens the scanner directly when the camera permission is already held. Otherwise it asks for
     * it, and onRequestPermissionsResult continues the flow.
     */
    private fun launchScanner() {
        val cameraPermission = Manifest.permission.CAMERA
        val permissionCheck = ContextCompat.checkSelfPermission(this, cameraPermission)

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission()
        } else {
            startActivityForResult(Intent(this, ScanQR::class.java), 1000)
        }
    }

}

