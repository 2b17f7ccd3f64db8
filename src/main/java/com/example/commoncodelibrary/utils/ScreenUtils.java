package com.example.commoncodelibrary.utils;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class ScreenUtils {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        // Large or extra-large screen size class
        public final boolean isTablet(@NotNull Context context) {
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            return (screenLayout & 15) >= 3;
        }

        private Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
