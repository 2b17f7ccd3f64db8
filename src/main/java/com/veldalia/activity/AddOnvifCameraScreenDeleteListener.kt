/*
 * Passes a confirmed dialog answer to the camera screen, which then removes the camera and exits.
 */
package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class AddOnvifCameraScreenDeleteListener internal constructor(private val screen: AddOnvifCameraScreen) :
    ConfirmListener {
    override fun onConfirmed() {
        screen.removeCameraAndExit()
    }


}
