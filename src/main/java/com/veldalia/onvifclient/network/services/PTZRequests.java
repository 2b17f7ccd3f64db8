/*
 * Sends ONVIF PTZ commands, a relative move and a go-to-preset, to a camera asynchronously. Both
 * methods set the shared ServiceGenerator's base URL from the camera's host and port. Each then
 * creates a PTZService with or without credentials, following getAuthenticationRequired, builds
 * the request to match, and posts it to the camera's PTZ service URL. Unlike MediaRequests,
 * results pass through unchanged: every HTTP response reaches onSuccess and every transport
 * failure reaches onError with the original Throwable.
 */
package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;

import com.veldalia.onvifclient.network.ServiceGenerator;
import com.veldalia.onvifclient.network.interfaces.PTZService;
import com.veldalia.onvifclient.sonvif.gotopreset.GoToPresetRequest;
import com.veldalia.onvifclient.sonvif.gotopreset.GoToPresetResponse;
import com.veldalia.onvifclient.sonvif.relativeMoveResponse.RelativeMoveRequest;
import com.veldalia.onvifclient.sonvif.relativeMoveResponse.RelativeMoveResponse;
import com.veldalia.pojo.SmpCamera;

import app.main.UrlUtils;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("all")
public final class PTZRequests {
    /**
     * A stateless holder, since every method is static.
     */
    @NotNull
    public static final PTZRequests INSTANCE = new PTZRequests();

    private PTZRequests() {
    }

    /**
     * x, y and zoom go into the request unchanged as offsets from the current position; no range
     * check is made here.
     */
    public static final void relativeMove(@NotNull SmpCamera smpCamera, float x, float y, float zoom, @NotNull final OnResultListener onResultListener) {

        ServiceGenerator.INSTANCE.setAppBaseUrl(UrlUtils.Companion
                .buildHttpUrl(smpCamera.getHostIpAddress(), smpCamera.getPortNumber()), smpCamera.isIPPhoneCamera());

        PTZService ptzService;
        RelativeMoveRequest relativeMoveRequest;
        // When authentication is required, credentials go both to createService and into the
        // request body. Otherwise the service is created without them and the request carries null
        // username and password.
        if (smpCamera.getAuthenticationRequired()) {
            String username = smpCamera.getUsername();
            String password = smpCamera.getPassword();
            ptzService = ServiceGenerator.INSTANCE.createService(PTZService.class, username, password);
            relativeMoveRequest = new RelativeMoveRequest(smpCamera.getUsername(), smpCamera.getPassword(), smpCamera.getProfileToken(), x, y, zoom);
        } else {
            ptzService = ServiceGenerator.INSTANCE.createService(PTZService.class);
            relativeMoveRequest = new RelativeMoveRequest(null, null, smpCamera.getProfileToken(), x, y, zoom);
        }
        // The PTZ service URL is used as stored, without the path trimming that
        // MediaRequests.getDefaultOrMediaUrl applies.
        String ptzServiceUrl = smpCamera.getPtzServiceUrl();
        ptzService.relativeMove(ptzServiceUrl, relativeMoveRequest).enqueue(new Callback<RelativeMoveResponse>() {
            public void onFailure(@NotNull Call<RelativeMoveResponse> call, @NotNull Throwable t) {
                onResultListener.onError(call, t);
            }

            // Error statuses such as 400 or 401 also arrive here, so the listener must check the
            // response code itself.
            public void onResponse(@NotNull Call<RelativeMoveResponse> call, @NotNull Response<RelativeMoveResponse> apiResponse) {
                onResultListener.onSuccess(call, apiResponse);
            }
        });
    }

    /**
     * The request is built from the profile token and credentials only; no preset identifier is
     * passed from this method.
     */
    public static final void preset(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener onResultListener) {

        ServiceGenerator.INSTANCE.setAppBaseUrl(UrlUtils.Companion
                .buildHttpUrl(smpCamera.getHostIpAddress(), smpCamera.getPortNumber()), smpCamera.isIPPhoneCamera());

        PTZService ptzService;
        GoToPresetRequest goToPresetRequest;
        if (smpCamera.getAuthenticationRequired()) {
            String username = smpCamera.getUsername();
            String password = smpCamera.getPassword();
            ptzService = ServiceGenerator.INSTANCE.createService(PTZService.class, username, password);
            // GoToPresetRequest takes the profile token first, unlike RelativeMoveRequest, which
            // takes it after the credentials.
            goToPresetRequest = new GoToPresetRequest(smpCamera.getProfileToken(), smpCamera.getUsername(), smpCamera.getPassword());
        } else {
            ptzService = ServiceGenerator.INSTANCE.createService(PTZService.class);
            goToPresetRequest = new GoToPresetRequest(smpCamera.getProfileToken(), null, null);
        }

        String ptzServiceUrl = smpCamera.getPtzServiceUrl();
        ptzService.preset(ptzServiceUrl, goToPresetRequest)
                .enqueue(new Callback<GoToPresetResponse>() {
                    public void onFailure(@NotNull Call<GoToPresetResponse> call, @NotNull Throwable t) {
                        onResultListener.onError(call, t);
                    }

                    // As in relativeMove, every HTTP status is passed to onSuccess unfiltered.
                    public void onResponse(@NotNull Call<GoToPresetResponse> call, @NotNull Response<GoToPresetResponse> apiResponse) {
                        onResultListener.onSuccess(call, apiResponse);
                    }
                });
    }

    /**
     * A separate type from MediaRequests.OnResultListener despite the identical shape, so a
     * listener must implement the one for the class it calls.
     */
    public interface OnResultListener {
        void onSuccess(@NotNull Call<?> call, @NotNull Response<?> response);

        void onError(@NotNull Call<?> call, @NotNull Throwable throwable);
    }
}
