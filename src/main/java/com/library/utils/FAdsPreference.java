/*
 * Reads and writes the ads library's settings in SharedPreferences, one private file per value
 * type. The files are opened through the Application that FAds.init stores, so FAds.init must run
 * before any call here.
 */
package com.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.ads.FAds;

/** The ads library's own settings, kept in SharedPreferences, a file for each type of value. */
public class FAdsPreference {

    private static SharedPreferences sp(String type) {
        // Each type has its own file, so the same key can hold an int and a string without
        // clashing.
        return FAds.getApplication().getSharedPreferences("fads_preference_" + type, Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        // Keys that were never written read as 0, 0L, an empty string or false.
        return sp("int").getInt(key, 0);
    }

    public static long getLong(String key) {
        return sp("long").getLong(key, 0L);
    }

    public static String getString(String key) {
        return sp("string").getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return sp("boolean").getBoolean(key, false);
    }

    public static void pushInt(String key, int value) {
        // apply updates the in-memory values at once, so later reads see them, and writes the file
        // in the background.
        sp("int").edit().putInt(key, value).apply();
    }

    public static void pushLong(String key, long value) {
        sp("long").edit().putLong(key, value).apply();
    }

    public static void pushString(String key, String value) {
        sp("string").edit().putString(key, value).apply();
    }

    public static void pushBoolean(String key, boolean value) {
        sp("boolean").edit().putBoolean(key, value).apply();
    }
}
