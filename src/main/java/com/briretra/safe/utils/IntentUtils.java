/*
 * Puts a double extra into an intent and does nothing when the intent is null.
 */
package com.briretra.safe.utils;

import android.content.Intent;

public class IntentUtils {

    private IntentUtils() {
    }

    public static void putExtra(Intent intent, String key, double value) {
        if (intent != null) {
            intent.putExtra(key, value);
        }
    }
}
