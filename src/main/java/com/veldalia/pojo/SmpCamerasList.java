/*
 * Wraps a list of SmpCamera objects in one holder; the no-argument constructor leaves the list
 * null, and the other stores the given list reference without copying it.
 */
package com.veldalia.pojo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmpCamerasList{

    @Nullable
    private List<SmpCamera> smpCameraList;

    public SmpCamerasList() {
    }

    public SmpCamerasList(@NotNull List<SmpCamera> smpCameraList) {
        this.smpCameraList = smpCameraList;
    }

    @Nullable
    public final List<SmpCamera> getSmpCameraList() {
        return smpCameraList;
    }

    public final void setSmpCameraList(@Nullable List<SmpCamera> smpCameraList) {
        this.smpCameraList = smpCameraList;
    }
}
