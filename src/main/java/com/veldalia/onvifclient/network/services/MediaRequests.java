/*
 * Issues three asynchronous ONVIF media calls to a camera (snapshot URI, stream URI and the
 * profile list) and reports each outcome to an OnResultListener. Each public method first sets the
 * shared ServiceGenerator's base URL from the camera's host and port, then resolves the media path
 * with getDefaultOrMediaUrl, creates a MediaService and enqueues a request built from the camera's
 * credentials. The snapshot and stream requests also carry the camera's profile token. Results
 * arrive on Retrofit's callback. A 200 response with a body goes to onSuccess. Transport failures
 * and HTTP errors are turned into a Throwable whose message is an ErrorType's toString(), so
 * listeners can match on that string.
 */
package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;
import android.util.Log;

import com.veldalia.onvifclient.network.ServiceGenerator;
import com.veldalia.onvifclient.network.interfaces.MediaService;
import com.veldalia.onvifclient.sonvif.getProfiles.GetProfilesRequest;
import com.veldalia.onvifclient.sonvif.getProfiles.GetProfilesResponse;
import com.veldalia.onvifclient.sonvif.getSnapshotUriResponse.GetSnapshotUriRequest;
import com.veldalia.onvifclient.sonvif.getSnapshotUriResponse.GetSnapshotUriResponse;
import com.veldalia.onvifclient.sonvif.getStreamUri.GetStreamUriRequest;
import com.veldalia.onvifclient.sonvif.getStreamUri.GetStreamUriResponse;
import com.veldalia.pojo.ErrorType;
import com.veldalia.pojo.SmpCamera;

import app.main.HttpStatus;
import app.main.UrlUtils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

@SuppressLint("all")
public final class MediaRequests {
    /**
     * Every method is static and the class has no other fields, so this instance holds no state.
     */
    @NotNull
    public static final MediaRequests INSTANCE = new MediaRequests();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private MediaRequests() {
    }

    /**
     * Get snapshot url
     *
     * @param smpCamera        [SmpCamera] object
     * @param onResultListener receives the result
     */
    public static final void getSnapshotUrl(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener onResultListener) {
        Log.d("TAG", "getSnapshotUrl: called");

        // The base URL is built from host and port only and is set on the shared ServiceGenerator
        // before createService is called below. The phone-camera flag is passed along with it.
        ServiceGenerator.INSTANCE.setAppBaseUrl(UrlUtils.Companion
                .buildHttpUrl(smpCamera.getHostIpAddress(), smpCamera.getPortNumber()), smpCamera.isIPPhoneCamera());

        Log.d("TAG", "getSnapshotUrl:is "+smpCamera.isIPPhoneCamera());

        // Only the path part goes to the service call; the host comes from the base URL set above.
        final String url = getDefaultOrMediaUrl(smpCamera);
        Log.d("TAG", "getSnapshotUrl: "+url);

        MediaService mediaService = ServiceGenerator.INSTANCE.createService(MediaService.class);
        // Credentials go into the request body on every call, with no check of
        // getAuthenticationRequired as PTZRequests makes.
        GetSnapshotUriRequest getSnapshotUriRequest =
                new GetSnapshotUriRequest(smpCamera.getProfileToken(), smpCamera.getUsername(), smpCamera.getPassword());

        // enqueue returns at once, so getSnapshotUrl finishes before either listener method is
        // called.
        mediaService
                .getSnapshotUrl(getSnapshotUriRequest, url)
                .enqueue(new Callback<GetSnapshotUriResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<GetSnapshotUriResponse> call, @NotNull Throwable t) {
                        Throwable modifiedError;
                        if (t.getMessage() != null) {
                            String message = t.getMessage();
                            if (StringsKt.startsWith(message, "failed to connect to", false)) {
                                modifiedError = new Throwable(ErrorType.CAMERA_NOT_FOUND.toString());
                            } else {
                                modifiedError = t;
                            }
                        } else {
                            modifiedError = new Throwable(ErrorType.UNKNOWN_ERROR.toString());
                        }
                        onResultListener.onError(call, modifiedError);
                    }

                    @Override
                    public void onResponse(@NotNull Call<GetSnapshotUriResponse> call, @NotNull Response<GetSnapshotUriResponse> apiResponse) {
                        Log.d("TAG", "onResponse: "+apiResponse.body());
                        Log.d("TAG", "onResponse: "+apiResponse.code());
                        // A 200 alone is not enough: a null body still reports UNKNOWN_ERROR, so
                        // onSuccess always gets a non-null body.
                        if (apiResponse.code() == HttpStatus.OK.getCode()) {
                            if (apiResponse.body() != null)  {
                                onResultListener.onSuccess(call, apiResponse);
                                Log.d("TAG", "onResponse: hello"+apiResponse.headers());
                            } else {
                                onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                            }
                        } else if (apiResponse.code() == HttpStatus.BAD_REQUEST.getCode()) {
                            // On a 400 the camera's fault text is scanned for "NotAuthorized",
                            // case-sensitively, to tell a credential rejection from a malformed
                            // request. string() reads the whole body and may throw IOException,
                            // which is reported as BAD_REQUEST.
                            try {
                                ResponseBody errorBody = apiResponse.errorBody();
                                if (errorBody != null) {
                                    if (StringsKt.contains(errorBody.string(), "NotAuthorized", false)) {
                                        onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                                    } else {
                                        onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                            }

                        } else if (apiResponse.code() == HttpStatus.UNAUTHORISED.getCode()) {
                            // A plain HTTP 401 maps to the same error as a NotAuthorized fault
                            // inside a 400.
                            onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                        } else {
                            // Any other status, such as 404 or 500, is reported as UNKNOWN_ERROR
                            // and the status code is not passed on.
                            onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                        }
                    }
                });
    }

