package com.chinalwb.are.styles

import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import com.chinalwb.are.AREditText

/** Puts a link into the editor: over the selected text, or as new text at the cursor. */
class ARE_Style_Link(private val context: Context) {
    private var editText: AREditText? = null

    fun setEditText(editText: AREditText?) {
        this.editText = editText
    }

    /**
     * Links [text] (the address itself when empty) to [url] in place of the selection, then runs
     * [reload] so that the editor shows its content again from its HTML. [type] tells what the link
     * leads to (0 a web page, 1 a moment, others a part of this moment); the address carries it.
     */
    @JvmOverloads
    fun insertLink(url: String, reload: () -> Unit, text: String = "", type: Int = 0) {
        val edit = editText ?: return
        val editable = edit.editableText
        val start = minOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        val end = maxOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        val shown = text.ifEmpty { url }
        editable.replace(start, end, shown)
        editable.setSpan(URLSpan(url), start, start + shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        reload()
    }
}
