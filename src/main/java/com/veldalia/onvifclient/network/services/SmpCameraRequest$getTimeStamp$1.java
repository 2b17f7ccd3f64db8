package com.veldalia.onvifclient.network.services;

import com.veldalia.pojo.SmpTimeStamp;

import java.io.IOException;

import runtime.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public final class SmpCameraRequest$getTimeStamp$1 implements ApiCallback<SmpTimeStamp> {
    final SmpCameraRequest.OnResultListener<SmpTimeStamp> $onResultListener;

    SmpCameraRequest$getTimeStamp$1(SmpCameraRequest.OnResultListener<SmpTimeStamp> onResultListener) {
        this.$onResultListener = onResultListener;
    }

    @Override // http.ApiCallback
    public void onResponse(@NotNull ApiCall<SmpTimeStamp> call, @NotNull ApiResponse<SmpTimeStamp> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        try {
            // keeps the IOException handler valid
            if (false) {
                throw (IOException) null;
            }
            this.$onResultListener.onSuccess(call, response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override // http.ApiCallback
    public void onFailure(@NotNull ApiCall<SmpTimeStamp> call, @NotNull Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        this.$onResultListener.onError(call, t);
    }
}
