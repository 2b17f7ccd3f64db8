/*
 * Entry points for the camera relay API. Each static method checks its arguments and points the
 * shared ServiceGeneratorGSON at the relay's HTTPS base URL. It then creates a SmpCameraService,
 * authorised with a bearer token except for login, and enqueues an asynchronous call. Each call is
 * paired with a small callback class that forwards the outcome to an OnResultListener. The methods
 * return before any reply arrives, and results come back only through the listener.
 */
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

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import app.main.UrlUtils;

@SuppressLint("all")
public final class SmpCameraRequest {
    /**
     * The static methods never use this instance; it exists alongside them.
     */
    @NotNull
    public static final SmpCameraRequest INSTANCE = new SmpCameraRequest();

    private SmpCameraRequest() {
    }

    public static final void sendLoginRequest(@NotNull LoginRequest loginRequest, @NotNull OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(loginRequest, "loginRequest");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        // ServiceGeneratorGSON.INSTANCE is shared. Each method therefore sets the base URL itself
        // right before createService rather than relying on what an earlier caller left there.
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("relay.example"));
        // Login is the only request built without an authorisation value, because it runs before a
        // token exists.
        Call<LoginResponse> sendLoginRequest = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class).sendLoginRequest(loginRequest);
        sendLoginRequest.enqueue(new SmpCameraRequest$sendLoginRequest$1(onResultListener));
    }

    public static final void getSmpCameraDetails(@NotNull String token, @NotNull String cameraId, @NotNull OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("relay.example"));
        // The token is prefixed as a bearer credential; for example, the token "abc" is sent as
        // "Bearer abc".
        Call<SmpSampleCamera> smpCameraDetails = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + token).getSmpCameraDetails(cameraId);
        smpCameraDetails.enqueue(new SmpCameraRequest$getSmpCameraDetails$1(onResultListener));
    }

    public static final void sendCameraCommand(@NotNull SmpCamera smpCamera, @NotNull SmpCommand smpCommand, @NotNull OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(smpCamera, "smpCamera");
        Intrinsics.checkNotNullParameter(smpCommand, "smpCommand");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("relay.example"));

        // The token comes from the camera object, so it must already hold a token from an earlier
        // login.
        SmpCameraService service = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + smpCamera.getToken());
        String smpCameraId = smpCamera.getSmpCameraId();
        // A camera without an id throws a NullPointerException here, before any request is created
        // or sent.
        Intrinsics.checkNotNull(smpCameraId);
        // The command object is handed to the service call together with the camera id; its reply
        // is typed as LoginResponse.
        Call<LoginResponse> sendSmpCamera = service.sendCameraCommand(smpCameraId, smpCommand);
        sendSmpCamera.enqueue(new SmpCameraRequest$sendCameraCommand$1(onResultListener));
    }

    public static final void getTimeStamp(@NotNull String token, @NotNull OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("relay.example"));

        // This request needs no arguments beyond the bearer token.
        Call<SmpTimeStamp> timeStamp = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + token).getTimeStamp();
        timeStamp.enqueue(new SmpCameraRequest$getTimeStamp$1(onResultListener));
    }

    public static final void getSmpCamera(@NotNull String token, @NotNull String cameraId, @NotNull OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("relay.example"));

        // Although this method fetches a single camera, its reply is typed as StreamError, and the
        // listener receives it as such.
        Call<StreamError> smpCamera = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + token).getSmpCamera(cameraId);
        smpCamera.enqueue(new SmpCameraRequest$getSmpCamera$1(onResultListener));
    }

    public static final void getAllCamerasList(@NotNull String token, @NotNull OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("relay.example"));
        // The reply body is a list of cameras. Its callback adapter also sets the global login
        // flag from the status code.
        Call<ArrayList<SmpSampleCamera>> allCamerasList = ServiceGeneratorGSON.INSTANCE.createService(SmpCameraService.class, "Bearer " + token).getAllCamerasList();
        allCamerasList.enqueue(new SmpCameraRequest$getAllCamerasList$1(onResultListener));
    }

    /**
     * A single listener type serves every request because both methods take wildcard Call and
     * Response. Callers must know which request they made in order to cast the body. onSuccess
     * receives every HTTP reply, including error statuses, and onError receives only failures
     * where no reply arrived.
     */
    public interface OnResultListener {
        void onError(@NotNull Call<?> call, @NotNull Throwable t);

        void onSuccess(@NotNull Call<?> call, @NotNull Response<?> response);
    }
}
