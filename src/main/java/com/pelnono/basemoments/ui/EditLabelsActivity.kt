/*
 * Lets the user edit a list of text labels. Existing labels from contentModel appear as removable
 * chips in labelFlexLayout, new ones are typed into editEdittext and added with the add button,
 * and save writes the list back to contentModel and finishes with RESULT_OK. localList and the
 * chips in labelFlexLayout are kept in the same order, and each chip's delete icon carries its
 * index as a view tag, renumbered after every removal. While typing, the input is rewritten to at
 * most maxItem space-separated words of at most maxLength characters each. Touching outside the
 * focused view hides the keyboard.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isShouldHideKeyboard
import com.pelnono.base.extensions.setViews
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.utils.Utils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityEditLabelsBinding
import com.pelnono.basemoments.db.table.ContentModel
import com.yh.app_core.log.Logger

/**
 * 编辑标签
 */
class EditLabelsActivity : Hilt_EditLabelsActivity<ActivityEditLabelsBinding>(), TextWatcher {

    /**
     * Must be assigned before initView runs, since it supplies the starting labels and receives
     * the edited list on save.
     */
    lateinit var contentModel: ContentModel

    //标签最多数量
    val maxItem = 10

    //每个单词允许的最长字数
    val maxLength = 14

    /**
     * Working copy of the labels; entry i matches the i-th chip in labelFlexLayout and the tag on
     * that chip's delete icon.
     */
    val localList = ArrayList<String>()

    companion object {
        // The caller gets RESULT_OK in onActivityResult under this code; no data Intent is set, so
        // the result is read back from contentModel.
        const val REQUESTCODE = 9920

        fun startActivity(activity: Activity) {
            val intent = Intent(activity, EditLabelsActivity::class.java)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    /**
     * Returns false; keyboard hiding on touch is handled by dispatchTouchEvent below.
     */
    override fun isHideSoftInput(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_labels
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.add_lable))

        // Labels are copied into localList before their views are made, so each chip's index tag
        // equals its list position.
        val labels = contentModel?.labels
        if (labels != null) {
            localList.addAll(labels)
            localList.forEachIndexed { index, item ->
                addLabelView(item, index)
            }
        }

        //将添加按钮置于顶层
        b.addLabel.bringToFront()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // count is positive only when characters were inserted, so pure deletions leave the text
        // alone.
        if (count > 0) {
            //单词按照空格切分
            val joinTmep =
                s.toString().replace("  ", " ").replace("\n", "").split(" ")
            // Before splitting, double spaces are collapsed and newlines dropped, e.g. "ab  cd\n"
            // gives ["ab", "cd"]; with more than maxItem words only the first maxItem are kept.
            if (joinTmep.size > maxItem) {
                //单词个数超过最大限制
                updateInputText(joinTmep.subList(0, maxItem), s.toString())
            } else {
                //需要判断word的字符串长度是否大于maxLength
                val temp = ArrayList<String>()
                // Splitting can push the count past maxItem; joinLabels then caps it, e.g. 9 short
                // words plus one 30-character word give 12 pieces, of which the first 10 are
                // shown.
                splitLongLabels(joinTmep, temp)
                updateInputText(temp, s.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        Logger.debug("afterTextChanged==$s")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.debug("beforeTextChanged")
    }

    override fun bindEventListener() {
        b.editEdittext.addTextChangedListener(this)
        val listener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v.id == R.id.edit_save) {
                    contentModel?.labels = localList
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    //添加标签
                    val tag = b.editEdittext.text.toString()
                    if (TextUtils.isEmpty(tag)) {
                        ToastUtils.error(b.editEdittext.hint.toString())
                    } else {
                        // The limit is checked against saved labels in localList, not against the
                        // words in the input field.
                        if (localList.size >= maxItem) {
                            ToastUtils.error(getString(R.string.max_lable_size))
                        } else {
                            // addLabelView runs before localList.add, so its default position, the
                            // current list size, is exactly the index the new label will occupy.
                            addLabelView(tag)
                            localList.add(tag)
                            //清除文本
                            b.editEdittext.setText(null)
                        }
                    }

                }
            }
        }

        setViews(listener, b.editSave, b.addLabel)
    }

    private fun addLabelView(label: String, position: Int = localList.size) {
        //添加到标签容器中
        val view = layoutInflater.inflate(R.layout.item_detail_label_board, null, false)
        view.findViewById<TextView>(R.id.label_board_tx).text = "#$label"
        view.findViewById<ImageView>(R.id.label_board_iv).run {
            //用tag记录位置，来定位点击删除的标签
            tag = position
            setOnClickListener {
                removeLabel(it)
            }
        }
        b.labelFlexLayout.addView(view)
    }

    private fun removeLabel(v: View) {
        // The tag holds the chip's current index, and the same index is removed from both
        // localList and the layout to keep them aligned.
        val parsePos = v.tag.toString().toInt()
        localList.removeAt(parsePos)
        b.labelFlexLayout.removeViewAt(parsePos)
        // After a removal, later chips still carry old indices; renumbering keeps them valid, e.g.
        // removing index 1 of three retags the last chip from 2 to 1.
        refreshLabelTags()
    }

    private fun joinLabels(labels: List<String>): String {
        val sb = StringBuilder()
        // Joins with single spaces and no trailing space, e.g. ["a", "b"] gives "a b".
        val showWords = if (labels.size > maxItem) {
            labels.subList(0, maxItem)
        } else {
            labels
        }
        for ((index, item) in showWords.withIndex()) {
            sb.append(item).run {
                if (index < showWords.size - 1) {
                    sb.append(" ")
                }
            }
        }

        return sb.toString()
    }

    /**
     * 将单词用空格拼接后显示在输入框中，单词个数不超过maxItem
     */
    private fun updateInputText(labels: List<String>, originInputString: String) {
        val showText = joinLabels(labels)
        // Setting the text fires onTextChanged again; that pass produces the same string, so this
        // check stops the rewrite from repeating.
        if (originInputString != showText) {
            b.editEdittext.text =
                Editable.Factory.getInstance().newEditable(showText)
            // Keeps the cursor at the end after the text is replaced.
            b.editEdittext.setSelection(showText.length)
        }
    }

    /**
     * 将全部的单词按照maxLength的大小进行拆分，添加到 list 中
     */
    private fun splitLongLabels(strs: List<String>, list: ArrayList<String>) {
        strs.forEach {
            if (it.length > maxLength) {
                // A word longer than maxLength is cut into maxLength-sized pieces, with the last
                // piece shorter. For example, 30 characters gives (30 + 13) / 14 = 3 pieces: 0–14,
                // 14–28 and 28–30.
                val splitSize = (it.length + maxLength - 1) / maxLength
                for (i in 0 until splitSize) {
                    val startIndex = i * maxLength
                    val endIndex =
                        if (it.length - startIndex < maxLength) it.length else (i + 1) * maxLength
                    val temp = it.substring(startIndex, endIndex)
                    list.add(temp)
                }
            } else {
                list.add(it)
            }
        }
    }

    private fun refreshLabelTags() {
        val childCount = b.labelFlexLayout.childCount
        var index = 0
        while (index < childCount) {
            b.labelFlexLayout.getChildAt(index).findViewById<ImageView>(R.id.label_board_iv).tag =
                index
            index++
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && v.windowToken != null) {
                if (isShouldHideKeyboard(v, event)) {
                    Utils.hideSoftInput(this, v)
                }
            }
        }
        // The event is always passed on, so taps still reach their views after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event)
    }
}
