/*
 * Holds the string keys for click-action statistics as public static final fields, grouped by
 * screen or feature. The groups cover home entries, the volume-up permission page, WeChat, QQ and
 * picture cleanup, notifications, virus scan, Wi-Fi devices, app manager, game boost, settings and
 * security, the floating remote view, tabs, anti-fraud and the deep-clean More page.
 * StringFog.decrypt produces every value when the class is initialized, so all of them are
 * computed together on the first access to any field.
 */
package com.briretra.safe.bi.track.page;

import com.briretra.safe.StringFog;

/**
 *  动作统计
 *
 */

public class ClickAction {
    /**
     *  首页
     */
    public static final String HOME_ONE_CLEAN = StringFog.decrypt("");
    /**
     * Like every field here, the value comes from a method call, so it is not a compile-time
     * constant. It cannot be a switch case label or an annotation value, and other classes read it
     * at run time instead of inlining it.
     */
    public static final String HOME_BOOSTER = StringFog.decrypt("");
    /**
     * These values are not guaranteed to be interned, so compare keys with equals rather than ==.
     */
    public static final String HOME_BAR_BOOSTER = StringFog.decrypt("");
    public static final String HOME_TIKTOK = StringFog.decrypt("");
    public static final String HOME_WATERMELON_VIDEO_CLEAN = StringFog.decrypt("");
    public static final String HOME_KUAI_SHOU_VIDEO_CLEAN = StringFog.decrypt("");
    /**
     * If StringFog.decrypt throws during class initialization, the class fails with
     * ExceptionInInitializerError, and every later access to any key here throws
     * NoClassDefFoundError.
     */
    public static final String HOME_COOLER = StringFog.decrypt("");
    public static final String HOME_POWER = StringFog.decrypt("");
    /**
     * No initializer reads another field, so keys can be reordered or regrouped without changing
     * their values.
     */
    public static final String POWER_SAVE = StringFog.decrypt("");
    public static final String POWER_BATCH_PROCESSING = StringFog.decrypt("");
    public static final String HOME_SECURITY_CENTER = StringFog.decrypt("");
    public static final String HOME_DAILY_SMILE = StringFog.decrypt("");

    /**
     * This is a separate field from HOME_KUAI_SHOU_VIDEO_CLEAN above, so a caller must use the
     * exact spelling of the one it means.
     */
    public static final String KUAI_SHOW_VIDEO_CLEAN = StringFog.decrypt("");
    /**
     *  权限插入页 音量加页面
     */
    public static final String VOLUME_UP_APPLY = StringFog.decrypt("");
    /**
     * VOLUME_UP_OPEN_PA and VOLUME_UP_CLOSE_PA form an open and close pair on the same page;
     * renaming one without the other leaves the pair inconsistent in reports.
     */
    public static final String VOLUME_UP_OPEN_PA = StringFog.decrypt("");
    public static final String VOLUME_UP_CLOSE_PA = StringFog.decrypt("");

