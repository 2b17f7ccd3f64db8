/*
 * Fetches event log lists over GET, either for all cameras or for one camera whose id is placed in
 * the path.
 */
package com.veldalia.onvifclient.network.interfaces;

import com.veldalia.pojo.EventLog;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EventLogService {

    @GET("eventlog")
    Call<ArrayList<EventLog>> getAllCameraEvents();

    @GET("eventlog/{cameraId}")
    Call<ArrayList<EventLog>> getAllEventLogsByCamera(@Path("cameraId") @NotNull String cameraId);
}
