/*
 * Pan-tilt-zoom calls that POST text/xml requests to a URL the caller gives: a relative move and a
 * move to a stored preset.
 */
package com.veldalia.onvifclient.network.interfaces;

import com.veldalia.onvifclient.sonvif.gotopreset.GoToPresetRequest;
import com.veldalia.onvifclient.sonvif.gotopreset.GoToPresetResponse;
import com.veldalia.onvifclient.sonvif.relativeMoveResponse.RelativeMoveRequest;
import com.veldalia.onvifclient.sonvif.relativeMoveResponse.RelativeMoveResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PTZService {
    /**
     * No action header is set, unlike the device and media calls, so the operation is known only
     * from the request body.
     */
    @NotNull
    @Headers(value = {"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST
    Call<RelativeMoveResponse> relativeMove(@Url @NotNull String url, @Body @NotNull RelativeMoveRequest request);

    /**
     * Here the URL comes before the body, the reverse of the other services.
     */
    @NotNull
    @Headers(value = {"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST
    Call<GoToPresetResponse> preset(@Url @NotNull String url, @Body @NotNull GoToPresetRequest request);
}
