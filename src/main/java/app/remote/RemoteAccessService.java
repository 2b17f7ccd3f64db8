package app.remote;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The SMP relay's snapshot of one camera (the Bearer token is added by TokenInterceptor).
 */
public interface RemoteAccessService {
    @GET("wcapi/snapshot/{id}")
    Call<ResponseBody> getSnapshot(@Path("id") String id);
}
