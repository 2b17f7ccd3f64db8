/*
 * Retrofit callback for the single-camera request, typed to StreamError, that hands every outcome
 * to the caller's OnResultListener without inspecting it.
 */
package com.veldalia.onvifclient.network.services;

import com.veldalia.pojo.StreamError;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SmpCameraRequest$getSmpCamera$1 implements Callback<StreamError> {
    final SmpCameraRequest.OnResultListener onResultListener;

    SmpCameraRequest$getSmpCamera$1(SmpCameraRequest.OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override // retrofit2.Callback
    public void onResponse(@NotNull Call<StreamError> call, @NotNull Response<StreamError> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit calls onResponse for error statuses too, so a 404 reply also arrives as
        // onSuccess and the listener has to check response.code() itself.
        this.onResultListener.onSuccess(call, response);
    }

    @Override // retrofit2.Callback
    public void onFailure(@NotNull Call<StreamError> call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Reached when no HTTP reply was obtained, for example on a network error; the throwable
        // is passed on as is.
        this.onResultListener.onError(call, t);
    }
}
