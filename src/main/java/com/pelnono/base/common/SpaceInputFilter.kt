package com.pelnono.base.common

import android.text.InputFilter
import android.text.Spanned

/**
 * 空格过滤器
 */
class SpaceInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Removes the spaces from source; returning null keeps source
        // unchanged.
        val text = source?.subSequence(start, end)?.toString() ?: return null
        if (text.contains(' ')) return text.replace(" ", "")
        return null
    }
}
