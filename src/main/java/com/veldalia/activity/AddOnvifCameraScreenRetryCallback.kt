package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class AddOnvifCameraScreenRetryCallback internal constructor(private val screen: AddOnvifCameraScreen) :
    ConfirmListener {
    override fun onConfirmed() {
        screen.removeCamera()
    }


}
