package com.pelnono.base.utils

import android.text.SpannableString
import com.pelnono.base.util.KeywordHighlighter

/** Search-result titles with the searched word coloured; the work is [KeywordHighlighter]'s. */
object KeyWordUtils {

    @JvmStatic
    fun matcherSearchTitle(color: Int, text: String?, keyword: String?): SpannableString =
        KeywordHighlighter.highlightKeyword(color, text, keyword)
}
