/*
 * Two Retrofit POSTs that send no body and each return the server's reply as a string.
 */
package com.veldalia.ipphone;

import retrofit2.Call;

import retrofit2.http.POST;

public interface isPasswordRequired {
    @POST("isPasswordRequired")
    Call<String> getPasswordRequired();

    @POST("unamepass")
    Call<String> getUserAndPass();

}
