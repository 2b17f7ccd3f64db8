package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class AddCameraManuallyScreenDeleteListener internal constructor(private val screen: AddCameraManuallyScreen) :
    ConfirmListener {
    override fun onConfirmed() {
        screen.removeCameraAndExit()
    }


}
