package com.pelnono.componet_doorban.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The formula input: its expressions are FormulaForeColorSpan tokens, and the cursor's token is
 * the one that ends at the cursor.
 */
class FormulaEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    val curSelection: Int
        get() = selectionStart

    /** The token ending at (or covering) the cursor, or null when the cursor is in plain text. */
    val curSelectionSpan: FormulaForeColorSpan?
        get() = getFormulaSpans(selectionStart).lastOrNull()

    /** The tokens that cover the position. */
    fun getFormulaSpans(position: Int): Array<FormulaForeColorSpan> =
        editableText.getSpans(maxOf(position - 1, 0), position, FormulaForeColorSpan::class.java)

    /** Every token in the formula. */
    fun getFormulaSpans(): Array<FormulaForeColorSpan> =
        editableText.getSpans(0, editableText.length, FormulaForeColorSpan::class.java)
}
