/* Stand-in for the core ad module SDK (not rebuilt): it reads no remote config and has no ad to give. */
package com.bytedane.pangle.flipped.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtilsKt {
    /** The short-video apps in the order of the platform numbers 1, 2 and 3. */
    private static final String[] VIDEO_APPS = {"com.ss.android.ugc.aweme", "com.ss.android.article.video", "com.smile.gifmaker"};

    /** The first short-video platform installed on the device; 1 when there is none. */
    public static int filterVideoPlatform(Context context) {
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < VIDEO_APPS.length; i++) {
            try {
                pm.getPackageInfo(VIDEO_APPS[i], 0);
                return i + 1;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return 1;
    }
}
