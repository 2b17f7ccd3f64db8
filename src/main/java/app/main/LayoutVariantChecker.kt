package app.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import com.example.commoncodelibrary.utils.ScreenUtils

/** Screen size and orientation checks that pick the layout variant. */
object LayoutVariantChecker {
    @JvmField
    val companion = PermissionHelperCompanion()

    /** True when the splash screen must not go on (the activity is already closing). */
    fun check(activity: Activity): Boolean = activity.isFinishing

    @JvmStatic
    fun isTablet(context: Context): Boolean = ScreenUtils.Companion(null).isTablet(context)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    class PermissionHelperCompanion {
        fun hasNetworkPermission(context: Context): Boolean = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED

        fun hasLocationPermission(activity: Activity): Boolean = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