    /**
     *  微信清理
     */
    public static final String WECHAT_CLEAN_NOW = StringFog.decrypt("");
    /**
     * The same DELETE and SAVE pair appears in the picture and QQ cleanup groups, so those three
     * features report the same two choices under distinct keys.
     */
    public static final String WECHAT_GO_CLEAN = StringFog.decrypt("");
    public static final String WECHAT_DELETE = StringFog.decrypt("");
    public static final String WECHAT_SAVE = StringFog.decrypt("");
    /**
     *  通知清理
     */
    public static final String HOME_NOTIFICATION_CLEAN = StringFog.decrypt("");
    public static final String NOTIFICATION_CLEAN_PRIVACY = StringFog.decrypt("");
    public static final String NOTIFICATION_CLEAN_NOW_CLEAN = StringFog.decrypt("");
    public static final String NOTIFICATION_CLEAN_MANAGE = StringFog.decrypt("");
    /**
     *  病毒查杀
     */
    public static final String HOME_VIRUS_CLEAN = StringFog.decrypt("");
    public static final String VIRUS_OPEN_ALL = StringFog.decrypt("");
    /**
     *  WIFI 设备
     */
    public static final String WIFI_GAME_ADD = StringFog.decrypt("");
    public static final String WIFI_VIDEO_ADD = StringFog.decrypt("");
    /**
     *  应用管理
     */
    public static final String APP_MANAGE = StringFog.decrypt("");
    public static final String APP_MANAGE_UNINSTALL = StringFog.decrypt("");
    public static final String APP_MANAGE_J_UNINSTALL = StringFog.decrypt("");
    public static final String APP_MANAGE_SEARCH = StringFog.decrypt("");
    /**
     *  游戏加速
     */
    public static final String GAME = StringFog.decrypt("");
    public static final String GAME_ADD_APP = StringFog.decrypt("");
    public static final String GAME_ACCELERATE = StringFog.decrypt("");
    /**
     *  图片清理
     */
    public static final String PIC_CLEAN = StringFog.decrypt("");
    public static final String PIC_CLEAN_DELETE = StringFog.decrypt("");
    public static final String PIC_CLEAN_SAVE = StringFog.decrypt("");

    /**
     * QQ cleanup mirrors the four WeChat keys: clean now, go clean, delete and save.
     */
    public static final String QQ_CLEAN_NOW = StringFog.decrypt("");
    public static final String QQ_GO_CLEAN = StringFog.decrypt("");
    public static final String QQ_CLEAN_DELETE = StringFog.decrypt("");
    public static final String QQ_CLEAN_SAVE = StringFog.decrypt("");
    /**
     * 我的，反馈问题
     */

    public static final String QA_BTN = StringFog.decrypt("");

    /**
     * Each SECURITY_*_PERMISSION key below names one permission type, so a new permission entry
     * needs its own field here.
     */
    public static final String SETTING = StringFog.decrypt("");
    public static final String GET_PERMISSION = StringFog.decrypt("");
    public static final String CHECK_UPDATE = StringFog.decrypt("");
    public static final String SECURITY_SAVE_PERMISSION = StringFog.decrypt("");
    public static final String SECURITY_OVERLAY_PERMISSION = StringFog.decrypt("");
    public static final String SECURITY_ACCESSIBILITY_PERMISSION = StringFog.decrypt("");
    public static final String SECURITY_BACK_OUT_PERMISSION = StringFog.decrypt("");
    public static final String SECURITY_LOCKER_PERMISSION = StringFog.decrypt("");
    public static final String SECURITY_NOTIFICATION_PERMISSION = StringFog.decrypt("");
    public static final String SECURITY_APP_INFO_PERMISSION = StringFog.decrypt("");
    /**
     * Each SECURITY_SUGGEST_ key, starting here, names one suggested feature: rubbish, WeChat,
     * pictures, app manager, game booster, notifications and app locker.
     */
    public static final String SECURITY_SUGGEST_RUBBISH = StringFog.decrypt("");

    //微信清理
    public static final String SECURITY_SUGGEST_WECHAT_CLEAN= StringFog.decrypt("");
    //图片清理
    public static final String SECURITY_SUGGEST_PIC_CLEAN = StringFog.decrypt("");
    //应用管理
    public static final String SECURITY_SUGGEST_APP_MANAGER= StringFog.decrypt("");
    //游戏提速
    public static final String SECURITY_SUGGEST_GAME_BOOSTER= StringFog.decrypt("");
    //通知管理
    public static final String SECURITY_SUGGEST_NOTIFICATION_CLEAN= StringFog.decrypt("");
    //应用锁
    public static final String SECURITY_SUGGEST_APP_LOCKER= StringFog.decrypt("");
    //悬浮窗
    public static final String REMOTE_VIEW_MAIN = StringFog.decrypt(""); //遥控器，我的
    public static final String REMOTE_VIEW_RUBBISH = StringFog.decrypt(""); //遥控器，一键清理
    public static final String REMOTE_VIEW_BOOSTER = StringFog.decrypt("");//遥控器，提速
    public static final String REMOTE_VIEW_COOLER = StringFog.decrypt("");//遥控器，手机降温
    public static final String REMOTE_VIEW_RACKET = StringFog.decrypt("");

