package com.library.ads;

import android.app.Application;

import com.library.utils.FAdsPreference;
import com.library.utils.FAdsUtil;

/** The entry of the ads library: the app hands it its Application once. */
public class FAds {

    private static final String KEY_LIMIT_REPORT = "fads_limit_report";

    private static Application application;

    public static void init(Application app) {
        application = app;
        FAdsLife.getInstance(app);
    }

    public static Application getApplication() {
        return application;
    }

    /** Whether the user is asked before an ad downloads an app. */
    public static boolean isNeedTip() {
        return FAdsUtil.isDownloadConfirm();
    }

    /** Stops the ad networks from receiving the user's data. */
    public static void setLimitReport(boolean limit) {
        FAdsPreference.pushBoolean(KEY_LIMIT_REPORT, limit);
    }
}
