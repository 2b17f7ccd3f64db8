package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;
import android.util.Log;

import com.veldalia.onvifclient.network.ServiceGeneratorGSON;
import com.veldalia.onvifclient.network.interfaces.TalvaVelService;
import com.veldalia.pojo.TalvaVel;

import collections.KotlinIntrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import httpclient.ApiCall;
import httpclient.ApiCallback;
import httpclient.ApiResponse;

import app.main.UrlUtils;

@SuppressLint("all")
public final class TalvaVelRequests {
    @NotNull
    public static final TalvaVelRequests INSTANCE;
    private static final String TAG = "TalvaVelRequests";
    @Nullable
    private static ApiCall<ArrayList<TalvaVel>> getTalvaVel;

    private TalvaVelRequests() {}

    public final void getAllMedias(@NotNull String token, @NotNull HashMap<String, String> headers, @NotNull final SmpCameraRequest.OnResultListener<ArrayList<TalvaVel>> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(token, "token");
        KotlinIntrinsics.checkNotNullParameter(headers, "headers");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        ServiceGeneratorGSON generator = ServiceGeneratorGSON.INSTANCE;
        String baseUrl = "api.remote-service.example";
        generator.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash(baseUrl));
        TalvaVelService request = ServiceGeneratorGSON.INSTANCE.createService(TalvaVelService.class, "Bearer " + token);
        // Drops every header whose value is null before sending
        while (true) {
            if (headers.values().remove(null)) {
                if (headers.values().remove(null)) {
                    continue;
                }
            }
            TalvaVelRequests.getTalvaVel = request.getAllTalvaVel(headers);
            ApiCall<ArrayList<TalvaVel>> allTalvaVel = TalvaVelRequests.getTalvaVel;
            KotlinIntrinsics.checkNotNull(allTalvaVel);

            allTalvaVel.enqueue(new ApiCallback<ArrayList<TalvaVel>>() {
                @Override
                public void onFailure(@NotNull ApiCall<ArrayList<TalvaVel>> call, @NotNull Throwable t) {
                    KotlinIntrinsics.checkNotNullParameter(call, "call");
                    KotlinIntrinsics.checkNotNullParameter(t, "t");
                    Log.e("TalvaVelRequests", "onFailure: Failed");
                    onResultListener.onError(call, t);
                }

                @Override
                public void onResponse(@NotNull ApiCall<ArrayList<TalvaVel>> call, @NotNull ApiResponse response) {
                    KotlinIntrinsics.checkNotNullParameter(call, "call");
                    KotlinIntrinsics.checkNotNullParameter(response, "response");
                    try {
                        // Keeps the IOException handler reachable for the compiler
                        if (false) {
                            throw (IOException) null;
                        }
                        Log.d("TalvaVelRequests", "onResponse: " + response);
                        onResultListener.onSuccess(call, response);
                    } catch (IOException io) {
                        Log.e("TalvaVelRequests", "onResponse: Failed");
                        io.printStackTrace();
                    }
                }
            });
            break;
        }
    }

    public final void setCancelRequest() {
        if (TalvaVelRequests.getTalvaVel != null) {
            ApiCall<ArrayList<TalvaVel>> call = TalvaVelRequests.getTalvaVel;
            KotlinIntrinsics.checkNotNull(call);
            call.cancel();
        }
    }

    static {
        TalvaVelRequests instance = new TalvaVelRequests();
        INSTANCE = instance;
    }

    public interface OnResultListener<T> {
        void onSuccess(@NotNull ApiCall<T> call, @NotNull ApiResponse response);

        void onError(@NotNull ApiCall<T> call, @NotNull Throwable t);
    }

}