    //通知栏
    public static final String NOTIFICATION_MANAGER_CLICK = StringFog.decrypt("");

    //首页Tab
    public static final String TAB_ONE = StringFog.decrypt("");
    /**
     * TAB_ONE to TAB_THREE are numbered by position, so reordering the home tabs changes which key
     * each tab should report.
     */
    public static final String TAB_TWO = StringFog.decrypt("");
    public static final String TAB_THREE = StringFog.decrypt("");

    //首页主菜单
    public static final String MAIN_MENU = StringFog.decrypt("");

    //防诈骗
    public static final String ANTI_FRAUD_MORE = StringFog.decrypt("");
    /**
     * REPORT and REPORT_SUBMIT are separate keys, so opening a report and submitting it are
     * counted apart.
     */
    public static final String ANTI_FRAUD_REPORT = StringFog.decrypt("");
    public static final String ANTI_FRAUD_SAVING = StringFog.decrypt("");
    public static final String ANTI_FRAUD_REPORT_SUBMIT = StringFog.decrypt("");


    // 垃圾深度清理页
    public static final String VIDEO = StringFog.decrypt("");
    public static final String CLEAN_NOW= StringFog.decrypt("");
    public static final String SPEED_NOW = StringFog.decrypt("");
    public static final String CPU_COOL_NOW = StringFog.decrypt("");
    //更多
    public static final String CLEAN_MORE_NOW = StringFog.decrypt("");
    //病毒
    public static final String CLEAN_MORE_VIRUS_ACTION = StringFog.decrypt("");//病毒 提示框一键清理
    /**
     * Each CLEAN_MORE_*_ACTION key for a prompt dialog has a CLEAN_MORE_DETAIL_*_ACTION twin below
     * for the same feature, so the two sets must grow together.
     */
    public static final String CLEAN_MORE_SPEED_ACTION = StringFog.decrypt("");//加速 提示框一键清理
    public static final String CLEAN_MORE_NOTIFI_ACTION = StringFog.decrypt("");//通知 提示框一键清理
    public static final String CLEAN_MORE_TIKTOK_ACTION = StringFog.decrypt(""); //抖音 提示框一键清理
    public static final String CLEAN_MORE_CPU_ACTION = StringFog.decrypt("");//cpu 提示框一键清理
    public static final String CLEAN_MORE_PIC_ACTION = StringFog.decrypt(""); //图片提示框一键清理
    public static final String CLEAN_MORE_WX_ACTION = StringFog.decrypt(""); //微信 提示框一键清理
    public static final String CLEAN_MORE_WIFI_ACTION = StringFog.decrypt(""); //wifi提示框一键清理
    public static final String CLEAN_MORE_RUBBISH_ACTION = StringFog.decrypt(""); //垃圾提示框一键清理
    /**
     * 更多 跳转进详情
     */
    public static final String CLEAN_MORE_XIGUA_ACTION = StringFog.decrypt(""); // 提示框跳转进西瓜视频页
    public static final String CLEAN_MORE_QQ_ACTION = StringFog.decrypt(""); //qq清理
    //详情页一键清理
    public static final String CLEAN_MORE_DETAIL_VIRUS_ACTION = StringFog.decrypt("");
    /**
     * These detail-page twins of the prompt keys cover the same eleven features in a different
     * order; match them by feature name, not by position.
     */
    public static final String CLEAN_MORE_DETAIL_SPEED_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_NOTIFI_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_TIKTOK_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_CPU_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_PIC_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_WX_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_RUBBISH_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_XIGUA_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_QQ_ACTION = StringFog.decrypt("");
    public static final String CLEAN_MORE_DETAIL_WIFI_ACTION = StringFog.decrypt("");
    /**
     * 更多详情 点击返回按钮
     */
    public static final String CLEAN_MORE_BACK_ACTION = StringFog.decrypt("");

}
