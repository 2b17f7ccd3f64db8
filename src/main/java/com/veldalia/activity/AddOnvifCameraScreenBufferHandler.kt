package com.veldalia.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

class AddOnvifCameraScreenBufferHandler internal constructor(
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Player events are received but not acted upon here
    }
}
