/*
 * Gson-mapped log entry holding an entry type, a timestamp, a description and a camera id, all
 * kept as nullable strings. Only the timestamp is interpreted: getTimestamp reads it as a count of
 * seconds and returns milliseconds.
 */
package com.veldalia.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class EventLog implements Serializable {
    @Expose
    @SerializedName("entryType")
    @Nullable
    private String entryType;
    /**
     * Kept as the received text and parsed only when getTimestamp runs, so a bad value shows up
     * there and not when the object is filled.
     */
    @Expose
    @SerializedName("timestamp")
    @Nullable
    private String timestamp;
    @Expose
    @SerializedName("description")
    @Nullable
    private String description;
    @Expose
    @SerializedName("cameraId")
    @Nullable
    private String cameraId;


    @Nullable
    public final String getCameraId() {
        return this.cameraId;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getEntryType() {
        return this.entryType;
    }

    // Stored in seconds, returned in milliseconds
    public final long getTimestamp() {
        String timestamp = this.timestamp;
        // Throws NullPointerException when no timestamp has been set.
        Intrinsics.checkNotNull(timestamp);
        // Accepts only a whole decimal number: "90" returns 90000, while "1.5" or "" throws
        // NumberFormatException. The multiplication is plain long arithmetic, so values above
        // about 9.2e15 wrap around.
        return Long.parseLong(timestamp) * 1000;
    }

    public final void setCameraId(@Nullable String cameraId) {
        this.cameraId = cameraId;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setEntryType(@Nullable String entryType) {
        this.entryType = entryType;
    }

    /**
     * Takes the raw string; no format check is made until getTimestamp is called.
     */
    public final void setTimestamp(@Nullable String timestamp) {
        this.timestamp = timestamp;
    }
}
