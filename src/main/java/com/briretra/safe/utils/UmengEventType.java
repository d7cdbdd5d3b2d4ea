/*
 * Holds string constants named after screens, buttons and results, each set once at class load by
 * StringFog.decrypt. The private constructor throws, so the class serves only as a namespace for
 * these constants.
 */
package com.briretra.safe.utils;

import com.briretra.safe.StringFog;

public class UmengEventType {

    private UmengEventType(){
        // The message joins a decoded prefix with the class name. Reflection sees this exception
        // wrapped in InvocationTargetException.
        throw new IllegalStateException(StringFog.decrypt("") + UmengEventType.class.getName());
    }

    /**
     * Static fields are set in declaration order the first time the class is used. If any decrypt
     * call throws, that initialization fails and later uses of the class raise
     * NoClassDefFoundError.
     */
    public static final String NETMONITOR_AUTHORITY = StringFog.decrypt("");
    public static final String NETMONITOR_AUTHORITY_GET = StringFog.decrypt("");
    public static final String STORE_AUTHORITY = StringFog.decrypt("");
    public static final String STORE_AUTHORITY_GET = StringFog.decrypt("");

    /**
     * These fields are static final but are set by a method call, so they are not compile-time
     * constants. Other classes are not compiled with their values inlined and instead read the
     * decoded value at run time, and the fields cannot serve as switch case labels.
     */
    public static final String SPEED_UP_HALF = StringFog.decrypt("");
    public static final String ANTI_VIRUS_HALD = StringFog.decrypt("");
    public static final String CLEAN_DONE = StringFog.decrypt("");
    public static final String CLEAN_HALF = StringFog.decrypt("");
    public static final String COOLING_HALF = StringFog.decrypt("");
    public static final String ANTI_VIRUS_HANDLE_ALL = StringFog.decrypt("");
    public static final String ANTI_VIRUS_HANDLE = StringFog.decrypt("");
    public static final String DONE_PAGE_ANTI_VIRUS = StringFog.decrypt("");
    public static final String DONE_PAGE_CLEAN = StringFog.decrypt("");
    public static final String DONE_PAGE_COOLING = StringFog.decrypt("");
    public static final String DONE_PAGE_SPEED_UP = StringFog.decrypt("");
    public static final String FEED_BACK_SUBMIT = StringFog.decrypt("");

    public static final String COOLING_ENTER = StringFog.decrypt("");
    public static final String WECHAT_ENTER = StringFog.decrypt("");
    public static final String APPMANAEGE_ENTER = StringFog.decrypt("");
    public static final String SPEED_UP_ENTER = StringFog.decrypt("");
    public static final String CLEAN_ENTER = StringFog.decrypt("");
    public static final String ANTIVIRUS_ENTER = StringFog.decrypt("");

    /**
     * UNINSTALL_DIALOGUE and UNINSTALL_DIALOGUE_DELETE are separate keys, so showing the dialog
     * and confirming deletion are recorded as separate values.
     */
    public static final String UNINSTALL_DIALOGUE_DELETE = StringFog.decrypt("");
    public static final String UNINSTALL_DIALOGUE = StringFog.decrypt("");

    public static final String WECHAT_SCAN_HALF = StringFog.decrypt("");
    public static final String APPMANAGEMENT_ENTER = StringFog.decrypt("");

    /**
     * Like every field here, this one is decoded once and then shared by all readers, so none of
     * these values changes after class load.
     */
    public static final String APPMANAGEMENT_BTN_PERMISSION = StringFog.decrypt("");

    public static final String GET_APPIMFORMATION_PERMISSION_BACK = StringFog.decrypt("");
    public static final String TIKTOK_ENTER = StringFog.decrypt("");

    public static final String TIKTOK_KEEPDIALOGUE_CONFIRMEXIT = StringFog.decrypt("");
    public static final String TIKTOK_FINISHPAGE = StringFog.decrypt("");
    public static final String TIKTOK_SHAREBTN = StringFog.decrypt("");

    public static final String WIFI_ENTER = StringFog.decrypt("");
    public static final String WIFI_GAME_DOUBLEBTN = StringFog.decrypt("");
    public static final String WIFI_VIDEO_DOUBLEBTN = StringFog.decrypt("");

    public static final String GAME_ENTER = StringFog.decrypt("");

    public static final String GAME_DOUBLEBTN = StringFog.decrypt("");

    public static final String APP_ENTER_CLEAN = StringFog.decrypt("");

    public static final String NOTIFICATION_AUTHORITY_START = StringFog.decrypt("");
    public static final String NOTIFICATION_AUTHORITY_GET = StringFog.decrypt("");
    public static final String NOTIFICATION_CLEAN_DONE = StringFog.decrypt("");

    public static final String TOOLCHEST_CLEAN = StringFog.decrypt("");
    public static final String TOOLCHEST_SPEEDUP = StringFog.decrypt("");
    public static final String TOOLCHEST_WECHAT = StringFog.decrypt("");
    public static final String TOOLCHEST_VIRUS = StringFog.decrypt("");
    public static final String TOOLCHEST_WIFI = StringFog.decrypt("");
    public static final String TOOLCHEST_APPMANAGEMENT = StringFog.decrypt("");
    public static final String TOOLCHEST_NOTIFICATION = StringFog.decrypt("");
    public static final String TOOLCHEST_IMAGE = StringFog.decrypt("");
    public static final String TOOLCHEST_COOLING = StringFog.decrypt("");
    public static final String TOOLCHEST_TIKTOK = StringFog.decrypt("");
    public static final String TOOLCHEST_GAME  = StringFog.decrypt("");

    public static final String IMAGE_ENTER = StringFog.decrypt("");
    public static final String IMAGE_SCAN_BACK = StringFog.decrypt("");
    public static final String IMAGE_DELETE = StringFog.decrypt("");
    public static final String IMAGE_SAVE = StringFog.decrypt("");
    public static final String IMAGE_DELETE_COMFIRM = StringFog.decrypt("");
    public static final String IMAGE_SAVE_COMFIRM = StringFog.decrypt("");
    public static final String HOMEPAGE_ENTER_NOTIFICATION = StringFog.decrypt("");

}
