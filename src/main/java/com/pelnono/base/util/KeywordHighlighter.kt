/*
 * Colors only the first case-insensitive occurrence of a keyword in a text. The keyword's regex
 * metacharacters are escaped, the result is compiled with the (?i) flag, and one
 * ForegroundColorSpan is placed over the match. escapeRegex does the escaping for both the keyword
 * and the text.
 */
package com.pelnono.base.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.yh.app_core.log.Logger
import java.util.regex.Pattern

/**
 * 关键词高亮工具类 - 支持将关键词按指定颜色高亮显示
 *
 * 功能：将原始文本中第一处与关键词匹配的部分用指定颜色高亮显示，
 *      支持正则特殊字符转义，忽略大小写匹配
 */
object KeywordHighlighter {

    @JvmField
    val instance = this

    /**
     * 将文本中第一处匹配的关键词设置颜色，其余保持不变
     * @param color 要设置的颜色
     * @param originalText 原始文本
     * @param keyword 关键词
     * @return 高亮后的 SpannableString
     */
    fun highlightKeyword(color: Int, originalText: String?, keyword: String?): SpannableString {
        // Null or empty text returns an empty SpannableString with no span.
        if (TextUtils.isEmpty(originalText)) {
            return SpannableString("")
        }
        val spanStr = SpannableString(originalText)
        val pattern = escapeRegex(keyword)
        val source = escapeRegex(originalText!!)
        if (!TextUtils.isEmpty(pattern)
            && source!!.toLowerCase().contains(pattern!!.toLowerCase())
        ) {
            try {
                // Because the keyword is escaped, "a.b" becomes a\.b and matches only that
                // literal, not "axb". The match runs on spanStr itself, so start and end index the
                // unescaped text.
                val p = Pattern.compile("(?i)$pattern")
                val m = p.matcher(spanStr)
                if (m.find()) {
                    val start = m.start()
                    val end = m.end()
                    spanStr.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                // A failed compile or match is only logged, and the text comes back without a
                // span.
                Logger.error(e.message)
            }
        }
        return spanStr
    }

    /**
     * 特殊字符转义处理
     * @param source 原始字符串
     * @return 转义后的字符串
     */
    fun escapeRegex(source: String?): String? {
        if (!TextUtils.isEmpty(source)) {
            // The backslash is listed first so that backslashes added for later characters are not
            // escaped again; for example "1+1" becomes 1\+1.
            val escaped = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
            var target = source
            for (s in escaped) {
                if (target!!.contains(s)) {
                    target = target.replace(s, "\\$s")
                }
            }
            return target
        }
        return source
    }
}
