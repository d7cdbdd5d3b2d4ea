/*
 * Reads memory figures and stops other apps' background processes. getOccupancyRatio combines
 * getAvailMemory, which comes from ActivityManager, with getTotalMemory, which is parsed from the
 * first line of a text file. Both must be in bytes for the ratio to hold.
 */
package com.briretra.safe.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.briretra.safe.StringFog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class RAMUtil {

    private RAMUtil(){
        // Throwing here stops instantiation even through reflection, where the exception arrives
        // wrapped in InvocationTargetException.
        throw new IllegalStateException(StringFog.decrypt("") + RAMUtil.class.getName());
    }

    public static int getOccupancyRatio(Context cxt){
        long memRemaining = getAvailMemory(cxt);
        long memTotal = getTotalMemory();
        // Used memory is total minus available, and the double division keeps the fraction until
        // the final truncation. Example: a total of 4,000,000,000 and 1,000,000,000 available give
        // 3,000,000,000 / 4,000,000,000 * 100 = 75.
        long avg = memTotal - memRemaining;
        return (int) ((double)avg / memTotal * 100);
    }

    /**
     * 获取当前可用内存，返回数据以字节为单位。
     *
     * @param context 可传入应用程序上下文。
     * @return 当前可用内存。
     */
    public static long getAvailMemory(Context context) {
        ActivityManager am = context.getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * 获取系统总内存,返回数据以字节为单位。
     *
     * @return 系统总内存。
     */
    public static long getTotalMemory() {
        String path = StringFog.decrypt("");
        String line;
        long ret = 0;
        try {
            FileReader fr = new FileReader(path);
            BufferedReader reader = new BufferedReader(
                    fr, 8192);
            line = reader.readLine();
            // The line is split by a decoded separator and the second token is kept. With fewer
            // than two tokens the line becomes an empty string.
            line = (line.split(StringFog.decrypt("")).length > 1 ? line.split(StringFog.decrypt(""))[1] : "");
            ret = Integer.parseInt(line);
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The parsed figure is multiplied by 1024, so it is read as kibibytes. After an
        // IOException ret is still 0, and the method returns 0.
        return ret * 1024;
    }

    /**
     * 清理后台进程，此方法需要权限 android.permission.KILL_BACKGROUND_PROCESSES。
     * 只能杀死第三方后台进程。
     *
     * @param context 应用程序上下文。
     */
    public static void killBackgroundProcesses(Context context) {
        List<ApplicationInfo> ais = context.getPackageManager().getInstalledApplications(0);
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(ActivityManager.class);
        for (ApplicationInfo ai : ais) {
            // FLAG_SYSTEM is bit value 1, so this test keeps apps whose system bit is clear. This
            // app's own package is skipped so that it is never targeted.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 1 && !ai.packageName.equalsIgnoreCase(context.getPackageName())) {
                am.killBackgroundProcesses(ai.packageName);
            }
        }
    }
}
