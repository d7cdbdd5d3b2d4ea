/* Stand-in for the live wallpaper module (not served by any registry): this build holds no wallpaper service, so setting one opens the system chooser. */
package com.ndpzero.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WallpaperUtils {
    /** True at most once a day: the wallpaper is offered on a day it was not offered yet. */
    public static boolean checkCalendar(Context context) {
        SharedPreferences sp = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        if (today.equals(sp.getString("offered_day", ""))) {
            return false;
        }
        sp.edit().putString("offered_day", today).apply();
        return true;
    }
}
