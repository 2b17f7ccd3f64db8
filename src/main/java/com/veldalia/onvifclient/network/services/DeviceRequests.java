/*
 * Sends two ONVIF device-service requests, for capabilities and for device information, to one
 * camera over HTTP, and turns each outcome into a success callback or an error whose message is an
 * ErrorType string. Each public static method first points the shared ServiceGenerator at the
 * camera's host and port. It then creates a DeviceService from it and enqueues a call built from
 * the camera's username and password. Both callbacks map results the same way: connection failures
 * become CAMERA_NOT_FOUND, fault replies and 401 or NotAuthorized 400 replies become
 * HTTP_AUTHENTICATION_FAILED, other 400 replies become BAD_REQUEST, and the rest become
 * UNKNOWN_ERROR.
 */
package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.veldalia.onvifclient.network.ServiceGenerator;
import com.veldalia.onvifclient.network.interfaces.DeviceService;
import com.veldalia.onvifclient.sonvif.getCapabilities.GetCapabilitiesRequest;
import com.veldalia.onvifclient.sonvif.getCapabilities.GetCapabilitiesResponse;
import com.veldalia.onvifclient.sonvif.getDeviceInformation.GetDeviceInformationRequest;
import com.veldalia.onvifclient.sonvif.getDeviceInformation.GetDeviceInformationResponse;
import com.veldalia.pojo.ErrorType;
import com.veldalia.pojo.SmpCamera;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.main.HttpStatus;
import app.main.UrlUtils;

import okhttp3.ResponseBody;

import kotlin.text.StringsKt;

@SuppressLint("all")
public final class DeviceRequests {
    /**
     * Singleton created in the static block; the public methods are static and use it only to
     * reach the private path helper.
     */
    @NotNull
    public static final DeviceRequests INSTANCE;
    private static final String TAG = "DeviceRequests";

    private DeviceRequests() {}

    private final String getDefaultOrDeviceUrlFromCamera(SmpCamera camera) {
        String deviceServiceUrl;
        if (camera.getDeviceServiceUrl() != null) {
            deviceServiceUrl = camera.getDeviceServiceUrl();
            Intrinsics.checkNotNull(deviceServiceUrl);
            // Path after the host part; the search starts behind the "http://" prefix
            int index = StringsKt.indexOf(camera.getDeviceServiceUrl(), "/", 7, false);
            deviceServiceUrl = deviceServiceUrl.substring(index + 1);
            Intrinsics.checkNotNullExpressionValue(deviceServiceUrl, "this as java.lang.String).substring(startIndex)");
        } else {
            // Path used when the camera has no stored device-service URL.
            deviceServiceUrl = "onvif/device_service";
        }
        Log.d("DeviceRequests", "getDefaultOrDeviceUrlFromCamera: " + deviceServiceUrl);
        return deviceServiceUrl;
    }

