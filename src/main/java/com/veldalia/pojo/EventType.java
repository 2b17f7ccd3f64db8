/*
 * Top-level Gson event message holding a type string, a username and a nested Data object, so the
 * JSON reads as {type, data: {event, camera}, username}. Every field is nullable and the setters
 * accept any value.
 */
package com.veldalia.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class EventType implements Serializable {

    @Expose
    @SerializedName("type")
    @Nullable
    private String type;
    /**
     * Null when the JSON has no "data" key; callers must check for null before calling getEvent or
     * getCamera.
     */
    @Expose
    @SerializedName("data")
    @Nullable
    private Data data;
    @Expose
    @SerializedName("username")
    @Nullable
    private String username;

    @Nullable
    public final Data getData() {
        return this.data;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Nullable
    public final String getUsername() {
        return this.username;
    }

    public final void setData(@Nullable Data data) {
        this.data = data;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setUsername(@Nullable String username) {
        this.username = username;
    }
}
