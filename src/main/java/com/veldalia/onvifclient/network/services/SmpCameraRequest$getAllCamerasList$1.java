package com.veldalia.onvifclient.network.services;

import com.veldalia.pojo.SmpSampleCamera;

import state.AppState;

import java.io.IOException;
import java.util.ArrayList;

import runtime.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public final class SmpCameraRequest$getAllCamerasList$1 implements ApiCallback<ArrayList<SmpSampleCamera>> {
    final SmpCameraRequest.OnResultListener<ArrayList<SmpSampleCamera>> $onResultListener;

    SmpCameraRequest$getAllCamerasList$1(SmpCameraRequest.OnResultListener<ArrayList<SmpSampleCamera>> onResultListener) {
        this.$onResultListener = onResultListener;
    }

    @Override // http.ApiCallback
    public void onResponse(@NotNull ApiCall<ArrayList<SmpSampleCamera>> call, @NotNull ApiResponse<ArrayList<SmpSampleCamera>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        try {
            // keeps the IOException handler valid
            if (false) {
                throw (IOException) null;
            }
            AppState.Companion.check(response.code() == 200);
            this.$onResultListener.onSuccess(call, response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override // http.ApiCallback
    public void onFailure(@NotNull ApiCall<ArrayList<SmpSampleCamera>> call, @NotNull Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        this.$onResultListener.onError(call, t);
    }
}
