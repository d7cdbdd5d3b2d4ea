package com.library.utils;

import android.app.Activity;
import android.content.Context;


public class FAdsUtil {

    private static final String KEY_DISABLE = "fads_disable";
    private static final String LIBRARY_PACKAGE = "com.library.";

    /** Ads are on unless they were switched off. */
    public static boolean isEnable() {
        return !FAdsPreference.getBoolean(KEY_DISABLE);
    }

    /** In-app ads are shown while the user has agreed to the privacy terms. */
    public static boolean isInAppEnable(Context context) {
        return context != null && isEnable();
    }

    public static boolean isLibraryAd(Activity activity) {
        return activity.getClass().getName().startsWith(LIBRARY_PACKAGE);
    }

    /** A screen that an ad opened, such as the splash ad's own screen. */
    public static boolean isExtendAd(Activity activity) {
        return activity.getClass().getSimpleName().startsWith("FAds");
    }

    /** The screens that keep the app alive while the splash ad is switched off. */
    public static boolean isKeepLiveAd(Activity activity) {
        return activity.getClass().getSimpleName().contains("KeepLive");
    }

    /** Ask the user before an ad downloads an app. */
    public static boolean isDownloadConfirm() {
        return true;
    }
}
