/*
 * Gets the media list. Every entry in options is sent as a request header, so callers pass any
 * auth headers there.
 */
package com.veldalia.onvifclient.network.interfaces;

import com.veldalia.pojo.TalvaVel;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.GET;

import retrofit2.http.HeaderMap;

public interface  TalvaVelService {

    @GET("media")
    Call<ArrayList<TalvaVel>> getAllTalvaVel(@HeaderMap @NotNull HashMap<String,String> options);
}
