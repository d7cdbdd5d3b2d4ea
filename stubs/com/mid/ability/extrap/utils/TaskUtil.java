/* Stand-in for the ability module (not served by any registry): the accessibility service the app asks for, and moving the app to the back. */
package com.mid.ability.extrap.utils;

import android.app.Activity;

public class TaskUtil {
    public static void moveAppTaskToBack(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
