package com.pelnono.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import android.text.Spanned

/** Text checks shared by the input screens, and the clipboard. */
object ClipboardHelper {

    /** Escapes the LIKE wildcards with a backslash, for queries that declare ESCAPE '\'. */
    object likeEscaper {
        fun escape(text: String): String =
            text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
    }

    /**
     * Keeps an edit only while the whole resulting text matches an anchored [regex] (^...$); a bare
     * one, such as the nickname's character class, names what may not be typed. An emptied field is
     * always allowed.
     */
    @JvmStatic
    fun createInputFilter(regex: String): InputFilter {
        val pattern = Regex(regex)
        val whole = regex.startsWith("^") || regex.startsWith("(^")
        return InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
            val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
            if (result.isEmpty() || if (whole) pattern.matches(result) else !pattern.containsMatchIn(result)) null else ""
        }
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) return false
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
        return true
    }

    @JvmStatic
    fun isPhoneNumber(text: String?): Boolean = text != null && Regex("^\\+?[0-9]{6,15}$").matches(text)

    @JvmStatic
    fun isEmail(text: String?): Boolean =
        text != null && Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(text)

    /** The user's own account number: a letter, then 5 to 19 letters, digits or underscores. */
    @JvmStatic
    fun isHgNumber(text: String?): Boolean = text != null && Regex("^[A-Za-z][A-Za-z0-9_]{5,19}$").matches(text)

    /** A code sent by SMS: 4 to 6 digits. */
    @JvmStatic
    fun isVerifyCode(text: String?): Boolean = text != null && Regex("^[0-9]{4,6}$").matches(text)
}
