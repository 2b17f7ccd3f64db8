package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class AddOnvifCameraScreenNoOpCallbackC internal constructor(private val screen: AddOnvifCameraScreen) :
    ConfirmListener {
    override fun onConfirmed() {
    }


}
