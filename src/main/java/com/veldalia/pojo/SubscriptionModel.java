/*
 * Holds an int icon, a title, a subtitle and a premium flag. The constructor rejects a null title
 * or subtitle through Kotlin's parameter checks. icon and subTitle are final, while title and
 * isPremium can change afterwards.
 */
package com.veldalia.pojo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionModel {

    @NotNull
    private String title;

    @NotNull
    private final String subTitle;

    private final int icon;

    private boolean isPremium;

    /**
     * Both checks run before any field is assigned, so a null argument throws and no object is
     * returned.
     */
    public SubscriptionModel(int icon, @NotNull String title, @NotNull String subTitle, boolean isPremium) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");

        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.isPremium = isPremium;
    }

    public final int getIcon() {
        return this.icon;
    }


    @NotNull
    public final String getSubTitle() {
        return this.subTitle;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@NotNull String title) {
        // The null-check message names the parameter <set-?>, as Kotlin-style setters do.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final boolean isPremium() {
        return this.isPremium;
    }

    public final void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }
}
