package com.grapi.common.utilities.date;

/**
 * Timestamps in epoch milliseconds.
 */
public class DateUtility {

    public static long getUtcTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * A request's ts, epoch milliseconds as text.
     */
    public static long timestampToMillis(String timestamp) {
        return Long.parseLong(timestamp.trim());
    }
}
