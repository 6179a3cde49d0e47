package com.pelnono.base.common

import android.text.InputFilter
import android.text.Spanned

/**
 * 空格过滤器
 */
class SpaceInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Drops source only when it equals the single-space string; returning null keeps source
        // unchanged.
        if (" " == source) return ""
        return null
    }
}
