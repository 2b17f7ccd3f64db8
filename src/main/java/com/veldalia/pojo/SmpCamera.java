/*
 * Holds one camera's connection settings, device details and display flags, and turns them into a
 * Glide snapshot request. Most members are plain getters and setters. The copy constructor
 * duplicates every field so a caller can edit a copy without touching the original. getGlideUrl
 * reads snapshotUrl, authenticationRequired, cameraType, token, username and password together to
 * pick no header, a Bearer header or a Basic header, and getGlideUrlString wraps that result.
 * @Keep stops code shrinking from removing or renaming the class, and Serializable requires every
 * field type to be serializable too.
 */
package com.veldalia.pojo;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import okhttp3.Credentials;

import kotlin.text.StringsKt;

/**
 * SmpCamera POJO class to store the details of a camera
 *
 */
@Keep
public final class SmpCamera implements Serializable {

    /**
     * Used as the host part of getDefaultOnvifUrl; stored as free text with no format check.
     */
    @Nullable
    private String hostIpAddress = null;

    /**
     * Kept as a String rather than an int because isIPPhoneCamera compares it as text and
     * getDefaultOnvifUrl pastes it into the URL.
     */
    @Nullable
    private String portNumber = null;

    @Nullable
    private String cameraName = null;

    @Nullable
    private String username = null;

    @Nullable
    private String password = null;

    @Nullable
    private String profileToken = null;

    @Nullable
    private String manufacturer = null;

    @Nullable
    private String model = null;

    @Nullable
    private String serialId = null;

    @Nullable
    private String hardwareId = null;

    @Nullable
    private String firmwareVersion = null;

    @Nullable
    private String deviceServiceUrl = null;

    @Nullable
    private String mediaServiceUrl = null;

    @Nullable
    private String ptzServiceUrl = null;

    /**
     * Kept separate from snapshotUrl; only snapshotUrl feeds getGlideUrl.
     */
    @Nullable
    private String streamUrl = null;

    @Nullable
    private String snapshotUrl = null;

    @Nullable
    private String rotateVideoBy = null;

    private boolean isCameraSelectedByUser = false;

    /**
     * Gates the Authorization header in getGlideUrl; whether that header is Basic or Bearer comes
     * from cameraType, not from isCameraAuthBasic.
     */
    private boolean authenticationRequired = false;

    private boolean isPtzSupported = false;

    private boolean isCameraTested = false;

    /**
     * Starts true, unlike the other flags, so a new camera has preview on until it is cleared.
     */
    private boolean isCameraPreviewOn = true;

    /**
     * Set by both constructors; getGlideUrl and the camera type predicates depend on it.
     */
    @NotNull
    private CameraType cameraType;

    /**
     * Null until set, in which case isPrivateCamera returns false.
     */
    @Nullable
    private CameraConnectionType cameraConnectionType;

    @Nullable
    private String smpCameraId;

    /**
     * Sent after the word Bearer in getGlideUrl for camera types outside the two manual types and
     * the ONVIF type.
     */
    @Nullable
    private String token;

    /**
     * Defaults to 554, the standard RTSP port, and is stored apart from portNumber.
     */
    private int RTSPPort = 554;

    private boolean isCameraAuthBasic;

    /**
     * Defaults to true, unlike isCameraAuthBasic and isCameraDisabled, which start false.
     */
    private boolean isONVIFLogin = true;

    private boolean isCameraDisabled;

    /**
     * Every other field keeps its declared default, for example RTSPPort 554 and isCameraPreviewOn
     * true.
     */
    public SmpCamera(@NotNull CameraType cameraType){
        this.cameraType = cameraType;
    }

    /**
     * Copies field by field through the getters, so a field added to the class must also be added
     * here, or copies fall back to its default. References are copied, so both objects share the
     * same String and type instances.
     */
    public SmpCamera(@NotNull SmpCamera smpCamera){
        hostIpAddress = smpCamera.getHostIpAddress();
        portNumber = smpCamera.getPortNumber();
        cameraName = smpCamera.getCameraName();
        username = smpCamera.getUsername();
        password = smpCamera.getPassword();
        profileToken = smpCamera.getProfileToken();
        manufacturer = smpCamera.getManufacturer();
        model = smpCamera.getModel();
        serialId = smpCamera.getSerialId();
        hardwareId = smpCamera.getHardwareId();
        firmwareVersion = smpCamera.getFirmwareVersion();
        deviceServiceUrl = smpCamera.getDeviceServiceUrl();
        mediaServiceUrl = smpCamera.getMediaServiceUrl();
        ptzServiceUrl = smpCamera.getPtzServiceUrl();
        streamUrl = smpCamera.getStreamUrl();
        snapshotUrl = smpCamera.getSnapshotUrl();
        rotateVideoBy = smpCamera.getRotateVideoBy();
        isCameraSelectedByUser = smpCamera.isCameraSelectedByUser();
        authenticationRequired = smpCamera.getAuthenticationRequired();
        isPtzSupported = smpCamera.isPtzSupported();
        isCameraTested = smpCamera.isCameraTested();
        isCameraPreviewOn = smpCamera.isCameraPreviewOn();
        cameraType = smpCamera.getCameraType();
        cameraConnectionType = smpCamera.getCameraConnectionType();
        smpCameraId = smpCamera.getSmpCameraId();
        token = smpCamera.getToken();
        RTSPPort = smpCamera.getRTSPPort();
        isCameraAuthBasic = smpCamera.isCameraAuthBasic();
        isONVIFLogin = smpCamera.isONVIFLogin();
        isCameraDisabled = smpCamera.isCameraDisabled();
    }

