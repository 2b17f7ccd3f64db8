/*
 * Holds one feedback entry without change: a rating, a comment, and app, OS, subscription and
 * contact details. All fields are set once in the constructor and only read through getters.
 */
package com.example.commoncodelibrary.model;

import org.jetbrains.annotations.NotNull;

public final class FeedbackPojo {
    private final int appId;
    @NotNull
    private final String appLang;
    @NotNull
    private final String appVer;
    private final int buildNo;
    @NotNull
    private final String comment;
    @NotNull
    private final String emailAddress;
    @NotNull
    private final String osVer;
    /**
     * The rating is stored as given; nothing here limits its range.
     */
    private final float rating;
    @NotNull
    private final String subStatus;
    @NotNull
    private final String userAgent;

    /**
     * The parameter order differs from the field order. Several String parameters sit side by
     * side, such as appVer and appLang, or subStatus and osVer, so swapped arguments still compile
     * and are stored unnoticed. No argument is checked here.
     */
    public FeedbackPojo(float rating, @NotNull String comment, int appId, @NotNull String appVer, @NotNull String appLang, @NotNull String subStatus, @NotNull String osVer, int buildNo, @NotNull String userAgent, @NotNull String emailAddress) {
        this.rating = rating;
        this.comment = comment;
        this.appId = appId;
        this.appVer = appVer;
        this.appLang = appLang;
        this.subStatus = subStatus;
        this.osVer = osVer;
        this.buildNo = buildNo;
        this.userAgent = userAgent;
        this.emailAddress = emailAddress;
    }

    public final int getAppId() {
        return this.appId;
    }

    @NotNull
    public final String getAppLang() {
        return this.appLang;
    }

    @NotNull
    public final String getAppVer() {
        return this.appVer;
    }

    public final int getBuildNo() {
        return this.buildNo;
    }

    @NotNull
    public final String getComment() {
        return this.comment;
    }

    @NotNull
    public final String getEmailAddress() {
        return this.emailAddress;
    }

    @NotNull
    public final String getOsVer() {
        return this.osVer;
    }

    public final float getRating() {
        return this.rating;
    }

    @NotNull
    public final String getSubStatus() {
        return this.subStatus;
    }

    @NotNull
    public final String getUserAgent() {
        return this.userAgent;
    }
}
