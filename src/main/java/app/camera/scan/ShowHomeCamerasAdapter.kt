/*
 * Shows a grid of cameras as RecyclerView cards, one per entry in smpCameras. Each card shows a
 * live page in a WebView, a still snapshot, a saved offline thumbnail or a message; which one
 * depends on connectivity and the kind of camera. Snapshots come from one of three loaders: Glide
 * for basic-auth URLs, an AsyncTask for digest or basic challenges, or a relay request through
 * Retrofit. Every loader that succeeds ends in showPreviewBitmap, and a failure falls back to a
 * camera-details request or a latest-snapshot fetch. The locked flag is set when a drag selects a
 * card and cleared when the drag ends, and while set it blocks the click handlers. A web-stream
 * status LiveData in the companion object is shared by every adapter instance.
 */
package app.camera.scan

import app.main.UrlUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.example.commoncodelibrary.utils.ConfirmDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.burgstaller.okhttp.AuthenticationCacheInterceptor
import com.burgstaller.okhttp.CachingAuthenticatorDecorator
import com.burgstaller.okhttp.DispatchingAuthenticator
import com.burgstaller.okhttp.basic.BasicAuthenticator
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ip_camera_monitor.R
import com.veldalia.MyApplication
import com.veldalia.activity.ShowCameraInFullScreenMode
import com.veldalia.onvifclient.network.services.SmpCameraRequest
import com.veldalia.pojo.SmpCamera
import com.veldalia.pojo.SmpCamerasList

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import app.main.AppState.INSTANCE as AppState
import app.main.CameraRepository
import app.main.InternetChecker
import app.main.ThumbnailStore
import app.remote.RemoteAccessService
import app.remote.TokenInterceptor
import com.pixplicity.easyprefs.library.Prefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Lets call sites use property syntax on the listener. The helper may be null, so every caller
 * uses a safe call and a drag simply does not start.
 */
private val ShowHomeCamerasAdapter.AdapterListener.itemTouchHelper get() = getItemTouchHelper()

