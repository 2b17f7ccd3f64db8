package app.main

import android.content.Context
import com.example.commoncodelibrary.utils.NetworkChecker

/** Network checks (NetworkChecker under the names the screens use). */
class InternetChecker {
    companion object {
        fun isNetworkAvailable(context: Context?): Boolean = NetworkChecker(context).isNetworkAvailable()
        fun isWifiConnected(context: Context?): Boolean = NetworkChecker(context).isWifiConnected()
    }
}
