package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class AddOnvifCameraScreenNoOpCallbackB internal constructor() : ConfirmListener {
    override fun onConfirmed() {
    }


}
