/*
 * Retrofit callback for the timestamp request that relays its result unchanged to the caller's
 * OnResultListener and keeps no state of its own.
 */
package com.veldalia.onvifclient.network.services;

import com.veldalia.pojo.SmpTimeStamp;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SmpCameraRequest$getTimeStamp$1 implements Callback<SmpTimeStamp> {
    final SmpCameraRequest.OnResultListener onResultListener;

    SmpCameraRequest$getTimeStamp$1(SmpCameraRequest.OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override // retrofit2.Callback
    public void onResponse(@NotNull Call<SmpTimeStamp> call, @NotNull Response<SmpTimeStamp> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Both success and error statuses land here, so the listener must inspect the response
        // code before reading the SmpTimeStamp body.
        this.onResultListener.onSuccess(call, response);
    }

    @Override // retrofit2.Callback
    public void onFailure(@NotNull Call<SmpTimeStamp> call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Called when Retrofit obtained no reply, so no status code is available to the listener.
        this.onResultListener.onError(call, t);
    }
}
