/*
 * Runs the app's main screen: a navigation drawer, one fragment container that shows the camera
 * list by default, and an ad banner. Broadcasts on "com.smp.notification" carry camera events.
 * Their handlers edit the shared list from CameraRepository, save it to Prefs, and then either
 * notify the HomeFragment or recreate the screen. Drawer items swap fragments through
 * showFragment, which also sets ad visibility, and applyBackNavigationAsync switches the phone
 * toolbar between the menu icon and a back arrow. At start the screen sets up billing restore and
 * checks for updates. If a token is stored, it logs in again after one second, and a WrongPassword
 * reply wipes the remote cameras and the stored credentials.
 */
package com.veldalia.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import app.ui.binding.MainScreenBinding
import dialogs.AddCameraOptionDialog
import app.camera.ui.InfoDialogFragment
import app.camera.ui.SimpleDialogFragment
import app.talvavel.BackupRestoreFragment
import app.talvavel.TutorialFragment
import app.main.AdBannerController
import app.main.AppState.INSTANCE as AppState
import app.main.CameraRepository
import app.main.LayoutVariantChecker
import app.main.ThumbnailStore
import app.main.UpdateChecker
import app.main.UrlUtils

import com.android.billingclient.api.BillingClient
import com.example.commoncodelibrary.activities.ActivityWebView
import com.example.commoncodelibrary.billing.RestoreManager
import com.example.commoncodelibrary.fragment.AboutFragment
import com.example.commoncodelibrary.fragment.FeedbackFragment
import com.example.commoncodelibrary.fragment.MoreAppsFragment
import com.example.commoncodelibrary.fragment.ShareAppFragment
import com.example.commoncodelibrary.interfaces.BillingRestoreInterface
import com.example.commoncodelibrary.utils.ConfirmDialog
import com.example.commoncodelibrary.utils.NetworkChecker
import com.example.commoncodelibrary.utils.PermissionDialogUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.ip_camera_monitor.BuildConfig
import com.ip_camera_monitor.R
import com.pixplicity.easyprefs.library.Prefs
import com.veldalia.MyApplication
import com.veldalia.fragment.HomeFragment
import com.veldalia.onvifclient.network.services.SmpCameraRequest
import com.veldalia.pojo.CameraConnectionType
import com.veldalia.pojo.CameraType
import com.veldalia.pojo.EventType
import com.veldalia.pojo.LoginRequest
import com.veldalia.pojo.LoginResponse
import com.veldalia.pojo.SmpCamera
import com.veldalia.pojo.cameraPreviewOn
import com.veldalia.pojo.cameraTested
import com.veldalia.pojo.ptzSupported
import com.veldalia.pojo.SmpCamerasList

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * Serves as the add-camera option listener, the billing restore callback, the security provider
 * callback and the drawer item listener, so the library code behind each interface calls back into
 * this one activity.
 */
