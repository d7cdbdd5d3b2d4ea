/*
 * Reads a meta-data value declared under the application in the app's own manifest and returns it
 * as a string.
 */
package com.briretra.safe.utils.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * 清单里 application 的 meta-data 值，没有时为空串
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when no meta-data is declared. Values of any type, such as integers
            // or booleans, become text through String.valueOf.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
