/*
 * Fetches event logs for the signed-in user from the remote API and hands every outcome to a
 * SmpCameraRequest listener. getAllEventLogs sets the GSON service generator's base URL, builds an
 * EventLogService that sends the token as a Bearer credential, picks the endpoint by role, and
 * enqueues the call.
 */
package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;

import com.veldalia.onvifclient.network.ServiceGeneratorGSON;
import com.veldalia.onvifclient.network.interfaces.EventLogService;
import com.veldalia.pojo.EventLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.main.UrlUtils;

@SuppressLint("all")
public final class EventLogRequest {
    /**
     * Singleton created in the static block; it keeps no request state between calls.
     */
    @NotNull
    public static final EventLogRequest INSTANCE;

    private EventLogRequest() {}

    public final void getAllEventLogs(boolean isAdmin, @NotNull String token, @NotNull String smpCameraId, @NotNull final SmpCameraRequest.OnResultListener onResultListener) {
        Call<ArrayList<EventLog>> allEventLogsByCamera;
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(smpCameraId, "smpCameraId");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        // Sets the shared base URL before createService, so the service built next points at the
        // fixed API host.
        ServiceGeneratorGSON.INSTANCE.setAppBaseUrl(UrlUtils.Companion.buildHttpsApiUrlSlash("api.remote-service.example"));
        EventLogService request = ServiceGeneratorGSON.INSTANCE.createService(EventLogService.class, "Bearer " + token);
        // Admins get events for all cameras, and smpCameraId is then not sent; others get only the
        // events of the given camera.
        if (isAdmin) {
            allEventLogsByCamera = request.getAllCameraEvents();
        } else {
            allEventLogsByCamera = request.getAllEventLogsByCamera(smpCameraId);
        }

        allEventLogsByCamera.enqueue(new Callback<ArrayList<EventLog>>() {
            @Override
            public void onResponse(@NotNull Call<ArrayList<EventLog>> call, @NotNull Response<ArrayList<EventLog>> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Retrofit calls onResponse for any HTTP reply, so error statuses also reach
                // onSuccess and the listener must check the response itself.
                onResultListener.onSuccess(call, response);
            }

            @Override
            public void onFailure(@NotNull Call<ArrayList<EventLog>> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Only transport failures or cancellation arrive here; the throwable is passed on
                // unmapped.
                onResultListener.onError(call, t);
            }
        });
    }

    static {
        INSTANCE = new EventLogRequest();
    }

    /**
     * Generic listener in which onSuccess may receive null call and response, while onError always
     * receives both.
     */
    public interface OnResultListener<T> {
        void onSuccess(@Nullable Call<T> call, @Nullable Response<?> response);

        void onError(@NotNull Call<T> call, @NotNull Throwable t);
    }
}
