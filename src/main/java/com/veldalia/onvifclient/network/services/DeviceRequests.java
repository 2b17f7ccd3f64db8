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

import collections.KotlinIntrinsics;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import httpclient.ApiCall;
import httpclient.ApiCallback;
import httpclient.ApiResponse;

import app.main.HttpStatus;
import app.main.UrlUtils;

import httpbody.ResponseBody;

import text.StringUtils;

@SuppressLint("all")
public final class DeviceRequests {
    @NotNull
    public static final DeviceRequests INSTANCE;
    private static final String TAG = "DeviceRequests";

    private DeviceRequests() {}

    private final String getDefaultOrDeviceUrlFromCamera(SmpCamera camera) {
        String deviceServiceUrl;
        if (camera.getDeviceServiceUrl() != null) {
            deviceServiceUrl = camera.getDeviceServiceUrl();
            KotlinIntrinsics.checkNotNull(deviceServiceUrl);
            // Path after the host part; the search starts behind the "http://" prefix
            int index = StringUtils.indexOf$default(camera.getDeviceServiceUrl(), "/", 7, false, 4, (Object) null);
            deviceServiceUrl = deviceServiceUrl.substring(index + 1);
            KotlinIntrinsics.checkNotNullExpressionValue(deviceServiceUrl, "this as java.lang.String).substring(startIndex)");
        } else {
            deviceServiceUrl = "onvif/device_service";
        }
        Log.d("DeviceRequests", "getDefaultOrDeviceUrlFromCamera: " + deviceServiceUrl);
        return deviceServiceUrl;
    }

    public final void getCapabilities(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener<GetCapabilitiesResponse> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(smpCamera, "smpCamera");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        String url = "http://" + smpCamera.getHostIpAddress() + ':' + smpCamera.getPortNumber() + '/';
        Log.d("DeviceRequests", "getCapabilities: " + url);
        boolean ipPhoneCamera = smpCamera.isIPPhoneCamera();
        ServiceGenerator.INSTANCE.setAppBaseUrl(url, ipPhoneCamera);
        ApiCall<GetCapabilitiesResponse> request = ServiceGenerator.INSTANCE.createService(DeviceService.class).getCapabilities(new GetCapabilitiesRequest(smpCamera.getUsername(), smpCamera.getPassword()));
        Log.d("DeviceRequests", "getCapabilities: before req : " + request.request().url());
        request.enqueue(new ApiCallback<GetCapabilitiesResponse>() {
            @Override
            public void onFailure(@NotNull ApiCall<GetCapabilitiesResponse> call, @NotNull Throwable t) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(t, "t");
                Log.d("DeviceRequests", "onFailure: URL " + call.request().url());
                Log.d("DeviceRequests", "onFailure: Headers " + call.request().headers());
                Log.d("DeviceRequests", "onFailure: error :: " + t.getMessage());
                if (t.getMessage() != null) {
                    String message = t.getMessage();
                    KotlinIntrinsics.checkNotNull(message);
                    if (StringUtils.contains$default(message, (CharSequence) "failed to connect to", false, 2, (Object) null)) {
                        t = new Throwable(ErrorType.CAMERA_NOT_FOUND.toString());
                    }
                } else {
                    t = new Throwable(ErrorType.UNKNOWN_ERROR.toString());
                }
                onResultListener.onError(call, t);
            }

            @Override
            public void onResponse(@NotNull ApiCall<GetCapabilitiesResponse> call, @NotNull ApiResponse response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                Log.d("DeviceRequests", "onResponse: success");
                int resCode = response.getCode();
                Log.d("DeviceRequests", "onResponse: " + resCode);
                if (resCode == HttpStatus.OK.getCode()) {
                    Log.d("DeviceRequests", "onResponse: A" + response.getBody());
                    GetCapabilitiesResponse responseBody = (GetCapabilitiesResponse) response.getBody();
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
                        // Keeps the IOException handler reachable for the compiler
                        if (false) {
                            throw (IOException) null;
                        }
                        ResponseBody errorBody = response.getErrorBody();
                        if (errorBody != null) {
                            if (StringUtils.containsText$default(errorBody.string(), "NotAuthorized", false, 2, (Object) null)) {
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
        });
    }

    public final void getDeviceInformation(@NotNull SmpCamera smpCamera, @NotNull final OnResultListener<GetDeviceInformationResponse> onResultListener) {
        KotlinIntrinsics.checkNotNullParameter(smpCamera, "smpCamera");
        KotlinIntrinsics.checkNotNullParameter(onResultListener, "onResultListener");
        String deviceUrl = INSTANCE.getDefaultOrDeviceUrlFromCamera(smpCamera);
        UrlUtils.UrlBuilder urlBuilder = UrlUtils.Companion;
        String hostIpAddress = smpCamera.getHostIpAddress();
        KotlinIntrinsics.checkNotNull(hostIpAddress);
        String portNumber = smpCamera.getPortNumber();
        KotlinIntrinsics.checkNotNull(portNumber);
        String url = urlBuilder.buildHttpUrl(hostIpAddress, portNumber);
        ServiceGenerator.INSTANCE.setAppBaseUrl(url, smpCamera.isIPPhoneCamera());
        ApiCall<GetDeviceInformationResponse> request = ServiceGenerator.INSTANCE.createService(DeviceService.class).getDeviceInformation(new GetDeviceInformationRequest(smpCamera.getUsername(), smpCamera.getPassword()), deviceUrl);
        request.enqueue(new ApiCallback<GetDeviceInformationResponse>() {
            @Override
            public void onResponse(@NotNull ApiCall<GetDeviceInformationResponse> call, @NotNull ApiResponse response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                int resCode = response.getCode();
                Log.d("TAG", "onResponse: " + new Gson().toJson(response.getBody()));
                if (resCode == HttpStatus.OK.getCode()) {
                    GetDeviceInformationResponse responseBody = (GetDeviceInformationResponse) response.getBody();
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
                        // Keeps the IOException handler reachable for the compiler
                        if (false) {
                            throw (IOException) null;
                        }
                        ResponseBody errorBody = response.getErrorBody();
                        Log.d("DeviceRequests", "onResponse: " + new Gson().toJson(response.getErrorBody()));
                        if (errorBody != null) {
                            if (StringUtils.containsText$default(errorBody.string(), "NotAuthorized", false, 2, (Object) null)) {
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
            public void onFailure(@NotNull ApiCall<GetDeviceInformationResponse> call, @NotNull Throwable t) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(t, "t");
                if (t.getMessage() != null) {
                    String message = t.getMessage();
                    KotlinIntrinsics.checkNotNull(message);
                    if (StringUtils.contains$default(message, (CharSequence) "failed to connect to", false, 2, (Object) null)) {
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
        DeviceRequests instance = new DeviceRequests();
        INSTANCE = instance;
    }

    public interface OnResultListener<T> {

        void onSuccess(@NotNull ApiCall<T> call,
                       @NotNull ApiResponse response);

        void onError(@NotNull ApiCall<T> call,
                     @NotNull Throwable t);
    }
}
