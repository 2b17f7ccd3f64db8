/*
 * Fetches the media list from the remote API with caller-supplied query headers and lets the
 * caller cancel the latest such request. getAllMedias sets the GSON generator's base URL, builds a
 * TalvaVelService that sends the token as a Bearer credential, removes null values from the header
 * map, and enqueues the call. The call is kept in a static field, which setCancelRequest reads, so
 * the two methods share state and only the most recent request can be cancelled.
 */
package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;
import android.util.Log;

import com.veldalia.onvifclient.network.ServiceGeneratorGSON;
import com.veldalia.onvifclient.network.interfaces.TalvaVelService;
import com.veldalia.pojo.TalvaVel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.main.UrlUtils;

@SuppressLint("all")
public final class TalvaVelRequests {
    @NotNull
    public static final TalvaVelRequests INSTANCE;
    private static final String TAG = "TalvaVelRequests";
    /**
     * Last call started by getAllMedias; it is overwritten on each call and stays null until the
     * first one.
     */
    @Nullable
    private static Call<ArrayList<TalvaVel>> talvaVelCall;

    private TalvaVelRequests() {}

    public final void getAllMedias(@NotNull String token, @NotNull HashMap<String, String> headers, @NotNull final SmpCameraRequest.OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        // Base URL is set before createService so the service targets the API host.
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("api.remote-service.example"));
        TalvaVelService request = ServiceGeneratorGSON.INSTANCE.createService(TalvaVelService.class, "Bearer " + token);
        // Drops every header whose value is null before sending
        while (true) {
            // Each values().remove(null) drops one null entry and edits the caller's map in place;
            // e.g. with three nulls, the first pass removes two and continues, and the next pass
            // removes the third, whose second remove fails and ends the cleanup.
            if (headers.values().remove(null)) {
                if (headers.values().remove(null)) {
                    continue;
                }
            }
            // Stored before enqueueing so that setCancelRequest can reach this call.
            TalvaVelRequests.talvaVelCall = request.getAllTalvaVel(headers);
            Call<ArrayList<TalvaVel>> allTalvaVel = TalvaVelRequests.talvaVelCall;
            Intrinsics.checkNotNull(allTalvaVel);

            allTalvaVel.enqueue(new Callback<ArrayList<TalvaVel>>() {
                @Override
                public void onFailure(@NotNull Call<ArrayList<TalvaVel>> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    Log.e("TalvaVelRequests", "onFailure: Failed");
                    onResultListener.onError(call, t);
                }

                @Override
                public void onResponse(@NotNull Call<ArrayList<TalvaVel>> call, @NotNull Response<ArrayList<TalvaVel>> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    Log.d("TalvaVelRequests", "onResponse: " + response);
                    // Every HTTP reply, error statuses included, goes to onSuccess; the listener
                    // must check the status.
                    onResultListener.onSuccess(call, response);
                }
            });
            // Leaves the loop after a single enqueue; continue is reached only during the null
            // cleanup.
            break;
        }
    }

    /**
     * Does nothing before the first request; otherwise it cancels the stored call, and Retrofit
     * then reports an enqueued, cancelled call through onFailure, so the listener's onError runs.
     */
    public final void setCancelRequest() {
        if (TalvaVelRequests.talvaVelCall != null) {
            Call<ArrayList<TalvaVel>> call = TalvaVelRequests.talvaVelCall;
            Intrinsics.checkNotNull(call);
            call.cancel();
        }
    }

    static {
        INSTANCE = new TalvaVelRequests();
    }

    public interface OnResultListener<T> {
        void onSuccess(@NotNull Call<T> call, @NotNull Response<?> response);

        void onError(@NotNull Call<T> call, @NotNull Throwable t);
    }

}
