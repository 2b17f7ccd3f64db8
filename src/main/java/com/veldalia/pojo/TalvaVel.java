/*
 * Gson-mapped media item with a name, type, timestamp, length, media URL, camera name and camera
 * id, plus a Bitmap held in memory. getThumbnailUrl derives a second URL from mediaUrl by text
 * substitution; every other method only stores or returns its field.
 */
package com.veldalia.pojo;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TalvaVel implements Serializable {
    @Expose
    @SerializedName("name")
    @Nullable
    private String name;
    @Expose
    @SerializedName("type")
    @Nullable
    private String type;
    /**
     * The timestamp and the length are kept as strings; nothing here parses them.
     */
    @Expose
    @SerializedName("timeStamp")
    @Nullable
    private String timeStamp;
    @Expose
    @SerializedName("length")
    @Nullable
    private String length;
    @Expose
    @SerializedName("mediaUrl")
    @Nullable
    private String mediaUrl;
    @Expose
    @SerializedName("cameraName")
    @Nullable
    private String cameraName;
    @Expose
    @SerializedName("bitmap")
    @Nullable
    private transient Bitmap bitmap;
    /**
     * Boxed Integer, so a missing cameraId stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("cameraId")
    @Nullable
    private Integer cameraId;


    @Nullable
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Nullable
    public final Integer getCameraId() {
        return this.cameraId;
    }

    @Nullable
    public final String getCameraName() {
        return this.cameraName;
    }

    @Nullable
    public final String getLength() {
        return this.length;
    }

    @Nullable
    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    // Replaces "static" with "thumb" in the media URL
    @Nullable
    public final String getThumbnailUrl() {
        String url = this.mediaUrl;
        // With no media URL there is no thumbnail URL.
        if (url == null) return null;
        // The check is case-sensitive: a URL containing "/Static/" does not match and is returned
        // unchanged.
        if (StringsKt.contains(url, "static", false)) {
            String mediaUrl = this.mediaUrl;
            Intrinsics.checkNotNull(mediaUrl);
            // Replaces every occurrence; for example, "/static/a/static.mp4" becomes
            // "/thumb/a/thumb.mp4".
            return new Regex("static").replace(mediaUrl, "thumb");
        }
        // A URL without "static" is returned as it is.
        return this.mediaUrl;
    }

    @Nullable
    public final String getTimeStamp() {
        return this.timeStamp;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setCameraId(@Nullable Integer cameraId) {
        this.cameraId = cameraId;
    }

    public final void setCameraName(@Nullable String cameraName) {
        this.cameraName = cameraName;
    }

    public final void setLength(@Nullable String length) {
        this.length = length;
    }

    public final void setMediaUrl(@Nullable String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setTimeStamp(@Nullable String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
