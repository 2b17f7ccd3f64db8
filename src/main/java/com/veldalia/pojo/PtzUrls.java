/*
 * Holds thirteen nullable strings: one for each of the nine positions (up, down, left, right,
 * centre and the four diagonals), plus zoom in, zoom out, zoom stop and stop, each with a getter
 * and a setter. The class has no serialization keys and no checks, so every value stays null until
 * its setter runs. The set of names matches the direction fields of Model, although the casing
 * differs in places.
 */
package com.veldalia.pojo;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class PtzUrls implements Serializable {
    /**
     * The casing of field names varies: downLeft, upLeft and upRight use camel case, while
     * downright is all lower-case.
     */
    @Nullable
    private String downLeft;
    @Nullable
    private String downright;
    @Nullable
    private String down;
    @Nullable
    private String left;
    @Nullable
    private String center;
    @Nullable
    private String right;
    @Nullable
    private String upLeft;
    @Nullable
    private String up;
    @Nullable
    private String upRight;
    @Nullable
    private String zoomIn;
    @Nullable
    private String zoomOut;
    @Nullable
    private String zoomStop;
    /**
     * stop and zoomStop are independent fields; setting one leaves the other unchanged.
     */
    @Nullable
    private String stop;

    @Nullable
    public final String getCenter() {
        return this.center;
    }

    @Nullable
    public final String getDown() {
        return this.down;
    }

    @Nullable
    public final String getDownLeft() {
        return this.downLeft;
    }

    @Nullable
    public final String getDownright() {
        return this.downright;
    }

    @Nullable
    public final String getLeft() {
        return this.left;
    }

    @Nullable
    public final String getRight() {
        return this.right;
    }

    @Nullable
    public final String getStop() {
        return this.stop;
    }

    @Nullable
    public final String getUp() {
        return this.up;
    }

    @Nullable
    public final String getUpLeft() {
        return this.upLeft;
    }

    @Nullable
    public final String getUpRight() {
        return this.upRight;
    }

    @Nullable
    public final String getZoomIn() {
        return this.zoomIn;
    }

    @Nullable
    public final String getZoomOut() {
        return this.zoomOut;
    }

    @Nullable
    public final String getZoomStop() {
        return this.zoomStop;
    }

    public final void setCenter(@Nullable String center) {
        this.center = center;
    }

    public final void setDown(@Nullable String down) {
        this.down = down;
    }

    public final void setDownLeft(@Nullable String downLeft) {
        this.downLeft = downLeft;
    }

    /**
     * The setter is named setDownRight while the getter is getDownright; both use the downright
     * field, so search for both spellings when renaming it.
     */
    public final void setDownRight(@Nullable String downright) {
        this.downright = downright;
    }

    public final void setLeft(@Nullable String left) {
        this.left = left;
    }

    public final void setRight(@Nullable String right) {
        this.right = right;
    }

    public final void setStop(@Nullable String stop) {
        this.stop = stop;
    }

    public final void setUp(@Nullable String up) {
        this.up = up;
    }

    public final void setUpLeft(@Nullable String upLeft) {
        this.upLeft = upLeft;
    }

    /**
     * The upRight field here corresponds to upright in Model; the two classes spell it with
     * different casing.
     */
    public final void setUpRight(@Nullable String upRight) {
        this.upRight = upRight;
    }

    public final void setZoomIn(@Nullable String zoomIn) {
        this.zoomIn = zoomIn;
    }

    public final void setZoomOut(@Nullable String zoomOut) {
        this.zoomOut = zoomOut;
    }

    public final void setZoomStop(@Nullable String zoomStop) {
        this.zoomStop = zoomStop;
    }
}
