/*
 * Read-only data holder for one promotion banner: category, store-app URI, web listing URL and
 * drawable id, each read through a getter. The description passed to the constructor is not
 * stored.
 */
package com.example.commoncodelibrary.utils;

import org.jetbrains.annotations.NotNull;

public final class AppBanner {
    private int category;
    @NotNull
    private final String marketUri;
    @NotNull
    private final String playStoreUri;
    private final int imageRes;

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getCategory() {
        return this.category;
    }

    @NotNull
    public final String getMarketUri() {
        return this.marketUri;
    }

    @NotNull
    public final String getPlayStoreUri() {
        return this.playStoreUri;
    }

    public AppBanner(int category, @NotNull String description, @NotNull String marketUri, @NotNull String playStoreUri, int imageRes) {
        this.category = category;
        this.marketUri = marketUri;
        this.playStoreUri = playStoreUri;
        this.imageRes = imageRes;
    }
}
