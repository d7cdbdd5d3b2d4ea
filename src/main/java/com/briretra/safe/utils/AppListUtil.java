/*
 * Builds an AppFileModel for each package from AppUtils.getThirdPkgAppList, with its label, icon,
 * first install time, a last-use time, the APK file size and the size of its cache folder.
 * getAllUsedList does this work. getMore4weekUsedList and getRunAppList each rebuild the full list
 * and then filter it: the first keeps apps whose last use is older than 28 days, the second keeps
 * packages without FLAG_STOPPED. Packages that cannot be found during lookup are dropped without
 * an error. Every call loads labels and icons and walks folders for each app.
 */
package com.briretra.safe.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.briretra.safe.common.utils.applist.AppUtils;
import com.briretra.safe.model.AppFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The user's installed apps with their icon, name, install time, last use and size.
 */
public class AppListUtil {

    private static final long FOUR_WEEKS = TimeUnit.DAYS.toMillis(28);

    private AppListUtil() {
    }

    public static ArrayList<AppFileModel> getAllUsedList(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stays null when the usage service is unavailable; each app then falls back to its last
        // update time.
        Map<String, UsageStats> usage = null;
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager != null) {
            long now = System.currentTimeMillis();
            // Usage is aggregated per package over the past 365 days; packages with no entry get
            // null stats below.
            usage = manager.queryAndAggregateUsageStats(now - TimeUnit.DAYS.toMillis(365), now);
        }
        ArrayList<AppFileModel> list = new ArrayList<>();
        for (String pkg : AppUtils.getThirdPkgAppList(context)) {
            try {
                PackageInfo info = pm.getPackageInfo(pkg, 0);
                ApplicationInfo app = info.applicationInfo;
                AppFileModel model = new AppFileModel();
                model.setPkg(pkg);
                model.setName(app.loadLabel(pm).toString());
                model.setIcon(app.loadIcon(pm));
                model.setFirstInstall(info.firstInstallTime);
                UsageStats stats = usage == null ? null : usage.get(pkg);
                // The last-use time is the later of the recorded use and the last update. For
                // example, an app used 40 days ago but updated 3 days ago counts as used 3 days
                // ago.
                model.setRecentUse(stats == null ? info.lastUpdateTime : Math.max(stats.getLastTimeUsed(), info.lastUpdateTime));
                // Only the file at sourceDir, the base APK, is measured.
                model.setData(app.sourceDir == null ? 0 : new File(app.sourceDir).length());
                // When the cache folder cannot be listed, dirSize returns 0 rather than failing.
                model.setCache(app.dataDir == null ? 0 : dirSize(new File(app.dataDir, "cache")));
                list.add(model);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return list;
    }

    /** The apps not used for four weeks. */
    public static ArrayList<AppFileModel> getMore4weekUsedList(Context context) {
        // An app qualifies when its last-use time is more than 28 days before now; an app last
        // used 29 days ago falls below the limit and is kept.
        long limit = System.currentTimeMillis() - FOUR_WEEKS;
        ArrayList<AppFileModel> list = new ArrayList<>();
        for (AppFileModel model : getAllUsedList(context)) {
            if (model.getRecentUse() < limit) {
                list.add(model);
            }
        }
        return list;
    }

    /** The apps that run now: those not in the stopped state. */
    public static List<AppFileModel> getRunAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppFileModel> list = new ArrayList<>();
        for (AppFileModel model : getAllUsedList(context)) {
            try {
                // Each package's flags are queried again. FLAG_STOPPED marks an app that is in the
                // stopped state, so apps with the flag clear are kept.
                if ((pm.getApplicationInfo(model.getPkg(), 0).flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                    list.add(model);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return list;
    }

    /**
     * Sums file lengths recursively through subfolders. A path that listFiles cannot list, because
     * it is missing, is not a folder or cannot be read, adds 0.
     */
    private static long dirSize(File dir) {
        File[] files = dir.listFiles();
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? dirSize(file) : file.length();
            }
        }
        return size;
    }
}
