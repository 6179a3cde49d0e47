package com.pelnono.thirdlib.autolinklibrary;

import android.util.Patterns;

public class Utils {
    private static final String HASHTAG = "(?:^|\\s|$)#[\\p{L}0-9_]*";
    private static final String MENTION = "(?:^|\\s|$|[.])@[\\p{L}0-9_]*";

    /** The pattern of a link kind; the custom kind uses the given pattern, or the URL one if none. */
    public static String getRegexByAutoLinkMode(AutoLinkMode mode, String customRegex) {
        switch (mode) {
            case MODE_HASHTAG:
                return HASHTAG;
            case MODE_MENTION:
                return MENTION;
            case MODE_PHONE:
                return Patterns.PHONE.pattern();
            case MODE_EMAIL:
                return Patterns.EMAIL_ADDRESS.pattern();
            case MODE_CUSTOM:
                if (customRegex != null && !customRegex.isEmpty()) return customRegex;
                return Patterns.WEB_URL.pattern();
            default:
                return Patterns.WEB_URL.pattern();
        }
    }
}
