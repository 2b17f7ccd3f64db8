/*
 * Activity that searches the local network for ONVIF cameras and lists the ones it finds.
 * checkNetworkAndScan either shows the offline layout or opens a loading dialog. In the second
 * case it queues onvifRunnable on a single-thread executor 200 ms later. The runnable fills
 * cameraMap, keyed by IP and locked on the map itself. Its onFinished callback hops to the UI
 * thread to rebuild the list from a snapshot. A connectivity receiver, live between onResume and
 * onPause, rescans when the network returns and clears results when it drops.
 */
package com.veldalia.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdSize

import app.camera.scan.ScanCamerasAdapter
import app.main.AdBannerController
import app.main.AppState
import app.main.InternetChecker
import app.main.LayoutVariantChecker
import app.main.LoadingDialog
import app.ui.binding.ScanForCamerasBinding

import com.example.commoncodelibrary.receivers.InternetConnectivityReceiver
import com.example.commoncodelibrary.utils.PermissionDialogUtils
import com.ip_camera_monitor.R

import io.evercam.network.OnvifRunnable
import io.evercam.network.discovery.DiscoveredCamera

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@SuppressLint("all")
class ScanForCamerasScreen : AppCompatActivity(R.layout.activity_scan_for_cameras_screen),
    InternetConnectivityReceiver.InternetConnectivityListener {
    private var adHelper: AdBannerController? = null

    //region class variables
    private var executorService: ExecutorService? = null
    /**
     * Read and reset only in refreshCameraViews: when true, an empty result triggers one more scan
     * before the empty layout is shown.
     */
    private var startScanRequested = false
    private var progressDialog : LoadingDialog? = null
    /**
     * Null until initViews runs. Every access locks on the map because discovery writes it from
     * the executor while the UI thread reads it. Entries carry over between scans, and
     * showNoInternetView is the one place here that clears it.
     */
    private var cameraMap: HashMap<String, DiscoveredCamera>? = null
    private var connectivityReceiver: InternetConnectivityReceiver? = null

    //endregion
    //region class callbacks
    private val onvifRunnable: OnvifRunnable = object : OnvifRunnable() {
        override fun onDeviceFound(discoveredCamera: DiscoveredCamera) {
            synchronized(cameraMap!!) {
                // The first camera reported for an IP is kept; later reports with the same IP are
                // dropped, so a rescan never replaces an entry.
                if (!cameraMap!!.containsKey(discoveredCamera.ip)) {

                    cameraMap!![discoveredCamera.ip] = discoveredCamera
                }
            }
        }

        override fun onFinished() {
            this@ScanForCamerasScreen.onDiscoveryFinished()
        }
    }


    lateinit var binding: ScanForCamerasBinding

    //endregion
    //region overriding methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation =
            PermissionDialogUtils.getScreenOrientation(this@ScanForCamerasScreen)

        binding = ScanForCamerasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        connectivityReceiver = InternetConnectivityReceiver(this@ScanForCamerasScreen)
        // initViews must come before checkNetworkAndScan, since the discovery callbacks
        // dereference cameraMap with !! and it is created there.
        initViews()
        checkNetworkAndScan()
        keepScreenOn()
        val adParams: RelativeLayout.LayoutParams = binding.llAds.layoutParams as RelativeLayout.LayoutParams
        // Sizes the ad slot to the leaderboard height on tablets and the banner height otherwise,
        // plus 6 px; for example, a 50 dp banner at density 2.0 gives 100 + 6 = 106 px.
        adParams.height = (if (LayoutVariantChecker.isTablet(this@ScanForCamerasScreen)) AdSize.LEADERBOARD.getHeightInPixels(
            this@ScanForCamerasScreen
        ) else AdSize.BANNER.getHeightInPixels(
            this@ScanForCamerasScreen
        )) + 6

        adHelper = AdBannerController(
            binding.adView,
            binding.imgAd,
            binding.llAds,
            this@ScanForCamerasScreen
        )
        binding.wifiButton.setOnClickListener { v: View ->
            openWifiSettings(
                this@ScanForCamerasScreen,
                v
            )
        }
        binding.noCamerasFoundLayout.setOnClickListener { v: View ->
            onRetryClicked(
                this@ScanForCamerasScreen, v
            )
        }

        binding.backPressIcon.setOnClickListener { v: View ->
            onBackClicked(
                this@ScanForCamerasScreen, v
            )
        }
        binding.retryButton.setOnClickListener { v: View ->
            this@ScanForCamerasScreen.onRescanClicked(
                this@ScanForCamerasScreen, v
            )
        }
        binding.addCamManuallyButton.setOnClickListener { v: View ->
            this@ScanForCamerasScreen.onAddManuallyClicked(
                this@ScanForCamerasScreen, v
            )
        }
        binding.refreshIcon.setOnClickListener { v: View ->
            onRefreshClicked(
                this@ScanForCamerasScreen, v
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, since unregistering a receiver that is not
        // registered throws.
        registerConnectivityReceiver()
        if (adHelper != null) {
            adHelper!!.showAds()
        }
    }

    override fun onPause() {
        unregisterConnectivityReceiver()
        super.onPause()
        if (adHelper != null) {
            adHelper!!.stopRefresh()
        }
        // Closes any open loading dialog when the screen leaves the foreground; refreshCameraViews
        // also closes it when discovery ends.
        if (progressDialog != null) {
            progressDialog!!.dismissDialog()
        }
    }

    /**
     * shutdown refuses new discovery tasks but does not interrupt one already running.
     */
    override fun onBackPressed() {
        try {
            if (executorService != null) {
                executorService!!.shutdown()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        startActivity(Intent(this@ScanForCamerasScreen, MainScreen::class.java))
        finish()
    }

    /**
     * Shuts down the discovery executor and releases the ads and the loading dialog.
     */
    override fun onDestroy() {
        try {
            if (null != executorService) {
                executorService!!.shutdown()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        if (adHelper != null) {
            adHelper!!.stopRefresh()
        }
        super.onDestroy()
        this@ScanForCamerasScreen.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (progressDialog != null) {
            progressDialog!!.dismissDialog()
        }

    }

    override fun onInternetAvailable() {
        try {
            // runOnUiThread moves the view change onto the main thread whichever thread delivers
            // the callback; coming back online also starts a new scan through hideNoInternetView.
            runOnUiThread { hideNoInternetView(this@ScanForCamerasScreen) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInternetUnAvailable() {
        runOnUiThread { showNoInternetView(this@ScanForCamerasScreen) }
    }

    private fun onRetryClicked(screen: ScanForCamerasScreen, v: View) {
        screen.checkNetworkAndScan()
    }

    private fun onBackClicked(screen: ScanForCamerasScreen, v: View) {
        screen.onBackPressed()
    }

    private fun onRescanClicked(screen: ScanForCamerasScreen, v: View) {

        screen.checkNetworkAndScan()
    }

    private fun onAddManuallyClicked(screen: ScanForCamerasScreen, view: View) {
        // Set before AddCameraManuallyScreen starts; finishing this screen takes it off the back
        // stack.
        AppState.layoutMode = 1
        screen.startActivity(
            Intent(
                screen,
                AddCameraManuallyScreen::class.java
            )
        )
        screen.finish()
    }

    private fun onRefreshClicked(screen: ScanForCamerasScreen, v: View) {
        screen.checkNetworkAndScan()
    }

    private fun openWifiSettings(screen: ScanForCamerasScreen, v: View) {

        val wifiPanelIntent = Intent(Settings.Panel.ACTION_WIFI)
        try {
            // Devices up to Q get the full Wi-Fi settings screen and later ones the Wi-Fi panel.
            // If no activity resolves the intent, the exception is swallowed and the tap does
            // nothing.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                screen.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            } else {
                screen.startActivity(wifiPanelIntent)
            }
        } catch (e: Exception) {

        }

    }
    //endregion

    private fun hideNoInternetView(screen: ScanForCamerasScreen) {
        screen.checkNetworkAndScan()

        screen.binding.wifiOffLayout.visibility = View.GONE
    }

    private fun showNoInternetView(screen: ScanForCamerasScreen) {
        synchronized(screen.cameraMap!!) {
            screen.cameraMap!!.clear()
        }
        screen.binding.wifiOffLayout.visibility = View.VISIBLE
        screen.binding.camerasRecyclerView.visibility = View.GONE
        screen.binding.noCamerasFoundLayout.visibility = View.GONE
        screen.binding.noCamerasFoundLayout.visibility = View.GONE
    }

    private fun registerConnectivityReceiver() {
        this@ScanForCamerasScreen.registerReceiver(
            connectivityReceiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )
    }

    private fun unregisterConnectivityReceiver() {
        this@ScanForCamerasScreen.unregisterReceiver(connectivityReceiver)
    }

    private fun initViews() {
        binding.camerasRecyclerView.layoutManager = LinearLayoutManager(this)
        // The map must exist before updateCameraList locks on it, so the first call shows an empty
        // list.
        cameraMap = HashMap()
        updateCameraList()
        // With one worker thread, a scan requested while discovery is running waits in the queue
        // behind it instead of running in parallel.
        executorService = Executors.newFixedThreadPool(1)
        progressDialog = LoadingDialog(this@ScanForCamerasScreen)

    }

    private fun startSearch() {
        if (progressDialog != null) {
            progressDialog!!.showMessage(
                getString(R.string.searching_for_onvif_cameras),
                true
            )
        }

        if (progressDialog != null) {
            // Tapping outside cannot close the loading dialog; it closes in onPause, in onDestroy
            // or when discovery finishes.
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        try {
            val mainHandler = Handler(Looper.getMainLooper())
            // Discovery is queued 200 ms later from the main thread, so the screen may have been
            // left before runOnvifDiscovery runs.
            mainHandler.postDelayed({ runOnvifDiscovery() }, 200)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun runOnvifDiscovery() {
        // execute on a shut-down executor throws RejectedExecutionException, and this return
        // avoids that when Back or onDestroy ran during the delay.
        if (executorService?.isShutdown == true) return
        if (null != executorService) {
            executorService!!.execute(onvifRunnable)
        }
    }


    private fun keepScreenOn() {
        this@ScanForCamerasScreen.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun onDiscoveryFinished() {
        runOnUiThread { refreshCameraViews(this@ScanForCamerasScreen) }
    }

    private fun refreshCameraViews(screen: ScanForCamerasScreen) {
        screen.updateCameraList()
        if (screen.progressDialog != null) {
            screen.progressDialog!!.dismissDialog()
        }

        // With zero cameras and the flag false, the empty layout replaces the list. With the flag
        // true, one more scan runs and the flag is cleared, so a second empty result shows the
        // empty layout.
        if (screen.cameraMap == null || screen.cameraMap!!.size == 0) {
            if (screen.startScanRequested) {
                screen.checkNetworkAndScan()

                screen.startScanRequested = false
            } else {
                screen.binding.noCamerasFoundLayout.visibility = View.VISIBLE
                screen.binding.camerasRecyclerView.visibility = View.GONE
            }
        } else {
            screen.binding.noCamerasFoundLayout.visibility = View.GONE
            screen.binding.camerasRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun updateCameraList() {
        // Copies the values under the lock, so the adapter gets a snapshot that later discovery
        // writes cannot change; a new adapter is set on every call.
        val cameraList: MutableList<DiscoveredCamera> = ArrayList()
        synchronized(cameraMap!!) {
            cameraList.addAll(cameraMap!!.values)
        }
        val adapter = ScanCamerasAdapter(this@ScanForCamerasScreen, cameraList)
        binding.camerasRecyclerView.adapter = adapter
    }

    // Starts the ONVIF search when connected, otherwise shows the offline view
    private fun checkNetworkAndScan() {
        try {
            if (InternetChecker.isNetworkAvailable(this)) {
                startSearch()
                binding.wifiOffLayout.visibility = View.GONE
            } else {
                binding.wifiOffLayout.visibility = View.VISIBLE
                binding.camerasRecyclerView.visibility = View.GONE
                binding.noCamerasFoundLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    //region getter-setter
    fun getCameraMap(): HashMap<String, DiscoveredCamera>? {
        // Returns the same map instance rather than a copy, so readers running alongside discovery
        // should lock on it as this class does.
        return cameraMap
    }


    //endregion
    companion object
}
