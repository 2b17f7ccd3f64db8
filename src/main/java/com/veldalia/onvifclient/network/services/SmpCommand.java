/*
 * Command payload for a camera: Gson serialises the name field under the JSON key "command".
 */
package com.veldalia.onvifclient.network.services;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@SuppressLint("all")
public final class SmpCommand implements Serializable {
    @NotNull
    @SerializedName("command")
    @Expose
    private String commandName;

    public SmpCommand(@NotNull String commandName) {
        Intrinsics.checkNotNullParameter(commandName, "commandName");
        this.commandName = commandName;
    }

    @NotNull
    public final String getCommandName() {
        return this.commandName;
    }

    public final void setCommandName(@NotNull String commandName) {
        // The null check reports the parameter as "<set-?>", so a null name fails with that label
        // instead of commandName.
        Intrinsics.checkNotNullParameter(commandName, "<set-?>");
        this.commandName = commandName;
    }
}
