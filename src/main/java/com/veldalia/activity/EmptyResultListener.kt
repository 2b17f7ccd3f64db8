/*
 * PTZ request result listener whose success and error callbacks both do nothing.
 */
package com.veldalia.activity

import com.veldalia.onvifclient.network.services.PTZRequests

import retrofit2.Call
import retrofit2.Response

internal class EmptyResultListener : PTZRequests.OnResultListener {
    override fun onSuccess(call: Call<*>, response: Response<*>) {}
    override fun onError(call: Call<*>, t: Throwable) {}
}
