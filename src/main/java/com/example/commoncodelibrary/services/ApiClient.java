/*
 * Builds Retrofit service proxies from one shared OkHttp builder and one shared Retrofit builder.
 * The static block sets both up once, with a base URL taken from the feedback.url system property
 * (or the default shown) and a Gson converter. Each createService call sets the client options,
 * builds a new client into the shared Retrofit builder and returns a proxy for the given
 * interface.
 */
package com.example.commoncodelibrary.services;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class ApiClient {
   public static final ApiClient instance = new ApiClient();
    private static final OkHttpClient.Builder httpClientBuilder;
    private static final Retrofit.Builder retrofitBuilder;

    /**
     * Every call changes the same shared builders: no retry on connection failure and 70-second
     * connect, write and read timeouts. Proxies made earlier keep the client they were built with.
     */
    public final Object createService(Class serviceInterface) {
        OkHttpClient.Builder httpClient = httpClientBuilder;
        httpClient.retryOnConnectionFailure(false);
        httpClient.connectTimeout(70L, TimeUnit.SECONDS);
        httpClient.writeTimeout(70L, TimeUnit.SECONDS);
        httpClient.readTimeout(70L, TimeUnit.SECONDS);
        Retrofit.Builder builder = retrofitBuilder;
        builder.client(httpClient.build());
        return builder.build().create(serviceInterface);
    }

    private ApiClient() {
    }

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        httpClientBuilder = clientBuilder;
        Retrofit.Builder baseBuilder = (new Retrofit.Builder()).baseUrl(System.getProperty("feedback.url", "http://services.vendor.example:1002/"));

        retrofitBuilder = baseBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
    }
}
