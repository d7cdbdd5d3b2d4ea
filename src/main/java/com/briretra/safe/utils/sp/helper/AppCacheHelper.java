/*
 * Keeps per-feature deadlines and last results in the app_cache preferences file. Most features
 * use a pair of calls: an update method stores now plus an interval as the next time, and the
 * matching check returns true once the clock reaches that time. A key never written reads as 0, so
 * every check is true on first use. Other entries hold plain values: whether memory was reduced,
 * the last amount reduced, the max-volume flag and the last battery temperature. Writes use apply,
 * so reads later in the same process see them at once.
 */
package com.briretra.safe.utils.sp.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import java.util.concurrent.TimeUnit;

/**
 * 功能状态的缓存：每项功能做完后多久再提示、插屏广告的间隔、上次的结果
 */
public class AppCacheHelper {

    private static final String NAME = "app_cache";
    private static final String NEXT_MEMORY_CLEAN_TIME = "next_memory_clean_time";
    private static final String NEXT_COOLING_TIME = "next_cooling_time";
    private static final String NEXT_KILLING_VIRUS_TIME = "next_killing_virus_time";
    private static final String NEXT_PRIVACY_VIRUS_TIME = "next_privacy_virus_time";
    private static final String NEXT_NETWORK_VIRUS_TIME = "next_network_virus_time";
    private static final String PICTURE_INTERSTITIAL_TIME = "picture_interstitial_time";
    private static final String QQ_INTERSTITIAL_TIME = "qq_interstitial_time";
    private static final String WX_INTERSTITIAL_TIME = "wx_interstitial_time";
    private static final String HAS_REDUCED_MEMORY = "has_reduced_memory";
    private static final String LAST_REDUCED_MEMORY = "last_reduced_memory";
    private static final String MAX_VOLUME_STATUS = "max_volume_status";
    private static final String CURRENT_TEMPERATURE = "current_temperature";

    /** 做完一项清理后，这么久之内不再提示 */
    static final long CLEAN_INTERVAL = TimeUnit.MINUTES.toMillis(30);
    /** 病毒查杀做完后，这么久之内不再提示 */
    static final long VIRUS_INTERVAL = TimeUnit.DAYS.toMillis(1);
    /** 同一功能两次插屏广告的最短间隔 */
    static final long INTERSTITIAL_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private AppCacheHelper() {
    }

    /**
     * Android keeps one instance per preferences name, so calling this on every access returns the
     * same object.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static void putNextTime(Context context, String key, long interval) {
        // Stores an absolute deadline, not the interval. For example, a memory clean updated at
        // 10:00 stores 10:30, and needMemoryClean stays false until then.
        sp(context).edit().putLong(key, System.currentTimeMillis() + interval).apply();
    }

    private static boolean isTimeUp(Context context, String key) {
        // The default of 0 places the deadline of a feature that was never updated in the past.
        // Setting the device clock back moves a stored deadline further away.
        return System.currentTimeMillis() >= sp(context).getLong(key, 0L);
    }

    public static boolean needMemoryClean(Context context) {
        return isTimeUp(context, NEXT_MEMORY_CLEAN_TIME);
    }

    public static void updateNextMemoryCleanTime(Context context) {
        putNextTime(context, NEXT_MEMORY_CLEAN_TIME, CLEAN_INTERVAL);
    }

    public static void updateNextCoolingTime(Context context) {
        putNextTime(context, NEXT_COOLING_TIME, CLEAN_INTERVAL);
    }

    public static boolean needVirusKilling(Context context) {
        return isTimeUp(context, NEXT_KILLING_VIRUS_TIME);
    }

    public static void updateNextKillingVirusTime(Context context) {
        // Virus killing uses the one-day interval, while the cleans use 30 minutes.
        putNextTime(context, NEXT_KILLING_VIRUS_TIME, VIRUS_INTERVAL);
    }

    public static boolean needPrivacyKilling(Context context) {
        return isTimeUp(context, NEXT_PRIVACY_VIRUS_TIME);
    }

    public static void updateNextPrivacyVirusTime(Context context) {
        putNextTime(context, NEXT_PRIVACY_VIRUS_TIME, VIRUS_INTERVAL);
    }

    public static boolean needNetworkKilling(Context context) {
        return isTimeUp(context, NEXT_NETWORK_VIRUS_TIME);
    }

    public static void updateNextNetworkVirusTime(Context context) {
        putNextTime(context, NEXT_NETWORK_VIRUS_TIME, VIRUS_INTERVAL);
    }

    /**
     * 还没处理的风险数：隐私风险和网络风险
     */
    public static int getRiskCount(Context context) {
        // Returns 0 to 2, counting one for each of the privacy and network deadlines that has
        // passed; the virus-killing deadline is not included.
        return (needPrivacyKilling(context) ? 1 : 0) + (needNetworkKilling(context) ? 1 : 0);
    }

    public static boolean needShowPictureAds(Context context) {
        return isTimeUp(context, PICTURE_INTERSTITIAL_TIME);
    }

    public static void updatePictureCleanInterstitialTime(Context context) {
        // Each of the three interstitial keys is separate, so updating one does not delay the
        // others for their 5 minutes.
        putNextTime(context, PICTURE_INTERSTITIAL_TIME, INTERSTITIAL_INTERVAL);
    }

    public static boolean needShowQQAds(Context context) {
        return isTimeUp(context, QQ_INTERSTITIAL_TIME);
    }

    public static void updateQQCleanInterstitialTime(Context context) {
        putNextTime(context, QQ_INTERSTITIAL_TIME, INTERSTITIAL_INTERVAL);
    }

    public static boolean needShowWechatAds(Context context) {
        return isTimeUp(context, WX_INTERSTITIAL_TIME);
    }

    public static void updateWXCleanInterstitialTime(Context context) {
        putNextTime(context, WX_INTERSTITIAL_TIME, INTERSTITIAL_INTERVAL);
    }

    public static void updateHasReducedMemory(Context context, boolean hasReducedMemory) {
        sp(context).edit().putBoolean(HAS_REDUCED_MEMORY, hasReducedMemory).apply();
    }

    public static long getLastReducedMemory(Context context) {
        // Returns 0 until updateLastReducedMemory has stored a value.
        return sp(context).getLong(LAST_REDUCED_MEMORY, 0L);
    }

    public static void updateLastReducedMemory(Context context, long reducedMemory) {
        sp(context).edit().putLong(LAST_REDUCED_MEMORY, reducedMemory).apply();
    }

    public static boolean isMaxVolumeStatus(Context context) {
        // Returns false until updateMaxVolumeStatus stores true.
        return sp(context).getBoolean(MAX_VOLUME_STATUS, false);
    }

    public static void updateMaxVolumeStatus(Context context, boolean maxVolumeStatus) {
        sp(context).edit().putBoolean(MAX_VOLUME_STATUS, maxVolumeStatus).apply();
    }

    /**
     * 当前温度（摄氏度），取自电池；读不到时用上次读到的
     */
    public static float getCurrentTemperature(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns its last intent at
        // once and leaves nothing registered.
        Intent battery = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 365 gives 36.5.
        int tenths = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // A missing intent or a reading of 0 or below keeps the previously saved value; if nothing
        // was ever saved, 0 is returned.
        if (tenths > 0) {
            sp(context).edit().putFloat(CURRENT_TEMPERATURE, tenths / 10f).apply();
        }
        return sp(context).getFloat(CURRENT_TEMPERATURE, 0f);
    }
}
