/*
 * Delegates every request to one AuthenticationInterceptor, built once from "Bearer " plus the
 * constructor's token. Sending a different token therefore needs a new instance.
 */
package app.remote;

import com.veldalia.onvifclient.network.AuthenticationInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the SMP token as "Authorization: Bearer token" on every request.
 */
public final class TokenInterceptor implements Interceptor {
    private final AuthenticationInterceptor interceptor;

    public TokenInterceptor(String token) {
        interceptor = new AuthenticationInterceptor("Bearer " + token);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
