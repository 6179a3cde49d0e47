/*
 * Builds a horizontal row with a text view followed by a TriangleView, styled from the
 * TriangleTextView attributes. Each constructor goes through initView, which creates and adds both
 * children before initData reads the attributes. That order keeps initData's non-null assertions
 * valid. Any attribute left unset falls back to the matching field: zero for size, padding and
 * text size, and white for both colors.
 */
package com.pelnono.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.pelnono.base.R

/**
 * 带三角形的TextView
 */
class TriangleTextView : LinearLayout {
    private var width_: Int = 0
    private var height_: Int = 0
    private var padding: Int = 0
    private val color = Color.WHITE
    private var tSize = 0
    private var textView: AppCompatTextView? = null
    private var triangleView: TriangleView? = null

    /**
     * This constructor builds the child views with the attribute fallbacks.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initData(context: Context, attrs: AttributeSet?) {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.TriangleTextView)
        val text = obtainStyledAttributes.getString(R.styleable.TriangleTextView_text)
        // getDimension returns pixels as a float and toInt truncates, so 12.7 gives 12. An unset
        // width falls back to width_, which is 0.
        val twidth = obtainStyledAttributes.getDimension(
            R.styleable.TriangleTextView_triangleWidth, width_.toFloat()
        ).toInt()
        val theight = obtainStyledAttributes.getDimension(
            R.styleable.TriangleTextView_triangleHeight, height_.toFloat()
        ).toInt()
        val tcolor = obtainStyledAttributes.getColor(R.styleable.TriangleTextView_triangleTextColor, color)
        val bcolor = obtainStyledAttributes.getColor(R.styleable.TriangleTextView_triangleBg, color)
        val tPadding = obtainStyledAttributes.getDimension(
            R.styleable.TriangleTextView_drawablePadding, padding.toFloat()
        ).toInt()
        // The fallback is tSize, 0, so text without this attribute is sized at 0 px.
        val textSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TriangleTextView_triangleTextSize, tSize).toFloat()
        obtainStyledAttributes.recycle()
        // Inside this LinearLayout subclass this is LinearLayout.LayoutParams, which is what
        // provides the gravity field.
        val params = LayoutParams(twidth, theight)
        params.gravity = Gravity.CENTER_VERTICAL
        // The left margin puts the drawablePadding gap between the text and the triangle.
        params.leftMargin = tPadding
        textView!!.text = text
        textView!!.setTextColor(tcolor)
        // The unit is px because the value was already converted to pixels.
        textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        triangleView!!.layoutParams = params
        triangleView!!.setColor(bcolor)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        textView = AppCompatTextView(context)
        textView!!.gravity = Gravity.CENTER_VERTICAL
        triangleView = TriangleView(context)
        addView(textView)
        addView(triangleView)
        // This call must come after both addView calls, because initData dereferences both
        // children.
        initData(context, attrs)
    }

    fun setText(text :String?){
        textView!!.text = text
        // Requests a redraw after the text changes.
        invalidate()
    }
}
