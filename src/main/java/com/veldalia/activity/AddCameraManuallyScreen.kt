/*
 * Lets the user pick a brand and model from vendors.json, enter the address, ports and
 * credentials, test the connection and save the camera in CameraRepository. A camera extra fills
 * the form. With isEditMode set, saving replaces the entry at the passed position; otherwise the
 * camera is appended. Testing and saving both run validateForm and then fillCamera, which turns
 * the form and the chosen model's URL templates into the camera's stream and snapshot URLs. The
 * test plays RTSP URLs in a LibVLC player, then shows a result dialog whose buttons save and open
 * either the main screen or the live view.
 */
package com.veldalia.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.main.CameraRepository
import app.main.ConfirmDialogs
import app.main.InternetChecker
import app.main.ThumbnailStore
import app.ui.binding.AddCameraManuallyBinding
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ip_camera_monitor.R
import com.pixplicity.easyprefs.library.Prefs
import com.veldalia.pojo.CameraConnectionType
import com.veldalia.pojo.CameraType
import com.veldalia.pojo.Model
import com.veldalia.pojo.SmpCamera
import com.veldalia.pojo.SmpCamerasList
import com.veldalia.pojo.Vendor
import com.veldalia.pojo.VendorsList
import java.io.InputStreamReader
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/** Adds or edits a camera from the brand/model list (assets/vendors.json) whose URL templates give its stream and snapshot. */
class AddCameraManuallyScreen : AppCompatActivity() {
    companion object {
        const val TAG = "AddCameraManuallyScreen"
        // The snapshot test is retried once: the step counter starts at FIRST_ATTEMPT and is set to SECOND_ATTEMPT
        const val FIRST_ATTEMPT = 0
        const val SECOND_ATTEMPT = 1
    }

    lateinit var binding: AddCameraManuallyBinding
    var retryStep = FIRST_ATTEMPT
    /**
     * When false, showConnectionSuccess prepares the dialog's content but neither creates nor
     * shows the dialog.
     */
    var showDialog = true
    /**
     * Kept so the dialog's buttons and onDestroy can dismiss it.
     */
    var connectionDialog: Dialog? = null
    private var loadingDialog: Dialog? = null
    private var camera: SmpCamera? = null
    private var vendor: Vendor? = null
    private var model: Model? = null
    /**
     * Index into the repository list: it comes from the intent when editing and is set to the new
     * last index after an add; it defaults to 0.
     */
    private var cameraPosition = 0
    private var isEditMode = false
    private var isEditModeHome = false
    private var libVlc: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The test sends it message 1 before play, 2 on Playing and 4 on error.
     */
    private val bufferHandler = AddCameraManuallyScreenBufferHandler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddCameraManuallyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val loadingView = View.inflate(this, R.layout.show_loading_dialog, null)
        loadingView.findViewById<TextView>(R.id.tvMessage).setText(R.string.trying_to_connect_to_camera)
        // Built once and shown for each test, then dismissed on success or failure.
        loadingDialog = AlertDialog.Builder(this).setView(loadingView).create()
        // Parsed from assets on each create; a missing asset or malformed JSON throws here.
        val vendors = Gson().fromJson(InputStreamReader(assets.open("vendors.json")), VendorsList::class.java).vendorList
        binding.spBrand.setTitle(getString(R.string.search_camera_brand))
        binding.spModel.setTitle(getString(R.string.search_camera_model))
        // The search dialog takes each list's first entry as its header
        binding.spBrand.adapter = ArrayAdapter(this, R.layout.single_spinner_item_brand_model, listOf<Any>(getString(R.string.select_brand)) + vendors)
        // Until a brand is picked, the model spinner holds only its prompt.
        binding.spModel.adapter = ArrayAdapter(this, R.layout.single_spinner_item_brand_model, arrayOf(getString(R.string.select_model)))
        binding.spBrand.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selecting the prompt, a String, fails the cast and returns, so the earlier
                // vendor stays set.
                val picked = binding.spBrand.selectedItem as? Vendor ?: return
                vendor = picked
                binding.brandError.visibility = View.GONE
                binding.spModel.adapter = ArrayAdapter(this@AddCameraManuallyScreen, R.layout.single_spinner_item_brand_model, listOf<Any>(getString(R.string.select_model)) + picked.modelList)
                // For example, a model at index 2 of the brand's list selects position 3, while
                // indexOf's -1 for an unknown or null model selects 0.
                binding.spModel.setSelection(picked.modelList.indexOf(model) + 1) // the edited camera's model, else the header
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spModel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val picked = binding.spModel.selectedItem as? Model ?: return
                binding.modelError.visibility = View.GONE
                // A newly picked model without a port fills in 80.
                if (picked != model) binding.etPort.setText(picked.port ?: "80") // an edited camera keeps its own port
                model = picked
                // The RTSP port row is shown only for models that have an RTSP stream template.
                binding.llRtspPort.visibility = if (model!!.getRTSPStream() == null) View.GONE else View.VISIBLE
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spRotate.adapter = ArrayAdapter(this, R.layout.single_spinner_item_brand_model, resources.getStringArray(R.array.rotate))
        // Index 1 is also the position fillForm uses for any rotation other than 90 and 270.
        binding.spRotate.setSelection(1)
        binding.cbRotateVideo.setOnCheckedChangeListener { _, isChecked -> binding.spRotate.isEnabled = isChecked }
        // Starts disabled because the rotate checkbox starts unchecked; the listener above keeps
        // the two in step.
        binding.spRotate.isEnabled = false
        binding.etRtspPort.setText("554")

