package app.main

import android.content.Context
import com.example.commoncodelibrary.utils.NetworkChecker

/** Network checks (NetworkChecker under the names the screens use). */
class InternetChecker {
    fun isConnected(context: Context?): Boolean = Companion.isConnected(context)

    companion object {
        fun isNetworkAvailable(context: Context?): Boolean = NetworkChecker(context).isNetworkAvailable()
        fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)
        fun isConnectionAvailable(context: Context?): Boolean = isNetworkAvailable(context)
        fun isInternetAvailable(context: Context?): Boolean = isNetworkAvailable(context)
        fun isWifiConnected(context: Context?): Boolean = NetworkChecker(context).isWifiConnected()
        fun isWifiAvailable(context: Context?): Boolean = isWifiConnected(context)
    }
}
