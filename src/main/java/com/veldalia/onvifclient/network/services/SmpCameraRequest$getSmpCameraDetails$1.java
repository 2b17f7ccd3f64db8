package com.veldalia.onvifclient.network.services;

import com.veldalia.pojo.SmpSampleCamera;

import java.io.IOException;

import runtime.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public final class SmpCameraRequest$getSmpCameraDetails$1 implements ApiCallback<SmpSampleCamera> {
    final SmpCameraRequest.OnResultListener<SmpSampleCamera> $onResultListener;

    SmpCameraRequest$getSmpCameraDetails$1(SmpCameraRequest.OnResultListener<SmpSampleCamera> onResultListener) {
        this.$onResultListener = onResultListener;
    }

    @Override // http.ApiCallback
    public void onResponse(@NotNull ApiCall<SmpSampleCamera> call, @NotNull ApiResponse<SmpSampleCamera> response) {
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
    public void onFailure(@NotNull ApiCall<SmpSampleCamera> call, @NotNull Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        this.$onResultListener.onError(call, t);
    }
}