    /**
     * Get streaming uri
     *
     * @param smpCamera        [SmpCamera] object
     * @param onResultListener receives the result
     */
    public static final void getStreamUrl(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener onResultListener) {

        // Same setup order as getSnapshotUrl: base URL first, then the media path, then the
        // service.
        ServiceGenerator.INSTANCE.setAppBaseUrl(UrlUtils.Companion
                .buildHttpUrl(smpCamera.getHostIpAddress(), smpCamera.getPortNumber()), smpCamera.isIPPhoneCamera());
        final String url = getDefaultOrMediaUrl(smpCamera);

        MediaService mediaService = ServiceGenerator.INSTANCE.createService(MediaService.class);
        // Same argument order as the snapshot request: profile token, then username, then
        // password.
        GetStreamUriRequest getStreamUriRequest =
                new GetStreamUriRequest(smpCamera.getProfileToken(), smpCamera.getUsername(), smpCamera.getPassword());
        mediaService
                .getStreamUrl(getStreamUriRequest, url)
                .enqueue(new Callback<GetStreamUriResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<GetStreamUriResponse> call, @NotNull Throwable t) {
                        // Same failure mapping as getSnapshotUrl: a connect failure becomes
                        // CAMERA_NOT_FOUND, a null message becomes UNKNOWN_ERROR, and anything
                        // else passes through.
                        Throwable modifiedError;
                        if (t.getMessage() != null) {
                            String message = t.getMessage();
                            if (StringsKt.startsWith(message, "failed to connect to", false)) {
                                modifiedError = new Throwable(ErrorType.CAMERA_NOT_FOUND.toString());
                            } else {
                                modifiedError = t;
                            }
                        } else {
                            modifiedError = new Throwable(ErrorType.UNKNOWN_ERROR.toString());
                        }
                        onResultListener.onError(call, modifiedError);
                    }

                    @Override
                    public void onResponse(@NotNull Call<GetStreamUriResponse> call, @NotNull Response<GetStreamUriResponse> apiResponse) {
                        // Status handling matches getSnapshotUrl: 200 with a body, 400 with the
                        // NotAuthorized check, 401, then everything else.
                        if (apiResponse.code() == HttpStatus.OK.getCode()) {
                            if (apiResponse.body() != null) {
                                onResultListener.onSuccess(call, apiResponse);
                            } else {
                                onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                            }
                        } else if (apiResponse.code() == HttpStatus.BAD_REQUEST.getCode()) {
                            try {
                                ResponseBody errorBody = apiResponse.errorBody();
                                if (errorBody != null) {
                                    if (StringsKt.contains(errorBody.string(), "NotAuthorized", false)) {
                                        onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                                    } else {
                                        onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                            }

                        } else if (apiResponse.code() == HttpStatus.UNAUTHORISED.getCode()) {
                            onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                        } else {
                            onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                        }
                    }
                });
    }

