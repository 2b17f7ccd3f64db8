/*
 * Retrofit calls to an IP phone server: a login POST that returns a token reply, and a video feed
 * fetch.
 */
package com.veldalia.ipphone;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IppcVideoFeedInternetConnection {
    @POST("login")
    Call<LoginResponse> sendLoginReq( @Body LoginBody loginBody);


    /**
     * An absolute url replaces the base URL entirely, and a relative one resolves against it.
     */
    @GET
    Call<String> getVideoFeed(
            @Url String url
    );
}
