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
import state.AppState
import network.NetworkChangeReceiver
import m3.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Application class
 */
@SuppressLint("all")
class MyApplication : b_2(), NetworkChangeReceiver.ConnectionChangeListener {

    private fun connectIfTokenPresent() {
        val token: String? = bd.a_2.f("SMP_TOKEN", "")
        if (!token.isNullOrEmpty()) {
            connectWebSocket()
        }
    }

    override fun attachBaseContext(base: Context) {
        m3.a_2.l(this)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        m3.a_2.l(this)
        appInstance = this
        appContext = getApplicationContext()
        // Initialize the shared preferences
        bd.a_2.a_3()
            .b(this)
            .c(android.content.Context.MODE_PRIVATE)
            .d(packageName)
            .e(true)
            .a();
        connectIfTokenPresent()
        // NetworkChangeReceiver
        val networkReceiver = NetworkChangeReceiver()
        networkReceiver.setListener(this)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        this.registerReceiver(networkReceiver, filter)
    }

    companion object {

        private var appContext: Context? = null

        private var appInstance: MyApplication? = null

        @get:Synchronized
        val instance: MyApplication
            get() = appInstance!!

        var isConnectionEnabled = true
            private set

        val gson = Gson()

        fun setConnectionEnabled(status: Boolean) {
            isConnectionEnabled = status
        }

        private var webSocketClient: WebSocketClient? = null

    }

    override fun onConnectionChanged(isConnected: Boolean, isWiFiConnected: Boolean) {
        connectIfTokenPresent()
        val intent = Intent("com.connection.change")
        sendBroadcast(intent)
    }

    fun connectWebSocket() {
        try {
            if (CameraRepository.canConnect()) {
                if (webSocketClient == null || !webSocketClient!!.isConnected) {
                    // the client is created and connected off the main thread
                    GlobalScope.launch(Dispatchers.IO) {
                        val username: String = bd.a_2.f("SMP_USERNAME", "")
                        webSocketClient = WebSocketClient(
                            username,
                            object : WebSocketClient.Listener {
                                override fun onConnect() {
                                    Log.d("MyApplication", "onConnect: ")
                                }

                                override fun onMessage(data: String?) {
                                    try {
                                        Log.d("MyApplication", "onMessage: $data")
                                        val eventType: EventType? = Gson().fromJson(data, EventType::class.java)
                                        val intent = Intent("com.smp.notification")
                                        intent.putExtra("NOTIFICATION", eventType)
                                        sendBroadcast(intent)
                                    } catch (e: JsonSyntaxException) {
                                        e.printStackTrace()
                                    }
                                    AppState.setConnected(true)
                                }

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
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disconnectWebSocket() {
        if (webSocketClient != null && webSocketClient!!.isConnected) {
            webSocketClient!!.disconnect()
        }
    }

}