        camera = intent.getSerializableExtra("onvifCameraDetails") as SmpCamera?
        cameraPosition = intent.getIntExtra("onvifCameraDetailsPosition", 0)
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        isEditModeHome = intent.getBooleanExtra("isEditModeHome", false)
        // fillForm runs after the spinner adapters exist, because it selects positions in them.
        if (camera == null) camera = SmpCamera(CameraType.MANUAL_CAMERA_MANUAL) else fillForm(vendors)
        binding.cameraTitle.setText(if (isEditMode) R.string.edit_camera else R.string.add_camera)
        // Delete is offered only in edit mode, since only then does cameraPosition point at a
        // stored camera.
        binding.deleteImage.visibility = if (isEditMode) View.VISIBLE else View.INVISIBLE

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.deleteImage.setOnClickListener { ConfirmDialogs.Companion.showDeleteConfirm(this, AddCameraManuallyScreenDeleteListener(this)) }
        binding.btnTestConnection.setOnClickListener { onTestConnectionClick() }
        binding.btnSave.setOnClickListener { saveCamera(2) }
        binding.btnAddCamera.setOnClickListener { saveCamera(1) }
    }

    private fun fillForm(vendors: List<Vendor>) {
        val cam = camera!!
        // Both are matched by name. A manufacturer or model not in vendors.json leaves the field
        // null, and validateForm then fails until the user picks one.
        vendor = vendors.firstOrNull { it.vendorName == cam.manufacturer }
        model = vendor?.modelList?.firstOrNull { it.modelName == cam.model }
        // model is already set, so when the brand listener fires it can select the edited model. A
        // null vendor gives -1 + 1 = 0, the prompt.
        binding.spBrand.setSelection(vendors.indexOf(vendor) + 1)
        binding.etCameraName.setText(cam.cameraName)
        binding.etIpAddress.setText(cam.hostIpAddress)
        binding.etPort.setText(cam.portNumber)
        binding.etRtspPort.setText(cam.getRTSPPort().toString())
        binding.cbRequiresAuthentication.isChecked = cam.authenticationRequired
        binding.etUsername.setText(cam.username)
        binding.etPassword.setText(cam.password)
        binding.cbOnvifLogin.isChecked = cam.isONVIFLogin()
        // Checked for any stored rotation other than null and "0".
        binding.cbRotateVideo.isChecked = cam.rotateVideoBy != null && cam.rotateVideoBy != "0"
        // "90" maps to position 0, "270" to 2, and anything else to 1.
        binding.spRotate.setSelection(when (cam.rotateVideoBy) { "90" -> 0; "270" -> 2; else -> 1 })
    }

    // Reports each missing field under it; true when the form is complete
    private fun validateForm(): Boolean {
        // Each pair is an error view and a string id, where 0 means that field has no error.
        val errors = listOf(
            binding.brandError to (if (vendor == null) R.string.please_select_a_camera_brand else 0),
            binding.modelError to (if (model == null) R.string.select_model else 0),
            binding.urlError to (if (text(binding.etIpAddress).isEmpty()) R.string.camera_not_found_at_a_given_ip_address else 0),
            binding.usernameError to (if (binding.cbRequiresAuthentication.isChecked && text(binding.etUsername).isEmpty()) R.string.please_specify_a_valid_username else 0),
            binding.passwordError to (if (binding.cbRequiresAuthentication.isChecked && text(binding.etPassword).isEmpty()) R.string.please_specify_a_valid_password else 0)
        )
        // Every check is applied, so all missing fields are flagged at once rather than only the
        // first.
        for ((view, error) in errors) {
            view.visibility = if (error == 0) View.GONE else View.VISIBLE
            if (error != 0) view.setText(error)
        }
        return errors.all { it.second == 0 }
    }

    private fun text(view: TextView) = view.text.toString().trim()

    // Fills the camera from the form: the model's templates with {ip}, {port} and {rtsp} give its addresses
    private fun fillCamera() {
        val cam = camera!!
        // An empty port field falls back to the model's port, then to "80".
        val port = text(binding.etPort).ifEmpty { model!!.port ?: "80" }
        val rtsp = text(binding.etRtspPort).ifEmpty { "554" }
        fun fill(template: String) = template.replace("{ip}", text(binding.etIpAddress)).replace("{port}", port).replace("{rtsp}", rtsp)
        // A blank name becomes brand and model joined by a space, so brand "B" and model "M" give
        // "B M".
        cam.cameraName = text(binding.etCameraName).ifEmpty { vendor!!.vendorName + " " + model!!.modelName }
        cam.manufacturer = vendor!!.vendorName
        cam.model = model!!.modelName
        cam.hostIpAddress = text(binding.etIpAddress)
        cam.portNumber = port
        // A non-numeric RTSP port entry makes toInt throw NumberFormatException.
        cam.setRTSPPort(rtsp.toInt())
        cam.authenticationRequired = binding.cbRequiresAuthentication.isChecked
        // Credentials are cleared whenever authentication is off, so stale values are not stored.
        cam.username = if (cam.authenticationRequired) text(binding.etUsername) else ""
        cam.password = if (cam.authenticationRequired) text(binding.etPassword) else ""
        cam.setONVIFLogin(binding.cbOnvifLogin.isChecked)
        // The ONVIF checkbox sets the camera type as well as the login flag.
        cam.cameraType = if (binding.cbOnvifLogin.isChecked) CameraType.MANUAL_CAMERA_ONVIF else CameraType.MANUAL_CAMERA_MANUAL
        cam.cameraConnectionType = CameraConnectionType.PRIVATE_CAMERA
        // The RTSP template wins over MJPEG; a model with neither gets an empty stream URL.
        cam.streamUrl = fill(model!!.getRTSPStream() ?: model!!.mjpegStream ?: "")
        // The snapshot URL is null when the model has no snapshot template, which steers
        // showConnectionSuccess away from the image preview.
        cam.snapshotUrl = model!!.snapshot?.let { fill(it) }
        // Stores the selected spinner text itself as the rotation.
        cam.rotateVideoBy = if (binding.cbRotateVideo.isChecked) binding.spRotate.selectedItem.toString() else "0"
    }

    // Plays an RTSP stream in the test player; a web (MJPEG) stream goes straight to the result dialog
    fun onTestConnectionClick() {
        retryStep = FIRST_ATTEMPT
        if (!validateForm()) return
        if (!InternetChecker.isNetworkAvailable(this)) {
            binding.urlError.visibility = View.VISIBLE
            binding.urlError.setText(R.string.manually_camera_add_error)
            return
        }
        // Must run before streamUrl is read below, because it builds that URL.
        fillCamera()
        loadingDialog!!.show()
        val url = camera!!.streamUrl!!
        // This also matches https. Web streams are not played here; the result dialog loads them
        // instead.
        if (url.startsWith("http")) {
            showConnectionSuccess()
            return
        }
        // Any player left from an earlier test is released before a new one is made.
        releasePlayer()
        libVlc = LibVLC(this)
        mediaPlayer = MediaPlayer(libVlc)
        mediaPlayer!!.setEventListener { event ->
            if (event.type == MediaPlayer.Event.Playing) {
                // Only Playing and EncounteredError are handled; other player events are ignored.
                bufferHandler.sendEmptyMessage(2)
                releasePlayer()
                showConnectionSuccess()
            } else if (event.type == MediaPlayer.Event.EncounteredError) {
                bufferHandler.sendEmptyMessage(4)
                releasePlayer()
                loadingDialog!!.dismiss()
                ConfirmDialogs.Companion.showConnectionFailed(this, false, false, NoOpConfirmListener(), false)
            }
        }
        val credentials = if (camera!!.authenticationRequired) camera!!.username + ":" + camera!!.password + "@" else ""
        mediaPlayer!!.media = Media(libVlc, Uri.parse(url.replaceFirst("://", "://$credentials")))
        bufferHandler.sendEmptyMessage(1)
        mediaPlayer!!.play()
    }

    // The result dialog shows the snapshot, or the web stream; its buttons save the camera
    private fun showConnectionSuccess() {
        loadingDialog!!.dismiss()
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.show_connection_successful_dialog, null)
        builder.setView(view)
        // The layout's btnCancel acts as OK, which saves and returns to the main screen.
        val okButton = view.findViewById<Button>(R.id.btnCancel)
        val addButton = view.findViewById<Button>(R.id.btnAddCamera)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val progress = view.findViewById<ProgressBar>(R.id.progressBar)
        val container = view.findViewById<RelativeLayout>(R.id.relativeImageProgress)
        val webView = view.findViewById<WebView>(R.id.webView)
        // The snapshot is preferred, then a web stream in the WebView; otherwise the preview area
        // is hidden.
        if (camera!!.snapshotUrl != null) {
            // Loads asynchronously; the target receives the builder and both buttons along with
            // the views.
            Glide.with(this).asBitmap().load(camera!!.glideUrl)
                .into(AddCameraManuallyScreenImageTarget(imageView, progress, this, container, builder, okButton, addButton))
        } else if (camera!!.streamUrl!!.startsWith("http")) {
            imageView.visibility = View.GONE
            webView.visibility = View.VISIBLE
            webView.webViewClient = AddCameraManuallyScreenWebViewClient(progress)
            webView.loadUrl(camera!!.streamUrl!!)
        } else {
            container.visibility = View.GONE
        }
        if (showDialog) showConnectionDialog(builder, okButton, addButton)
    }

    fun showConnectionDialog(builder: AlertDialog.Builder, okButton: Button, addButton: Button) {
        connectionDialog = builder.create()
        connectionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        connectionDialog!!.setCanceledOnTouchOutside(false)
        // Not shown once the activity is finishing, for example when the test ends after the user
        // has left.
        if (!isFinishing) connectionDialog!!.show()
        // Dismissed before saving, since saving finishes the activity.
        okButton.setOnClickListener { connectionDialog!!.dismiss(); saveCamera(2) }
        addButton.setOnClickListener { connectionDialog!!.dismiss(); saveCamera(1) }
    }

    // Saves and goes to the main screen (2) or to the camera's live view (1)
    private fun saveCamera(viewState: Int) {
        // Validation and filling run again, so saving straight from the form without a test still
        // builds the URLs.
        if (!validateForm()) return
        fillCamera()
        // Marked as tested whichever path led here.
        camera!!.setCameraTested(true)
        if (isEditMode) {
            CameraRepository.replaceCamera(cameraPosition, camera!!)
        } else {
            CameraRepository.addCamera(camera!!)
            // The new camera is last, so with three cameras before the add its index is 3.
            cameraPosition = CameraRepository.getCameras().size - 1
        }
        if (viewState == 1) openFullScreen() else startMainScreen()
    }

    private fun openFullScreen() {
        // Uses the same camera and position extras that the home list uses to open the live view.
        startActivity(Intent(this, ShowCameraInFullScreenMode::class.java).putExtra("onvifCameraDetails", camera)
            .putExtra("onvifCameraDetailsPosition", cameraPosition).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private fun startMainScreen() {
        startActivity(Intent(this, MainScreen::class.java))
        finish()
    }

    // Deletes the edited camera (the delete confirmation's callback)
    fun removeCameraAndExit() {
        // getCameras returns the shared list, so removeAt changes it directly. The list is then
        // written under the key that CameraRepository reads.
        val list = CameraRepository.getCameras()
        // The thumbnail key is read while the entry is still in the list.
        ThumbnailStore.deleteThumbnail(this, list[cameraPosition].glideUrlString)
        list.removeAt(cameraPosition)
        Prefs.putString("shared_data_all_connected_cameras ", Gson().toJson(SmpCamerasList(list)))
        startMainScreen()
    }

    /**
     * Both fields are nulled, so a second call does nothing.
     */
    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        libVlc?.release()
        libVlc = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An edit started from home goes back to the main screen, an edit from the live view
        // reopens it, and an add just closes.
        if (isEditMode && isEditModeHome) startMainScreen()
        else if (isEditMode) openFullScreen()
        else super.onBackPressed()
    }

    override fun onDestroy() {
        // Dismissed here so the dialog window does not outlive the activity.
        connectionDialog?.dismiss()
        releasePlayer()
        super.onDestroy()
    }
}
