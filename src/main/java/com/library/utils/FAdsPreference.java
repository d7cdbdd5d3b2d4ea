package com.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.ads.FAds;

/** The ads library's own settings, kept in SharedPreferences. */
public class FAdsPreference {

    private static SharedPreferences sp() {
        return FAds.getApplication().getSharedPreferences("fads_preference", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void pushInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void pushLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void pushString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void pushBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
