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

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

@SuppressLint("all")
public final class PTZRequests {
    @NotNull
    public static final PTZRequests INSTANCE = new PTZRequests();

    private PTZRequests() {
    }

    public final void relativeMove(@NotNull SmpCamera smpCamera, float x, float y, float zoom, @NotNull final OnResultListener<RelativeMoveResponse> onResultListener) {

        ServiceGenerator.INSTANCE.setAppBaseUrl(UrlUtils.Companion
                .buildHttpUrl(smpCamera.getHostIpAddress(), smpCamera.getPortNumber()), smpCamera.isIPPhoneCamera());

        PTZService ptzService;
        RelativeMoveRequest relativeMoveRequest;
        if (smpCamera.getAuthenticationRequired()) {
            String username = smpCamera.getUsername();
            String password = smpCamera.getPassword();
            ptzService = ServiceGenerator.INSTANCE.createService(PTZService.class, username, password);
            relativeMoveRequest = new RelativeMoveRequest(smpCamera.getUsername(), smpCamera.getPassword(), smpCamera.getProfileToken(), x, y, zoom);
        } else {
            ptzService = ServiceGenerator.INSTANCE.createService(PTZService.class);
            relativeMoveRequest = new RelativeMoveRequest(null, null, smpCamera.getProfileToken(), x, y, zoom);
        }
        String ptzServiceUrl = smpCamera.getPtzServiceUrl();
        ptzService.relativeMove(ptzServiceUrl, relativeMoveRequest).enqueue(new ApiCallback<RelativeMoveResponse>() {
            public void onFailure(@NotNull ApiCall<RelativeMoveResponse> call, @NotNull Throwable t) {
                onResultListener.onError(call, t);
            }

            public void onResponse(@NotNull ApiCall<RelativeMoveResponse> call, @NotNull ApiResponse apiResponse) {
                onResultListener.onSuccess(call, apiResponse);
            }
        });
    }

    public final void preset(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener<GoToPresetResponse> onResultListener) {

        ServiceGenerator.INSTANCE.setAppBaseUrl(UrlUtils.Companion
                .buildHttpUrl(smpCamera.getHostIpAddress(), smpCamera.getPortNumber()), smpCamera.isIPPhoneCamera());

        PTZService ptzService;
        GoToPresetRequest goToPresetRequest;
        if (smpCamera.getAuthenticationRequired()) {
            String username = smpCamera.getUsername();
            String password = smpCamera.getPassword();
            ptzService = ServiceGenerator.INSTANCE.createService(PTZService.class, username, password);
            goToPresetRequest = new GoToPresetRequest(smpCamera.getProfileToken(), smpCamera.getUsername(), smpCamera.getPassword());
        } else {
            ptzService = ServiceGenerator.INSTANCE.createService(PTZService.class);
            goToPresetRequest = new GoToPresetRequest(smpCamera.getProfileToken(), null, null);
        }

        String ptzServiceUrl = smpCamera.getPtzServiceUrl();
        ptzService.preset(ptzServiceUrl, goToPresetRequest)
                .enqueue(new ApiCallback<GoToPresetResponse>() {
                    public void onFailure(@NotNull ApiCall<GoToPresetResponse> call, @NotNull Throwable t) {
                        onResultListener.onError(call, t);
                    }

                    public void onResponse(@NotNull ApiCall<GoToPresetResponse> call, @NotNull ApiResponse apiResponse) {
                        onResultListener.onSuccess(call, apiResponse);
                    }
                });
    }

    public interface OnResultListener<T> {
        void onSuccess(@NotNull ApiCall<T> call, @NotNull ApiResponse response);

        void onError(@NotNull ApiCall<T> call, @NotNull Throwable throwable);
    }
}
