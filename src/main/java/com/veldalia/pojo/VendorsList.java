/*
 * Holds the vendor list that Gson reads from the JSON key vendor.
 */
package com.veldalia.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VendorsList implements Serializable {

    /**
     * The field is public, so code can assign it directly and bypass the setter's null check.
     */
    @SerializedName("vendor")
    @Expose
    public List<Vendor> vendorList;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null while the list is
     * unset, for example before the setter runs or when the JSON lacks the vendor key.
     */
    @NotNull
    public final List<Vendor> getVendorList() {
        List<Vendor> vendorList = this.vendorList;
        if (vendorList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vendorList");
        }

        return vendorList;
    }

    public final void setVendorList(@NotNull List<Vendor> vendorList) {
        Intrinsics.checkNotNullParameter(vendorList, "<set-?>");
        this.vendorList = vendorList;
    }
}
