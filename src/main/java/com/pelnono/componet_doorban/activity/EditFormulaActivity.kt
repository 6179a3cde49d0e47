/*
 * Lets the user build or edit a billing formula as a row of colored spans in a text field, then
 * hands the checked formula on to a scope-setting screen. A formula and community arrive through
 * the intent; existing expressions are rebuilt into spans. Operator keys, the number keypad and
 * the variable list all feed insertFormulaSpan, which tags each piece with a FormulaForeColorSpan.
 * Bracketed variables get a clickable link label; tapping it stores the span in curColorSpan and
 * opens a picker, whose result replaceSpanWithVariable uses. saveFormula reads the spans back in
 * on-screen order into ExpressionDto objects.
 */
package com.pelnono.componet_doorban.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.init
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ChargeVariableListAdapter
import com.pelnono.componet_doorban.databinding.ActivityEditFormulaBinding
import com.pelnono.componet_doorban.model.entity.BillVariableEntity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.ExpressionDto
import com.pelnono.componet_doorban.model.entity.FormulaEntity
import com.pelnono.componet_doorban.widget.FormulaForeColorSpan
import com.pelnono.doorban.property.viewmodel.PropertyViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.Comparator
import java.util.SortedSet

import com.yh.app_core.log.Logger

/**
 * 功能：添加或编辑计费公式
 */
@AndroidEntryPoint
class EditFormulaActivity : Hilt_EditFormulaActivity<ActivityEditFormulaBinding, PropertyViewModel>() {

