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
        String str = this.mediaUrl;
        if (str == null) return null;
        if (StringsKt.contains(str, "static", false)) {
            String str2 = this.mediaUrl;
            Intrinsics.checkNotNull(str2);
            return new Regex("static").replace(str2, "thumb");
        }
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

    public final void setCameraId(@Nullable Integer num) {
        this.cameraId = num;
    }

    public final void setCameraName(@Nullable String str) {
        this.cameraName = str;
    }

    public final void setLength(@Nullable String str) {
        this.length = str;
    }

    public final void setMediaUrl(@Nullable String str) {
        this.mediaUrl = str;
    }

    public final void setName(@Nullable String str) {
        this.name = str;
    }

    public final void setTimeStamp(@Nullable String str) {
        this.timeStamp = str;
    }

    public final void setType(@Nullable String str) {
        this.type = str;
    }
}
