package com.pelnono.hugou.utils;

import java.util.regex.Pattern;

/** Checks typed text against the patterns the forms accept. */
public class InputValidator {

    /** Whether the whole text matches the regular expression. */
    public static boolean isValid(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }
}
