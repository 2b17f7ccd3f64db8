/*
 * Glide target for the bitmap loaded during a manual camera connection test, with one automatic
 * retry. A successful load puts the bitmap in the ImageView and hides the progress bar. A failed
 * load works through retryStep, showDialog and connectionDialog on the owning screen. The first
 * failure dismisses the dialog and reruns the test. A later failure hides the container and shows
 * the connection dialog.
 */
package com.veldalia.activity

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AddCameraManuallyScreenImageTarget internal constructor(
    private val imageView: ImageView,
    private val progressBar: ProgressBar,
    private val screen: AddCameraManuallyScreen,
    private val container: RelativeLayout,
    private val builder: AlertDialog.Builder,
    private val okButton: Button,
    private val addButton: Button
) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.e(AddCameraManuallyScreen.TAG, "onLoadFailed: Failed")

        if (screen.retryStep == AddCameraManuallyScreen.FIRST_ATTEMPT) {
            screen.showDialog = false
            try {
                // A null dialog throws here and is caught with the other exceptions, so the retry
                // still goes ahead.
                screen.connectionDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(AddCameraManuallyScreen.TAG, "onLoadFailed: onTestConnection called 2202")
            screen.onTestConnectionClick()
            // The step is advanced after the retry starts, so a following failure takes the else
            // branch.
            screen.retryStep = AddCameraManuallyScreen.SECOND_ATTEMPT
        } else {
            container.visibility = View.GONE
            screen.showConnectionDialog(builder, okButton, addButton)
            screen.showDialog = true
        }

    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        onBitmapReady(resource, glideAnimation as Transition<Bitmap?>?)
    }

    fun onBitmapReady(bitmap: Bitmap, bitmapAnimator: Transition<Bitmap?>?) {
        Log.e(AddCameraManuallyScreen.TAG, "onResourceReady: ")

        imageView.setImageBitmap(bitmap)

        imageView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }
}
