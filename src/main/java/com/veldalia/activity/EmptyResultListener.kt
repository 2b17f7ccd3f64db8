package com.veldalia.activity

import com.veldalia.onvifclient.network.services.PTZRequests

import network.ApiCall
import network.ApiResponse

internal class EmptyResultListener : PTZRequests.OnResultListener {
    override fun onSuccess(call: ApiCall, response: ApiResponse) {}
    override fun onError(call: ApiCall, t: Throwable) {}
}
