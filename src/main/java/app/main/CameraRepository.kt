/*
 * Keeps the saved cameras in one process-wide mutable list that mirrors a JSON preference, and
 * answers the purchase checks. getCameras parses again only when the stored string differs from
 * the last one it read. It clears and refills the same list object, so references that callers
 * hold stay the list in use. addCamera and replaceCamera change that list and write all of it back
 * through save. Because save does not update the cached string, the next getCameras rebuilds the
 * list from the written JSON with new camera objects.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.veldalia.pojo.CameraConnectionType
import com.veldalia.pojo.CameraType
import com.veldalia.pojo.SmpCamera
import com.veldalia.pojo.SmpCamerasList
import java.util.Locale

/** The saved camera list (preference "shared_data_all_connected_cameras ") and the purchase gates. */
object CameraRepository {
    /**
     * Other code writes this list under the identical string, trailing space included, so the two
     * must stay equal.
     */
    private const val CAMERAS_KEY = "shared_data_all_connected_cameras "

    /**
     * The one instance that is handed out; it is never replaced, only cleared and refilled.
     */
    private val cameras: MutableList<SmpCamera> = ArrayList()
    /**
     * This is null until the first read, so a first call with any stored string, even the empty
     * default, goes through the refill branch.
     */
    private var camerasJson: String? = null

    /** The one list that the screens and the home adapter share; re-read in place when the stored JSON changed. */
    @JvmStatic
    fun getCameras(): MutableList<SmpCamera> {
        val json = Prefs.getString(CAMERAS_KEY, "")
        if (json != camerasJson) {
            camerasJson = json
            cameras.clear()
            // A stored JSON null or a missing list field leaves the list empty; malformed JSON
            // makes Gson throw.
            if (!json.isNullOrEmpty()) Gson().fromJson(json, SmpCamerasList::class.java)?.smpCameraList?.let { cameras.addAll(it) }
        }
        return cameras
    }

    /**
     * Writes through the SmpCamerasList wrapper, the same shape that getCameras parses back.
     */
    private fun save(cameras: List<SmpCamera>) = Prefs.putString(CAMERAS_KEY, Gson().toJson(SmpCamerasList(cameras)))

    /**
     * The camera goes to the end of the list, so its index is the old size.
     */
    @JvmStatic
    fun addCamera(camera: SmpCamera) = save(getCameras().also { it.add(camera) })

    /**
     * position must index an existing entry; otherwise the list's set throws
     * IndexOutOfBoundsException before anything is saved.
     */
    @JvmStatic
    fun replaceCamera(position: Int, camera: SmpCamera) = save(getCameras().also { it[position] = camera })

    /** The sample camera: the phone-camera web stream, shown in the home list's web view. */
    @JvmStatic
    fun addSampleCamera() = addCamera(SmpCamera(CameraType.MANUAL_CAMERA_MANUAL).apply {
        cameraName = "Sample Camera"
        hostIpAddress = "phonecam.camvendor.example"
        portNumber = "80"
        streamUrl = "http://phonecam.camvendor.example/"
        rotateVideoBy = "0"
        username = ""
        password = ""
        cameraConnectionType = CameraConnectionType.PUBLIC_CAMERA
    })

    /**
     * Any URL starting with "http" matches, https included; a null URL gives false.
     */
    @JvmStatic
    fun isWebStreamCamera(camera: SmpCamera): Boolean = camera.streamUrl?.startsWith("http") == true

    // The purchase flags that billing stores
    @JvmStatic
    fun isPremium(): Boolean = Prefs.getBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", false) ||
            Prefs.getBoolean("IS_PREMIUM_MONTHLY_NO_TRIAL_AVAILABLE", false) ||
            Prefs.getBoolean("IS_PREMIUM_ANNUALLY_AVAILABLE", false) ||
            Prefs.getBoolean("IS_PREMIUM_LIFETIME_AVAILABLE", false)

    /**
     * True with any of the four premium flags, or with the separate ad-free purchase flag alone.
     */
    @JvmStatic fun isAdFree(): Boolean = isPremium() || Prefs.getBoolean("IS_AD_FREE_AVAILABLE", false)
    /**
     * This, the four gates below it and isSmpConnected all return exactly isPremium().
     */
    @JvmStatic fun isSubscribed(): Boolean = isPremium()
    @JvmStatic fun isSubscriptionActive(): Boolean = isPremium()
    @JvmStatic fun isAvailable(): Boolean = isPremium()
    @JvmStatic fun isSupported(): Boolean = isPremium()
    @JvmStatic fun canConnect(): Boolean = isPremium()

    @JvmStatic
    val isSmpConnected: Boolean get() = isPremium()

    /**
     * context is not read; the result is the text "true" or "false".
     */
    @JvmStatic
    fun getPremiumStatus(context: Context?): String = isPremium().toString()

    /**
     * Takes the first locale of the current configuration, which is the user's top preference.
     */
    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /** Links [link] (or the whole text when it isn't part of it) to the upgrade screen. */
    @JvmStatic
    fun makeTextClickable(textView: TextView, link: String, activity: Activity) {
        // Works on the plain string, so any spans already on the text are dropped when it is
        // replaced.
        val text = textView.text.toString()
        // For example, text "Go Pro now" with link "Pro" gives start 3 and a span over 3 to 6. A
        // link that is not in the text gives -1, and the span then covers 0 to 10, the whole text.
        val start = text.indexOf(link)
        val span = SpannableString(text)
        // The upgrade screen is started by its class name string.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivity(Intent().setClassName(activity, "com.veldalia.activity.UpgradeActivity"))
            }
        }, maxOf(start, 0), if (start < 0) text.length else start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = span
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
