package com.veldalia.activity

import android.util.Log

import com.veldalia.onvifclient.network.services.PTZRequests

import network.ApiCall
import network.ApiResponse

internal class ResultLogger : PTZRequests.OnResultListener {
    override fun onSuccess(call: ApiCall, response: ApiResponse) {
        Log.e("ShowCameraInFullScreenM", "onSuccess: ")
    }

    override fun onError(call: ApiCall, t: Throwable) {
        Log.e("ShowCameraInFullScreenM", "onError: ")
    }
}
