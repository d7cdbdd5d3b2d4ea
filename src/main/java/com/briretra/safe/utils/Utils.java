/*
 * Holds static helpers for picking a follow-up feature suggestion and for reading time-gated flags
 * kept in shared preferences. Most check methods read a stored millisecond timestamp through
 * SharePreferenceUtil under a StringFog-decrypted key and report whether that feature ran within a
 * recent window. randomNextFeatures calls the fifteen-minute checks so that it only suggests a
 * feature that has not run lately. The last* methods return stored strings, and keepActive writes
 * a boolean into its own preferences file.
 */
package com.briretra.safe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.model.CompleteRandomModel;
import com.briretra.safe.ui.activity.BatteryOptimizationActivity;
import com.briretra.safe.ui.activity.CPUCoolActivity;
import com.briretra.safe.ui.activity.GameBoosterActivity;
import com.briretra.safe.ui.activity.MemoryCleanActivity;
import com.briretra.safe.ui.activity.NotificationActivity;
import com.briretra.safe.ui.activity.RubbishActivity;
import com.briretra.safe.ui.activity.VirusScanningActivity;
import com.briretra.safe.ui.activity.im.WXScanActivity;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * Throws so the class cannot be instantiated, even through reflection; all members are static.
     */
    private Utils() {
        throw new IllegalStateException(StringFog.decrypt(""));
    }

    /**
     * Picks one of eight features at random and returns its title, text and icon resources plus
     * the simple name of its activity class. Returns null when the picked feature's check reports
     * a recent run, so callers must handle null. It makes no retry with another feature.
     */
    public static CompleteRandomModel randomNextFeatures(Context context) {
        Random random = new Random();

        // nextInt(8) yields 0 to 7, so each case is reachable and default is only reached by
        // falling through from case 7.
        switch (random.nextInt(8)) {
            case 0:
                if (!checkMemoryClean(context)) {
                    return new CompleteRandomModel(R.string.ram_title, R.string.complete_phone_acceleration_text, R.drawable.ic_complete_memory_clean, MemoryCleanActivity.class.getSimpleName());
                }
                // A feature that ran recently breaks out of the switch to the null return below.
                break;
            case 1:
                if (!checkRubbish(context)) {
                    return new CompleteRandomModel(R.string.cache_title, R.string.complete_rubbish_clean_text, R.drawable.ic_complete_rubbish_clean, RubbishActivity.class.getSimpleName());
                }
                break;
            case 2:
                // This feature has no recency check, so picking 2 always yields a model.
                return new CompleteRandomModel(R.string.wechat_title, R.string.complete_wx_text, R.drawable.ic_complete_wx_clean, WXScanActivity.class.getSimpleName());
            case 3:
                if (!checkCpuCool(context)) {
                    return new CompleteRandomModel(R.string.cpu_title, R.string.complete_cpu_cool_text, R.drawable.ic_complete_cpu_cool, CPUCoolActivity.class.getSimpleName());
                }
                break;
            case 4:
                if (!checkNotification(context)) {
                    return new CompleteRandomModel(R.string.notification_clean_title, R.string.complete_notification_clean_text, R.drawable.ic_complete_notification_clean, NotificationActivity.class.getSimpleName());
                }
                break;
            case 5:
                if (!checkBatteryOpt(context)) {
                    return new CompleteRandomModel(R.string.battery_opt_title, R.string.complete_battery_opt_text, R.drawable.ic_complete_battery_opt, BatteryOptimizationActivity.class.getSimpleName());
                }
                break;
            case 6:
                if (!checkVirus(context)) {
                    return new CompleteRandomModel(R.string.virus_title, R.string.complete_virus_content_text, R.drawable.ic_complete_virus, VirusScanningActivity.class.getSimpleName());
                }
                break;
            // When checkGameBooster is true there is no break, so control falls into default and
            // also returns null.
            case 7:
                if (!checkGameBooster(context)) {
                    return new CompleteRandomModel(R.string.game_speed_up, R.string.complete_game_booster_text,R.drawable.ic_complete_game_booster, GameBoosterActivity.class.getSimpleName());
                }
            default:
                return null;
        }

        return null;
    }

    /**
     * Reads the stored run time, defaulting to 0L when absent, and returns true while less than 15
     * minutes (900000 ms) have passed. With a time stored 600000 ms ago this gives 600000 <
     * 900000, so true. A missing key leaves the elapsed value as the full current epoch time,
     * which gives false. The stored value must be a Long for the cast to succeed.
     */
    public static boolean checkRubbish(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean checkMemoryClean(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    /**
     * Same fifteen-minute test as checkRubbish, against its own key; randomNextFeatures does not
     * call it.
     */
    public static boolean checkVideoClean(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean checkCpuCool(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean checkNotification(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean checkBatteryOpt(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean checkVirus(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean checkGameBooster(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    /**
     * Same fifteen-minute test, also not called by randomNextFeatures.
     */
    public static boolean checkWifiSpeed(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    /**
     * Returns the stored boolean, or false when nothing has been saved under the key.
     */
    public static boolean checkDeviceAdmin(Context context) {
        return (boolean) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), false);
    }

    /**
     * True only when a stored long is positive; the 0L default means an unset key reads as false.
     */
    public static boolean checkFirstDeviceAdmin(Context context) {
        return (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) > 0;
    }

    /**
     * Plain stored boolean read with a false default, as in checkGuideSecond below.
     */
    public static boolean checkGuideFirst(Context context) {
        return (boolean) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), false);
    }

    public static boolean checkGuideSecond(Context context) {
        return (boolean) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), false);
    }

    /**
     * Uses a 30-minute window (1800000 ms) instead of 15. A time stored 1200000 ms ago gives true,
     * and one stored 2400000 ms ago gives false. The other *Rubbish checks below use the same
     * window.
     */
    public static boolean checkUninstallRubbish(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(30);
    }

    /**
     * Returns the stored string under its own key, falling back to a decrypted default string. The
     * cast needs a String value under that key. Each later last* method follows this pattern.
     */
    public static String lastUninstallRubbish(Context context) {
        return (String) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), StringFog.decrypt(""));
    }

    public static boolean checkAPKRubbish(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(30);
    }

    public static String lastAPKRubbish(Context context) {
        return (String) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), StringFog.decrypt(""));
    }

    public static boolean checkWEBRubbish(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(30);
    }

    public static String lastWEBRubbish(Context context) {
        return (String) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), StringFog.decrypt(""));
    }

    public static boolean checkCacheRubbish(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(30);
    }

    public static String lastCacheRubbish(Context context) {
        return (String) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), StringFog.decrypt(""));
    }

    public static boolean checkVirusRubbish(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(30);
    }

    public static String lastVirusRubbish(Context context) {
        return (String) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), StringFog.decrypt(""));
    }

    public static boolean checkSystemRubbish(Context context) {
        return System.currentTimeMillis() - (long) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), 0L) < TimeUnit.MINUTES.toMillis(30);
    }

    public static String lastSystemRubbish(Context context) {
        return (String) SharePreferenceUtil.get(context,
                StringFog.decrypt(""), StringFog.decrypt(""));
    }

    /**
     * Stores the active flag directly through SharedPreferences in a separately named file rather
     * than through SharePreferenceUtil.
     */
    public static void keepActive(Context context, boolean active) {
        final String KEEP_PREF_NAME = StringFog.decrypt("");
        // MODE_MULTI_PROCESS asks the platform to reload this file across processes, so other
        // processes of the app can see the flag.
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEEP_PREF_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(StringFog.decrypt(""), active);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // it does not report write failures.
        editor.apply();
    }
}
