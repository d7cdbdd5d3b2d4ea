/*
 * Tells whether a timestamp falls on the current calendar day in the default time zone, by
 * comparing the year and day-of-year of now with those of the timestamp.
 */
package com.briretra.safe.utils

import java.util.Calendar

/**
 * 时间戳是否在今天
 */
fun isToday(timeMillis: Long): Boolean {
    val today = Calendar.getInstance()
    val day = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
    return today.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
}
