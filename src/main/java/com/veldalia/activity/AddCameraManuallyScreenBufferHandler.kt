/*
 * Logs the four message codes posted to it, on whatever Looper it was built with, and changes no
 * state.
 */
package com.veldalia.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

class AddCameraManuallyScreenBufferHandler internal constructor(looper: Looper) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Codes 1 to 4 each log one fixed text under the screen's tag; any other code is ignored.
        when (msg.what) {
            1 -> Log.d(AddCameraManuallyScreen.TAG, "handleMessage: In mHandler buffer start")
            2 -> Log.d(AddCameraManuallyScreen.TAG, "handleMessage: In mHandler buffer end")
            3 -> Log.d(AddCameraManuallyScreen.TAG, "handleMessage: In mHandler buffer surface size")
            4 -> Log.d(AddCameraManuallyScreen.TAG, "handleMessage: In mHandler buffer error got")
            else -> {}
        }
    }
}
