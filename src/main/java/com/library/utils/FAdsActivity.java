/*
 * Holds the screen currently in front, in one shared instance.
 */
package com.library.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The screen that the user sees now. */
public class FAdsActivity {

    private static final FAdsActivity INSTANCE = new FAdsActivity();

    /**
     * A weak reference lets a finished activity be collected. get then returns null, as it also
     * does before any set.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static FAdsActivity getInstance() {
        return INSTANCE;
    }

    public void set(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity get() {
        return current.get();
    }
}
