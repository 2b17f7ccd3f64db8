package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class AddCameraManuallyScreenNoOpCallbackA internal constructor() : ConfirmListener {
    override fun onConfirmed() {
    }


}
