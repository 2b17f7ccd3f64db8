package com.veldalia.onvifclient.network.services;

import com.veldalia.pojo.StreamError;

import java.io.IOException;

import runtime.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public final class SmpCameraRequest$getSmpCamera$1 implements ApiCallback<StreamError> {
    final SmpCameraRequest.OnResultListener<StreamError> $onResultListener;

    SmpCameraRequest$getSmpCamera$1(SmpCameraRequest.OnResultListener<StreamError> onResultListener) {
        this.$onResultListener = onResultListener;
    }

    @Override // http.ApiCallback
    public void onResponse(@NotNull ApiCall<StreamError> call, @NotNull ApiResponse<StreamError> response) {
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
    public void onFailure(@NotNull ApiCall<StreamError> call, @NotNull Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        this.$onResultListener.onError(call, t);
    }
}
