package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class AddOnvifCameraScreenNoOpCallbackA internal constructor() : ConfirmListener {
    override fun onConfirmed() {
    }


}
