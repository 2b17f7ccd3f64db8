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

import imagetarget.CustomImageTarget

import imagetransition.ImageTransition

class AddOnvifCameraScreenImageTarget
    internal constructor(
    private val imageView: ImageView,
    private val progressBar: ProgressBar,
    private val screen: AddOnvifCameraScreen,
    private val builder: AlertDialog.Builder,
    private val retry: Button,
    private val cancel: Button,
    private val mLayout: RelativeLayout
) : CustomImageTarget() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.e("AddOnvifCameraScreen", "onLoadFailed: ")
        if (screen.retryStep == 0) {
            screen.showDialog = false
            try {
                screen.connectionDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            screen.connectToCamera()
            screen.retryStep = 1
        } else {
            mLayout.visibility = View.GONE
            screen.accessShowConnectionDialog(builder, retry, cancel)
            screen.showDialog = true
        }
    }

    override fun onResourceReady(resource: Any?, glideAnimation: ImageTransition<*>?) {
        onBitmapReady(resource as Bitmap, glideAnimation as ImageTransition<Bitmap?>?)
    }

    fun onBitmapReady(bitmap: Bitmap, bitmapAnimator: ImageTransition<Bitmap?>?) {
        Log.e("AddOnvifCameraScreen", "onResourceReady: ")

        imageView.setImageBitmap(bitmap)

        imageView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        screen.accessShowConnectionDialog(builder, retry, cancel)
    }
}