    public static final void getCapabilities(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(smpCamera, "smpCamera");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        String url = "http://" + smpCamera.getHostIpAddress() + ':' + smpCamera.getPortNumber() + '/';
        Log.d("DeviceRequests", "getCapabilities: " + url);
        boolean ipPhoneCamera = smpCamera.isIPPhoneCamera();
        // Must run before createService so the service built next targets this camera; the
        // IP-phone flag is handed to the generator along with the URL.
        ServiceGenerator.INSTANCE.setAppBaseUrl(url, ipPhoneCamera);
        Call<GetCapabilitiesResponse> request = ServiceGenerator.INSTANCE.createService(DeviceService.class).getCapabilities(new GetCapabilitiesRequest(smpCamera.getUsername(), smpCamera.getPassword()));
        // request() builds the OkHttp request without sending it, so the full URL can be logged
        // before enqueueing.
        Log.d("DeviceRequests", "getCapabilities: before req : " + request.request().url());
        request.enqueue(new Callback<GetCapabilitiesResponse>() {
            @Override
            public void onFailure(@NotNull Call<GetCapabilitiesResponse> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                Log.d("DeviceRequests", "onFailure: URL " + call.request().url());
                Log.d("DeviceRequests", "onFailure: Headers " + call.request().headers());
                Log.d("DeviceRequests", "onFailure: error :: " + t.getMessage());
                // Rewrites transport failures: a message containing "failed to connect to" becomes
                // CAMERA_NOT_FOUND, a null message becomes UNKNOWN_ERROR, and any other throwable
                // is passed on unchanged.
                if (t.getMessage() != null) {
                    String message = t.getMessage();
                    Intrinsics.checkNotNull(message);
                    if (StringsKt.contains(message, "failed to connect to", false)) {
                        t = new Throwable(ErrorType.CAMERA_NOT_FOUND.toString());
                    }
                } else {
                    t = new Throwable(ErrorType.UNKNOWN_ERROR.toString());
                }
                onResultListener.onError(call, t);
            }

            @Override
            public void onResponse(@NotNull Call<GetCapabilitiesResponse> call, @NotNull Response<GetCapabilitiesResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                Log.d("DeviceRequests", "onResponse: success");
                int resCode = response.code();
                Log.d("DeviceRequests", "onResponse: " + resCode);
                // A 200 reply is a success only with a parsed body that carries no fault subcode.
                if (resCode == HttpStatus.OK.getCode()) {
                    Log.d("DeviceRequests", "onResponse: A" + response.body());
                    GetCapabilitiesResponse responseBody = response.body();
                    if (responseBody != null) {
                        // A fault subcode inside a 200 body is reported as an authentication
                        // failure, not as success.
                        if (responseBody.getFaultSubCode() == null) {
                            onResultListener.onSuccess(call, response);
                        } else {
                            onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                        }
                    } else {
                        onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                    }
                } else if (resCode == HttpStatus.BAD_REQUEST.getCode()) {
                    // string() reads the whole error body, which OkHttp allows only once; an
                    // IOException while reading it still yields BAD_REQUEST.
                    try {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            if (StringsKt.contains(errorBody.string(), "NotAuthorized", false)) {
                                onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                            } else {
                                onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                            }
                        } else {
                            onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                        }
                    } catch (IOException io) {
                        io.printStackTrace();
                        onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                    }
                } else {
                    // A 401 maps to an authentication failure; every other status, 3xx and 5xx
                    // included, maps to UNKNOWN_ERROR.
                    if (resCode == HttpStatus.UNAUTHORISED.getCode()) {
                        onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                    } else {
                        onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                    }
                }
            }
        });
    }

    /**
     * Same flow as getCapabilities, except that the base URL comes from UrlUtils and the request
     * carries the device-service path from the camera.
     */
    public static final void getDeviceInformation(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener onResultListener) {
        Intrinsics.checkNotNullParameter(smpCamera, "smpCamera");
        Intrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        String deviceUrl = INSTANCE.getDefaultOrDeviceUrlFromCamera(smpCamera);
        UrlUtils.UrlBuilder urlBuilder = UrlUtils.Companion;
        String hostIpAddress = smpCamera.getHostIpAddress();
        // Throws NullPointerException before any request is made when the camera has no host or
        // port.
        Intrinsics.checkNotNull(hostIpAddress);
        String portNumber = smpCamera.getPortNumber();
        Intrinsics.checkNotNull(portNumber);
        String url = urlBuilder.buildHttpUrl(hostIpAddress, portNumber);
        ServiceGenerator.INSTANCE.setAppBaseUrl(url, smpCamera.isIPPhoneCamera());
        // deviceUrl is passed as the second argument, so a camera whose stored URL uses a
        // non-default path is reached on that path.
        Call<GetDeviceInformationResponse> request = ServiceGenerator.INSTANCE.createService(DeviceService.class).getDeviceInformation(new GetDeviceInformationRequest(smpCamera.getUsername(), smpCamera.getPassword()), deviceUrl);
        request.enqueue(new Callback<GetDeviceInformationResponse>() {
            @Override
            public void onResponse(@NotNull Call<GetDeviceInformationResponse> call, @NotNull Response<GetDeviceInformationResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                int resCode = response.code();
                // Gson writes "null" when the body is absent, e.g. on non-200 replies.
                Log.d("TAG", "onResponse: " + new Gson().toJson(response.body()));
                if (resCode == HttpStatus.OK.getCode()) {
                    GetDeviceInformationResponse responseBody = response.body();
                    if (responseBody != null) {
                        if (responseBody.getFaultSubCode() == null) {
                            onResultListener.onSuccess(call, response);
                        } else {
                            onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                        }
                    } else {
                        onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                    }
                } else if (resCode == HttpStatus.BAD_REQUEST.getCode()) {
                    try {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            if (StringsKt.contains(errorBody.string(), "NotAuthorized", false)) {
                                onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                            } else {
                                onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                            }
                        } else {
                            onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                        }
                    } catch (IOException io) {
                        io.printStackTrace();
                        onResultListener.onError(call, new Throwable(ErrorType.BAD_REQUEST.toString()));
                    }
                } else {
                    if (resCode == HttpStatus.UNAUTHORISED.getCode()) {
                        onResultListener.onError(call, new Throwable(ErrorType.HTTP_AUTHENTICATION_FAILED.toString()));
                    } else {
                        onResultListener.onError(call, new Throwable(ErrorType.UNKNOWN_ERROR.toString()));
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<GetDeviceInformationResponse> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Same failure mapping as in getCapabilities.
                if (t.getMessage() != null) {
                    String message = t.getMessage();
                    Intrinsics.checkNotNull(message);
                    if (StringsKt.contains(message, "failed to connect to", false)) {
                        t = new Throwable(ErrorType.CAMERA_NOT_FOUND.toString());
                    }
                } else {
                    t = new Throwable(ErrorType.UNKNOWN_ERROR.toString());
                }
                onResultListener.onError(call, t);
            }
        });
    }

    static {
        INSTANCE = new DeviceRequests();
    }

    /**
     * Each enqueued call ends in exactly one of these methods; onError's throwable carries an
     * ErrorType string except when a transport error is passed through as is.
     */
    public interface OnResultListener {

        void onSuccess(@NotNull Call<?> call,
                       @NotNull Response<?> response);

        void onError(@NotNull Call<?> call,
                     @NotNull Throwable t);
    }
}
