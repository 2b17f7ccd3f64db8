/*
 * ONVIF media calls: listing profiles and asking for a stream or snapshot URI. Each POSTs a
 * text/xml request object to a URL chosen by the caller and names the operation in an action
 * header.
 */
package com.veldalia.onvifclient.network.interfaces;

import com.veldalia.onvifclient.sonvif.getProfiles.GetProfilesRequest;
import com.veldalia.onvifclient.sonvif.getProfiles.GetProfilesResponse;
import com.veldalia.onvifclient.sonvif.getSnapshotUriResponse.GetSnapshotUriRequest;
import com.veldalia.onvifclient.sonvif.getSnapshotUriResponse.GetSnapshotUriResponse;
import com.veldalia.onvifclient.sonvif.getStreamUri.GetStreamUriRequest;
import com.veldalia.onvifclient.sonvif.getStreamUri.GetStreamUriResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MediaService {
    /**
     * Because the caller supplies the URL, each call can reach a media service address other than
     * the base URL's host.
     */
    @NotNull
    @Headers(value = {"action: GetProfiles", "Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST
    Call<GetProfilesResponse> getProfiles(@Body @NotNull GetProfilesRequest request, @Url @NotNull String url);

    @NotNull
    @Headers(value = {"action: GetStreamUri", "Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST
    Call<GetStreamUriResponse> getStreamUrl(@Body @NotNull GetStreamUriRequest request, @Url @NotNull String url);

    /**
     * Same shape as getStreamUrl; only the action header and the request and response types
     * differ.
     */
    @NotNull
    @Headers(value = {"action: GetSnapshotUri", "Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST
    Call<GetSnapshotUriResponse> getSnapshotUrl(@Body @NotNull GetSnapshotUriRequest request, @Url @NotNull String url);

}
