package com.pelnono.hugou.utils;

import android.media.MediaMetadataRetriever;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The clock of the older version's messages: the current time in milliseconds and its display.
 */
public class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

    /** The length of the media file in whole seconds, 0 when it can't be read. */
    public long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    /** A time in milliseconds as the lists show it: date, hour and minute. */
    public String formatTime(long time) {
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    /** Formats a time in milliseconds with a SimpleDateFormat pattern. */
    public String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** A length in milliseconds with a SimpleDateFormat pattern ("mm:ss"), counted from zero, not as a clock time. */
    public String formatDuration(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** A file name, without extension, from the current time to the millisecond. */
    public String generateFileName() {
        return formatTime(currentTime(), "yyyyMMdd_HHmmssSSS");
    }

    /** The length of the video at this path in milliseconds; 0 when it cannot be read. */
    public long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** A date text (as parseTime reads it) written again with a SimpleDateFormat pattern; "" when unreadable. */
    public String formatTime(String text, String pattern) {
        long time = parseTime(text);
        return time == 0 ? "" : formatTime(time, pattern);
    }

    /** A year and month as the pickers write it ("2020年01月"), or a date ("2020-01-31"), in milliseconds; 0 when unreadable. */
    public long parseTime(String text) {
        for (String pattern : new String[]{"yyyy年MM月", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
            } catch (Exception ignored) {
                // the next pattern
            }
        }
        return 0;
    }
}
