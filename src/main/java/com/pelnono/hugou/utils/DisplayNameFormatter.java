package com.pelnono.hugou.utils;

/** A name or search text as lists show and match it: trimmed, never null. */
public class DisplayNameFormatter {
    public static String format(String name) {
        return name == null ? "" : name.trim();
    }
}
