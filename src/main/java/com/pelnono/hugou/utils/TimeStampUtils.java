package com.pelnono.hugou.utils;

/**
 * Time stamps as text.
 */
public class TimeStampUtils {

    /** Now, in milliseconds since the epoch, as decimal text. */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
