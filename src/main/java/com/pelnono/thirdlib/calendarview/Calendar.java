package com.pelnono.thirdlib.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A day of the calendar (month 1-12), with an optional scheme mark in its colour. */
public final class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    boolean currentDay;
    boolean currentMonth;
    String dayText = "";
    Calendar lunarCalendar;
    List<Scheme> schemes = new ArrayList<>();
    String primaryLabel;
    String secondaryLabel;
    String tertiaryLabel;

    /** A coloured tag of a day. */
    public static final class Scheme implements Serializable {
        private final int color;
        private final String text;

        public Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }

        public int getColor() { return color; }
        public String getText() { return text; }
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public boolean isCurrentDay() { return currentDay; }
    public boolean isCurrentMonth() { return currentMonth; }
    /** The day's text in the other (lunar) calendar; this day itself when none is worked out. */
    public Calendar getLunarCalendar() { return lunarCalendar != null ? lunarCalendar : this; }
    public String getDayText() { return dayText; }
    public List<Scheme> getSchemes() { return schemes; }
    public String getPrimaryLabel() { return primaryLabel; }
    public String getSecondaryLabel() { return secondaryLabel; }
    public String getTertiaryLabel() { return tertiaryLabel; }

    /** Midnight at the start of this day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** The day as yyyyMMdd, the key of scheme maps. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
