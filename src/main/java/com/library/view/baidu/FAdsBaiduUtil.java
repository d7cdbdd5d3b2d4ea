/*
 * Tracks, per content channel, whether a red-dot hint should show, using a stored timestamp and
 * counter for each channel. Each channel has a pair of preference entries, read and written
 * through FAdsPreference under the keys below. refreshRedCircle stamps the current time and bumps
 * the counter. initRedCircle reads both back and shows the dot when no time is stored, when the
 * time falls on an earlier day, or when the counter is zero. The two methods share state only
 * through these entries, so each channel must use the same key pair in both switches.
 */
package com.library.view.baidu;

import android.text.format.DateUtils;

import com.library.StringFog;
import com.library.model.FAdsBaiduChannel;
import com.library.utils.FAdsPreference;

public class FAdsBaiduUtil {

    /**
     * Timestamp keys, one per channel, stored as long values; each is produced by
     * StringFog.decrypt when the class loads.
     */
    public static final String TIME_CHANNEL_RECOMMEND = StringFog.decrypt("");
    public static final String TIME_CHANNEL_VIDEO = StringFog.decrypt("");
    public static final String TIME_CHANNEL_SQUARE_DANCE
            = StringFog.decrypt("");
    public static final String TIME_CHANNEL_ENTERTAINMENT
            = StringFog.decrypt("");
    public static final String TIME_CHANNEL_HOT_NEWS = StringFog.decrypt("");
    public static final String TIME_CHANNEL_HEALTH = StringFog.decrypt("");
    public static final String TIME_CHANNEL_FUNNY = StringFog.decrypt("");
    public static final String TIME_CHANNEL_LIFE = StringFog.decrypt("");
    /**
     * Counter keys, one per channel, stored as int values and paired with the timestamp key of the
     * same channel.
     */
    public static final String COUNT_CHANNEL_RECOMMEND
              = StringFog.decrypt("");
    public static final String COUNT_CHANNEL_VIDEO
              = StringFog.decrypt("");
    public static final String COUNT_CHANNEL_SQUARE_DANCE
            = StringFog.decrypt("");
    public static final String COUNT_CHANNEL_ENTERTAINMENT
            = StringFog.decrypt("");
    public static final String COUNT_CHANNEL_HOT_NEWS
              = StringFog.decrypt("");
    public static final String COUNT_CHANNEL_HEALTH
              = StringFog.decrypt("");
    public static final String COUNT_CHANNEL_FUNNY
              = StringFog.decrypt("");
    public static final String COUNT_CHANNEL_LIFE
            = StringFog.decrypt("");

    /**
     * 初始化红点提示
     */
    public static boolean initRedCircle(FAdsBaiduChannel channel) {
        // Both locals are final and each branch assigns them once, so Java's definite-assignment
        // check rejects a new case that forgets either value.
        final long time;
        final int count;
        switch (channel) {
            // Channels without their own case get time 0 and therefore always show the dot; a null
            // channel throws NullPointerException at the switch.
            default:
                time = 0;
                count = 0;
                break;
            case CHANNEL_RECOMMEND:
                time = FAdsPreference.getLong(TIME_CHANNEL_RECOMMEND);
                count = FAdsPreference.getInt(COUNT_CHANNEL_RECOMMEND);
                break;
            case CHANNEL_VIDEO:
                time = FAdsPreference.getLong(TIME_CHANNEL_VIDEO);
                count = FAdsPreference.getInt(COUNT_CHANNEL_VIDEO);
                break;
            case CHANNEL_SQUARE_DANCE:
                time = FAdsPreference.getLong(TIME_CHANNEL_SQUARE_DANCE);
                count = FAdsPreference.getInt(COUNT_CHANNEL_SQUARE_DANCE);
                break;
            case CHANNEL_ENTERTAINMENT:
                time = FAdsPreference.getLong(TIME_CHANNEL_ENTERTAINMENT);
                count = FAdsPreference.getInt(COUNT_CHANNEL_ENTERTAINMENT);
                break;
            case CHANNEL_HOT_NEWS:
                time = FAdsPreference.getLong(TIME_CHANNEL_HOT_NEWS);
                count = FAdsPreference.getInt(COUNT_CHANNEL_HOT_NEWS);
                break;
            case CHANNEL_HEALTH:
                time = FAdsPreference.getLong(TIME_CHANNEL_HEALTH);
                count = FAdsPreference.getInt(COUNT_CHANNEL_HEALTH);
                break;
            case CHANNEL_FUNNY:
                time = FAdsPreference.getLong(TIME_CHANNEL_FUNNY);
                count = FAdsPreference.getInt(COUNT_CHANNEL_FUNNY);
                break;
            case CHANNEL_LIFE:
                time = FAdsPreference.getLong(TIME_CHANNEL_LIFE);
                count = FAdsPreference.getInt(COUNT_CHANNEL_LIFE);
                break;
        }
        // A stored time of 0 means no refresh was recorded, so the dot shows without looking at
        // the counter.
        if (time == 0) {
            return true;
        }
        // DateUtils.isToday compares against the current day in the device's local time zone, so a
        // refresh at 23:59 no longer counts as today one minute later.
        boolean isToday = DateUtils.isToday(time);
        if (!isToday) {
            return true;
        }
        // Reached only when the time is today. For example, a time from this morning with count 3
        // returns false, and the same time with count 0 returns true.
        return isToday && count == 0;
    }

