/*
 * Maps one camera entry from JSON, read by Gson, onto fields for identity, URLs, recording,
 * monitoring and capture status, and support for pan, tilt, zoom and reset. Every field carries
 * @SerializedName, so the JSON key is fixed by the annotation: a Java field can be renamed freely,
 * but editing an annotation changes which key is read. Keys absent from the JSON leave the
 * defaults, null for strings and false for booleans. Beyond its accessors the class has no logic,
 * and being Serializable it needs every field type to stay serializable.
 */
package com.veldalia.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class SmpSampleCamera implements Serializable {

    /**
     * Filled from the JSON key id, not from a key named cameraId.
     */
    @SerializedName("id")
    @Nullable
    private String cameraId = null;

    @SerializedName("cameraName")
    @Nullable
    private String cameraName = null;

    /**
     * Filled from thumbnailUrl, so the Java name and the JSON name differ.
     */
    @SerializedName("thumbnailUrl")
    @Nullable
    private String snapshotUri = null;

    /**
     * Filled from liveStreamUrl.
     */
    @SerializedName("liveStreamUrl")
    @Nullable
    private String streamUri = null;

    /**
     * Status is kept as raw text, and no values are checked or converted here.
     */
    @SerializedName("recordingStatus")
    @Nullable
    private String recordingStatus;

    /**
     * A missing isRecording key leaves false, as it does for every boolean here.
     */
    @SerializedName("isRecording")
    private boolean isRecording;

    @SerializedName("isSelected")
    private boolean isSelected;

    @SerializedName("isMonitoring")
    private boolean isMonitoring;

    /**
     * Broadcasting, monitoring, capture and audio capture statuses are all plain nullable text.
     */
    @SerializedName("broadcastingStatus")
    @Nullable
    private String broadcastingStatus;

    @SerializedName("monitoringStatus")
    @Nullable
    private String monitoringStatus;

    @SerializedName("captureStatus")
    @Nullable
    private String captureStatus;

    @SerializedName("audioCaptureStatus")
    @Nullable
    private String audioCaptureStatus;

    /**
     * Free-text reason, null when the JSON omits it.
     */
    @SerializedName("captureFailureReason")
    @Nullable
    private String captureFailureReason;

    @SerializedName("isAudioPlaybackEnabled")
    private boolean isAudioPlaybackEnabled;

    /**
     * The JSON key supportsPan maps to isSupportsPan; tilt, zoom and reset follow the same
     * pattern.
     */
    @SerializedName("supportsPan")
    private boolean isSupportsPan;

    @SerializedName("supportsTilt")
    private boolean isSupportsTilt;

    @SerializedName("supportsZoom")
    private boolean isSupportsZoom;

    @SerializedName("supportsReset")
    private boolean isSupportsReset;

    /**
     * Same key name as the SmpCamera accessor, but this value is held only on this object.
     */
    @SerializedName("isCameraDisabled")
    private boolean isCameraDisabled;

    /**
     * Kept as text; nothing here parses width or height from it.
     */
    @SerializedName("currentResolution")
    @Nullable
    private String currentResolution;

    public final boolean isCameraDisabled() {
        return isCameraDisabled;
    }

    public final void setCameraDisabled(boolean isCameraDisabled) {
        this.isCameraDisabled = isCameraDisabled;
    }

    @Nullable
    public final String getCameraId() {
        return cameraId;
    }

    public final void setCameraId(@Nullable String cameraId) {
        this.cameraId = cameraId;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Nullable
    public final String getCameraName() {
        return cameraName;
    }

    public final void setCameraName(@Nullable String cameraName) {
        this.cameraName = cameraName;
    }

    @Nullable
    public final String getSnapshotUri() {
        return snapshotUri;
    }

    public final void setSnapshotUri(@Nullable String snapshotUri) {
        this.snapshotUri = snapshotUri;
    }

    @Nullable
    public final String getStreamUri() {
        return streamUri;
    }

    public final void setStreamUri(@Nullable String streamUri) {
        this.streamUri = streamUri;
    }

    @Nullable
    public final String getRecordingStatus() {
        return recordingStatus;
    }

    public final void setRecordingStatus(@Nullable String recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public final boolean isRecording() {
        return isRecording;
    }

    public final void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public final boolean isMonitoring() {
        return isMonitoring;
    }

    public final void setMonitoring(boolean isMonitoring) {
        this.isMonitoring = isMonitoring;
    }

    @Nullable
    public final String getBroadcastingStatus() {
        return broadcastingStatus;
    }

    public final void setBroadcastingStatus(@Nullable String broadcastingStatus) {
        this.broadcastingStatus = broadcastingStatus;
    }

    @Nullable
    public final String getMonitoringStatus() {
        return monitoringStatus;
    }

    public final void setMonitoringStatus(@Nullable String monitoringStatus) {
        this.monitoringStatus = monitoringStatus;
    }

    @Nullable
    public final String getCaptureStatus() {
        return captureStatus;
    }

    public final void setCaptureStatus(@Nullable String captureStatus) {
        this.captureStatus = captureStatus;
    }

    @Nullable
    public final String getAudioCaptureStatus() {
        return audioCaptureStatus;
    }

    public final void setAudioCaptureStatus(@Nullable String audioCaptureStatus) {
        this.audioCaptureStatus = audioCaptureStatus;
    }

    @Nullable
    public final String getCaptureFailureReason() {
        return captureFailureReason;
    }

    public final void setCaptureFailureReason(@Nullable String captureFailureReason) {
        this.captureFailureReason = captureFailureReason;
    }

    public final boolean isAudioPlaybackEnabled() {
        return isAudioPlaybackEnabled;
    }

    public final void setAudioPlaybackEnabled(boolean isAudioPlaybackEnabled) {
        this.isAudioPlaybackEnabled = isAudioPlaybackEnabled;
    }

    public final boolean isSupportsPan() {
        return isSupportsPan;
    }

    public final void setSupportsPan(boolean isSupportsPan) {
        this.isSupportsPan = isSupportsPan;
    }

    public final boolean isSupportsTilt() {
        return isSupportsTilt;
    }

    public final void setSupportsTilt(boolean isSupportsTilt) {
        this.isSupportsTilt = isSupportsTilt;
    }

    public final boolean isSupportsZoom() {
        return isSupportsZoom;
    }

    public final void setSupportsZoom(boolean isSupportsZoom) {
        this.isSupportsZoom = isSupportsZoom;
    }

    public final boolean isSupportsReset() {
        return isSupportsReset;
    }

    public final void setSupportsReset(boolean isSupportsReset) {
        this.isSupportsReset = isSupportsReset;
    }

    @Nullable
    public final String getCurrentResolution() {
        return currentResolution;
    }

    public final void setCurrentResolution(@Nullable String currentResolution) {
        this.currentResolution = currentResolution;
    }
}
