/*
 * Application class that sets up MultiDex, the shared preferences and a connectivity receiver, and
 * keeps one web-socket client for the whole process. At startup and on each connectivity change it
 * opens the socket, but only if a non-empty SMP_TOKEN is stored and CameraRepository allows it.
 * Each text message is parsed as an EventType and sent on as a com.smp.notification broadcast.
 * Errors and disconnects drop the client and mark AppState as disconnected. The companion holds
 * the instance, a shared Gson and a connection flag for use elsewhere.
 */
package com.veldalia

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.veldalia.onvifclient.websocketnotification.WebSocketClient
import com.veldalia.pojo.EventType
import app.main.CameraRepository
import app.main.AppState.INSTANCE as AppState
import network.NetworkChangeReceiver
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.pixplicity.easyprefs.library.Prefs

/**
 * Application class
 */
@SuppressLint("all")
class MyApplication : MultiDexApplication(), NetworkChangeReceiver.ConnectionChangeListener {

    private fun connectIfTokenPresent() {
        val token: String? = Prefs.getString("SMP_TOKEN", "")
        // A missing or empty token skips the connection entirely.
        if (!token.isNullOrEmpty()) {
            connectWebSocket()
        }
    }

    override fun attachBaseContext(base: Context) {
        MultiDex.install(this)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        // The instance getter relies on this assignment, so reading instance before onCreate runs
        // throws.
        appInstance = this
        appContext = getApplicationContext()
        // Initialize the shared preferences
        Prefs.Builder()
            .setContext(this)
            .setMode(android.content.Context.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build();
        // Must come after the Prefs builder, because connectIfTokenPresent reads the token from
        // Prefs.
        connectIfTokenPresent()
        // NetworkChangeReceiver
        val networkReceiver = NetworkChangeReceiver()
        networkReceiver.setListener(this)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver reports back through onConnectionChanged because of the setListener call
        // above.
        this.registerReceiver(networkReceiver, filter)
    }

    companion object {

        private var appContext: Context? = null

        private var appInstance: MyApplication? = null

        /**
         * Reads appInstance with !!, so this throws until onCreate has set it.
         */
        @get:JvmName("instanceValue")
        @get:Synchronized
        val instance: MyApplication
            get() = appInstance!!

        @get:JvmName("connectionEnabledValue")
        var isConnectionEnabled = true
            private set

        @get:JvmName("gsonValue")
        val gson = Gson()

        // The call forms Java and Kotlin callers use
        fun getInstance(): MyApplication = instance
        fun getGson(): Gson = gson
        fun isConnectionEnabled(): Boolean = isConnectionEnabled

        fun setConnectionEnabled(status: Boolean) {
            isConnectionEnabled = status
        }

        /**
         * Shared by all calls. Null means there is no client, and the error and disconnect
         * callbacks reset it so that the next connectWebSocket builds a new one.
         */
        private var webSocketClient: WebSocketClient? = null

    }

    override fun onConnectionChanged(isConnected: Boolean, isWiFiConnected: Boolean) {
        // Runs whether the network came up or went down, since both flags are ignored;
        // connectWebSocket skips the work when a connected client already exists.
        connectIfTokenPresent()
        val intent = Intent("com.connection.change")
        sendBroadcast(intent)
    }

    fun connectWebSocket() {
        try {
            if (CameraRepository.canConnect()) {
                if (webSocketClient == null || !webSocketClient!!.isConnected) {
                    // created and connected at once, so that a second call finds it (the socket opens off the main thread)
                    val username: String = Prefs.getString("SMP_USERNAME", "")
                    webSocketClient = WebSocketClient(
                        username,
                        object : WebSocketClient.Listener {
                            override fun onConnect() {
                                Log.d("MyApplication", "onConnect: ")
                            }

                            override fun onMessage(data: String?) {
                                try {
                                    Log.d("MyApplication", "onMessage: $data")
                                    // Malformed JSON is caught below and only logged, and AppState
                                    // is marked connected after any text message either way.
                                    val eventType: EventType? = Gson().fromJson(data, EventType::class.java)
                                    val intent = Intent("com.smp.notification")
                                    intent.putExtra("NOTIFICATION", eventType)
                                    sendBroadcast(intent)
                                } catch (e: JsonSyntaxException) {
                                    e.printStackTrace()
                                }
                                AppState.setConnected(true)
                            }

                            // Binary frames are ignored.
                            override fun onMessage(data: ByteArray?) {}
                            override fun onError(e: Exception?) {
                                webSocketClient = null
                                Log.e("MyApplication", "onError: ")
                                AppState.setConnected(false)
                                e!!.printStackTrace()
                            }

                            override fun onDisconnect(code: Int, reason: String?) {
                                Log.e("MyApplication", "onDisconnect: ")
                                webSocketClient = null
                                AppState.setConnected(false)
                            }
                        }
                    )
                    webSocketClient!!.connect()
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from canConnect or connect, is only logged.
            e.printStackTrace()
        }
    }

    fun disconnectWebSocket() {
        // Does nothing when there is no client or it is not connected; the field is cleared by the
        // onDisconnect callback, not here.
        if (webSocketClient != null && webSocketClient!!.isConnected) {
            webSocketClient!!.disconnect()
        }
    }

}
