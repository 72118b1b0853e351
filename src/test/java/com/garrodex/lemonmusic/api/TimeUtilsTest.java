/*
 * Checks how TimeUtils.secToTime renders seconds. A zero, a minute-long and an hour-long duration
 * are each formatted, and 360000 seconds shows the capped value 99:59:59.
 */
package com.garrodex.lemonmusic.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {
    @Test
    public void secToTimeFormatsMinutesHoursAndTheLimits() {
        assertEquals("00:00", TimeUtils.INSTANCE.secToTime(0));
        assertEquals("01:15", TimeUtils.INSTANCE.secToTime(75));
        // 3725 s is 1 h 2 min 5 s, so once a duration reaches an hour the hour field is added in
        // front.
        assertEquals("01:02:05", TimeUtils.INSTANCE.secToTime(3725));
        assertEquals("99:59:59", TimeUtils.INSTANCE.secToTime(360000));
    }
}
