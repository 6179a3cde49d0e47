/*
 * Base for charge-related adapters that holds unit strings and an enabled flag, and styles
 * CommonCellRowView cells the same way. setFormula splits a "primary/secondary" string into the
 * two unit fields. The individual unit setters change one field without updating formula.
 * setCellRowView picks text and background colors from an error flag so subclasses render error
 * cells consistently.
 */
package com.pelnono.componet_doorban.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R

/**
 * @description 收费相关 adapter 基类
 */
abstract class BaseChargeAdapter<T>(layoutId: Int) : BaseNormalAdapter<T>(layoutId) {

    // 主单位
    @JvmField var primaryUnit: String? = null

    // 次单位
    @JvmField var secondaryUnit: String? = null

    // 完整的单位字符串（主单位/次单位）
    @JvmField var formula: String? = null

    /**
     * This flag is stored for subclasses and callers; nothing in this class reads it.
     */
    @JvmField var enabled: Boolean = true

    protected fun resolveBackgroundColor(context: Context, isError: Boolean): Int =
        ContextCompat.getColor(
            context, if (isError) R.color.text_color_red_20 else R.color.transparent
        )

    /**
     * Text colors come from theme attributes, while the background uses fixed color resources.
     */
    protected fun resolveTextColor(context: Context, isError: Boolean): Int = if (isError) {
        context.getAttrColor(R.styleable.app_color_attrs_deleteHintColor)
    } else {
        context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
    }

    /**
     * The distinct JVM name is needed because this extension compiles to the same (Context,
     * Boolean) signature as the member function above. Without it the two would clash.
     */
    @JvmName("resolveBackgroundColorOf")
    protected fun Context.resolveBackgroundColor(isError: Boolean): Int = resolveBackgroundColor(this, isError)

    @JvmName("resolveTextColorOf")
    protected fun Context.resolveTextColor(isError: Boolean): Int = resolveTextColor(this, isError)

    fun getPrimaryUnit(): String? {
        return primaryUnit
    }

    fun getSecondaryUnit(): String? {
        return secondaryUnit
    }

    fun getEnabled(): Boolean {
        return enabled
    }

    /**
     * 公共风格显示
     */
    protected fun setCellRowView(
        view: CommonCellRowView,
        content: String?,
        data: Any?,
        isError: Boolean,
        isDouble: Boolean = true
    ) {
        view.setEditTextDoubleOrInt(isDouble)
        view.setIconRightToText(content)
        view.setEditTextColor(resolveTextColor(context, isError))
        view.setEditTextBackGroundColor(resolveBackgroundColor(context, isError))
        // Null data is shown as an empty field rather than the text "null".
        view.setEditText(data?.toString() ?: "")
    }

    fun setFormula(formula: String?) {
        this.formula = formula
        // For example, "yuan/ton" sets primary "yuan" and secondary "ton", and "a/b/c" keeps only
        // "a" and "b". A single part such as "yuan", or a null formula, clears both units while
        // formula still keeps the raw string.
        val resultArr = formula?.split("/")
        if (resultArr == null || resultArr.size < 2) {
            primaryUnit = null
            secondaryUnit = null
        } else {
            primaryUnit = resultArr[0]
            secondaryUnit = resultArr[1]
        }
    }

    fun setPrimaryUnit(primaryUnit: String?) {
        this.primaryUnit = primaryUnit
    }

    fun setSecondaryUnit(secondaryUnit: String?) {
        this.secondaryUnit = secondaryUnit
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
