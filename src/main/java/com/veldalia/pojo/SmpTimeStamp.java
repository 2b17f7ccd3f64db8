/*
 * Holds a single long read by Gson from the key timestamp; a missing key leaves 0, and @Expose
 * matters only to a Gson built to require it.
 */
package com.veldalia.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SmpTimeStamp implements Serializable {

    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
