/*
 * Describes one entry in a list of other apps: a section title, a name, a description, a link, a
 * video link, an int image value and an int type. It is set once in the constructor and only read
 * through getters.
 */
package com.example.commoncodelibrary.model;

import org.jetbrains.annotations.NotNull;

public final class MoreAppsModel {

    /**
     * The type is stored as given; this class attaches no meaning or range to its values.
     */
    private final int appType;
    private final int imageRes;
    @NotNull
    private final String desc;
    @NotNull
    private final String link;
    @NotNull
    private final String mainTitle;
    @NotNull
    private final String name;
    @NotNull
    private final String videoLink;

    /**
     * Five of the seven parameters are Strings, so a swapped name, desc, link or videoLink still
     * compiles.
     */
    public MoreAppsModel(@NotNull String mainTitle, @NotNull String name, int imageRes, @NotNull String desc, @NotNull String link, int appType, @NotNull String videoLink) {
        this.mainTitle = mainTitle;
        this.name = name;
        this.imageRes = imageRes;
        this.desc = desc;
        this.link = link;
        this.appType = appType;
        this.videoLink = videoLink;
    }

    public final int getAppType() {
        return this.appType;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    @NotNull
    public final String getLink() {
        return this.link;
    }

    @NotNull
    public final String getMainTitle() {
        return this.mainTitle;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getVideoLink() {
        return this.videoLink;
    }
}
