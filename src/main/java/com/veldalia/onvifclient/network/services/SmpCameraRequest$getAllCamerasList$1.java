/*
 * Adapts the Retrofit callback for the all-cameras request to the shared OnResultListener, and
 * also updates the global login flag. Every HTTP reply, whatever its status, passes through
 * onResponse, which sets the flag and then forwards the reply. A network-level failure goes to
 * onError and leaves the flag unchanged.
 */
package com.veldalia.onvifclient.network.services;

import com.veldalia.pojo.SmpSampleCamera;

import app.main.AppState;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SmpCameraRequest$getAllCamerasList$1 implements Callback<ArrayList<SmpSampleCamera>> {
    final SmpCameraRequest.OnResultListener onResultListener;

    SmpCameraRequest$getAllCamerasList$1(SmpCameraRequest.OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override // retrofit2.Callback
    public void onResponse(@NotNull Call<ArrayList<SmpSampleCamera>> call, @NotNull Response<ArrayList<SmpSampleCamera>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only status 200 counts as logged in. A 401 or 500 reply clears the flag even though the
        // listener still receives it through onSuccess.
        AppState.INSTANCE.setLoggedIn(response.code() == 200);
        this.onResultListener.onSuccess(call, response);
    }

    @Override // retrofit2.Callback
    public void onFailure(@NotNull Call<ArrayList<SmpSampleCamera>> call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.onResultListener.onError(call, t);
    }
}
