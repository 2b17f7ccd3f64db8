package com.veldalia.onvifclient.websocketnotification

import app.main.UrlUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/** The SMP relay's camera-event websocket for one user: ws(s)://<relay host>/ws/<username>. */
class WebSocketClient(private val username: String, private val listener: Listener) {
    interface Listener {
        fun onConnect()
        fun onMessage(data: String?)
        fun onMessage(data: ByteArray?)
        fun onError(e: Exception?)
        fun onDisconnect(code: Int, reason: String?)
    }

    /** True from [connect] until the socket closes or fails: a socket that is still opening counts. */
    var isConnected = false
        private set
    private var socket: WebSocket? = null

    fun connect() {
        isConnected = true
        val url = UrlUtils.getRelayUrl("remoteaccess.camrelay.example").replaceFirst("http", "ws") + "/ws/" + username
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                isConnected = true
                listener.onConnect()
            }

            override fun onMessage(webSocket: WebSocket, text: String) = listener.onMessage(text)

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) = listener.onMessage(bytes.toByteArray())

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                isConnected = false
                listener.onDisconnect(code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isConnected = false
                listener.onError(t as? Exception ?: Exception(t))
            }
        })
    }

    fun disconnect() {
        socket?.close(1000, null)
    }

    private companion object {
        // One client for every connection: a reconnect after each network change makes no new pool or threads
        val client = OkHttpClient()
    }
}