    @Nullable
    public final String getCameraName() {
        return cameraName;
    }

    public final void setCameraName(@Nullable String cameraName) {
        this.cameraName = cameraName;
    }

    @Nullable
    public final String getDeviceServiceUrl() {
        return deviceServiceUrl;
    }

    public final void setDeviceServiceUrl(@Nullable String deviceServiceUrl) {
        this.deviceServiceUrl = deviceServiceUrl;
    }

    @Nullable
    public final String getFirmwareVersion() {
        return firmwareVersion;
    }

    public final void setFirmwareVersion(@Nullable String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Nullable
    public final String getHardwareId() {
        return hardwareId;
    }

    public final void setHardwareId(@Nullable String hardwareId) {
        this.hardwareId = hardwareId;
    }

    @Nullable
    public final String getHostIpAddress() {
        return hostIpAddress;
    }

    public final void setHostIpAddress(@Nullable String hostIpAddress) {
        this.hostIpAddress = hostIpAddress;
    }

    @Nullable
    public final String getManufacturer() {
        return manufacturer;
    }

    public final void setManufacturer(@Nullable String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Nullable
    public final String getMediaServiceUrl() {
        return mediaServiceUrl;
    }

    public final void setMediaServiceUrl(@Nullable String mediaServiceUrl) {
        this.mediaServiceUrl = mediaServiceUrl;
    }

    @Nullable
    public final String getModel() {
        return model;
    }

    public final void setModel(@Nullable String model) {
        this.model = model;
    }

    @Nullable
    public final String getPassword() {
        return password;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    @Nullable
    public final String getPortNumber() {
        return portNumber;
    }

    public final void setPortNumber(@Nullable String portNumber) {
        this.portNumber = portNumber;
    }

    @Nullable
    public final String getProfileToken() {
        return profileToken;
    }

    public final void setProfileToken(@Nullable String profileToken) {
        this.profileToken = profileToken;
    }

    @Nullable
    public final String getPtzServiceUrl() {
        return ptzServiceUrl;
    }

    public final void setPtzServiceUrl(@Nullable String ptzServiceUrl) {
        this.ptzServiceUrl = ptzServiceUrl;
    }

    @Nullable
    public final String getSerialId() {
        return serialId;
    }

    public final void setSerialId(@Nullable String serialId) {
        this.serialId = serialId;
    }

    @Nullable
    public final String getSnapshotUrl() {
        return snapshotUrl;
    }

    public final void setSnapshotUrl(@Nullable String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    @Nullable
    public final String getStreamUrl() {
        return streamUrl;
    }

    public final void setStreamUrl(@Nullable String streamUrl) {
        this.streamUrl = streamUrl;
    }

    @Nullable
    public final String getUsername() {
        return username;
    }

    public final void setUsername(@Nullable String username) {
        this.username = username;
    }

    public final boolean isCameraSelectedByUser() {
        return isCameraSelectedByUser;
    }

    public final void setCameraSelectedByUser(boolean isCameraSelectedByUser) {
        this.isCameraSelectedByUser = isCameraSelectedByUser;
    }

    @Nullable
    public final String getRotateVideoBy() {
        return rotateVideoBy;
    }

    public final void setRotateVideoBy(@Nullable String rotateVideoBy) {
        this.rotateVideoBy = rotateVideoBy;
    }

    public final boolean getAuthenticationRequired() {
        return authenticationRequired;
    }

    public final void setAuthenticationRequired(boolean authenticationRequired) {
        this.authenticationRequired = authenticationRequired;
    }

    public final boolean isPtzSupported() {
        return isPtzSupported;
    }

    public final void setPtzSupported(boolean isPtzSupported) {
        this.isPtzSupported = isPtzSupported;
    }

    public final boolean isCameraTested() {
        return isCameraTested;
    }

    public final void setCameraTested(boolean isCameraTested) {
        this.isCameraTested = isCameraTested;
    }

    public final boolean isCameraPreviewOn() {
        return isCameraPreviewOn;
    }

    public final void setCameraPreviewOn(boolean isCameraPreviewOn) {
        this.isCameraPreviewOn = isCameraPreviewOn;
    }

    /**
     * True when portNumber equals either of two fixed port strings. The ignore-case flag has no
     * effect on digits, and a null portNumber gives false.
     */
    public final boolean isIPPhoneCamera(){
        return StringsKt.equals(portNumber,"6677",true) ||
                StringsKt.equals(portNumber,"4499",true);
    }

    @NotNull
    public final String getDefaultOnvifUrl(){
        return "http://"+ hostIpAddress +":"+portNumber+"/onvif/device_service";
    }

    /**
     * Returns true only when cameraConnectionType is PRIVATE_CAMERA; null or any other value gives
     * false.
     */
    public final boolean isPrivateCamera() {
        boolean result = true;
        try{
            if(cameraConnectionType != CameraConnectionType.PRIVATE_CAMERA) result = false;
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
        return result;
    }

    public final boolean isManualManualCamera(){
        return cameraType == CameraType.MANUAL_CAMERA_MANUAL;
    }

    /**
     * Private because getGlideUrl is its only caller.
     */
    private boolean isManualOnvifCamera(){
        return cameraType == CameraType.MANUAL_CAMERA_ONVIF;
    }

    public final boolean isOnvifCamera(){
        return cameraType == CameraType.ONVIF_CAMERA;
    }

    public final boolean isWindowsAppCamera(){
        return cameraType == CameraType.SMP_WINDOWS_CAMERA;
    }

    @NotNull
    public final CameraType getCameraType() {
        return cameraType;
    }

    public final void setCameraType(@NotNull CameraType cameraType) {
        this.cameraType = cameraType;
    }

    @Nullable
    public final CameraConnectionType getCameraConnectionType() {
        return cameraConnectionType;
    }

    public final void setCameraConnectionType(@Nullable CameraConnectionType cameraConnectionType) {
        this.cameraConnectionType = cameraConnectionType;
    }

    @Nullable
    public final String getSmpCameraId() {
        return smpCameraId;
    }

    public final void setSmpCameraId(@Nullable String smpCameraId) {
        this.smpCameraId = smpCameraId;
    }

    @Nullable
    public final String getToken() {
        return token;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    public final int getRTSPPort() {
        return RTSPPort;
    }

    public final void setRTSPPort(int rtspPort) {
        RTSPPort = rtspPort;
    }

    /**
     * Returns null when snapshotUrl is null. When authenticationRequired is false, the URL is used
     * with no headers. Otherwise manual ONVIF, manual-manual and ONVIF cameras get an HTTP Basic
     * header, and every other type gets a Bearer header built from token.
     */
    @Nullable
    public final GlideUrl getGlideUrl(){
        GlideUrl snapshotRequest = null;
        String snapShotUrl = snapshotUrl;
        if (snapShotUrl != null) {
            if(authenticationRequired){
                // Example: a SMP_WINDOWS_CAMERA with authentication required passes all three
                // checks and sends Authorization: Bearer followed by token.
                if (!isManualOnvifCamera()
                        && !isManualManualCamera()
                        && !isOnvifCamera()){
                    snapshotRequest = new GlideUrl(snapShotUrl,
                            new LazyHeaders.Builder().addHeader("Authorization","Bearer "+token).build());
                }else {
                    // Credentials.basic encodes username:password into a Basic header value.
                    // requireNonNull throws a NullPointerException here if either is null, so both
                    // must be set before this is called for these camera types.
                    snapshotRequest = new GlideUrl(snapShotUrl,
                            new LazyHeaders.Builder().addHeader("Authorization", Credentials.basic(
                                    Objects.requireNonNull(username),
                                    Objects.requireNonNull(password)
                            )).build());
                }
            }else {
                // Authentication is not required, so the snapshot is fetched with no extra
                // headers.
                snapshotRequest = new GlideUrl(snapShotUrl);
            }
        }
        return snapshotRequest;
    }

    /**
     * Never returns null: with no snapshot URL it returns an empty string, otherwise the
     * GlideUrl's toString text.
     */
    @NotNull
    public final String getGlideUrlString(){
        String string = null;
        GlideUrl snapshotRequest = getGlideUrl();
        if(snapshotRequest != null){
            string = snapshotRequest.toString();
        }

        return string != null ? string : "";
    }

    public final boolean isCameraAuthBasic() {
        return isCameraAuthBasic;
    }

    public final void setCameraAuthBasic(boolean isCameraAuthBasic) {
        this.isCameraAuthBasic = isCameraAuthBasic;
    }

    public final boolean isONVIFLogin() {
        return isONVIFLogin;
    }

    public final void setONVIFLogin(boolean isONVIFLogin) {
        this.isONVIFLogin = isONVIFLogin;
    }

    public final boolean isCameraDisabled() {
        return isCameraDisabled;
    }

    public final void setCameraDisabled(boolean isCameraDisabled) {
        this.isCameraDisabled = isCameraDisabled;
    }

    @Override
    @NotNull
    public String toString() {
        // Returns the camera name, or an empty string in place of null, so toString never yields
        // null.
        String cameraName = this.cameraName;
        if (cameraName == null) return "";
        return cameraName;
    }
}
