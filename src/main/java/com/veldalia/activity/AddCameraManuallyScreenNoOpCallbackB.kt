package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class AddCameraManuallyScreenNoOpCallbackB internal constructor() : ConfirmListener {
    override fun onConfirmed() {
    }


}