    /**
     * 刷新红点提示
     */
    public static void refreshRedCircle(FAdsBaiduChannel channel) {
        // Channels without a case are left unchanged here, so initRedCircle keeps returning true
        // for them; a null channel throws NullPointerException at the switch.
        switch (channel) {
            case CHANNEL_RECOMMEND:
                // The counter is read, incremented and written back, and nothing here resets it.
                // After the first refresh it stays at 1 or more, so on the same day initRedCircle
                // returns false, and on a later day the dot returns only through the date check.
                FAdsPreference.pushLong(TIME_CHANNEL_RECOMMEND,
                        System.currentTimeMillis());
                FAdsPreference.pushInt(COUNT_CHANNEL_RECOMMEND,
                        FAdsPreference.getInt(COUNT_CHANNEL_RECOMMEND) + 1);
                break;
            case CHANNEL_VIDEO:
                FAdsPreference.pushLong(TIME_CHANNEL_VIDEO,
                        System.currentTimeMillis());
                FAdsPreference.pushInt(COUNT_CHANNEL_VIDEO,
                        FAdsPreference.getInt(COUNT_CHANNEL_VIDEO) + 1);
                break;
            case CHANNEL_SQUARE_DANCE:
                FAdsPreference.pushLong(TIME_CHANNEL_SQUARE_DANCE,
                        System.currentTimeMillis());
                FAdsPreference.pushInt(COUNT_CHANNEL_SQUARE_DANCE,
                        FAdsPreference.getInt(COUNT_CHANNEL_SQUARE_DANCE) + 1);
                break;
            case CHANNEL_ENTERTAINMENT:
                FAdsPreference.pushLong(TIME_CHANNEL_ENTERTAINMENT,
                        System.currentTimeMillis());
                FAdsPreference.pushInt(COUNT_CHANNEL_ENTERTAINMENT,
                        FAdsPreference.getInt(COUNT_CHANNEL_ENTERTAINMENT) + 1);
                break;
            case CHANNEL_HOT_NEWS:
                FAdsPreference.pushLong(TIME_CHANNEL_HOT_NEWS,
                        System.currentTimeMillis());
                FAdsPreference.pushInt(COUNT_CHANNEL_HOT_NEWS,
                        FAdsPreference.getInt(COUNT_CHANNEL_HOT_NEWS) + 1);
                break;
            case CHANNEL_HEALTH:
                FAdsPreference.pushLong(TIME_CHANNEL_HEALTH,
                        System.currentTimeMillis());
                FAdsPreference.pushInt(COUNT_CHANNEL_HEALTH,
                        FAdsPreference.getInt(COUNT_CHANNEL_HEALTH) + 1);
                break;
            case CHANNEL_FUNNY:
                FAdsPreference.pushLong(TIME_CHANNEL_FUNNY,
                        System.currentTimeMillis());
                FAdsPreference.pushInt(COUNT_CHANNEL_FUNNY,
                        FAdsPreference.getInt(COUNT_CHANNEL_FUNNY) + 1);
                break;
            case CHANNEL_LIFE:
                FAdsPreference.pushLong(TIME_CHANNEL_LIFE,
                        System.currentTimeMillis());
                FAdsPreference.pushInt(COUNT_CHANNEL_LIFE,
                        FAdsPreference.getInt(COUNT_CHANNEL_LIFE) + 1);
                break;
        }
    }
}
