/*
 * Retrofit interface that POSTs a feedback object as the request body to the relative path android
 * under the client's base URL. It returns a Call whose response body is read as the same type,
 * converted by Gson when created through ApiClient.
 */
package com.example.commoncodelibrary.services;

import com.example.commoncodelibrary.model.FeedbackPojo;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import retrofit2.http.POST;

public interface FeedbackService
{
    @NotNull
    @POST("android")
    Call<FeedbackPojo> postFeedback(@retrofit2.http.Body @NotNull FeedbackPojo feedback);
}