    /**
     * Get profiles
     *
     * @param smpCamera        [SmpCamera] object
     * @param onResultListener receives the result
     */
    public static final void getProfiles(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener
            onResultListener) {

        ServiceGenerator.INSTANCE.setAppBaseUrl(UrlUtils.Companion
                .buildHttpUrl(smpCamera.getHostIpAddress(), smpCamera.getPortNumber()), smpCamera.isIPPhoneCamera());


        final String url = getDefaultOrMediaUrl(smpCamera);

        MediaService mediaService = ServiceGenerator.INSTANCE.createService(MediaService.class);
        // Only credentials are sent, with no profile token, so this call works before any token is
        // known.
        GetProfilesRequest getProfilesRequest = new GetProfilesRequest(smpCamera.getUsername(), smpCamera.getPassword());

        mediaService
                .getProfiles(getProfilesRequest, url)
                .enqueue(new Callback<GetProfilesResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<GetProfilesResponse> call, @NotNull Throwable t) {
                        // Same failure mapping as the other two media calls.
                        Throwable modifiedError;
                        if (t.getMessage() != null) {
                            String message = t.getMessage();
                            if (StringsKt.startsWith(message, "failed to connect to", false)) {
                                modifiedError = new Throwable(ErrorType.CAMERA_NOT_FOUND.toString());
                            } else {
                                modifiedError = t;
                            }
                        } else {
                            modifiedError = new Throwable(ErrorType.UNKNOWN_ERROR.toString());
                        }
                        onResultListener.onError(call, modifiedError);
                    }

                    @Override
                    public void onResponse(@NotNull Call<GetProfilesResponse> call, @NotNull Response<GetProfilesResponse> apiResponse) {
                        // Same status mapping as the snapshot and stream calls.
                        if (apiResponse.code() == HttpStatus.OK.getCode()) {
                            if (apiResponse.body() != null) {
                                onResultListener.onSuccess(call, apiResponse);
                            } else {
                                onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                            }
                        } else if (apiResponse.code() == HttpStatus.BAD_REQUEST.getCode()) {
                            try {
                                ResponseBody errorBody = apiResponse.errorBody();
                                if (errorBody != null) {
                                    if (StringsKt.contains(errorBody.string(), "NotAuthorized", false)) {
                                        onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                                    } else {
                                        onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                            }
                        } else if (apiResponse.code() == HttpStatus.UNAUTHORISED.getCode()) {
                            onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                        } else {
                            onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                        }

                    }
                });
    }

    // Path of the media service after the host part, or the default ONVIF media path.
    private static String getDefaultOrMediaUrl(SmpCamera smpCamera) {
        return smpCamera.getMediaServiceUrl() != null ? smpCamera.getMediaServiceUrl().substring(StringsKt.indexOf(smpCamera.getMediaServiceUrl(), "/",
                7, false) + 1) : "onvif/Media";
    }

    /**
     * onSuccess receives the raw Retrofit Response typed with a wildcard, so the caller must cast
     * its body to the matching response type to read it.
     */
    public interface OnResultListener {
        void onSuccess(@NotNull Call<?> call, @NotNull Response<?> response);

        void onError(@NotNull Call<?> call, @NotNull Throwable throwable);
    }
}
