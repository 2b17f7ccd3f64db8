/*
 * Screen-size check exposed through a static companion object.
 */
package com.example.commoncodelibrary.utils;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class ScreenUtils {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        // Large or extra-large screen size class
        public final boolean isTablet(@NotNull Context context) {
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            // The mask keeps only the size bits, where small is 1, normal 2, large 3 and xlarge 4.
            // Large and xlarge screens return true; undefined (0), small and normal return false.
            return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        private Companion() {
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
