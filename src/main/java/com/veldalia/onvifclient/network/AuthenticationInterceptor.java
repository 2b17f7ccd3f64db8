/*
 * OkHttp interceptor that copies each outgoing request with the Authorization header set to the
 * stored token, replacing any earlier value, and passes the copy down the chain.
 */
package com.veldalia.onvifclient.network;

import android.annotation.SuppressLint;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

@SuppressLint("all")
public final class AuthenticationInterceptor implements Interceptor {
    @NotNull
    private final String authToken;

    public AuthenticationInterceptor(@NotNull String authToken) {
        this.authToken = authToken;
    }

    @Override
    @NotNull
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request original = chain.request();
        Request build = original.newBuilder().header("Authorization", this.authToken).build();

        Response response = null;
        // If proceeding throws a StackOverflowError or NullPointerException, the same request is
        // sent once more, and a second failure reaches the caller.
        try {
            response = chain.proceed(build);
        }catch (StackOverflowError | NullPointerException stackOverflowError) {
            response = chain.proceed(build);
        }
        return response;
    }
}
