/*
 * Typed boolean and long read/write helpers over one named private SharedPreferences file. Each
 * call looks the file up again from the given Context and stores it in the prefs field, so that
 * field only holds whatever the latest call fetched.
 */
package com.example.commoncodelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public  final class PrefsStore {
    private  final String prefsName;
    private  SharedPreferences prefs;

    public  boolean getBoolean(Context context, String key, boolean defValue) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, 0);

        this.prefs = sharedPreferences;
        Objects.requireNonNull(this.prefs);
        // Returns defValue when the key is missing. A key stored as another type makes
        // SharedPreferences throw ClassCastException.
        return this.prefs.getBoolean(key, defValue);
    }

    public  long getLong(Context context, String key, long defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, 0);

        this.prefs = sharedPreferences;
        Objects.requireNonNull(this.prefs);
        return this.prefs.getLong(key, defValue);
    }

    public  void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, 0);

        this.prefs = sharedPreferences;
        Objects.requireNonNull(this.prefs);
        // apply updates the in-memory values at once, so a following get sees the new value; the
        // disk write happens in the background with no failure report.
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public  void putLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, 0);

        this.prefs = sharedPreferences;
        Objects.requireNonNull(this.prefs);
        this.prefs.edit().putLong(key, value).apply();
    }

    public PrefsStore(@NotNull String prefsName) {
        this.prefsName = prefsName;
    }
}