    companion object {
        const val REQUEST_CODE = 20400 + 24

        /**
         * Always passes the community under "extra_data_model"; the "data" extra is added only
         * when editing, so getIntentData can tell editing from adding by whether it is present.
         */
        fun startActivityForResult(activity: Activity, mCommunityBody: CommunityEntity, formulaBody: FormulaEntity? = null) {
            val intent = Intent(activity, EditFormulaActivity::class.java)
            intent.putExtra("extra_data_model", mCommunityBody)
            if (null != formulaBody) {
                intent.putExtra("data", formulaBody)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Set in getIntentData before anything reads it; saveFormula later fills its expression lists
     * from the spans.
     */
    private lateinit var formula: FormulaEntity
    private lateinit var community: CommunityEntity
    /**
     * Not created here, so it must be assigned before initView and bindEventListener use it.
     */
    lateinit var variableAdapter: ChargeVariableListAdapter

    /**
     *  记录当前SPAN
     */
    private lateinit var curColorSpan: FormulaForeColorSpan

    /**
     * Returning false keeps the base class from hiding the soft input for this screen.
     */
    override fun isHideSoftInput(): Boolean {
        return false
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindEventListener() {
        super.bindEventListener()
        // Title edits go through a separate text screen; its result comes back in onActivityResult
        // and updates formula.title there.
        b.cellFormulaTitle.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view = v as CommonCellRowView
                val filter = EditTextFilter()
                filter.title = view.labelText
                filter.hint = getString(R.string.input_formula_title_tip)
                filter.inputText = formula.title
                filter.maxLength = 50
                CommonEditTextActivity.startActivity(this@EditFormulaActivity, filter)
            }
        })
        // Deletes the whole span under the cursor, not one character, so a token is never left
        // half removed. Nothing happens at position 0.
        b.ivVariableDelete.setOnClickListener {
            if (b.etVariableFormula.curSelection != 0) {
                val spannable = b.etVariableFormula.curSelectionSpan
                if (spannable != null) {
                    val spanStart = b.etVariableFormula.editableText.getSpanStart(spannable)
                    val spanEnd = b.etVariableFormula.editableText.getSpanEnd(spannable)
                    spannable.clickableSpan?.let {
                        b.etVariableFormula.editableText.removeSpan(it)
                    }
                    // The clickable link span is removed first, then the color span, then the text
                    // the color span covered.
                    b.etVariableFormula.editableText.removeSpan(spannable)
                    b.etVariableFormula.editableText.delete(spanStart, spanEnd)
                }
            }
        }
        // Operator keys insert type 0 spans whose value is the key's own text, with a trailing
        // space as separator.
        b.tvVariablePlus.setOnClickListener {
            insertFormulaSpan(0, b.tvVariablePlus.text.toString(), "${b.tvVariablePlus.text} ")
        }

        b.tvVariableMinusSign.setOnClickListener {
            insertFormulaSpan(0, b.tvVariableMinusSign.text.toString(), "${b.tvVariableMinusSign.text} ")
        }


        b.tvVariableMultiSign.setOnClickListener {
            insertFormulaSpan(0, b.tvVariableMultiSign.text.toString(), "${b.tvVariableMultiSign.text} ")
        }


        b.tvVariableDivisionSign.setOnClickListener {
            insertFormulaSpan(0, b.tvVariableDivisionSign.text.toString(), "${b.tvVariableDivisionSign.text} ")
        }

        b.tvVariableLeftParentheses.setOnClickListener {
            insertFormulaSpan(0, b.tvVariableLeftParentheses.text.toString(), "${b.tvVariableLeftParentheses.text} ")
        }

        b.tvVariableRightParentheses.setOnClickListener {
            insertFormulaSpan(0, b.tvVariableRightParentheses.text.toString(), "${b.tvVariableRightParentheses.text} ")
        }

        bottomToolBar?.setBtnActionListener {
            saveFormula()
        }

        // Digit and dot keys only build up the number field; nothing reaches the formula until the
        // insert key is pressed.
        b.tvValueDot.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueDot.text)
        }
        b.tvValueOne.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueOne.text)
        }
        b.tvValueTwo.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueTwo.text)
        }
        b.tvValueThree.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueThree.text)
        }
        b.tvValueFour.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueFour.text)
        }
        b.tvValueFive.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueFive.text)
        }
        b.tvValueSix.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueSix.text)
        }
        b.tvValueSeven.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueSeven.text)
        }

        b.tvValueEight.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueEight.text)
        }

        b.tvValueNine.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueNine.text)
        }

        b.tvValueZero.setOnClickListener {
            b.etInputNumValue.text.append(b.tvValueZero.text)
        }

        // Empties the number field without touching the formula.
        b.tvClearInput.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as TextView
                b.etInputNumValue.setText("")
            }
        })

        // An empty number field inserts nothing. Otherwise the typed number becomes a type 2 span
        // and the field is cleared for the next number.
        b.tvNumValueInsert.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as TextView
                if (b.etInputNumValue.text.isNotEmpty()) {
                    insertFormulaSpan(
                        2,
                        b.etInputNumValue.text.toString(),
                        "${b.etInputNumValue.text} "
                    )
                    b.etInputNumValue.setText("")
                }
            }
        })

        // Items from the list are inserted as bracketed type 1 spans with no link yet; saveFormula
        // refuses to go on until each such link is set.
        variableAdapter.setItemClickListener { _, item, _ ->
            insertFormulaSpan(1, item.id ?: "", "${item.name} ", true)
        }
    }

    override fun initValue() {
        super.initValue()
        b.cellFormulaTitle.setStyleText(formula.title)
        // Each new variable list replaces the adapter data; the list is requested in getData.
        viewModel.getVariableLiveData().observe(this) {
            updateVariableList(it)
        }
    }

    private fun updateVariableList(data: ArrayList<BillVariableEntity>) {
        variableAdapter.setData(data)
    }

    /**
     * A formula made here starts with only the community id set, so its empty id makes initView
     * treat it as new.
     */
    override fun getIntentData() {
        super.getIntentData()
        community = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        if (intent.hasExtra("data")) {
            formula = intent.getSerializableExtra("data") as FormulaEntity
        } else {
            formula = FormulaEntity()
            formula.communityId = community.id
        }
    }

    /**
     * Asks the view model for this community's variables; the reply comes through the LiveData
     * observed in initValue.
     */
    override fun getData() {
        super.getData()
        viewModel.getVariable(community.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the window focusable, this flag means the window does not need the input method, so
        // the formula is built with the on-screen keys instead.
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The heading and whether to rebuild expressions both depend on whether the formula
        // already has an id.
        setHeadTitle(getString(if (formula.id.isNullOrEmpty()) R.string.add_formula_text else R.string.edit_formula_text))
        if (!formula.id.isNullOrEmpty()) {
            loadExpressions()
        }
        // Input filter for the number field from StringUtil.
        b.etInputNumValue.filters = StringUtil.getVariablePriseFilter()
        // The list here is only for picking, so the adapter's action controls are hidden.
        variableAdapter.actionVisible = false
        b.rlvChargeValueList.init(variableAdapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_formula
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }


    /**
     * Rebuilds each saved expression in its stored order. isAppend is true, so each one goes at
     * the end of the text, not at the cursor. A span is bracketed when it has a linkId.
     */
    private fun loadExpressions() {
        formula.expressionDtos.forEach {
            insertFormulaSpan(it.type, it.id.toString(), "${it.name} ", it.linkId != null, it.linkName.toString(), it.linkId, true)
        }
    }

    /**
     * 插入表达式到编辑框
     *
     * @param expressionType 表达式类型
     * @param symbolValue 表达式的值，变量id或者数字
     * @param showName 表达式的名称，变量名
     * @param isAddSquareBrackets 是否需要展示[]
     */
    private fun insertFormulaSpan(expressionType: Int,
                                  symbolValue: String,
                                  showName: String,
                                  isAddSquareBrackets: Boolean = false,
                                  linkName: String? = null,
                                  linkId: String? = null,
                                  isAppend: Boolean = false) {
        // Example: showName "Area " with linkName "X" gives "Area [X] ", nine characters. Without
        // a linkName the default label is used between the brackets.
        val str =  if (isAddSquareBrackets) "$showName[${linkName ?: "关联参数"}] " else showName
        val textSpan = SpannableStringBuilder(str)

        // The color span carries everything saveFormula needs later: type, value, display name and
        // link fields. It spans the whole inserted text.
        val colorSpan = FormulaForeColorSpan(expressionType, symbolValue, getAttrColor(R.styleable.app_color_attrs_titleTextColor))
        colorSpan.isAddSquareBrackets = isAddSquareBrackets
        colorSpan.linkId = linkId
        colorSpan.symbolName = showName
        colorSpan.linkName = linkName ?: "关联参数"
        textSpan.setSpan(colorSpan, 0, textSpan.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isAddSquareBrackets) {

            // Only bracketed spans get this link, which opens the variable picker for the link
            // value.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Records which span was tapped so replaceSpanWithVariable can find it when
                    // the picker result returns.
                    curColorSpan = colorSpan
                    SystemVariableListActivity.startActivityForResult(this@EditFormulaActivity, "关联参数", community, 1)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
                    ds.isUnderlineText = false
                }
            }

            // Range goes from just after "[" to just before the trailing space. In the "Area [X] "
            // example that is 6 to 8, covering "X]".
            textSpan.setSpan(clickableSpan, showName.length + 1, textSpan.length - 1, SPAN_INCLUSIVE_INCLUSIVE)
            // Stored on the color span so delete and replace can remove the link together with it.
            colorSpan.clickableSpan = clickableSpan
        }
        Logger.log("sgl", "hashCode====" + colorSpan.hashCode())
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick.
        b.etVariableFormula.movementMethod = LinkMovementMethod.getInstance()
        // Loading appends to keep the stored order; user input goes in at the current cursor.
        if (isAppend) {
            b.etVariableFormula.editableText.append(textSpan)
        } else {
            b.etVariableFormula.editableText.insert(b.etVariableFormula.curSelection, textSpan)
        }
        b.etVariableFormula.requestFocus()
    }

    /**
     * 校验公式后进入使用范围设置
     */
    private fun saveFormula() {
        // The title and a non-empty formula text are both required before the spans are read.
        if (formula.title.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, b.cellFormulaTitle.labelText))
            return
        }
        if (b.etVariableFormula.text.isNullOrEmpty()) {
            ToastUtils.warn(getString(R.string.empty_input_edit_format, "计算公式"))
            return
        }

        // Span lookup order is not on-screen order, so spans are sorted by start offset to keep
        // the expression in the order shown.
        val formulas: SortedSet<FormulaForeColorSpan> = b.etVariableFormula.getFormulaSpans().toSortedSet(Comparator<FormulaForeColorSpan> { span1, span2 ->
            b.etVariableFormula.editableText.getSpanStart(span1) - b.etVariableFormula.editableText.getSpanStart(span2)
        })
        val expressionDto = ArrayList<ExpressionDto>()
        var hasLinkNull = false
        // The labeled return leaves the whole forEach at the first bracketed span that has no
        // linkId.
        run breaking@ {
            formulas.forEach {
                val e = ExpressionDto().apply {
                    id = it.symbolValue
                    name = it.symbolName
                    linkId = it.linkId
                    linkName = it.linkName
                    type = it.expressionType
                }
                if (it.isAddSquareBrackets && it.linkId.isNullOrEmpty()) {
                    hasLinkNull = true
                    return@breaking
                }
                expressionDto.add(e)
            }
        }
        // The partly built list is thrown away and nothing is saved or opened.
        if (hasLinkNull) {
            ToastUtils.error("关联参数未设置")
            expressionDto.clear()
            return
        }
        // Both fields of the formula get the same list before it moves on to the scope screen.
        formula.expression = expressionDto
        formula.expressionDtos = expressionDto
        FormUseScopeActivity.startActivityForResult(this@EditFormulaActivity, community, formula)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Passes the returned data back as this screen's result and removes this activity
                // through AppManager.
                20425 -> {
                    setResult(Activity.RESULT_OK, data)
                    AppManager.instance().removeActivity(this)
                }

                // Takes the new title from "extra_content" and shows it in the title cell.
                2146 -> {
                    val result = data?.getStringExtra("extra_content")
                    formula.title = result
                    b.cellFormulaTitle.setStyleText(formula.title)
                }

                // A returned variable of variableType 1 becomes the link of the span tapped last.
                // Any other variable is inserted as a new unbracketed type 1 span at the cursor.
                20426 -> {
                    val entity = data?.getSerializableExtra("extra_data_model") as BillVariableEntity
                    if (entity.variableType == 1) {
                        replaceSpanWithVariable(entity)
                    } else {
                        insertFormulaSpan(1, entity.id ?: "", "${entity.name} ")
                    }
                }
            }
        }
    }

    /**
     * 用选中的变量设置当前SPAN的关联参数
     */
    private fun replaceSpanWithVariable(userVariable: BillVariableEntity) {
        Logger.log("sgl", "hashCode====" + curColorSpan.hashCode())
        Logger.log("sgl", "内容---" + curColorSpan.symbolName)
        Logger.log("sgl", "内容或者id---" + curColorSpan.symbolValue)
        // Offsets are read before removing the span, because once removed it no longer has a
        // position in the text.
        val spanStart: Int = b.etVariableFormula.editableText.getSpanStart(curColorSpan)
        val spanEnd: Int = b.etVariableFormula.editableText.getSpanEnd(curColorSpan)
        Logger.log("sgl", "spanStart=====$spanStart,spanEnd=====$spanEnd")
        val count = 1
        Logger.log("sgl", "-----------------$count")
        curColorSpan.clickableSpan?.let {
            b.etVariableFormula.editableText.removeSpan(it)
        }
        b.etVariableFormula.editableText.removeSpan(curColorSpan)
        b.etVariableFormula.editableText.delete(spanStart, spanEnd)
        // Rebuilds the span with the same type, value and name, now holding the picked variable's
        // name and id as its link. It goes in at the current cursor.
        insertFormulaSpan(curColorSpan.expressionType, curColorSpan.symbolValue, curColorSpan.symbolName ?: "", true, userVariable.name, userVariable.id)
    }


}
