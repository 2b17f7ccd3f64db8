/*
 * Calls to a camera server: logging in, listing cameras, reading one camera's details, reading a
 * timestamp, requesting a camera stream and sending a command to a camera. Each camera id is
 * placed in the path.
 */
package com.veldalia.onvifclient.network.interfaces;

import com.veldalia.onvifclient.network.services.SmpCommand;
import com.veldalia.pojo.LoginRequest;
import com.veldalia.pojo.LoginResponse;
import com.veldalia.pojo.SmpSampleCamera;
import com.veldalia.pojo.SmpTimeStamp;
import com.veldalia.pojo.StreamError;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SmpCameraService {

    @GET("stream/{cameraId}")
    @NotNull
    Call<StreamError> getSmpCamera(@Path("cameraId") @NotNull String cameraId);

    /**
     * This LoginResponse is the pojo type, not the ipphone class of the same name.
     */
    @POST("login/mobile")
    Call<LoginResponse> sendLoginRequest( @Body LoginRequest loginRequest);

    @GET("camera")
    Call<ArrayList<SmpSampleCamera>> getAllCamerasList();

    @GET("camera/{cameraId}")
    Call<SmpSampleCamera> getSmpCameraDetails(@Path("cameraId") @NotNull String cameraId);


    @GET("timestamp")
    Call<SmpTimeStamp> getTimeStamp();

    /**
     * A command reply is read with the same LoginResponse type as the login call.
     */
    @POST("cameracommand/{cameraId}")
    Call<LoginResponse> sendCameraCommand(@Path("cameraId") @NotNull String cameraId, @Body @NotNull SmpCommand smpCommand);
}
