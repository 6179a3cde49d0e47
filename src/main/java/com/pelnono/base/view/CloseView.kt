/*
 * Draws a close button: a filled background shape, either a circle or a full-view rectangle, with
 * an X stroked on top whose arms run between the padding-inset corners. The init block reads the
 * colors, stroke width and shape from the CloseView styled attributes. It then calls init() to
 * create the shared Paint. onDraw reuses that one Paint, switching it from fill for the background
 * to stroke for the X, so the order of drawing fixes which layer lies on top.
 */
package com.pelnono.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.pelnono.base.R

class CloseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var color = 0
    var cv_background_color = 0
    var strokeWidth = 0

    //    分别是圆形和正方形
    var shape = 0

    /**
     * Stays null until init() runs at the end of construction; onDraw dereferences it with !!, so
     * it must not be cleared afterwards.
     */
    var mPaint: Paint? = null

    private fun init() {
        mPaint = Paint()
        //抗锯齿是否开启
        mPaint!!.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        // Color and style are set again on every draw because the same Paint was left in stroke
        // mode with the line color by the previous pass.
        mPaint!!.color = cv_background_color
        //        设置实心
        mPaint!!.style = Paint.Style.FILL
        // Shape 0 gives a circle and 1 a rectangle; any other value draws no background, but the X
        // is still drawn.
        when (shape) {
            // The radius is half the shorter side, and the circle ignores padding: a 100×60 view
            // gives a radius of 30 centred at (50, 30).
            0 -> {
                //              画圆
                canvas.drawCircle(width / 2f,
                    height / 2f,
                    (if (width > height) height / 2 else (width / 2f)).toFloat(),
                    mPaint!!)
            }
            // The rectangle fills the whole view, while the X lines below are inset by the padding
            // on each side.
            1 -> {
                //              画矩形
                canvas.drawRect(0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    mPaint!!)
            }
        }

        //        绘制x
        //        线的颜色
        mPaint!!.color = color
        //        设置画空心
        mPaint!!.style = Paint.Style.STROKE
        //        设置画笔的宽度
        mPaint!!.strokeWidth = strokeWidth.toFloat()
        //        左上角到右下角
        canvas.drawLine(paddingLeft.toFloat(), //startX
            paddingTop.toFloat(), //startY
            (width - paddingRight).toFloat(), //endX
            (height - paddingBottom).toFloat(), //endY
            mPaint!!)
        //        右上角到左下角
        canvas.drawLine((width - paddingRight).toFloat(),
            paddingTop.toFloat(),
            paddingLeft.toFloat(),
            (height - paddingBottom).toFloat(),
            mPaint!!)
    }

    init {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        // Default stroke of 2dp converted to pixels, truncated by toInt(): at density 2.625 this
        // gives 5.25, so 5 px.
        val defaultStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            2f,
            displayMetrics).toInt()
        // All attributes must be read before ta.recycle() below releases the array.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CloseView)
        color = ta.getColor(R.styleable.CloseView_cv_color, Color.WHITE)
        cv_background_color =
            ta.getColor(R.styleable.CloseView_cv_background_color,
                Color.TRANSPARENT)
        strokeWidth = ta.getDimensionPixelSize(R.styleable.CloseView_cv_stroke_width,
            defaultStrokeWidth)
        shape = ta.getInt(R.styleable.CloseView_cv_shape, 0)
        ta.recycle()
        // Runs after the attributes are read, so the Paint exists before the first onDraw.
        init()
    }
}
