package com.pelnono.basemoments.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.pelnono.basemoments.model.type.CommentAuthType

/**
 * The comment input. It tells its listener where the caret moved, and drops the "@" audience of a
 * comment (setPower) once its text is all deleted.
 */
class CommentEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface EditTextSelectChange {
        fun change(curPos: Int)

        fun cleanAt()
    }

    private var selectChange: EditTextSelectChange? = null
    private var power = CommentAuthType.ALL.type

    fun setEditTextSelectChange(listener: EditTextSelectChange) {
        selectChange = listener
    }

    fun setPower(power: Int) {
        this.power = power
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        selectChange?.change(selStart)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text.isNullOrEmpty() && power != CommentAuthType.ALL.type) {
            power = CommentAuthType.ALL.type
            selectChange?.cleanAt()
        }
    }
}
