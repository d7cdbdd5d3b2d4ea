/*
 * Gathers string constants that other code reads by name, grouped under the feature sections
 * marked in the file. Each value comes from one StringFog.decrypt call, so it is set once when the
 * class is initialized and is not a compile-time constant. For that reason other classes read each
 * value from this class at run time instead of having it copied into their own code. Fields are
 * initialized in declaration order, and an exception thrown by any decrypt call stops the whole
 * class from loading.
 */
package com.briretra.safe.common;

import com.briretra.safe.StringFog;

/**
 * Declares only static fields, so callers reach every constant through the class name and never
 * need an instance.
 */
public class Constant {

    /**
     * Stands outside the commented sections below and is the first field set during class
     * initialization.
     */
    public static final String OAID = StringFog.decrypt("");
    // 实时缓存加速数据
    public static final String SP_CACHE_SETTING_SIZE = StringFog.decrypt("");
    // 抖音抖不停缓存大小
    public static final String SP_TIK_TOK_SIZE = StringFog.decrypt("");
    // 是否是第一次使用
    public static final String SP_FIRST = StringFog.decrypt("");
    // 通知清理的数量
    public static final String SP_NOTIFICATION_CLEAN_NUM = StringFog.decrypt("");
    // 通知免打扰白名单
    public static final String SP_NOTIFICATION_WHITE_LIST = StringFog.decrypt("");


    /*===================================30分钟的独立逻辑代码==========================================*/
    public static final String SP_CACHE_30_MINUTE = StringFog.decrypt("");
    /**
     * Belongs with SP_CACHE_30_MINUTE to the 30-minute section, but is a separate field with its
     * own decrypt call.
     */
    public static final String SP_BATTERY_30_MINUTE = StringFog.decrypt("");

    // 瓜子养成
    public static final String SP_WATER_MELON_30_MINUTE = StringFog.decrypt("");
    /**
     * Pairs with SP_WATER_MELON_30_MINUTE just above; the only difference between the two names is
     * the FLAG suffix.
     */
    public static final String SP_WATER_MELON_30_MINUTE_FLAG = StringFog.decrypt("");


    /*===================================信息流独立逻辑代码==========================================*/
    // 实时网络加速的标准
    public static final String SP_CACHE_DOWNLOAD_SPEED = StringFog.decrypt("");


    /*===================================红包独立逻辑代码==========================================*/
    // 保存红包小手显示的数量
    public static final String SP_RED_ENVELOPE_NUMBER = StringFog.decrypt("");
    // 每天保存红包下乱序的书数组
    public static final String SP_RED_ENVELOPE_SWITCH = StringFog.decrypt("");
    // 保存上次更变颜色的num
    public static final String SP_MAIN_RED_CIRCLE = StringFog.decrypt("");


    /*===================================功能独立代码==========================================*/
    // 垃圾清理
    public static final String SP_RUBBISH = StringFog.decrypt("");

    // 内存加速
    public static final String SP_MEMORY_CLEAN = StringFog.decrypt("");

    // 视频加速
    public static final String SP_VIDEO_CLEAN = StringFog.decrypt("");
    // cpu降温
    public static final String SP_CPU_COOL = StringFog.decrypt("");
    // 通知免打扰
    public static final String SP_NOTIFICATION = StringFog.decrypt("");
    // 电池修复
    public static final String SP_BATTERY_OPT = StringFog.decrypt("");
    // 病毒扫描
    public static final String SP_VIRUS = StringFog.decrypt("");
    // 游戏专清
    public static final String SP_GAME = StringFog.decrypt("");
    // 防卸载
    public static final String DEVICE_ADMIN = StringFog.decrypt("");
    // 实时网络加速跳转
    public static final String SP_WIFI_SPEED = StringFog.decrypt("");
    // 隐私协议
    public static final String SP_PRIVACY_AGREE = StringFog.decrypt("");

    /*===================================多节点首日独立逻辑代码==========================================*/
    public static final String SP_NET_STATUS = StringFog.decrypt("");
    /**
     * This run of SP_FIRST_ names covers today, the daily booster, uninstall rubbish, notification
     * and device admin, with one field for each.
     */
    public static final String SP_FIRST_TODAY = StringFog.decrypt("");
    public static final String SP_FIRST_DAILY_BOOSTER = StringFog.decrypt("");
    public static final String SP_FIRST_UNINSTALL_RUBBISH = StringFog.decrypt("");
    public static final String SP_FIRST_NOTIFICATION = StringFog.decrypt("");
    public static final String SP_FIRST_DEVICE_ADMIN = StringFog.decrypt("");
    // 指引页面进入的判断标注
    public static final String SP_GUIDE_FIRST = StringFog.decrypt("");
    /**
     * Second of the two guide fields, declared right after SP_GUIDE_FIRST.
     */
    public static final String SP_GUIDE_SECOND = StringFog.decrypt("");


    /*===================================卸载二次清理独立逻辑代码==========================================*/
    public static final String UNINSTALL_RUBBISH_MINUTE = StringFog.decrypt("");
    /**
     * The section declares six MINUTE and LAST pairs, one pair per category: uninstall, apk, web,
     * cache, system and virus. Keep both halves of each pair together when adding or renaming a
     * category.
     */
    public static final String UNINSTALL_RUBBISH_LAST = StringFog.decrypt("");
    public static final String APK_RUBBISH_MINUTE = StringFog.decrypt("");
    public static final String APK_RUBBISH_LAST = StringFog.decrypt("");
    public static final String WEB_RUBBISH_MINUTE = StringFog.decrypt("");
    public static final String WEB_RUBBISH_LAST = StringFog.decrypt("");
    public static final String CACHE_RUBBISH_MINUTE = StringFog.decrypt("");
    public static final String CACHE_RUBBISH_LAST = StringFog.decrypt("");
    public static final String SYSTEM_RUBBISH_MINUTE = StringFog.decrypt("");
    public static final String SYSTEM_RUBBISH_LAST = StringFog.decrypt("");
    public static final String VIRUS_RUBBISH_MINUTE = StringFog.decrypt("");
    /**
     * Final field in declaration order, so its decrypt call is the last step of class
     * initialization.
     */
    public static final String VIRUS_RUBBISH_LAST = StringFog.decrypt("");
}
