package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;

import com.veldalia.onvifclient.network.ServiceGeneratorGSON;
import com.veldalia.onvifclient.network.interfaces.SmpCameraService;
import com.veldalia.pojo.LoginRequest;
import com.veldalia.pojo.LoginResponse;
import com.veldalia.pojo.SmpCamera;
import com.veldalia.pojo.SmpSampleCamera;
import com.veldalia.pojo.SmpTimeStamp;
import com.veldalia.pojo.StreamError;

import java.util.ArrayList;

import runtime.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;

import http.ApiCall;
import http.ApiResponse;

import app.main.UrlUtils;

@SuppressLint("all")
public final class SmpCameraRequest {
    @NotNull
    public static final SmpCameraRequest INSTANCE = new SmpCameraRequest();

    private SmpCameraRequest() {
    }

    public final void sendLoginRequest(@NotNull LoginRequest loginRequest, @NotNull OnResultListener<LoginResponse> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(loginRequest, "loginRequest");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildUrl("relay.example"));
        ApiCall<LoginResponse> sendLoginRequest = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class).sendLoginRequest(loginRequest);
        sendLoginRequest.enqueue(new SmpCameraRequest$sendLoginRequest$1(onResultListener));
    }

    public final void getSmpCameraDetails(@NotNull String token, @NotNull String cameraId, @NotNull OnResultListener<SmpSampleCamera> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(token, "token");
        KotlinIntrinsics.checkNotNullParameter(cameraId, "cameraId");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildUrl("relay.example"));
        ApiCall<SmpSampleCamera> smpCameraDetails = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + token).getSmpCameraDetails(cameraId);
        smpCameraDetails.enqueue(new SmpCameraRequest$getSmpCameraDetails$1(onResultListener));
    }

    public final void sendCameraCommand(@NotNull SmpCamera smpCamera, @NotNull SmpCommand smpCommand, @NotNull OnResultListener<LoginResponse> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(smpCamera, "smpCamera");
        KotlinIntrinsics.checkNotNullParameter(smpCommand, "smpCommand");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildUrl("relay.example"));

        SmpCameraService service = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + smpCamera.getToken());
        String smpCameraId = smpCamera.getSmpCameraId();
        KotlinIntrinsics.checkNotNull(smpCameraId);
        ApiCall<LoginResponse> sendSmpCamera = service.sendCameraCommand(smpCameraId, smpCommand);
        sendSmpCamera.enqueue(new SmpCameraRequest$sendCameraCommand$1(onResultListener));
    }

    public final void getTimeStamp(@NotNull String token, @NotNull OnResultListener<SmpTimeStamp> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(token, "token");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildUrl("relay.example"));

        ApiCall<SmpTimeStamp> timeStamp = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + token).getTimeStamp();
        timeStamp.enqueue(new SmpCameraRequest$getTimeStamp$1(onResultListener));
    }

    public final void getSmpCamera(@NotNull String token, @NotNull String cameraId, @NotNull OnResultListener<StreamError> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(token, "token");
        KotlinIntrinsics.checkNotNullParameter(cameraId, "cameraId");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildUrl("relay.example"));

        ApiCall<StreamError> smpCamera = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + token).getSmpCamera(cameraId);
        smpCamera.enqueue(new SmpCameraRequest$getSmpCamera$1(onResultListener));
    }

    public final void getAllCamerasList(@NotNull String token, @NotNull OnResultListener<ArrayList<SmpSampleCamera>> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(token, "token");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildUrl("relay.example"));
        ApiCall<ArrayList<SmpSampleCamera>> allCamerasList = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + token).getAllCamerasList();
        allCamerasList.enqueue(new SmpCameraRequest$getAllCamerasList$1(onResultListener));
    }

    public interface OnResultListener<T> {
        void onError(@NotNull ApiCall<T> call, @NotNull Throwable t);

        void onSuccess(@NotNull ApiCall<T> call, @NotNull ApiResponse response);
    }
}
