/*
 * Lets the user build a formula in an edit field from tappable expression labels. Each tap inserts
 * the label's text plus a space at the cursor, wrapped in one FormulaForeColorSpan, so the token
 * is coloured and can later be found as a unit. The delete button removes the last span that
 * getFormulaSpans returns for the cursor, so a token is removed as a whole rather than one
 * character at a time. Saving checks that the field is not empty, and the preview label opens
 * EditFormulaActivity with the community entity read in getIntentData.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityEditFormFormulaBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.widget.FormulaForeColorSpan
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.yh.app_core.log.Logger

@AndroidEntryPoint
class EditFormFormulaActivity : Hilt_EditFormFormulaActivity
<ActivityEditFormFormulaBinding, PropertyViewModel>() {

    companion object {
        const val REQUEST_CODE = 20421
        /**
         * Puts the entity under the same key that getIntentData reads, then starts the screen for
         * a result.
         */
        fun startActivityForResult(activity: Activity, mCommunityBody: CommunityEntity) {
            val intent = Intent(activity, EditFormFormulaActivity::class.java)
            intent.putExtra("extra_data_model", mCommunityBody)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var mCommunityBody: CommunityEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this flag on a focusable window, the window does not interact with the input
        // method, so the soft keyboard stays down while the formula field holds focus and input
        // comes from the expression buttons.
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_form_formula
    }

    override fun getVModel() = PropertyViewModel::class.java

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        setHeadTitle(R.string.calculate_formula_text)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // A single menu entry pairs an icon-font string with its label text.
        val list: ArrayList<BottomMenuEntity> = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_management, R.string.formula_list_text
            )
        )
        bottomToolBar?.setBottomMenus(list)
        bottomToolBar?.setBtnText(R.string.save_formula_text)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.btnDeleteFormula.setOnClickListener {
            // A cursor at 0 has nothing before it, so the handler does nothing there.
            val selectionStart = b.editFormula.selectionStart
            if (selectionStart != 0) {
                val formulaSpans: Array<FormulaForeColorSpan>? = b.editFormula.getFormulaSpans(
                    selectionStart
                )
                // When no span is returned, nothing is deleted, so plain typed characters are not
                // removed by this button.
                if (!formulaSpans.isNullOrEmpty()) {
                    // The whole range of the chosen span is deleted. For a token inserted as "X "
                    // the span covers 2 characters, and both go at once.
                    val span = formulaSpans.last()
                    val start = b.editFormula.editableText.getSpanStart(span)
                    val end = b.editFormula.editableText.getSpanEnd(span)
                    b.editFormula.editableText.delete(start, end)
                }
            }
        }

        // All six expression handlers pass type 0. They use the label text as the symbol value,
        // and the label plus one trailing space as the shown text.
        b.tvExpressionI.setOnClickListener {
            insertFormula(
                0, b.tvExpressionI.text.toString(),
                b.tvExpressionI.text.toString() + " "
            )
        }

        b.tvExpressionG.setOnClickListener {
            insertFormula(
                0, b.tvExpressionG.text.toString(),
                b.tvExpressionG.text.toString() + " ")
        }

        b.tvExpressionH.setOnClickListener {
            insertFormula(
                0, b.tvExpressionH.text.toString(),
                b.tvExpressionH.text.toString() + " "
            )
        }

        b.tvExpressionE.setOnClickListener {
            insertFormula(
                0, b.tvExpressionE.text.toString(),
                b.tvExpressionE.text.toString() + " "
            )
        }

        b.tvExpressionF.setOnClickListener {
            insertFormula(
                0, b.tvExpressionF.text.toString(),
                b.tvExpressionF.text.toString() + " "
            )
        }

        b.tvExpressionJ.setOnClickListener {
            insertFormula(
                0, b.tvExpressionJ.text.toString(),
                b.tvExpressionJ.text.toString() + " "
            )
        }

        bottomToolBar?.let {
            it.setBtnActionListener {
                checkAndSaveFormula()
            }
        }

        // SingleClickListener handles the click here, unlike the plain listeners above.
        b.preViewTV.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                EditFormulaActivity.startActivityForResult(
                    this@EditFormFormulaActivity, mCommunityBody)
            }
        })
    }

    // When the field is empty, the empty-input format string is filled with a literal field name.
    // When it is not empty, the message is only logged under a fixed tag.
    private fun checkAndSaveFormula() {
        if (b.editFormula.text.isNullOrEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format, "公式"
                )
            )
        } else {
            Logger.log("sgl", "保存表格")
        }
    }

    private fun insertFormula(
        expressionType: Int,
        symbolValue: String, showName: String
    ) {
        // The span covers the whole shown text, including its trailing space. For a label "G", the
        // shown text is "G " and the span runs 0 to 2.
        val formula: SpannableString = SpannableString(showName)
        // Exclusive-exclusive bounds keep text typed right before or after the token out of the
        // span, so deleting the token never takes neighbouring characters.
        formula.setSpan(
            FormulaForeColorSpan(
                expressionType,
                symbolValue,
                getAttrColor(this, R.styleable.app_color_attrs_titleTextColor)
            ), 0, formula.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The cursor position is read before focus is requested, and the token goes in at that
        // position, pushing any later text to the right.
        val selectionStart: Int = b.editFormula.selectionStart
        b.editFormula.requestFocus()
        b.editFormula.editableText.insert(selectionStart, formula)
    }

    override fun showBottomToolBar() = true

    override fun isHideSoftInput() = false

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws when the extra is absent or of another type.
        mCommunityBody =
            intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

}
