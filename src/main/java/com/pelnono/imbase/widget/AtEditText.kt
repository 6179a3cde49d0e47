/*
 * An EditText that keeps a list of inserted mentions and treats each one as a single unit. In the
 * text, each mention is a "@" or "#" tip followed by a nick name. addAtContent puts the entity
 * into atList at the position that matches its place in the text, then rewrites the text.
 * onSelectionChanged pushes the cursor out of any mention it lands in, and the Backspace key
 * removes a whole mention together with its list entry. Every one of these finds mentions by
 * scanning the text left to right in atList order, so the list must stay in the same order as the
 * mentions in the text.
 */
package com.pelnono.imbase.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.pelnono.imbase.model.entity.AtUserEntity
import com.pelnono.imbase.widget.emotion.EmotionUtils

class AtEditText : AppCompatEditText {
    /**
     * True from onTextChanged until afterTextChanged of the same edit; only MentionTextWatcher
     * reads or writes it.
     */
    private var atFlag: Boolean = false
    /**
     * Public and mutable; entries are matched to the text only by tip plus nickName, so two
     * entries with the same name match successive occurrences of it.
     */
    var atList = ArrayList<AtUserEntity>()

    private fun atListIsNotEmpty(): Boolean {
        // 父类构造期间可能回调到此处，此时 atList 尚未初始化
        return !atList.isNullOrEmpty()
    }

