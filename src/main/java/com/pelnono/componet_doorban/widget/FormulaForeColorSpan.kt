/*
 * Foreground colour span that also carries an expression type, symbol value, link details, a
 * bracket flag and an optional click handler.
 */
package com.pelnono.componet_doorban.widget

import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

class FormulaForeColorSpan(val expressionType: Int, val symbolValue: String, color: Int) :
    ForegroundColorSpan(color) {
    var symbolName: String? = null
    var linkId: String? = null
    var linkName: String? = null
    var isAddSquareBrackets = false
    var clickableSpan: ClickableSpan? = null
}
