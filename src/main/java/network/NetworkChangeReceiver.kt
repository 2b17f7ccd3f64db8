/*
 * On every broadcast it receives, builds a NetworkChecker for that context and passes both of its
 * answers, network available and Wi-Fi connected, to the listener set through setListener.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.commoncodelibrary.utils.NetworkChecker

/** Receives connectivity changes and tells its listener whether the network and Wi-Fi are up. */
class NetworkChangeReceiver : BroadcastReceiver() {
    interface ConnectionChangeListener {
        fun onConnectionChanged(isConnected: Boolean, isWiFiConnected: Boolean)
    }

    /**
     * Stays null until setListener runs. The safe call in onReceive drops broadcasts that arrive
     * before then.
     */
    private var connectionListener: ConnectionChangeListener? = null

    fun setListener(listener: ConnectionChangeListener) {
        connectionListener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        val checker = NetworkChecker(context)
        connectionListener?.onConnectionChanged(checker.isNetworkAvailable(), checker.isWifiConnected())
    }
}
