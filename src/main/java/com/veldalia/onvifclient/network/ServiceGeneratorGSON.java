/*
 * Singleton that builds Retrofit services with a Gson converter over one static OkHttp client
 * builder. setAppBaseUrl swaps in a new Retrofit builder for a given URL. Each createService call
 * then reconfigures the shared client, rebuilds Retrofit and creates the service against whichever
 * builder is current.
 */
package com.veldalia.onvifclient.network;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceGeneratorGSON {
    @NotNull
    public static final ServiceGeneratorGSON INSTANCE;
    @NotNull
    private static String API_BASE_URL;
    @NotNull
    private static final OkHttpClient.Builder httpClient;
    private static Retrofit.Builder builder;
    private static Retrofit retrofit;


    public final String getAPI_BASE_URL() {
        return API_BASE_URL;
    }

    public final void setAPI_BASE_URL( String apiBaseUrl) {
        API_BASE_URL = apiBaseUrl;
    }

    /**
     * An empty token skips adding any Authorization interceptor.
     */
    public final <S> S createService(@NotNull Class<S> serviceClass) {
        return this.createService( serviceClass, "");
    }


    public final <S> S createService(@NotNull Class<S> serviceClass, @NotNull String authToken) {
        if (!TextUtils.isEmpty(authToken)) {
            AuthenticationInterceptor interceptor = new AuthenticationInterceptor(authToken);
            httpClient.networkInterceptors().remove(interceptor);
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);

            }
        }

        // Reapplied on every call: failed connections are not retried, and the timeouts are 60 s
        // to connect, 120 s to write and 180 s to read.
        httpClient.retryOnConnectionFailure(false);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.writeTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(180, TimeUnit.SECONDS);
        builder.client(httpClient.build());
        retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    private ServiceGeneratorGSON() {
    }

    public final void setAppBaseUrl( final String url) {

            // Only the Retrofit builder fixes the base URL, and API_BASE_URL just records it.
            // Services created before this call keep the old base.
            API_BASE_URL = url;
        builder = (new Retrofit.Builder())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory
                    .create());


    }

    static {
        // Sets up the instance and a default builder so that createService works before
        // setAppBaseUrl is ever called.
        ServiceGeneratorGSON generator = new ServiceGeneratorGSON();
        INSTANCE = generator;
        API_BASE_URL = "http://192.168.1.239:81/";
        httpClient = new OkHttpClient.Builder();
        builder = (new Retrofit.Builder()).baseUrl(API_BASE_URL).addConverterFactory(GsonConverterFactory
                .create());
        retrofit = builder.build();
    }
}
