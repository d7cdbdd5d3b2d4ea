/*
 * Checks Build.MANUFACTURER against three listed maker names. The value is lower-cased in
 * Locale.ROOT, so "Xiaomi" matches "xiaomi".
 */
package com.briretra.safe.common.utils;

import android.os.Build;

import java.util.Locale;

public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * 厂商系统另有“后台弹出界面”权限的手机
     */
    public static boolean isOpsManufacturer() {
        // A null manufacturer becomes an empty string and matches nothing, so the method returns
        // false.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return manufacturer.contains("xiaomi") || manufacturer.contains("oppo") || manufacturer.contains("vivo");
    }
}