class ShowHomeCamerasAdapter(
    val activity: Activity,
    val smpCameras: MutableList<SmpCamera>,
    val onItemSelectedListener: AdapterListener
) : RecyclerView.Adapter<ShowHomeCamerasAdapter.CameraViewHolder>(), MediaSwipeCallback.ItemTouchListener {
    // Set only through keepImageBytes and never read in this class.
    private var imageBytes: ByteArray? = null
    // Time of the last accepted preview click, on the elapsedRealtime clock; isRapidClick reads it
    // and updates it.
    private var lastClickTime: Long = 0
    // Only one confirmation dialog is kept open at a time. The delete handler dismisses this one
    // before it creates a new one, and other code can read it but not replace it.
    var activeDialog: ConfirmDialog? = null
        private set
    // True from onItemSelected until onItemClear. While true, the preview, card and info click
    // handlers return at once, so a drag in progress cannot open screens.
    private var locked = false
    fun keepImageBytes(bytes: ByteArray) { imageBytes = bytes }
    private fun openSingleCameraScreen(camera: SmpCamera, holder: CameraViewHolder) {

        GlobalScope.launch(Dispatchers.IO) {
            OpenSingleCameraCoroutine(camera, this@ShowHomeCamerasAdapter, holder).execute()
        }

    }

    // Preconditions: camera.token and smpCameraId must be non-null, or the !! throws before any
    // request is made. The spinner is shown first. callLatestSnap and url go with the listener, so
    // the response handler knows whether to load a snapshot next.
    private fun loadCameraDetails(
        holder: CameraViewHolder,
        camera: SmpCamera,
        url: String,
        callLatestSnap: Boolean
    ) {
        holder.progressBar.visibility = View.VISIBLE
        SmpCameraRequest.getSmpCameraDetails(
            camera.token!!, camera.smpCameraId!!,
            CameraRequestListener(callLatestSnap, this, url, holder, camera)
        )
    }

    // Debounces clicks with a 2000 ms window. A click at 5000 ms after an accepted one at 4000 ms
    // returns true and leaves lastClickTime at 4000, so repeated taps inside the window never push
    // the window forward. A click at 6100 ms is accepted and stores 6100.
    private fun isRapidClick(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return true
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    // Called as the fallback when a direct snapshot load fails. The work runs on the IO
    // dispatcher, so it never blocks the UI thread.
    fun fetchLatestSnapshot(
        url: String, holder: CameraViewHolder
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            LoadImageCoroutine(url, this@ShowHomeCamerasAdapter, holder).execute()
        }
    }

    // Loads a snapshot with Glide, with credentials carried in the GlideUrl. Both the disk cache
    // and the memory cache are off, so each refresh goes to the camera, and the image is rotated
    // by the camera's rotateVideoBy degrees.
    private fun loadBasicAuthSnapshot(
        holder: CameraViewHolder,
        glideUrl: GlideUrl?,
        camera: SmpCamera
    ) {
        // IllegalArgumentException comes from Glide.with when the activity is already destroyed.
        // NullPointerException covers a null rotateVideoBy.
        try {
            val diskCacheStrategy = DiskCacheStrategy.NONE
            val options = RequestOptions()
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(true)
                .dontAnimate()
                .timeout(30000)
                .dontTransform()
                .transform(Rotate(camera.rotateVideoBy!!.toInt()))
            val glideRequest =
                Glide.with(activity).asBitmap().load(glideUrl).diskCacheStrategy(diskCacheStrategy)
            glideRequest.apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    // Glide delivers the bitmap on the main thread, so showPreviewBitmap can touch
                    // the views directly.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Log.d(
                            "ShowHomeCamerasAdapter",
                            "onResourceReady: 733"
                        )
                        showPreviewBitmap(
                            resource,
                            holder,
                            glideUrl.toString()
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d(
                            "ShowHomeCamerasAdapter",
                            "onLoadCleared: 738"
                        )
                    }

                    // Falls back by camera kind: app cameras ask for camera details without
                    // chaining a snapshot (false), and every other camera tries the
                    // latest-snapshot fetch.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (camera.isWindowsAppCamera) {
                            loadCameraDetails(holder, camera, glideUrl.toString(), false)
                        } else {
                            fetchLatestSnapshot(glideUrl.toString(), holder)
                        }
                        Log.d("ShowHomeCamerasAdapter", "onLoadFailed: 740")
                    }
                })
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    // Entry point for filling a card. It picks the web stream, the snapshot loaders, an error
    // text, or the offline thumbnail with a message.
    fun loadPreviewOfCamera(holder: CameraViewHolder, camera: SmpCamera) {

        // Private cameras are treated as reachable only over Wi-Fi. Any other camera needs only
        // some network, so a private camera on mobile data takes the offline branch.
        val isInternetConnected: Boolean = if (camera.isPrivateCamera) {
            InternetChecker.isWifiConnected(activity)
        } else {
            InternetChecker.isNetworkAvailable(activity)
        }

        if (isInternetConnected) {

            // IP phone cameras always take the WebView branch, even when they also have a snapshot
            // URL.
            if (CameraRepository.isWebStreamCamera(camera) || camera.isIPPhoneCamera) {
                loadWebViewStream(holder, camera)

            } else if (camera.snapshotUrl == null || camera.isIPPhoneCamera) {
                Log.d("ShowHomeCamerasAdapter", "loadPreviewOfCamera: loadsnapshot else")
                holder.progressBar.visibility = View.GONE
                holder.messageText.visibility = View.GONE
                holder.webView.visibility = View.GONE
                // adapterPosition can be NO_POSITION (-1) during a layout change. Indexing with it
                // throws, and the catch leaves the previous text in place.
                try {
                    if (smpCameras[holder.adapterPosition].isWindowsAppCamera) {
                        holder.snapshotUnavailableText.text =
                            activity.getString(R.string.failed_to_load_camera)
                    } else {
                        holder.snapshotUnavailableText.text =
                            activity.getString(R.string.failed_to_image_from_camera)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                holder.snapshotUnavailableText.visibility = View.VISIBLE
            } else {
                Log.d("ShowHomeCamerasAdapter", "loadPreviewOfCamera: loadsnapshot")
                loadSnapshot(holder, camera)
            }
        } else {
            // Offline: shows the last saved thumbnail, looked up by the camera's glideUrlString,
            // if there is one. The card then hides the spinner and asks for the matching
            // connection type.
            val thumbBitmap =
                ThumbnailStore.loadThumbnail(activity, camera.glideUrlString)
            if (thumbBitmap != null) {
                Glide.with(activity).load(thumbBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.cameraImage)
            }
            holder.progressBar.visibility = View.GONE
            holder.snapshotUnavailableText.visibility = View.GONE
            holder.messageText.visibility = View.VISIBLE
            Log.d("shpwHomeCamScreen", "tvMessage is visible 405")
            holder.messageText.setText(
                if (camera.isPrivateCamera) R.string.please_connect_your_mobile_device_to_wifi_connection
                else R.string.please_connect_your_mobile_device_to_internet_connection
            )
        }
    }

    // Fetches an app camera's snapshot through the relay service. The camera token goes into every
    // request through TokenInterceptor.
    @SuppressLint("CheckResult")
    private fun loadSmpSnapshot(holder: CameraViewHolder, camera: SmpCamera) {
        Log.d("ShowHomeCamerasAdapter", "loadSmpSnapShot")

        // The lenient parser accepts malformed JSON from the relay instead of failing the
        // conversion.
        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()
        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        // Connection retry is off and every timeout is 90 seconds, so a dead relay reaches
        // onFailure only after up to 90 seconds.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(camera.token!!))
            .retryOnConnectionFailure(false)
            .connectTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .build()
        val retrofitWebServices = Retrofit.Builder().baseUrl(UrlUtils.getRelayUrl("remote.camvendor.example") + "/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build().create(RemoteAccessService::class.java)

        // The camera id is the part of the snapshot URL before the first slash
        val cameraId = camera.snapshotUrl!!.trim().substring(
            0, camera.snapshotUrl!!.trim().indexOf("/")
        ).trim()
        // For a snapshotUrl of " cam42/snap ", indexOf("/") on the trimmed text is 5, substring(0,
        // 5) gives "cam42", and the last trim removes any spaces before the slash.
        Log.d("ShowHomeCamerasAdapter", "loadSmpSnapShot: cameraid = $cameraId")
        retrofitWebServices.getSnapshot(cameraId).enqueue(object :
            Callback<ResponseBody> {
            // Retrofit delivers these callbacks on the Android main thread, so both branches may
            // update views.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("ShowHomeCamerasAdapter", "loadSmpSnapShot onFailure 672: " + t.localizedMessage)
                // A network failure falls back to a camera-details request without a chained
                // snapshot.
                loadCameraDetails(holder, camera, camera.glideUrl.toString(), false)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.d("ShowHomeCamerasAdapter", "loadSmpSnapShot onResponse 668: " + response.body())
                Log.d("ShowHomeCamerasAdapter", "loadSmpSnapShot onResponse: 668 reponse = $response")
                // Success is tested on the response's text form containing "code=200"; any other
                // status counts as a failure and takes the details fallback.
                if (response.toString().contains("code=200")) {
                    val responseBody = response.body()!!
                    // decodeStream returns null if the body is not a decodable image.
                    val bitmap = BitmapFactory.decodeStream(responseBody.byteStream())
                    showPreviewBitmap(bitmap, holder, camera.glideUrl.toString())
                } else {
                    loadCameraDetails(holder, camera, camera.glideUrl.toString(), false)
                }

            }
        })
    }

    // Chooses a snapshot loader by camera kind and auth type. App cameras without an active
    // subscription get no network load at all.
    private fun loadSnapshot(holder: CameraViewHolder, camera: SmpCamera) {

        val glideUrl: GlideUrl? = camera.glideUrl

        // Expired subscription: shows the stored thumbnail, if any, under the subscription message
        // with a clickable purchase link, and loads nothing over the network.
        if (camera.isWindowsAppCamera && !CameraRepository.isSubscriptionActive()) {
            var thumbBitmap: Bitmap? = null
            try {
                if (glideUrl != null) {
                    // The thumbnail is looked up by the GlideUrl cache key, so a thumbnail exists
                    // only after an earlier successful load.
                    thumbBitmap = ThumbnailStore.loadThumbnail(activity, glideUrl.getCacheKey())
                }
                if (thumbBitmap != null) {
                    activity.runOnUiThread {
                        Glide.with(activity).load(thumbBitmap)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.cameraImage)
                    }
                }
                holder.snapshotUnavailableText.visibility = View.GONE
                Log.d("shpwHomeCamScreen", "tvMessage is visible 601")
                holder.messageText.visibility = View.VISIBLE
                holder.progressBar.visibility = View.GONE
                holder.messageText.text =
                    activity.getString(R.string.subscription_has_been_expired_please_purchase)
                holder.progressBar.visibility = View.GONE
                CameraRepository.makeTextClickable(
                    holder.messageText,
                    activity.getString(R.string.please_purchase),
                    activity
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (!camera.isWindowsAppCamera && !camera.isCameraAuthBasic) {
            Log.d("ShowHomeCamerasAdapter", "loadSnapshot: in if loadDigestAuthSnap")
            SnapshotLoadTask(holder,
                camera.snapshotUrl!!, camera.username!!, camera.password!!, camera).execute()
        } else {
            if (camera.isWindowsAppCamera) {
                Log.d("ShowHomeCamerasAdapter", "loadSnapshot: smpsnapshoturl = " + camera.snapshotUrl)
                Log.d("ShowHomeCamerasAdapter", "loadSnapshot: smpglideurl = " + camera.glideUrl)
                Log.d("ShowHomeCamerasAdapter", "loadSnapshot: smpStreamUrl = " + camera.streamUrl)
                loadSmpSnapshot(holder, camera)
            } else {
                Log.d("ShowHomeCamerasAdapter", "loadSnapshot: in else loadBasicAuth")
                Log.d("ShowHomeCamerasAdapter", "loadSnapshot: glideurl = $glideUrl")
                loadBasicAuthSnapshot(holder, glideUrl, camera)
            }

        }
    }

    // Loads the camera's stream page into the card's WebView and reports its status through
    // playStatusLiveData.
    private fun loadWebViewStream(holder: CameraViewHolder, camera: SmpCamera) {
        holder.progressBar.visibility = View.VISIBLE
        holder.webView.visibility = View.VISIBLE
        holder.webView.settings.javaScriptEnabled = true
        holder.webView.settings.builtInZoomControls = false
        // Only a positive rotation turns the whole WebView. The overview and wide-viewport
        // settings make the page fit the rotated bounds.
        if (camera.rotateVideoBy!!.toInt() > 0) {
            holder.webView.rotation = camera.rotateVideoBy!!.toFloat()
            holder.webView.settings.loadWithOverviewMode = true
            holder.webView.settings.useWideViewPort = true
        }
        // The companion LiveData is replaced on each call, so only the most recently bound web
        // card's bridge posts to the instance other code sees. Older observers stay attached to
        // their own LiveData objects.
        playStatusLiveData = MutableLiveData()
        playStatusLiveData!!.observe(
            activity as LifecycleOwner, Observer<Boolean>(
                ConnectionStateObserver(holder, this@ShowHomeCamerasAdapter)
            )
        )
        // Exposes processHTML to page JavaScript under the name HTMLOUT.
        holder.webView.addJavascriptInterface(
            HtmlOutputBridge(playStatusLiveData), "HTMLOUT"
        )
        holder.webView.webViewClient =
            HomeWebViewClient(holder, this@ShowHomeCamerasAdapter)
        holder.webView.setBackgroundColor(Color.BLACK)
        holder.webView.settings.loadsImagesAutomatically = true
        holder.webView.settings.javaScriptEnabled = true
        // Phone-camera pages on this host always load without credentials. Other hosts add
        // username and password as query parameters only when authentication is required.
        if (camera.hostIpAddress!!.contains(
                "phonecam.camvendor.example"
            )
        ) {
            holder.webView.loadUrl(camera.streamUrl!!)
        } else {
            if (camera.authenticationRequired) {
                holder.webView.loadUrl(camera.streamUrl +
                        "?username=" + camera.username + "&password=" + camera.password)
            } else {
                holder.webView.loadUrl(camera.streamUrl!!)
            }

        }
        holder.progressBar.visibility = View.VISIBLE
        holder.cameraImage.visibility = View.GONE
    }

    // Hides the status texts and shows the spinner, then reloads after 300 ms on the main thread.
    // App cameras refresh through a details request that chains a snapshot (true); all others
    // rerun loadPreviewOfCamera.
    private fun showPreviewDelayed(holder: CameraViewHolder, camera: SmpCamera) {

        holder.progressBar.visibility = View.VISIBLE
        holder.snapshotUnavailableText.visibility = View.GONE
        holder.messageText.visibility = View.GONE

        Handler(Looper.getMainLooper()).postDelayed({
            if (camera.isWindowsAppCamera) {
                loadCameraDetails(holder, camera, camera.glideUrl.toString(), true)
            } else {
                loadPreviewOfCamera(holder, camera)
            }
        }, 300)

    }

    // Common success path for every loader: it shows the bitmap, hands it to SaveBitmapCoroutine
    // on the IO dispatcher, and stores it as the card's thumbnail under glideUrl.
    private fun showPreviewBitmap(
        bitmap: Bitmap,
        holder: CameraViewHolder,
        glideUrl: String?
    ) {
        holder.cameraImage.setImageBitmap(bitmap)
        GlobalScope.launch(Dispatchers.IO) {
            SaveBitmapCoroutine(bitmap, this@ShowHomeCamerasAdapter).execute()
        }
        holder.cameraImage.visibility = View.VISIBLE
        holder.progressBar.visibility = View.GONE
        holder.snapshotUnavailableText.visibility = View.GONE
        // Without a URL there is no key to store the thumbnail under, so no thumbnail is saved.
        if (glideUrl != null) {
            ThumbnailStore.saveThumbnail(
                activity, glideUrl, bitmap
            )
        }
    }

    // Opens the full-screen view for the camera whose name matches smpCamera, with spaces ignored.
    // If nothing is opened, night mode is forced off instead.
    fun openShortcutCamera(smpCamera: String) {
        Log.d("ShowHomeCamerasAdapter", "act called 950 showShortcutCameraLandscapeScreen")
        Log.d("ShowHomeCamerasAdapter", "showShortcutCameraLandscapeScreen: smpcameraname = $smpCamera")
        if (smpCameras.isNotEmpty()) {
            var cameraIndex = 0
            val shortCutCamera = smpCameras.firstOrNull {
                // Spaces are removed from both sides, so "Front Door" matches "FrontDoor".
                // cameraIndex is set as a side effect when the predicate matches; firstOrNull
                // stops at the first match.
                if (it.cameraName.toString().replace(" ", "") == smpCamera.replace(" ", "")) {
                    cameraIndex = smpCameras.indexOf(it)
                    true //Return a Boolean (true or false) indicating if the predicate matched the current item
                } else {
                    false
                }
            }

            if (shortCutCamera != null) {
                Log.d("ShowHomeCamerasAdapter", "showShortcutCameraLandscapeScreen: in if 872")
                val intent = Intent(activity, ShowCameraInFullScreenMode::class.java)
                val bundle = Bundle()
                // The full-screen screen reads the camera and its list position from these two
                // extras.
                bundle.putSerializable("onvifCameraDetails", shortCutCamera)
                bundle.putInt("onvifCameraDetailsPosition", cameraIndex)
                intent.putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                try {
                    Log.d(
                        "ShowHomeCamerasAdapter",
                        "showShortcutCameraLandscapeScreen: in catch setNightmode false 883 shortcutcamera = $shortCutCamera"
                    )
                    // The current activity finishes only after startActivity returns without
                    // throwing. On a failure the user gets a toast and the activity stays.
                    activity.startActivity(intent)
                    activity.finish()
                } catch (e: Exception) {
                    Log.d(
                        "ShowHomeCamerasAdapter",
                        "showShortcutCameraLandscapeScreen: in catch setNightmode false 891"
                    )
                    AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO
                    )
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.failed_to_image_from_camera),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Log.d(
                    "ShowHomeCamerasAdapter",
                    "showShortcutCameraLandscapeScreen: in inner else setNightmode false 900"
                )
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            }
        } else {
            Log.d(
                "ShowHomeCamerasAdapter",
                "showShortcutCameraLandscapeScreen: in outer else setNightmode false 905"
            )
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )
        }
    }

    // While AppState.isRecordEnabled is true, the first added camera replaces the whole list and
    // resets the flag, so later additions append normally.
    fun addCamera(item: SmpCamera) {
        if (AppState.isRecordEnabled) {
            AppState.isRecordEnabled = false
            smpCameras.clear()
        }
        smpCameras.add(item)
        notifyDataSetChanged()
    }

    // Called repeatedly during a drag. The move is handed to OnItemMoveCoroutine on the IO
    // dispatcher, while the view is told about the move at once so the drag animates without
    // waiting.
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            OnItemMoveCoroutine(
                fromPosition,
                toPosition,
                this@ShowHomeCamerasAdapter
            ).execute()
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    // Runs when a drag ends. It unlocks the cards, writes the whole list as JSON under the
    // preference key exactly as written (trailing space included), then switches to the main
    // thread for EnableRefreshCoroutine.
    override fun onItemClear(myViewHolder: CameraViewHolder) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                setLocked(false)
                Prefs.putString(
                    "shared_data_all_connected_cameras ",
                    MyApplication.gson.toJson(SmpCamerasList(smpCameras))
                )
                withContext(Dispatchers.Main) {
                    EnableRefreshCoroutine(myViewHolder, this@ShowHomeCamerasAdapter).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Starts a drag: clicks stay blocked and swipe refresh stays off until onItemClear, and the
    // card shows its selected marker.
    override fun onItemSelected(myViewHolder: CameraViewHolder) {
        locked = true
        onItemSelectedListener.disableSwipeRefresh()
        myViewHolder.selectedButton.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return smpCameras.size
    }

    // Positions at or past the end are ignored; for a size of 3, removeCamera(3) does nothing. The
    // full data-set change after the item notifications rebinds every card.
    fun removeCamera(position: Int) {
        if (smpCameras.size > position) {
            smpCameras.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, smpCameras.size)
            notifyDataSetChanged()
        }
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }


    // Fetches a snapshot with plain OkHttp. It answers either a digest or a basic challenge and
    // rotates the image by the camera's rotateVideoBy degrees.
    inner class SnapshotLoadTask(
        private val holder: CameraViewHolder,
        private val url: String,
        private val username: String,
        private val password: String,
        private val smpCamera: SmpCamera,
    ) : AsyncTask<Void?, Void?, Bitmap?>() {
        protected override fun doInBackground(vararg params: Void?): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val client = OkHttpClient.Builder()
                // Shared between the decorator and the interceptor, so once a challenge is
                // answered the credentials are sent up front on this task's later requests.
                val authCache: MutableMap<String, CachingAuthenticator> = ConcurrentHashMap()
                val provider = Credentials(username, password)
                val authhead = BasicAuthenticator(provider)
                val digestAuthManager = DigestAuthenticator(provider)
                // The authenticator picks the scheme the server names in its challenge: "digest"
                // goes to the digest authenticator and "basic" to the basic one.
                val authenticator = DispatchingAuthenticator.Builder()
                    .with("digest", digestAuthManager)
                    .with("basic", authhead)
                    .build()
                val interceptor = CachingAuthenticatorDecorator(authenticator, authCache)
                val httpClient = client.authenticator(interceptor)
                    .addInterceptor(AuthenticationCacheInterceptor(authCache))
                    .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .build()
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()
                // A synchronous call, allowed here because doInBackground runs off the main
                // thread. Any exception leaves bitmap null.
                val response = httpClient.newCall(request).execute()
                if (response.code == 200) {
                    val responseBody = response.body
                    bitmap = BitmapFactory.decodeStream(responseBody!!.byteStream())
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // rotateVideoBy must be non-null even when the download failed, because the matrix is
            // built first. createBitmap with filtering applies the rotation to the copy.
            val matrix = Matrix()
            matrix.postRotate(
                smpCamera.rotateVideoBy!!.toFloat()
            )
            if (bitmap != null) {
                return Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width, bitmap.height, matrix, true
                )
            }
            return null
        }

        /**
         * Runs on the main thread. A null result, from a non-200 status, an undecodable body or an
         * error, falls back to the latest-snapshot fetch.
         */
        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) {
                showPreviewBitmap(bitmap, holder, url)
            } else {
                fetchLatestSnapshot(url, holder)
            }
        }
    }

    // Binds a card and wires all its handlers. The camera is read at holder.adapterPosition, while
    // the delete and edit handlers capture the bound position.
    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {

        // An empty token counts as logged out, which disables clicks on app cameras further down.
        val token: CharSequence? = Prefs.getString("SMP_TOKEN", "")

        // Keeps the holder out of the recycle pool. Its WebView, pending loads and handlers
        // therefore never get attached to a different camera.
        holder.setIsRecyclable(false)
        val camera: SmpCamera = smpCameras[holder.adapterPosition]
        holder.progressBar.visibility = View.VISIBLE
        Log.d("CamNameIssue", "onBindViewHolder: " + camera.cameraName)
        holder.cameraNameText.text = camera.cameraName
        holder.messageText.visibility = View.GONE
        if (camera.isWindowsAppCamera) {
            holder.deleteButton.visibility = View.GONE
        }
        holder.progressBar.visibility = View.VISIBLE
        loadPreviewOfCamera(holder, camera)
        // Dismisses any dialog still showing, so only one confirmation is open. The callback
        // receives the position from bind time.
        holder.deleteButton.setOnClickListener {
            if (activeDialog != null) {
                if (activeDialog!!.isShowing) activeDialog!!.dismiss()
                activeDialog = null
            }
            activeDialog = ConfirmDialog(
                activity, activity.getString(R.string.delete_cam_title),
                activity.getString(R.string.delete_cam_desc, camera.cameraName),
                activity.getString(R.string.yes), activity.getString(R.string.no),
                DeleteCameraCallback(this@ShowHomeCamerasAdapter, position)
            )
            activeDialog!!.show()
        }
        holder.previewButton.setOnClickListener {
            if (locked) {
                return@setOnClickListener
            }
            // A tap inside the 2000 ms window only flashes the spinner for 400 ms and does not
            // reload.
            if (isRapidClick()) {
                holder.progressBar.visibility = View.VISIBLE
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    holder.progressBar.visibility = View.GONE
                }, 400)
            } else {
                showPreviewDelayed(holder, camera)
            }
        }
        // Returning true consumes every touch, so the WebView never scrolls or zooms. Only an
        // ACTION_DOWN after loading has finished (spinner gone) opens the single-camera screen.
        holder.webView.setOnTouchListener { _: View?, event: MotionEvent ->
            Log.d(
                "IPPCPreview",
                "onBindViewHolder: "
            )
            if (event.action == MotionEvent.ACTION_DOWN && holder.progressBar.visibility == View.GONE) {
                if (InternetChecker.isNetworkAvailable(activity)) {
                    Log.d(
                        "ShowHomeCamerasAdapter",
                        "onBindViewHolder: showSingleCameraLandscapeScreen caled 251"
                    )
                    openSingleCameraScreen(camera, holder)
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.internet_not_available_message),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            true
        }
        holder.itemView.setOnLongClickListener {
            onItemSelectedListener.itemTouchHelper?.startDrag(holder)
            true
        }
        // The card is disabled while the single-camera screen opens, which blocks repeat taps.
        // Web-stream cameras and offline taps re-enable it at once, because nothing is opened for
        // them.
        holder.itemView.setOnClickListener {
            if (locked) {
                return@setOnClickListener
            }
            holder.itemView.isEnabled = false
            if (CameraRepository.isWebStreamCamera(camera)) {
                holder.itemView.isEnabled = true
            } else {
                if (InternetChecker.isNetworkAvailable(activity)) {
                    Log.d(
                        "ShowHomeCamerasAdapter",
                        "onBindViewHolder: showSingleCameraLandscapeScreen caled 330"
                    )
                    openSingleCameraScreen(camera, holder)
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.internet_not_available_message),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    holder.itemView.isEnabled = true
                }
            }
        }
        if (camera.isCameraDisabled) {
            holder.snapshotUnavailableText.text =
                activity.getString(R.string.camera_disabled)
        }
        // Cameras with preview off are dimmed to 20% alpha and show the status icon.
        if (camera.isCameraPreviewOn) {
            holder.previewStatusIcon.visibility = View.GONE
            holder.cameraImage.alpha = 1.0f
            holder.snapshotUnavailableText.visibility = View.GONE
        } else {
            holder.previewStatusIcon.visibility = View.VISIBLE
            holder.cameraImage.alpha = 0.2f
        }
        // Logged-out app cameras lose their card click and show a fixed message, overriding
        // whatever loadPreviewOfCamera showed earlier in this bind.
        if ((token.isNullOrEmpty() || token == "") && camera.isWindowsAppCamera) {
            holder.itemView.setOnClickListener(null)
            holder.messageText.visibility = View.VISIBLE
            holder.messageText.text = "You have Logged out from Security Monitor Pro."
            Log.d("shpwHomeCamScreen", "tvMessage is visible 348")
        }
        // Sideways rotations (90 or 270) fit the whole image inside the card instead of using the
        // layout's scale type.
        if (camera.rotateVideoBy!!.toInt() == 90 || camera.rotateVideoBy!!.toInt() == 270) {
            holder.cameraImage.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        if (camera.isWindowsAppCamera) {
            holder.infoButton.visibility = View.GONE
        } else {
            holder.infoButton.visibility = View.VISIBLE
        }
        holder.infoButton.setOnClickListener {
            if (locked) return@setOnClickListener
            GlobalScope.launch(Dispatchers.IO) {
                EditCameraCoroutine(camera, this@ShowHomeCamerasAdapter, position).execute()
            }
        }
        // The empty click listener makes the bottom bar clickable, so taps on it are consumed
        // there and do not open the camera. A long press still starts a drag.
        holder.bottomView.setOnClickListener {}
        holder.bottomView.setOnLongClickListener {
            onItemSelectedListener.itemTouchHelper?.startDrag(holder)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_show_home_camera_layout, parent, false)
        return CameraViewHolder(itemView)
    }

    // The delete, preview and info views are looked up on first use instead of at construction.
    class CameraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cameraImage: ImageView = itemView.findViewById(R.id.imageCamera)
        val messageText: TextView = itemView.findViewById(R.id.tvMessage)
        val cameraNameText: TextView = itemView.findViewById(R.id.tvCameraName)
        val snapshotUnavailableText: TextView = itemView.findViewById(R.id.tvSnapshotNotAvailable)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val selectedButton: Button = itemView.findViewById(com.karumi.dexter.R.id.selected)
        val previewStatusIcon: ImageView = itemView.findViewById(R.id.isCamPreviewOn)
        val deleteButton: ImageView by lazy { itemView.findViewById<ImageView>(R.id.deleteImage) }
        val previewButton: ImageView by lazy { itemView.findViewById<ImageView>(R.id.refreshCameraImage) }
        val infoButton: ImageView by lazy { itemView.findViewById<ImageView>(R.id.editCameraImage) }
        val webView: WebView = itemView.findViewById(R.id.webView)
        val bottomView: LinearLayout = itemView.findViewById(R.id.llBottomView)
        private val surfaceView: TextureView = itemView.findViewById(R.id.surface)
    }

    // Implemented by the hosting screen, which supplies the drag helper and the swipe-refresh
    // control used during drags.
    interface AdapterListener {
        fun getItemTouchHelper(): ItemTouchHelper?
        fun enableSwipeRefresh()
        fun disableSwipeRefresh()
        fun showDefault()
    }

    // Receives page HTML from the WebView's JavaScript. JavascriptInterface methods run off the
    // main thread, so results are sent with postValue, which delivers them on the main thread.
    class HtmlOutputBridge(private val playStatusLiveData: MutableLiveData<Boolean>?) {
        @JavascriptInterface
        fun processHTML(html: String) {
            Log.d("IPPCPreview", "adapter screen processHTML = $html")
            // The camera error text and any "502" count as not playing. Any other page counts as
            // playing, even if it is empty.
            if (html.contains("Invalid username or IP Phone Camera not connected.")) {
                playStatusLiveData?.postValue(false)
            } else if (html.contains("502")) {
                playStatusLiveData?.postValue(false)
            } else {
                playStatusLiveData?.postValue(true)
            }
        }
    }

    companion object {
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        var previewsEnabled = true
        /**
         * Shared by every adapter instance and replaced on each loadWebViewStream call; outside
         * code can read it but not set it.
         */
        var playStatusLiveData: MutableLiveData<Boolean>? = null
            private set
    }
}
