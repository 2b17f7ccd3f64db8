/*
 * Pairs a vendor name with its list of Model entries, read by Gson from the keys name and model.
 * The constructor and setters reject null through Kotlin's checks, and toString returns the bare
 * name.
 */
package com.veldalia.pojo;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@SuppressLint("all")
public final class Vendor implements Serializable {

    @SerializedName("name")
    @Expose
    @NotNull
    private String vendorName;

    @SerializedName("model")
    @Expose
    @NotNull
    private List<Model> modelList;

    /**
     * There is no no-argument constructor, so Gson cannot call this one. Objects that Gson builds
     * skip these checks and hold whatever the JSON supplies.
     */
    public Vendor(@NotNull String vendorName, @NotNull List<Model> modelList) {
        Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        Intrinsics.checkNotNullParameter(modelList, "modelList");
        this.vendorName = vendorName;
        this.modelList = modelList;
    }


    @NotNull
    public final List<Model> getModelList() {
        // Returns the stored list itself, so changes made through it show in this Vendor.
        return this.modelList;
    }

    public final void setModelList(@NotNull List<Model> modelList) {
        Intrinsics.checkNotNullParameter(modelList, "<set-?>");
        this.modelList = modelList;
    }

    @NotNull
    public final String getVendorName() {
        return this.vendorName;
    }

    public final void setVendorName(@NotNull String vendorName) {
        Intrinsics.checkNotNullParameter(vendorName, "<set-?>");
        this.vendorName = vendorName;
    }

    @Override
    @NotNull
    public String toString() {
        return this.vendorName;
    }
}
