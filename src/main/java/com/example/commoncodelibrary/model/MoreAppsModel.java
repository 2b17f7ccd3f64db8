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
    /**
     * Despite its name, this field holds an int and not a view.
     */
    private final int imageView;
    @NotNull
    private final String desc;
    @NotNull
    private final String link;
    @NotNull
    private final String mainTitle;
    @NotNull
    private final String name;
    @NotNull
    private final String videolink;

    /**
     * Five of the seven parameters are Strings, so a swapped name, desc, link or videolink still
     * compiles.
     */
    public MoreAppsModel(@NotNull String mainTitle, @NotNull String name, int imageView, @NotNull String desc, @NotNull String link, int appType, @NotNull String videolink) {
        this.mainTitle = mainTitle;
        this.name = name;
        this.imageView = imageView;
        this.desc = desc;
        this.link = link;
        this.appType = appType;
        this.videolink = videolink;
    }

    public final int getAppType() {
        return this.appType;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    public final int getImageView() {
        return this.imageView;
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
    public final String getVideolink() {
        return this.videolink;
    }
}
