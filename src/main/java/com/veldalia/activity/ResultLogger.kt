/*
 * PTZ request result listener that writes only an error-level log line on success or failure,
 * without any response or exception details.
 */
package com.veldalia.activity

import android.util.Log

import com.veldalia.onvifclient.network.services.PTZRequests

import retrofit2.Call
import retrofit2.Response

internal class ResultLogger : PTZRequests.OnResultListener {
    override fun onSuccess(call: Call<*>, response: Response<*>) {
        Log.e("ShowCameraInFullScreenM", "onSuccess: ")
    }

    override fun onError(call: Call<*>, t: Throwable) {
        Log.e("ShowCameraInFullScreenM", "onError: ")
    }
}
