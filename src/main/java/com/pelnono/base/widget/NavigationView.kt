package com.pelnono.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The A-Z index beside a sorted list: touching a letter reports it to the listener and shows it in
 * the dialog text view until the finger lifts.
 */
class NavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    interface OnTouchItemListener {
        fun onTouch(str: String)
    }

    private var letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private var dialog: TextView? = null
    private var listener: OnTouchItemListener? = null

    /** Shows these index letters in place of A to Z and #. */
    fun setmDate(letters: Array<String>) {
        this.letters = letters.toList()
        invalidate()
    }

    fun setDialog(dialog: TextView) {
        this.dialog = dialog
    }

    fun setOnTouchItemListener(listener: OnTouchItemListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, s -> canvas.drawText(s, width / 2f, cell * (i + 1) - cell / 4, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            dialog?.visibility = GONE
            return true
        }
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        dialog?.text = letters[index]
        dialog?.visibility = VISIBLE
        listener?.onTouch(letters[index])
        return true
    }
}
