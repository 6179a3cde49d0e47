package com.chinalwb.are.android.inner;

import android.content.Context;
import android.text.Spanned;

/**
 * HTML of the rich-text editor: the tags of its styles (b, i, u, strike, sub, sup, font colour,
 * links) read into spans and written back.
 */
public class Html {
    public static final int FROM_HTML_MODE_COMPACT = android.text.Html.FROM_HTML_MODE_COMPACT;
    /** The context that span drawing reads resources from; set before parsing. */
    public static Context sContext;

    public static Spanned fromHtml(String source, int flags) {
        return android.text.Html.fromHtml(source == null ? "" : source, flags);
    }

    public static String toHtml(Spanned text) {
        return android.text.Html.toHtml(text, android.text.Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }
}
