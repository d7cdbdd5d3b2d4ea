/* Stand-in for the user guide module (not served by any registry): it has no guide configured, so it shows no guide dialog and never calls back. */
package com.niubi.guide.manager;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UserGuideManager {

    /** The feature that a guide dialog leads the user to. */
    public enum UserGuideId {
        GARBAGE_CLEAN, NOTIFICATION_CLEANING, MEMORY_ACCELERATION, CPU_COOLING, WECHAT_CLEAN, VIDEO_CLEAN,
        VIRUS_KILL, WIFI_ACCELERATION, POWER_SAVING, APPLICATION_ACCELERATION
    }

    public static void observeUserGuideDialog(FragmentActivity activity, Function1<UserGuideId, Unit> listener) {
    }
}