class MainScreen : AppCompatActivity(),
    AddCameraOptionDialog.OptionListener,
    BillingRestoreInterface,
    ProviderInstaller.ProviderInstallListener,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Inflated in onCreate before any other step; every view access below depends on it.
     */
    lateinit var binding: MainScreenBinding
    lateinit var updateChecker: UpdateChecker
    /**
     * Assigned to the activity itself in initScreen. Any read before initScreen runs, such as the
     * premium status lookup in onCreate, would throw UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * Created near the end of onCreate. showFragment, onResume and two drawer items dereference it
     * with !!, so none of them may run before that point.
     */
    private var adManager: AdBannerController? = null
    private var addCameraDialog: AddCameraOptionDialog? = null
    /**
     * Kept so a later CameraAdded event can dismiss the dialog that said the camera was not found.
     */
    private var cameraNotFoundDialog: InfoDialogFragment? = null
    /**
     * Kept so onResume can dismiss a dialog still showing from an earlier pause, and so its own
     * buttons can dismiss it.
     */
    private var exitDialog: ConfirmDialog? = null

    /**
     * Used only by showFragment; showHomeFragment commits its fragment without a tag.
     */
    private val fragmentTag = "TAG_FRAGMENT"
    private val logTag = "MainScreen"
    /**
     * Replaced by a new toggle each time setupDrawerToggle runs: once from initScreen and again on
     * every phone call to applyBackNavigation.
     */
    var drawerToggle: ActionBarDrawerToggle? = null
        private set
    private var appUpdateManager: AppUpdateManager? = null

    private var billingClient: BillingClient? = null
    private var premiumStatus: String = "false"
    private var largeScreen = false

    /**
     * True while the back-arrow click listener is installed. It stops applyBackNavigation from
     * installing that listener again, and it is cleared whenever the toolbar returns to the menu
     * icon.
     */
    var backArrowActive = false
    /**
     * Passed as the request code of the Play services error dialog shown when the security
     * provider fails to install.
     */
    private val updateRequestCode = 1

    /**
     * Reacts only to broadcasts matching the filter set up in registerNotificationReceiver. Each
     * one must carry a Serializable EventType under "NOTIFICATION".
     */
    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The non-null cast throws when the extra is missing or has another type, so onReceive
            // gets no further for such a broadcast.
            val event = intent.getSerializableExtra("NOTIFICATION") as EventType
            handleCameraEvent(event)
        }
    }

    /**
     * App Update Listener.
     */
    private val installStateListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            onInstallState(state)
        }

        // On DOWNLOADED, completeUpdate installs the staged update. On INSTALLED, the listener
        // removes itself. Both calls are null-safe and do nothing while appUpdateManager is null.
        private fun onInstallState(state: InstallState) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager?.completeUpdate()
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                appUpdateManager?.let { it.unregisterListener(this) }
            }
        }
    }

    /**
     * Event names are matched exactly, with case counting; any other name is ignored. A null data
     * field throws before the log line completes.
     */
    private fun handleCameraEvent(event: EventType) {
        Log.d(logTag, "updateCameraList: ${event.data!!.event}")

        when (event.data!!.event) {
            "CaptureStarted" -> updateCameraFromEvent(event)
            "CaptureStopped" -> updateCameraFromEvent(event)
            "CameraAdded" -> {
                // Once a camera arrives, any open dialog saying the camera was not found is closed
                // and released.
                addCameraFromEvent(event)
                cameraNotFoundDialog?.dismiss()
                cameraNotFoundDialog = null
            }
            "CameraModified" -> updateCameraFromEvent(event)
            "CameraRemoved" -> removeCameraFromEvent(event)
        }
    }

    /**
     * Finds the first camera in the shared list that is a Windows-app camera, belongs to the
     * stored SMP username (ignoring case) and has the event's camera id, then rewrites it from the
     * event. Example: in a list of 3 with a match at index 1, the home list is told (1, 3); with
     * no match it is told (3, 3).
     */
    private fun updateCameraFromEvent(event: EventType) {
        val camerasList = CameraRepository.getCameras()!!
        // Stays at the list size when no camera matches
        var currentPos = camerasList.size

        for (pos in camerasList.indices) {
            val smpCamera = camerasList[pos]
            if (smpCamera.isWindowsAppCamera
                && smpCamera.username.equals(Prefs.getString("SMP_USERNAME", ""), ignoreCase = true)
                && smpCamera.smpCameraId == event.data!!.camera!!.cameraId
            ) {
                currentPos = pos
                smpCamera.cameraName = event.data!!.camera!!.cameraName
                smpCamera.cameraTested = false
                smpCamera.authenticationRequired = true
                smpCamera.token = smpCamera.token
                // Lowercased with the default locale. The match above ignores case, so the camera
                // is still found on the next event.
                smpCamera.username = smpCamera.username!!.lowercase(Locale.getDefault())
                // Preview is on for every captureStatus other than the exact string "Stopped",
                // including a null status.
                smpCamera.cameraPreviewOn = event.data!!.camera!!.captureStatus != "Stopped"
                smpCamera.password = smpCamera.password
                smpCamera.hostIpAddress = "remoteaccess.example"
                smpCamera.portNumber = "80/wcapi"
                smpCamera.rotateVideoBy = "0"
                smpCamera.ptzSupported = event.data!!.camera!!.isSupportsPan
                // Each URL joins the base from UrlUtils for the fixed host with the relative URI
                // the event supplies.
                smpCamera.streamUrl = UrlUtils.buildHttpsApiUrl("remoteaccess.example") + event.data!!.camera!!.streamUri
                smpCamera.snapshotUrl = UrlUtils.buildHttpsApiUrl("remoteaccess.example") + event.data!!.camera!!.snapshotUri
                break
            }
        }

        // Saves the whole list even when no camera matched. The key, trailing space included, must
        // stay the same as the one read back in clearWindowsCameras.
        Prefs.putString("shared_data_all_connected_cameras ", MyApplication.getGson().toJson(SmpCamerasList(camerasList)))
        // Only a visible HomeFragment is told about the change; on any other screen the edit is
        // only stored.
        if (getCurrentFragment() is HomeFragment) {
            updateHomeItemPosition(currentPos, camerasList.size)
        }
    }

    /**
     * Removes the first matching camera. Unlike the update path, this match also needs a non-null
     * token. Its thumbnail is deleted from ThumbnailStore before the entry leaves the list. Any
     * exception, including one from a null event field in the match test, is printed, and the
     * caller goes on.
     */
    private fun removeCameraFromEvent(event: EventType) {
        try {
            val camerasList = CameraRepository.getCameras()!!
            val iterator = camerasList.listIterator()
            while (iterator.hasNext()) {
                val smpCamera = iterator.next()
                if (smpCamera.token != null
                    && smpCamera.isWindowsAppCamera
                    && smpCamera.username.equals(Prefs.getString("SMP_USERNAME", ""), ignoreCase = true)
                    && smpCamera.smpCameraId == event.data!!.camera!!.cameraId
                ) {
                    ThumbnailStore.deleteThumbnail(appContext, smpCamera.glideUrlString)
                    // Removing through the iterator rather than the list avoids a
                    // ConcurrentModificationException during the loop.
                    iterator.remove()
                    Prefs.putString("shared_data_all_connected_cameras ", MyApplication.getGson().toJson(SmpCamerasList(camerasList)))
                    if (getCurrentFragment() is HomeFragment) {
                        // recreate replaces this activity with a new instance that rebuilds the
                        // home list from the saved data.
                        recreate()
                    }
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProviderInstalled() {
        Log.d("SecurityProvider", "onProviderInstalled: ")
    }

    /**
     * Errors the user can fix get the Play services dialog, which reports to onActivityResult with
     * updateRequestCode. Cancelling it, or any error that can't be fixed, only logs.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        if (isDestroyed) return // the answer for a screen that recreate() replaced: its dialog can't be shown
        val apiAvailability = GoogleApiAvailability.getInstance()
        Log.d("SecurityProvider", "onProviderInstallFailed: ")

        if (apiAvailability.isUserResolvableError(errorCode)) {
            apiAvailability.showErrorDialogFragment(this, errorCode, updateRequestCode) {
                logProviderNotAvailable()
            }
        } else {
            logProviderNotAvailable()
        }
    }

    /**
     * The upgrade item is shown only when the user is neither premium nor ad-free.
     */
    private fun updateUpgradeMenuVisibility() {
        val navMenu: Menu = binding.navView.menu
        navMenu.findItem(R.id.nav_upgrade).isVisible =
            !CameraRepository.isPremium() && !CameraRepository.isAdFree()
    }

    /**
     * The order matters. The binding comes first. The restore callback is registered before
     * setupBilling initializes RestoreManager. initScreen sets appContext before the premium
     * lookup uses it. adManager is created only after showHomeFragment, which does not touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is fixed before the layout is inflated.
        requestedOrientation = PermissionDialogUtils.getScreenOrientation(this)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        RestoreManager.instance.setBillingRestoreInterface(this)
        setupBilling()
        initScreen()

        premiumStatus = CameraRepository.getPremiumStatus(appContext)

        Log.d(logTag, "onCreate: startHomeFragCalled")
        showHomeFragment()
        registerNotificationReceiver()

        largeScreen = LayoutVariantChecker.isTablet(appContext)

        // With a stored token, login is retried one second later on the main looper. myLooper is
        // non-null here because onCreate runs on the main thread.
        if (!Prefs.getString("SMP_TOKEN", "").isNullOrEmpty()) {
            android.os.Handler(Looper.myLooper()!!).postDelayed({
                loginToSmpCamera()
            }, 1000)
        }

        // The banner container gets the ad height plus 6 px. Example: a phone banner is 50 dp,
        // which at density 2.0 gives 100 px and a container of 106 px; a tablet uses the 90 dp
        // leaderboard height instead.
        val params = binding.llAds.layoutParams as ConstraintLayout.LayoutParams
        var sizeValue = if (LayoutVariantChecker.isTablet(this)) {
            AdSize.LEADERBOARD.getHeightInPixels(this)
        } else {
            AdSize.BANNER.getHeightInPixels(this)
        }
        sizeValue += 6
        params.height = sizeValue

        adManager = AdBannerController(binding.adView, binding.imgAd, binding.llAds, this)
        adManager!!.showAds()

        // Runs in the background and reports to onProviderInstalled or onProviderInstallFailed on
        // this activity.
        ProviderInstaller.installIfNeededAsync(this, this)
    }

    /**
     * Closes the drawer only on phones in portrait. On tablets or in landscape, pressing back with
     * the drawer open does nothing more, because onBackPressed does not fall through to the other
     * branches.
     */
    private fun closeDrawerOnBack(drawerLayout: DrawerLayout?) {
        try {
            if (!LayoutVariantChecker.isTablet(this)) {
                if (!LayoutVariantChecker.isLandscape(appContext)) {
                    drawerLayout?.closeDrawer(GravityCompat.START)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a notification that opens the SMP login screen. The channel is created on every call,
     * which is allowed for an existing id. The fixed id 1000 means a repeated post replaces the
     * earlier one.
     */
    private fun showLogoutNotification(context: Context) {
        val intent = Intent(context, LoginInToSecurityMonitorPro::class.java)
        // FLAG_IMMUTABLE is needed for PendingIntents on newer Android versions.
        // FLAG_UPDATE_CURRENT reuses request code 0 and refreshes the intent's extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "channel_ip_camera_auth"

        val channelName = context.getString(R.string.connect_to_security_monitor_pro)
        val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
            enableLights(true)
            shouldVibrate()
            enableVibration(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            lightColor = Color.BLUE
        }
        notificationManager.createNotificationChannel(notificationChannel)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_cam_notification)
            .setContentText(this.getString(R.string.logout_notification_content))
            .setColor(ContextCompat.getColor(context, R.color.primaryColor))
            .setSound(
                try {
                    // If the default notification sound can't be looked up, the exception is
                    // printed and the notification is posted with a null sound.
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            )
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setStyle(NotificationCompat.BigTextStyle().bigText(this.getString(R.string.logout_notification_content)))

        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setVibrate(LongArray(0))

        notificationManager.notify(1000, notificationBuilder.build())
    }

    /**
     * Builds a fresh toggle tied to the toolbar and adds a drawer listener. On tablets the
     * hamburger indicator is turned off.
     */
    private fun setupDrawerToggle(toolbar: Toolbar) {
        drawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // When the drawer closes over the home screen, the toolbar goes back to menu mode, the
            // same steps as applyBackNavigation(false).
            override fun onDrawerClosed(drawerView: View) {
                Log.d("IPPCNavToggle", "enableBack: in else")
                if (getCurrentFragment() is HomeFragment) {
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    drawerToggle!!.setDrawerIndicatorEnabled(true)
                    drawerToggle!!.setToolbarNavigationClickListener(null)
                    supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                    supportActionBar!!.setHomeAsUpIndicator(R.drawable.baseline_menu_24)
                    backArrowActive = false
                    drawerToggle!!.syncState()
                }
            }

            // Closing the soft keyboard when the drawer opens keeps it from covering the drawer.
            override fun onDrawerOpened(drawerView: View) {
                PermissionDialogUtils.hideKeyboard(this@MainScreen)
            }
        })

        if (LayoutVariantChecker.isTablet(this)) {
            drawerToggle!!.setDrawerIndicatorEnabled(false)
        }

        drawerToggle!!.syncState()
    }

    /**
     * Callers off the main thread can use this. runOnUiThread runs the block at once when already
     * on the UI thread and posts it otherwise.
     */
    fun applyBackNavigationAsync(enable: Boolean) {
        runOnUiThread {
            applyBackNavigation(enable)
        }
    }

    /**
     * Phones only; tablets keep their layout as it is. When enabled, the drawer is locked closed
     * and the toolbar shows a back arrow that hides the keyboard and calls onBackPressed.
     */
    private fun applyBackNavigation(enable: Boolean) {
        Log.d("IPPCNavToggle", "in enableBack enable = $enable")
        if (!LayoutVariantChecker.isTablet(this)) {
            setupDrawerToggle(binding.toolbar)
            if (enable) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                drawerToggle!!.setDrawerIndicatorEnabled(false)
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)

                // The arrow's click listener is set only when backArrowActive is false, so
                // repeated enables do not set it again.
                if (!backArrowActive) {
                    drawerToggle!!.setToolbarNavigationClickListener {
                        PermissionDialogUtils.hideKeyboard(this)
                        this@MainScreen.onBackPressed()
                    }
                    backArrowActive = true
                }
            } else {
                Log.d("IPPCNavToggle", "enableBack: in else")
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                drawerToggle!!.setDrawerIndicatorEnabled(true)
                drawerToggle!!.setToolbarNavigationClickListener(null)
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.baseline_menu_24)
                backArrowActive = false
                drawerToggle!!.syncState()
            }
        }
    }

    /**
     * Returns null while the container is empty.
     */
    private fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.fcv_fragment)
    }

    /**
     * The monthly flags win over the annual flag, and the lifetime flag is not read. Example:
     * monthly false and annual true gives "Annually"; all false gives "Not Subscribed".
     */
    private fun getSubscriptionLabel(): String {
        var label = ""
        if (Prefs.getBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", false) ||
            Prefs.getBoolean("IS_PREMIUM_MONTHLY_NO_TRIAL_AVAILABLE", false)
        ) {
            if (label.isNotEmpty()) label += " | "
            label += "Monthly"
        } else if (Prefs.getBoolean("IS_PREMIUM_ANNUALLY_AVAILABLE", false)) {
            if (label.isNotEmpty()) label += " | "
            label += "Annually"
        }
        return if (label.isEmpty()) "Not Subscribed" else label
    }

    /**
     * Both a missing token and an empty one count as no token.
     */
    private fun hasSmpToken(): Boolean {
        val tokenValue: String? = Prefs.getString("SMP_TOKEN", null)
        return tokenValue != null && tokenValue.isNotEmpty()
    }

    /**
     * Returning true marks the tapped item as selected. Any exception while closing the drawer is
     * ignored.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        try {
            if (!LayoutVariantChecker.isTablet(applicationContext) && binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        } catch (e: Exception) {
        }

        when (item.itemId) {
            R.id.nav_tutorial -> {
                showFragment(TutorialFragment())
                applyBackNavigationAsync(true)
            }

            R.id.nav_add_camera -> {
                adManager!!.showAds()
                showAddCameraOptions()
            }

            // Opens the SMP feature screen when a token is stored, or the SMP connect screen
            // otherwise, and finishes this screen either way.
            R.id.nav_smp -> {
                if (hasSmpToken()) {
                    startActivity(Intent(appContext, SMPFeatures::class.java))
                    finish()
                } else {
                    startActivity(Intent(appContext, ConnectToSMP::class.java))
                    finish()
                }
            }

            // With no cameras, the add-camera options open instead of a new home screen; an
            // existing HomeFragment is not replaced.
            R.id.nav_home -> {
                adManager!!.showAds()
                val camerasList = CameraRepository.getCameras()!!
                if (camerasList.isEmpty()) {
                    showAddCameraOptions()
                } else {
                    if (getCurrentFragment() !is HomeFragment) {
                        showHomeFragment()
                    }
                }
            }

            R.id.nav_upgrade -> {
                openUpgrade()
                applyBackNavigationAsync(true)
            }

            R.id.nav_share_this_app -> {
                // Each of these checks keeps a second copy of a fragment that is already showing
                // from being stacked.
                if (getCurrentFragment() !is ShareAppFragment) {
                    binding.toolbar.title = getString(R.string.shareThisApp)

                    var defaultText = getString(R.string.shareThisAppLine3)
                    if (LayoutVariantChecker.isTablet(this)) {
                        defaultText = getString(R.string.shareThisAppLine3_tab)
                    }

                    showFragment(
                        ShareAppFragment.factory.newInstance(
                            getString(R.string.app_name),
                            defaultText,
                            R.drawable.ic_launcher,
                            getString(R.string.app_name),
                            getString(R.string.share_app_message)
                        )
                    )
                    applyBackNavigationAsync(true)
                }
            }

            R.id.nav_backup -> {
                showFragment(BackupRestoreFragment())
                applyBackNavigationAsync(true)
            }

            R.id.nav_feedback -> {
                if (getCurrentFragment() !is FeedbackFragment) {
                    binding.toolbar.title = getString(R.string.feedback)
                    // The subscription label comes from getSubscriptionLabel, and the store link
                    // is built from the application id.
                    showFragment(
                        FeedbackFragment.newInstance(
                            52,
                            "4.0",
                            422,
                            getSubscriptionLabel(),
                            getString(R.string.market_uri, BuildConfig.APPLICATION_ID)
                        )
                    )
                    applyBackNavigationAsync(true)
                }
            }

            R.id.nav_more_apps -> {
                if (getCurrentFragment() !is MoreAppsFragment) {
                    binding.toolbar.title = getString(R.string.more_apps)
                    showFragment(MoreAppsFragment.companion.newInstance(BuildConfig.APPLICATION_ID))
                    applyBackNavigationAsync(true)
                }
            }

            R.id.nav_about_us -> {
                if (getCurrentFragment() !is AboutFragment) {
                    binding.toolbar.title = getString(R.string.about_us)
                    // Uses the same rule as setVersionText: the premium label when premium,
                    // otherwise the version label, each followed by " 4.0".
                    var version = getString(R.string.version) + " 4.0"
                    if (CameraRepository.isPremium()) {
                        version = getString(R.string.permium) + " 4.0"
                    }
                    showFragment(
                        AboutFragment.factory.newInstance(
                            getResources().getString(R.string.app_name),
                            version,
                            R.drawable.ic_launcher
                        )
                    )
                    applyBackNavigationAsync(true)
                }
            }

            R.id.nav_support_forum -> {
                val intent = Intent(this@MainScreen, ActivityWebView::class.java).apply {
                    putExtra("links", "https://forum.example/ip-camera-monitor")
                    putExtra("title", getString(R.string.support_forum))
                }
                startActivity(intent)
            }
        }

        return true
    }

    /**
     * Runs from initScreen and from every onResume, so a premium change made elsewhere shows in
     * the header and the menu after returning.
     */
    fun setupNavHeader() {
        val navHeaderView: View = binding.navView.getHeaderView(0)
        val versionText: TextView = navHeaderView.findViewById(R.id.tvVersion)
        setVersionText(versionText)
        updateUpgradeMenuVisibility()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initScreen() {
        // Set first so every later step, and the premium lookup in onCreate, has a context to use.
        appContext = this
        setSupportActionBar(binding.toolbar)
        setupDrawerToggle(binding.toolbar)
        binding.navView.setNavigationItemSelectedListener(this)
        // A new UpdateChecker is made and starts its check against this activity straight away.
        updateChecker = UpdateChecker().apply { checkForUpdate(this@MainScreen) }
        setupNavHeader()
        // Clearing the tint list makes the drawer show each menu icon in its own colours.
        binding.navView.itemIconTintList = null

        // With a stored token, the connection flag is turned off. The exit dialog's confirm turns
        // it back on before closing the task.
        if (!Prefs.getString("SMP_TOKEN", "").isNullOrEmpty()) {
            if (MyApplication.isConnectionEnabled()) {
                MyApplication.setConnectionEnabled(false)
            }
        }
    }

    fun setVersionText(version: TextView) {
        if (CameraRepository.isPremium()) {
            version.text = getString(R.string.permium) + " 4.0"
        } else {
            version.text = getString(R.string.version) + " 4.0"
        }
    }

    /**
     * flag 1 offers Wi-Fi; any other value offers general internet settings. On Android Q and
     * later the settings panel opens over the app; earlier versions open the full settings screen.
     * A failed launch is printed, and the dialog still closes.
     */
    fun showInternetDialog(image: Drawable, message: String, flag: Int) {
        val builder = AlertDialog.Builder(appContext)
        val dialog = builder.create()
        val dialogView = View.inflate(appContext, R.layout.internet_connection_dialog_ipcm, null)

        dialog.setView(dialogView)
        val dialogImage: ImageView = dialogView.findViewById(R.id.dialog_image)
        val dialogContent: TextView = dialogView.findViewById(R.id.dialog_content)
        val btnPositive: Button = dialogView.findViewById(R.id.btnPositive)
        val btnCancel: TextView = dialogView.findViewById(R.id.tvCancel)

        dialogImage.setImageDrawable(image)
        dialogContent.text = message

        if (flag == 1) {
            btnPositive.text = getString(R.string.turn_on_wi_fi)
        } else {
            btnPositive.text = getString(R.string.open_internet_settings)
        }

        btnPositive.setOnClickListener {
            try {
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (flag == 1) Intent(Settings.Panel.ACTION_WIFI)
                    else Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                } else {
                    if (flag == 1) Intent(Settings.ACTION_WIFI_SETTINGS)
                    else Intent(Settings.ACTION_WIRELESS_SETTINGS)
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.dismiss()
        }

        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Logs in with the stored SMP username and password. A reply body whose message is "OK" (case
     * ignored) replaces the stored token. Network failures are only printed.
     */
    private fun loginToSmpCamera() {
        val loginRequest = LoginRequest().apply {
            username = Prefs.getString("SMP_USERNAME", "")
            password = Prefs.getString("SMP_PASSWORD", "")
        }
        SmpCameraRequest.sendLoginRequest(loginRequest, object : SmpCameraRequest.OnResultListener {
            override fun onError(call: Call<*>, throwable: Throwable) {
                throwable.printStackTrace()
            }

            override fun onSuccess(call: Call<*>, response: Response<*>) {
                if (response.body() != null) {
                    val loginResponse = response.body() as LoginResponse
                    if (loginResponse.message != null && loginResponse.message.equals("OK", ignoreCase = true)) {
                        Prefs.putString("SMP_TOKEN", loginResponse.token)
                    }
                } else {
                    // The error body is parsed as JSON for a "reason" field. Example:
                    // {"reason":"WrongPassword"} clears the remote cameras and posts the logout
                    // notification. "UserNotFound" and other reasons change nothing, and a body
                    // that isn't JSON or has no reason throws JSONException, which is printed.
                    val errorBody = response.errorBody()
                    val errorMessage = errorBody?.string() ?: ""
                    try {
                        val jsonObject = JSONObject(errorMessage)
                        val reason = jsonObject.getString("reason")
                        if (!reason.equals("UserNotFound", ignoreCase = true)) {
                            if (reason.equals("WrongPassword", ignoreCase = true)) {
                                clearWindowsCameras(null)
                                showLogoutNotification(appContext)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Stops event delivery and closes the web socket before editing the list. The list is read
     * straight from Prefs rather than from CameraRepository.
     */
    private fun clearWindowsCameras(dialog: DialogInterface?) {
        unregisterNotificationReceiver()
        MyApplication.getInstance().disconnectWebSocket()

        val allCameras = MyApplication.getGson().fromJson(
            Prefs.getString("shared_data_all_connected_cameras ", ""),
            SmpCamerasList::class.java
        )
        allCameras?.let {
            val smpCameraList = it.smpCameraList
            smpCameraList?.let { list ->
                var pos = 0
                // Decrementing pos after removeAt makes the next pass look at the element that
                // shifted into the same slot. Example: [W, W, L] removes index 0, checks index 0
                // again, removes it, then keeps L.
                while (pos < list.size) {
                    if (list[pos].isWindowsAppCamera) {
                        ThumbnailStore.deleteThumbnail(appContext, list[pos].glideUrlString)
                        list.removeAt(pos)
                        pos--
                    }
                    pos++
                }
            }
        }

        Prefs.putString("shared_data_all_connected_cameras ", MyApplication.getGson().toJson(allCameras))
        // Empty strings count as no credentials for hasSmpToken and for the isNullOrEmpty checks
        // in onCreate and initScreen.
        Prefs.putString("SMP_USERNAME", "")
        Prefs.putString("SMP_PASSWORD", "")
        Prefs.putString("SMP_TOKEN", "")
        Prefs.putString("deleted_Camera", "")
        showHomeFragment()
        dialog?.dismiss()
    }

    /**
     * unregisterReceiver throws when the receiver isn't registered. This happens when onDestroy
     * follows clearWindowsCameras, and the exception is only printed.
     */
    private fun unregisterNotificationReceiver() {
        try {
            unregisterReceiver(notificationReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterNotificationReceiver()
        billingClient?.endConnection()
        appUpdateManager?.unregisterListener(installStateListener)
    }

    /**
     * Turns the monitor flag off and closes a leftover exit dialog. If AppState reports a login,
     * the flag is cleared and a fresh home screen is shown; otherwise an existing home screen
     * refreshes its snapshots. The receiver and nav header are then set up again, and the banner
     * is hidden on the feedback and more-apps screens.
     */
    override fun onResume() {
        super.onResume()
        AppState.setMonitorEnabled(false)

        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog!!.dismiss()
        }

        val currentFragment = getCurrentFragment()
        if (AppState.isLoggedIn()) {
            AppState.setLoggedIn(false)
            showHomeFragment()
        } else {
            if (currentFragment is HomeFragment) {
                resetHomeState()
                currentFragment.refreshCamerasSnap()
            }
        }

        registerNotificationReceiver()
        setupNavHeader()

        if (currentFragment is FeedbackFragment || currentFragment is MoreAppsFragment) {
            adManager!!.hideAds()
        } else {
            adManager!!.showAds()
        }
    }

    private fun resetHomeState() {
    }

    /**
     * Only a launch intent with isSmpnotconnected set to true refreshes the home snapshots, and
     * only if a HomeFragment is already in the container.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val extras = intent.extras
        if (extras != null && extras.getBoolean("isSmpnotconnected")) {
            val currentFragment = getCurrentFragment()
            if (currentFragment is HomeFragment) {
                currentFragment.refreshCamerasSnap()
            }
        }
    }

    /**
     * Confirming turns the connection flag back on and finishes every activity in this task;
     * cancelling only closes the dialog.
     */
    private fun showExitDialog() {
        exitDialog = ConfirmDialog(
            this@MainScreen,
            "",
            getString(R.string.are_you_sure_you_want_to_exit_ip_camera_monitor),
            getString(R.string.yes),
            getString(R.string.cancel),
            object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    exitDialog!!.dismiss()
                    MyApplication.setConnectionEnabled(true)
                    finishAffinity()
                }

                override fun onCancel() {
                    exitDialog!!.dismiss()
                }
            }
        )
        exitDialog!!.show()
    }

    /**
     * Back never pops the fragment back stack here. Off the home screen it pushes a new
     * HomeFragment. On the home screen it either clears a user's camera selection with a fresh
     * HomeFragment or asks before exiting.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawerOnBack(binding.drawerLayout)
        } else if (getCurrentFragment() is HomeFragment) {
            val currentFragment = getCurrentFragment()
            if (currentFragment is HomeFragment) {
                if (currentFragment.isCameraSelectedByUser) {
                    showHomeFragment()
                } else {
                    showExitDialog()
                }
            }
        } else {
            showHomeFragment()
        }
    }

    /**
     * Closes the add-camera dialog so it isn't left open while the activity is paused.
     */
    override fun onPause() {
        addCameraDialog?.dismiss()
        super.onPause()
    }

    /**
     * The banner is hidden for the feedback and more-apps screens and shown for all others. The
     * lLNew container is visible only for a HomeFragment. A fragment that is already added is not
     * committed again, and each commit goes onto the back stack.
     */
    private fun showFragment(fragment: Fragment?) {
        if (fragment is FeedbackFragment || fragment is MoreAppsFragment) {
            adManager!!.hideAds()
        } else {
            adManager!!.showAds()
        }

        if (fragment is HomeFragment) {
            showHomeAds()
        } else {
            hideAdContainer()
        }

        if (fragment != null && !fragment.isAdded) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fcv_fragment, fragment, fragmentTag)
                addToBackStack(null)
                commit()
            }
        }
    }

    fun showHomeAds() {
        binding.lLNew.visibility = View.VISIBLE
    }

    fun hideAdContainer() {
        binding.lLNew.visibility = View.GONE
    }

    /**
     * Each call commits a new HomeFragment, untagged, onto the back stack, so repeated calls add
     * more back-stack entries.
     */
    fun showHomeFragment() {
        showHomeAds()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fcv_fragment, HomeFragment())
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Sets the backup flag in AppState before opening the upgrade screen and closing this one.
     */
    fun openUpgrade() {
        AppState.setBackupEnabled(true)
        startActivity(Intent(this@MainScreen, UpgradeActivity::class.java))
        finish()
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside the app. Any failure to
     * register is printed and the screen goes on without events.
     */
    private fun registerNotificationReceiver() {
        try {
            registerReceiver(
                notificationReceiver,
                IntentFilter("com.smp.notification"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The client has to be built before RestoreManager.initialize, because the manager gets it
     * back through getBillingClient, which asserts non-null.
     */
    private fun setupBilling() {
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(RestoreManager.instance.restoreListener)
            .build()
        RestoreManager.instance.initialize(this)
    }

    /**
     * Keeps a reference so a later CameraAdded event can dismiss this dialog.
     */
    private fun showCameraNotFoundDialog() {
        cameraNotFoundDialog = InfoDialogFragment()
        cameraNotFoundDialog!!.show(this.supportFragmentManager, "cameraNotFoundInSMPDialogFragment")
    }

    private fun showSmpNotConnectedDialog() {
        SimpleDialogFragment().show(this.supportFragmentManager, "smpNotConnectedDialogFragment")
    }

    /**
     * A RESULT_OK from request 101 or 102 shows a new home screen. Only when the result carries a
     * data URI is the "showDialog" extra read: "1" opens the not-found dialog and "2" the
     * not-connected one. A missing extra then throws. Request 102 with any other result, such as a
     * cancel, clears the remote cameras and credentials.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 101 && RESULT_OK == resultCode) ||
            (requestCode == 102 && RESULT_OK == resultCode)
        ) {
            showHomeFragment()
            if (data != null && data.data != null) {
                if (data.getStringExtra("showDialog")!! == "1") {
                    showCameraNotFoundDialog()
                } else if (data.getStringExtra("showDialog")!! == "2") {
                    showSmpNotConnectedDialog()
                }

                val currentFragment = getCurrentFragment()
                if (currentFragment is HomeFragment) {
                    currentFragment.refreshCamerasSnap()
                }
            }
        } else if (requestCode == 102) {
            clearWindowsCameras(null)
        }
    }

    /**
     * These restore callbacks only set Prefs flags. getSubscriptionLabel and other readers pick
     * them up, and nothing shown here clears them.
     */
    override fun onAdFreePurchaseFound() {
        Prefs.putBoolean("IS_AD_FREE_AVAILABLE", true)
    }

    /**
     * Adds the sample camera through CameraRepository and shows a new home screen with it.
     */
    override fun onSampleCameraSelected() {
        CameraRepository.addSampleCamera()
        showHomeFragment()
    }

    /**
     * Scanning needs a network. Without one, the dialog uses flag 1 so its button offers Wi-Fi
     * settings.
     */
    override fun onScanCamerasSelected() {
        if (!NetworkChecker(this@MainScreen).isNetworkAvailable()) {
            showInternetDialog(
                ContextCompat.getDrawable(this, R.drawable.ic_wifi)!!,
                getString(R.string.a_wifi_connection_is_required_to_scan_all_cameras_present_in_the_network),
                1
            )
        } else {
            startActivity(Intent(this@MainScreen, ScanForCamerasScreen::class.java))
            finish()
        }
    }

    override fun onAddManuallySelected() {
        if (!NetworkChecker(this@MainScreen).isNetworkAvailable()) {
            showInternetDialog(
                ContextCompat.getDrawable(this, R.drawable.ic_any_internet_connection)!!,
                getString(R.string.manually_camera_add_error),
                2
            )
        } else {
            startActivity(Intent(this@MainScreen, AddCameraManuallyScreen::class.java))
            finish()
        }
    }

    /**
     * With a stored token, no new login is needed: HomeFragment is flagged to sync and the
     * deleted-camera marker is cleared before the new home screen loads. Without a token, a
     * network is required before the connect screen opens.
     */
    override fun onConnectSmpSelected() {
        if (!Prefs.getString("SMP_TOKEN", null).isNullOrEmpty()) {
            HomeFragment.isClickedOnSyncSMP = true
            Prefs.putString("deleted_Camera", "")
            showHomeFragment()
        } else if (!NetworkChecker(this@MainScreen).isNetworkAvailable()) {
            showInternetDialog(
                ContextCompat.getDrawable(this, R.drawable.ic_any_internet_connection)!!,
                getString(R.string.smp_connect_error),
                2
            )
        } else {
            startActivity(Intent(this@MainScreen, ConnectToSMP::class.java))
            finish()
        }
    }

    /**
     * Calls onResume directly, which runs its steps again, including re-registering the receiver
     * and resetting the nav header and ads.
     */
    override fun onDialogClosed() {
        onResume()
    }

    /**
     * The add-camera options always open over a HomeFragment, which is created first if another
     * screen is showing.
     */
    private fun showAddCameraOptions() {
        if (getCurrentFragment() !is HomeFragment) {
            showHomeFragment()
        }
        addCameraDialog = AddCameraOptionDialog().also {
            it.show(supportFragmentManager, "AddCameraOptionDialog")
        }
    }

    private fun logProviderNotAvailable() {
        Log.d("SecurityProvider", "onProviderInstallerNotAvailable: ")
    }

    override fun getActivity(): Activity = this

    /**
     * Throws if setupBilling has not run yet.
     */
    override fun getBillingClient(): BillingClient = billingClient!!

    override fun onMonthlyPurchaseFound() {
        Prefs.putBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", true)
    }

    override fun onAnnualPurchaseFound() {
        Prefs.putBoolean("IS_PREMIUM_ANNUALLY_AVAILABLE", true)
    }

    /**
     * These SKU ids are what RestoreManager checks for when it finds restored purchases.
     */
    override fun getAdFreeSku(): String = "adfree"

    override fun getLifetimeSku(): String = "lifetime"

    override fun getAnnualSku(): String = "annual"

    override fun getMonthlyNoTrialSku(): String = "monthlynotrial"

    override fun onLifetimePurchaseFound() {
        Prefs.putBoolean("IS_PREMIUM_LIFETIME_AVAILABLE", true)
    }

    /**
     * Does nothing unless a HomeFragment is in the container. The update is posted to the UI
     * thread because the broadcast handlers may call it.
     */
    private fun updateHomeItemPosition(pos: Int, size: Int) {
        (supportFragmentManager.findFragmentById(R.id.fcv_fragment) as? HomeFragment)?.let { homeFragment ->
            runOnUiThread { homeFragment.updateItemPosition(pos, size) }
        }
    }

    /**
     * Builds a Windows-app camera from the stored SMP credentials and the event data. It is added
     * only if no Windows-app camera already has the same id, whatever its username. Example: with
     * a camera of id 7 already listed, an event for id 7 adds nothing and notifies no one.
     */
    private fun addCameraFromEvent(event: EventType) {
        var isExist = false
        val smpCamera = SmpCamera(CameraType.SMP_WINDOWS_CAMERA).apply {
            cameraConnectionType = CameraConnectionType.PUBLIC_CAMERA
            cameraTested = false
            authenticationRequired = true
            token = Prefs.getString("SMP_TOKEN", "")
            username = Prefs.getString("SMP_USERNAME", "")
            password = Prefs.getString("SMP_PASSWORD", "")
            hostIpAddress = "remoteaccess.example"
            portNumber = "80/wcapi"
            cameraPreviewOn = event.data!!.camera!!.captureStatus != "Stopped"
            rotateVideoBy = "0"
            ptzSupported = event.data!!.camera!!.isSupportsPan
            cameraName = event.data!!.camera!!.cameraName
            streamUrl = UrlUtils.buildHttpsApiUrl("remoteaccess.example") + event.data!!.camera!!.streamUri
            snapshotUrl = UrlUtils.buildHttpsApiUrl("remoteaccess.example") + event.data!!.camera!!.snapshotUri
            smpCameraId = event.data!!.camera!!.cameraId
        }

        for (item in CameraRepository.getCameras()) {
            if (item.isWindowsAppCamera && item.smpCameraId == smpCamera.smpCameraId) {
                isExist = true
            }
        }

        if (!isExist) {
            CameraRepository.addCamera(smpCamera)
            notifyHomeCameraAdded()
        }
    }

    /**
     * Tells a visible HomeFragment that an item was appended; on other screens the new camera
     * shows the next time the list is built.
     */
    private fun notifyHomeCameraAdded() {
        (supportFragmentManager.findFragmentById(R.id.fcv_fragment) as? HomeFragment)?.let { homeFragment ->
            runOnUiThread { homeFragment.notifyItemInserted() }
        }
    }
}

