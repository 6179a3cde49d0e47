package com.pelnono.hugou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dates as the user reads them. */
public class DateConvertUtil {

    /** The weekday name of a yyyy-MM-dd date in the device's language; empty when it does not parse. */
    public static String getWeekday(String date) {
        try {
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}
