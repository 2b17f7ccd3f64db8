package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;

import com.veldalia.onvifclient.network.ServiceGeneratorGSON;
import com.veldalia.onvifclient.network.interfaces.EventLogService;
import com.veldalia.pojo.EventLog;

import collections.KotlinIntrinsics;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import httpclient.ApiCall;
import httpclient.ApiCallback;
import httpclient.ApiResponse;

import app.main.UrlUtils;

@SuppressLint("all")
public final class EventLogRequest {
    @NotNull
    public static final EventLogRequest INSTANCE;

    private EventLogRequest() {}

    public final void getAllEventLogs(boolean isAdmin, @NotNull String token, @NotNull String SmpCameraId, @NotNull final SmpCameraRequest.OnResultListener<ArrayList<EventLog>> onResultListener) {
        ApiCall<ArrayList<EventLog>> allEventLogsByCamera;
        KotlinIntrinsics.checkNotNullParameter(token, "token");
        KotlinIntrinsics.checkNotNullParameter(SmpCameraId, "SmpCameraId");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON generator = ServiceGeneratorGSON.INSTANCE;
        generator.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("api.remote-service.example"));
        EventLogService request = ServiceGeneratorGSON.INSTANCE.createService(EventLogService.class, "Bearer " + token);
        if (isAdmin) {
            allEventLogsByCamera = request.getAllCameraEvents();
        } else {
            allEventLogsByCamera = request.getAllEventLogsByCamera(SmpCameraId);
        }

        allEventLogsByCamera.enqueue(new ApiCallback<ArrayList<EventLog>>() {
            @Override
            public void onResponse(@NotNull ApiCall<ArrayList<EventLog>> call, @NotNull ApiResponse response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                try {
                    // Keeps the IOException handler reachable for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    onResultListener.onSuccess(call, response);
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull ApiCall<ArrayList<EventLog>> call, @NotNull Throwable t) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(t, "t");
                onResultListener.onError(call, t);
            }
        });
    }

    static {
        EventLogRequest instance = new EventLogRequest();
        INSTANCE = instance;
    }

    public interface OnResultListener<T> {
        void onSuccess(@Nullable ApiCall<T> call, @Nullable ApiResponse response);

        void onError(@NotNull ApiCall<T> call, @NotNull Throwable t);
    }
}
