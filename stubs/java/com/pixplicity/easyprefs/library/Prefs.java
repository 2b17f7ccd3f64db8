// Stand-in for the EasyPrefs library's static Prefs (not served): the members the app calls,
// kept in one SharedPreferences file chosen by Prefs.Builder.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Any read or write before Builder.build() has run finds prefs null and throws
 * NullPointerException, where EasyPrefs throws a RuntimeException asking for the builder to be
 * called first.
 */
public final class Prefs {
    private static SharedPreferences prefs;

    public static String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    public static boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    public static int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    public static long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    public static void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public static void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public static void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public static void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }

    public static final class Builder {
        private Context context;
        private int mode = Context.MODE_PRIVATE;
        private String name;
        private boolean useDefault;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setMode(int mode) { this.mode = mode; return this; }
        public Builder setPrefsName(String name) { this.name = name; return this; }
        public Builder setUseDefaultSharedPreference(boolean useDefault) { this.useDefault = useDefault; return this; }

        public void build() {
            String file = useDefault ? context.getPackageName() + "_preferences" : name != null ? name : context.getPackageName();
            prefs = context.getSharedPreferences(file, mode);
        }
    }
}
