/*
 * Gson-mapped payload carried under the "data" key of an EventType. It holds an event string and a
 * nested camera object; both are nullable and neither is checked.
 */
package com.veldalia.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class Data implements Serializable {

    @Expose
    @SerializedName("event")
    @Nullable
    private String event;
    @Expose
    @SerializedName("camera")
    @Nullable
    private SmpSampleCamera camera;

    @Nullable
    public final SmpSampleCamera getCamera() {
        return this.camera;
    }

    @Nullable
    public final String getEvent() {
        return this.event;
    }

    public final void setCamera(@Nullable SmpSampleCamera camera) {
        this.camera = camera;
    }

    public final void setEvent(@Nullable String event) {
        this.event = event;
    }
}