    private inner class MentionTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (atFlag) {
                return
            }
            atFlag = true
        }

        override fun afterTextChanged(editable: Editable?) {
            atFlag = false
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        setOnKeyListener(MyOnKeyListener(this))
        addTextChangedListener(MentionTextWatcher())
    }

    /**
     * 收集光标之前的@内容的起止位置到 indexArr，返回要删除的@在列表中的下标
     */
    private fun keyDelAction(from: String, selectionStart: Int, indexArr: MutableList<Int>): Int {
        // Index of the last mention recorded before the cursor; when none is recorded it stays 0,
        // which does nothing because indexArr is then empty and setOnKeySelection returns false.
        var deleteType = 0
        if (atListIsNotEmpty() == true) {
            var tmpAtEnd = 0
            val size = atList.size
            for (i in 0 until size) {
                var getTip = getTip(atList[i].userId)
                getTip+=atList[i].nickName
                // The search resumes after the previous match, so a repeated name maps to its next
                // occurrence; an entry whose text is no longer found is skipped rather than ending
                // the scan.
                val atTipEnd = from.indexOf(getTip, tmpAtEnd)
                if (atTipEnd == -1) {
                    continue
                }
                if (atTipEnd >= selectionStart) {
                    break
                }
                tmpAtEnd = atTipEnd + getTip.length
                // Example: text "hi @Bob x" with the cursor at 7 finds "@Bob" at 3, so indexArr
                // gets 3 and 7 and deleteType becomes that entry's index.
                indexArr.add(atTipEnd)
                indexArr.add(atTipEnd + getTip.length)
                deleteType = i
                //当循环的指针大于选择index时，表示循环已越过它
                if (tmpAtEnd > selectionStart) {
                    break
                }
            }
        }
        return deleteType
    }

    private fun getTip(userId: Long): String {
        // Entries with userId -101 or -102 are written with "#" and every other id with "@";
        // addAtContent and all scans use this same rule to find them.
        if (userId == -101L || userId == -102L) {
            return "#"
        } else {
            return "@"
        }
    }

    /**
     * 返回新@在列表中的插入位置，使列表顺序与文本中的顺序一致
     */
    private fun atInsertIndex(from: String, cursor: Int): Int {
        // Example: atList [A, B], text "@A x @B", cursor 4: "@A" starts at 0, so index becomes 1;
        // "@B" starts at 5, which is at or after the cursor, so the loop stops and the new entry
        // goes between them.
        var index = 0
        var tmpAtEnd = 0
        for (i in 0 until atList.size) {
            val tip = getTip(atList[i].userId) + atList[i].nickName
            val start = from.indexOf(tip, tmpAtEnd)
            if (start == -1) continue
            if (start >= cursor) break
            tmpAtEnd = start + tip.length
            index = i + 1
        }
        return index
    }

    private fun setSelection(spanIndexes: List<Int>, selStart: Int) {
        //判断点击位置是否超出光标位置,超出则改变光标位置
        if (spanIndexes.size > 0 && spanIndexes[spanIndexes.size - 1] >= selStart) {
            try {
                // When the mention ends the text, end + 1 is out of range and setSelection throws,
                // so the cursor falls back to the end itself; e.g. text "@Bob" with the cursor at
                // 2 tries 5, fails, and lands on 4.
                setSelection(spanIndexes[spanIndexes.size - 1] + 1)
            } catch (e: Exception) {
                setSelection(spanIndexes[spanIndexes.size - 1])
            }

        }
    }

    fun addAtContent(id: Long,content: String?) {
        val at = AtUserEntity()
        at.userId = id
        at.nickName = content
        val end = "$content "
        // The entry is inserted before the text is rewritten because atInsertIndex must see the
        // text and cursor as they were.
        atList.add(atInsertIndex(text.toString(), selectionStart), at)
        val temp_id = selectionStart//当前光标位置
        val str = text.toString()
        var after = ""
        // after is the character just before the cursor; if it already is the tip, no second tip
        // is added, so "hi @" with the cursor at 4 and content "Bob" becomes "hi @Bob ".
        if (temp_id != 0) {
            after = str[temp_id - 1].toString()
        }
        if (id == -101L || id == -102L) {
            val firstPart = str.substring(0, temp_id) + if ("#" == after) "" else "#"
            val sum = "$firstPart$end${str.substring(temp_id, str.length)}"
            val ss = EmotionUtils.getEmotionContent(context, this, sum)
            // setText triggers onSelectionChanged, and the cursor is then placed at the end of the
            // whole text, not right after the new mention.
            setText(ss)
            setSelection(ss.length)
        } else {
            val firstPart = str.substring(0, temp_id) + if ("@" == after) "" else "@"
            val sum = "$firstPart$end${str.substring(temp_id, str.length)}"
            val ss = EmotionUtils.getEmotionContent(context, this, sum)

            setText(ss)
            setSelection(ss.length)
        }
    }

    /**
     * 清除@缓存
     */
    fun clearList() {
        atList.clear()
    }

    /**
     * 是否包含 userId 为 -102 的@
     */
    fun isHasAtNotice(): Boolean {
        if (!atList.isEmpty()) {
            for (entity in atList) {
                if (entity.userId == -102L) {
                    return true;
                }
            }
        }
        return false
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return MyInputConnection(super.onCreateInputConnection(outAttrs), true)
    }

    private inner class MyInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A one-character backward delete from the soft keyboard is sent as a DEL down/up pair
            // so MyOnKeyListener can remove a whole mention; any other deletion goes to the
            // wrapped connection unchanged.
            return if (beforeLength == 1 && afterLength == 0) {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else super.deleteSurroundingText(beforeLength, afterLength)

        }
    }


    /**
     * 光标落在@内容内部时，将光标移到该@内容之后
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        Log.d("selStart:", selStart.toString())
        Log.d("selEnd:", selEnd.toString())
        // Same scan as keyDelAction. It also runs for the setSelection calls it makes itself, but
        // after the move the cursor is past the span's end, so no second move follows.
        val str = text.toString()
        val spanIndexes = ArrayList<Int>()
        var atSameCount = 0
        if (atListIsNotEmpty() == true) {
            val count = atList.size
            for (i in 0 until count) {
                val checkStr = getTip(atList[i].userId) + atList[i].nickName
                val end = str.indexOf(checkStr, atSameCount)
                if (end == -1) continue
                if (end >= selStart) {
                    break
                }
                atSameCount = end + checkStr.length
                spanIndexes.add(end)
                spanIndexes.add(end + checkStr.length)
                if (atSameCount > selStart) {
                    break
                }
            }
            setSelection(spanIndexes, selStart)
        }
    }


    private inner class MyOnKeyListener(private val editText: EditText) : OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Only DEL key-down is handled; key-up and every other key return false so normal
            // editing proceeds.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                //获取editText的text文字
                val str = editText.text.toString()
                //获取软键盘当前光标位置
                val selectionStart = editText.selectionStart
                val indexArr = ArrayList<Int>()
                //判断光标是否落在某个@内容中，是则整体删除
                if(setOnKeySelection(indexArr, selectionStart, str, keyDelAction(str, selectionStart, indexArr)))
                return true
            }
            return false
        }

        private fun setOnKeySelection(
            spanIndexes: MutableList<Int>, selStart: Int, str: String,
            delete_num: Int
        ): Boolean {
            //判断点击位置是否超出光标位置,超出则改变光标位置
            if (spanIndexes.size > 0 && spanIndexes[spanIndexes.size - 1] >= selStart) {
                // The text from the mention's start to its end is cut out; e.g. "hi @Bob x" with
                // the cursor at 7 becomes "hi  x", and the cursor goes to the end.
                val s1 = str.substring(0, spanIndexes[spanIndexes.size - 2])
                val s2 = str.substring(spanIndexes[spanIndexes.size - 1])
                val sum = s1 + s2
                val ss = EmotionUtils.getEmotionContent(editText.context, editText, sum)
                editText.setText(ss)
                editText.setSelection(ss.length)
                // The list entry is removed right after the text so later scans still pair entries
                // with the mentions left in the text.
                reMoveAt(delete_num)
                return true
            }
            return false
        }

        private fun reMoveAt(delete_num: Int) {
            if (atList.size > 0) {
                atList.removeAt(delete_num)
            }
        }

    }
}
