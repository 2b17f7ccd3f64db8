package com.veldalia.onvifclient.network;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * ServiceGenerator generates a Retrofit service interface based on the base url specified
 * It creates authentication tokens from the user's username and password provided (if any)
 * It adds a logging interceptor to intercept communication with the server
 * It also registers auto (de)serialization of Java objects to XML with Simple
 */
@SuppressLint("all")
public final class ServiceGenerator {

   private static boolean isIPPhoneCamera;


    @NotNull
    public static final ServiceGenerator INSTANCE;
    @NotNull
    private static String API_BASE_URL;
    @NotNull
    private static final OkHttpClient.Builder httpClient;
    private static Retrofit.Builder builder;
    private static Retrofit retrofit;
    @NotNull
    private static final HttpLoggingInterceptor loggingInterceptor;

    public final String getAPI_BASE_URL() {
        return API_BASE_URL;
    }

    public final void setAPI_BASE_URL( String apiBaseUrl) {
        API_BASE_URL = apiBaseUrl;
    }

    public final <S> S createService(@NotNull Class<S> serviceClass) {
        return this.createService( serviceClass, "");
    }

    /**
     * This method is used to authenticate header which needs username and password
     *
     * @param serviceClass -- for which service we need to authenticate
     * @param username     -- String username
     * @param password     -- String password
     * @return -- the service, authenticated with basic credentials when a username is given
     */
    public final <S> S createService(@NotNull Class<S> serviceClass, @NotNull String username, @NotNull String password) {
        if (!TextUtils.isEmpty(username)) {
            String credentials = Credentials.basic(username, password);
            return this.createService(serviceClass, credentials);
        } else {
            return this.createService( serviceClass, "");
        }
    }

    /**
     * Creates the service, adding an Authorization header when an authentication token is given
     *
     * @param serviceClass for which we need to authenticate
     * @param authToken    -- authentication token
     */
    public final <S> S createService(@NotNull Class<S> serviceClass, @NotNull String authToken) {
        httpClient.interceptors().removeIf(i -> i instanceof AuthenticationInterceptor);
        if (!TextUtils.isEmpty(authToken)) {
            AuthenticationInterceptor interceptor = new AuthenticationInterceptor(authToken);
            httpClient.addInterceptor(interceptor);
        }

        if (!httpClient.interceptors().contains(loggingInterceptor)) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // keep credentials out of the log output
            loggingInterceptor.redactHeader("Authorization");
            httpClient.addInterceptor(loggingInterceptor);

        }
        httpClient.retryOnConnectionFailure(isIPPhoneCamera);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        builder.client(httpClient.build());
        retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    private ServiceGenerator() {
    }

    public final void setAppBaseUrl( final String url, boolean ipPhoneCamera) {
        try {
            isIPPhoneCamera = ipPhoneCamera;
            API_BASE_URL = url;
            builder = (new Retrofit.Builder()).baseUrl(url).addConverterFactory(SimpleXmlConverterFactory.create(new Persister(new AnnotationStrategy())));
            Log.d("TAG", "setAppBaseUrl: " + url);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAG", "setAppBaseUrl: " + e.getLocalizedMessage());
        }

    }

    static {
        ServiceGenerator generator = new ServiceGenerator();
        INSTANCE = generator;
        API_BASE_URL = "http://192.168.1.239:81/";
        httpClient = new OkHttpClient.Builder();
        builder = (new Retrofit.Builder()).baseUrl(API_BASE_URL).addConverterFactory(SimpleXmlConverterFactory
                .create(new Persister(new AnnotationStrategy())));
        retrofit = builder.build();
        loggingInterceptor = new HttpLoggingInterceptor();
    }
}
