/*
 * Pins TimeUtils to exact values at its boundaries: the switch to hours, a zero-length track, and
 * a product beyond the int range.
 */
package com.miridor.shreeshanidev;

import static org.junit.Assert.assertEquals;

import com.shanidev.app.TimeUtils;

import org.junit.Test;

public class TimeUtilsTest {

    private final TimeUtils time = new TimeUtils();

    @Test
    public void formatsMinutesUnderAnHourAndHoursFromOne() {
        assertEquals("0:00", time.formatTime(0));
        // 65999 ms is 65.999 s; seconds are truncated, so it still reads 1:05.
        assertEquals("1:05", time.formatTime(65999));
        assertEquals("59:59", time.formatTime(3599999));
        // From exactly one hour the hours field appears, and minutes and seconds get two digits
        // each.
        assertEquals("1:00:00", time.formatTime(3600000));
        assertEquals("1:02:05", time.formatTime(3725000));
    }

    @Test
    public void percentageRunsFromZeroToHundred() {
        assertEquals(0, time.getProgressPercentage(0, 120000));
        assertEquals(50, time.getProgressPercentage(60000, 120000));
        assertEquals(100, time.getProgressPercentage(120000, 120000));
        // A total of 0 takes the early return, so there is no division by zero.
        assertEquals(0, time.getProgressPercentage(0, 0));
    }

    @Test
    public void positionIsThatShareOfTheTrack() {
        assertEquals(0, time.progressToPosition(0, 120000));
        assertEquals(60000, time.progressToPosition(50, 120000));
        assertEquals(120000, time.progressToPosition(100, 120000));
        // ten hours: progress times total passes the int range
        assertEquals(36000000, time.progressToPosition(100, 36000000));
    }
}
