/*
 * Broadcast receiver that checks, on each broadcast it gets, whether the active network is
 * connected and reports the result to the listener passed in when it was built. The check reads
 * NetworkInfo from the ConnectivityManager, and a lookup that throws counts as no connection.
 */
package com.example.commoncodelibrary.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class InternetConnectivityReceiver(internetConnectivityListener: InternetConnectivityListener) :
    BroadcastReceiver() {

    private var listener: InternetConnectivityListener = internetConnectivityListener

    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (isInternetAvailable(context)) {
                listener.onInternetAvailable()
            } else {
                listener.onInternetUnAvailable()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts at false, so a NullPointerException during the lookup reports the network as
     * unavailable.
     */
    private fun isInternetAvailable(context: Context): Boolean {
        var result = false
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            // A null active network gives false; otherwise the result is its isConnected flag.
            result = activeNetwork != null && activeNetwork.isConnected
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return result
    }

    interface InternetConnectivityListener {
        fun onInternetAvailable()
        fun onInternetUnAvailable()
    }

}
