/*
 * Holds one subscription item's icon, title, subtitle and premium flag. The icon and subtitle are
 * fixed once built, while the title and flag can be changed through setters. Because it implements
 * Serializable, it can be put into a Bundle or Intent extra as a Serializable value.
 */
package com.example.commoncodelibrary.model;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionPojo implements Serializable {

    private final int icon;
    @NotNull
    private final String subTitle;
    @NotNull
    private String title;
    private boolean isPremium;

    public SubscriptionPojo(int icon, @NotNull String title, @NotNull String subTitle, boolean isPremium) {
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

    public final boolean isPremium() {
        return this.isPremium;
    }

    /**
     * This is the only way to change the premium flag after the object is built.
     */
    public final void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

    public final void setTitle(@NotNull String title) {
        this.title = title;
    }
}
