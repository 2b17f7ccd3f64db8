/*
 * Calls to the ONVIF device service. Each sends a request object as text/xml, names the operation
 * in an action header and reads a typed reply.
 */
package com.veldalia.onvifclient.network.interfaces;

import com.veldalia.onvifclient.sonvif.getCapabilities.GetCapabilitiesRequest;
import com.veldalia.onvifclient.sonvif.getCapabilities.GetCapabilitiesResponse;
import com.veldalia.onvifclient.sonvif.getDeviceInformation.GetDeviceInformationRequest;
import com.veldalia.onvifclient.sonvif.getDeviceInformation.GetDeviceInformationResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DeviceService {
    /**
     * The caller passes the full service URL, which takes the place of the base path.
     */
    @NotNull
    @Headers(value = {"Content-Type: text/xml", "Accept-Charset: utf-8", "action: GetDeviceInformation"})
    @POST
    Call<GetDeviceInformationResponse> getDeviceInformation(@Body @NotNull GetDeviceInformationRequest request, @Url @NotNull String url);

    /**
     * Uses the fixed relative path onvif/device_service under the base URL and asks the server to
     * close the connection after replying.
     */
    @Headers(value = {"Content-Type: text/xml", "Connection: close", "Accept-Charset: utf-8", "action: GetCapabilities"})
    @POST("onvif/device_service")
    Call<GetCapabilitiesResponse> getCapabilities(@Body @NotNull GetCapabilitiesRequest request);
}
