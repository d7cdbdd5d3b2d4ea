/*
 * A thin wrapper that sends error messages to the Android log.
 */
package com.library.utils;

import android.util.Log;

public class FAdsLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
