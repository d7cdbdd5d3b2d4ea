/*
 * Lists the package names of installed packages whose application is not flagged FLAG_SYSTEM,
 * leaving out this app's own package.
 */
package com.briretra.safe.common.utils.applist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that the user installed (not the system's).
 */
public class AppUtils {

    private AppUtils() {
    }

    public static List<String> getThirdPkgAppList(Context context) {
        List<String> packages = new ArrayList<>();
        // Flags 0 request only basic package info. Results keep the package manager's order.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Skips packages without applicationInfo and tests the FLAG_SYSTEM bit. A package with
            // that bit set is left out even if the user updated it.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !info.packageName.equals(context.getPackageName())) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }
}
