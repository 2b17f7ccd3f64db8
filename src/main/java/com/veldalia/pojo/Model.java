/*
 * Gson-mapped camera model with a display name, stream and snapshot strings, a port, and one
 * string for each pan/tilt direction, for zoom in and zoom out, and for stop and zoomStop, all
 * nullable. The JSON keys differ from the field names, and the getters and setters read and write
 * the fields without checks. No field has @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation would map none of them. toString returns the model name and
 * throws when that name is missing.
 */
package com.veldalia.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Model implements Serializable {
    /**
     * Read from the JSON key "name"; toString depends on this field being present.
     */
    @SerializedName("name")
    @Nullable
    private String modelName;
    /**
     * Uses the JSON key "rtsp"; the getter and setter spell it RTSPStream.
     */
    @SerializedName("rtsp")
    @Nullable
    private String rTSPStream;
    @SerializedName("mjpeg")
    @Nullable
    private String mjpegStream;
    /**
     * Uses the JSON key "snap", not "snapshot".
     */
    @SerializedName("snap")
    @Nullable
    private String snapshot;
    /**
     * Kept as the JSON string; nothing here parses or range-checks it, so "abc" is stored as it
     * is.
     */
    @SerializedName("port")
    @Nullable
    private String port;
    /**
     * The direction keys are lower-case joined words such as "zoomin", "upleft" and "downright",
     * and they must match the JSON exactly.
     */
    @SerializedName("zoomin")
    @Nullable
    private String zoomIn;
    @SerializedName("zoomout")
    @Nullable
    private String zoomOut;
    @SerializedName("upleft")
    @Nullable
    private String upLeft;
    @SerializedName("left")
    @Nullable
    private String left;
    @SerializedName("downleft")
    @Nullable
    private String downLeft;
    @SerializedName("up")
    @Nullable
    private String up;
    @SerializedName("center")
    @Nullable
    private String center;
    @SerializedName("down")
    @Nullable
    private String down;
    @SerializedName("upright")
    @Nullable
    private String upright;
    @SerializedName("right")
    @Nullable
    private String right;
    @SerializedName("downright")
    @Nullable
    private String downright;
    /**
     * "stop" and the camel-case "zoomStop" map to separate fields, so setting one leaves the other
     * unchanged.
     */
    @SerializedName("stop")
    @Nullable
    private String stop;
    @SerializedName("zoomStop")
    @Nullable
    private String zoomStop;


    @Nullable
    public final String getCenter() {
        return this.center;
    }

    @Nullable
    public final String getDown() {
        return this.down;
    }

    @Nullable
    public final String getDownLeft() {
        return this.downLeft;
    }

    @Nullable
    public final String getDownright() {
        return this.downright;
    }

    @Nullable
    public final String getLeft() {
        return this.left;
    }

    @Nullable
    public final String getMjpegStream() {
        return this.mjpegStream;
    }

    @Nullable
    public final String getModelName() {
        return this.modelName;
    }

    @Nullable
    public final String getPort() {
        return this.port;
    }

    @Nullable
    public final String getRTSPStream() {
        return this.rTSPStream;
    }

    @Nullable
    public final String getRight() {
        return this.right;
    }

    @Nullable
    public final String getSnapshot() {
        return this.snapshot;
    }

    @Nullable
    public final String getStop() {
        return this.stop;
    }

    @Nullable
    public final String getUp() {
        return this.up;
    }

    @Nullable
    public final String getUpLeft() {
        return this.upLeft;
    }

    @Nullable
    public final String getUpright() {
        return this.upright;
    }

    @Nullable
    public final String getZoomIn() {
        return this.zoomIn;
    }

    @Nullable
    public final String getZoomOut() {
        return this.zoomOut;
    }

    @Nullable
    public final String getZoomStop() {
        return this.zoomStop;
    }

    public final void setCenter(@Nullable String center) {
        this.center = center;
    }

    public final void setDown(@Nullable String down) {
        this.down = down;
    }

    public final void setDownLeft(@Nullable String downLeft) {
        this.downLeft = downLeft;
    }

    public final void setDownright(@Nullable String downright) {
        this.downright = downright;
    }

    public final void setLeft(@Nullable String left) {
        this.left = left;
    }

    public final void setMjpegStream(@Nullable String mjpegStream) {
        this.mjpegStream = mjpegStream;
    }

    public final void setModelName(@Nullable String modelName) {
        this.modelName = modelName;
    }

    public final void setPort(@Nullable String port) {
        this.port = port;
    }

    public final void setRTSPStream(@Nullable String rTSPStream) {
        this.rTSPStream = rTSPStream;
    }

    public final void setRight(@Nullable String right) {
        this.right = right;
    }

    public final void setSnapshot(@Nullable String snapshot) {
        this.snapshot = snapshot;
    }

    public final void setStop(@Nullable String stop) {
        this.stop = stop;
    }

    public final void setUp(@Nullable String up) {
        this.up = up;
    }

    public final void setUpLeft(@Nullable String upLeft) {
        this.upLeft = upLeft;
    }

    public final void setUpright(@Nullable String upright) {
        this.upright = upright;
    }

    public final void setZoomIn(@Nullable String zoomIn) {
        this.zoomIn = zoomIn;
    }

    public final void setZoomOut(@Nullable String zoomOut) {
        this.zoomOut = zoomOut;
    }

    public final void setZoomStop(@Nullable String zoomStop) {
        this.zoomStop = zoomStop;
    }

    @Override
    @NotNull
    public String toString() {
        String modelName = this.modelName;
        // Throws NullPointerException when no name has been set or the JSON had no "name" key.
        Intrinsics.checkNotNull(modelName);
        return modelName;
    }
}
