/*
 * Dexter callback for the single permission request made by the login screen. Granting opens the
 * QR scanner for a result with request code 1000, which comes back to the activity's
 * onActivityResult. Denial passes the permanently-denied flag to the screen's rationale method.
 */
package com.veldalia.activity

import android.content.Intent

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class LoginPermissionListener internal constructor(private val activity: LoginInToSecurityMonitorPro) :
    PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        activity.startActivityForResult(
            Intent(
                activity,
                ScanQR::class.java
            ),
            1000
        )
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        if (response!!.isPermanentlyDenied) {
            activity.showCameraPermissionRationale(true)
        } else {
            activity.showCameraPermissionRationale(false)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken?
    ) {
        // Continuing asks the system again, with no custom rationale shown first.
        token!!.continuePermissionRequest()
    }
}
