/*
 * Formats a duration in seconds as mm:ss under an hour and as hh:mm:ss from an hour on, padding
 * each part to two digits.
 */
package com.garrodex.lemonmusic.api

object TimeUtils {

    private fun unitFormat(i: Int): String = if (i in 0..9) "0$i" else "$i"

    /** 75 gives "01:15", 3725 "01:02:05"; 0 or less "00:00", 100 hours or more "99:59:59". */
    fun secToTime(time: Int): String {
        if (time <= 0) return "00:00"
        val minute = time / 60
        if (minute < 60) return unitFormat(minute) + ":" + unitFormat(time % 60)
        val hour = minute / 60
        if (hour > 99) return "99:59:59"
        // The seconds part is time minus whole hours and leftover minutes: for 3725, hour is 1,
        // minute % 60 is 2, and 3725 - 3600 - 120 = 5.
        return unitFormat(hour) + ":" + unitFormat(minute % 60) + ":" + unitFormat(time - hour * 3600 - minute % 60 * 60)
    }
}
