/*
 * Does the arithmetic for a player's time labels and its 0 to 100 seek bar, using plain integer
 * math on millisecond positions.
 */
package com.shanidev.app;

/**
 * Converts between player positions in milliseconds, the time labels and the 0 to 100 seek bar.
 */
public class TimeUtils {

    /**
     * 65000 gives "1:05"; from one hour on the hours lead, so 3725000 gives "1:02:05".
     */
    public String formatTime(long ms) {
        long hours = ms / 3600000;
        long minutes = (ms % 3600000) / 60000;
        // ms % 60000 drops whole minutes before the division, and integer division truncates, so
        // 65999 shows as 1:05, not 1:06.
        long seconds = (ms % 60000) / 1000;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Share of the track played, 0 to 100; a track without length counts as 0.
     */
    public int getProgressPercentage(long current, long total) {
        if (total <= 0) {
            return 0;
        }
        // The product is taken in long, so 60000 of 120000 gives 6000000 / 120000 = 50, truncated,
        // not rounded.
        return (int) (current * 100 / total);
    }

    /**
     * Turns a 0 to 100 seek bar value back into milliseconds of a track of total ms.
     */
    public int progressToPosition(int progress, int total) {
        // Widening to long before multiplying keeps 100 times a ten-hour track (3600000000 ms)
        // from wrapping past the int range; for progress 0 to 100 the result never exceeds total,
        // so casting back to int is exact.
        return (int) ((long) progress * total / 100);
    }
}
