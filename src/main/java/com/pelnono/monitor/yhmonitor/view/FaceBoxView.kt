/*
 * Draws face boxes and optional name labels over a video view, from positions given as fractions
 * of the view's size. drawViews replaces the pending item queue and requests a redraw; onDraw then
 * stores the canvas, clears it and drains the queue, drawing each item once. Because drawing
 * empties the queue, a later redraw without a new drawViews call leaves the view blank, and
 * clearDraw empties the queue directly. Touches are only logged.
 */
package com.pelnono.monitor.yhmonitor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.printMsg
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.device.R
import com.pelnono.monitor.entity.DrawItem
import com.pelnono.monitor.yhmonitor.TAGG
import com.yh.app_core.log.Logger
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

class FaceBoxView : View {

    constructor(context: Context) : super(context) {
        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Only this constructor attaches the logging listener; returning false leaves the event
        // unconsumed, so it still reaches the view's normal handling.
        setOnTouchListener { view, event ->
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN //按钮第一次被按下
                -> Logger.log(TAG, "ACTION_DOWN===1======X:$x, Y:$y")

                MotionEvent.ACTION_MOVE -> {
                    Logger.log(TAG, "ACTION_MOVE===2======X:$x, Y:$y")
                }

                MotionEvent.ACTION_UP
                -> Logger.log(TAG, "ACTION_UP===3======X:$x, Y:$y")
            }
            false
        }
        init()
    }

    val paint: Paint = Paint()
    val paintText: Paint = Paint()


    private val flushDrawItem: Queue<DrawItem> = LinkedList()
    /**
     * Canvas from the latest onDraw; drawUI returns early until the first draw sets it.
     */
    private var canvas: Canvas? = null

    private fun drawUI(x1: Float, y1: Float, x2: Float, y2: Float, name: String? = null) {
        try {
            if (canvas == null)
                return

            // Item coordinates are fractions: in a 1000x500 view, x1=0.1, y1=0.02, x2=0.3, y2=0.32
            // give the rectangle from 100,10 to 300,160.
            val s = width.toFloat()
            val s1 = height.toFloat()
            val x = x1 * s
            val y = y1 * s1
            val x3 = x2 * s
            val y3 = y2 * s1
            canvas?.drawRect(x, y, x3, y3, paint)
            val offsetS = 10f   //设置偏移
            val changeX: Float
            val changeY: Float
            if (name != null) {
                //margin 估计
                val changeOffsetY = if ((y - offsetS) < 30) true else false
                changeX = if (changeOffsetY) x3 + offsetS else x + (x3 - x) / 2
                changeY = if (changeOffsetY) (y + (y3 - y) / 2) else (y - offsetS)
                canvas?.drawText(name, changeX, changeY, paintText)
            }
        } catch (e: Exception) {
            Logger.log(TAGG, e.toString())
        }
    }

    private fun init() {
        //分配画笔区域
        paint.isAntiAlias = true
        paint.color = Color.GREEN
        paint.style = Paint.Style.STROKE   //空心
        paint.strokeWidth = 5f   //线宽

        paintText.isAntiAlias = true
        paintText.color = Color.WHITE
        paintText.style = Paint.Style.FILL
        paintText.strokeWidth = 1f
        paintText.textSize = getAttrDimension(context, R.styleable.HugouTextSize_H4)
    }

    fun clearDraw() {
        flushDrawItem.clear()
        invalidate()

    }

    /**
     * Synchronized on the view; clearing before addAll makes each call replace the pending items
     * rather than append to them.
     */
    @Synchronized
    fun drawViews(list: ArrayList<DrawItem>) {
        try {
            flushDrawItem.clear()
            flushDrawItem.addAll(list)

        } catch (e: Exception) {
            "${e.message}".printMsg(getStringTag(this@FaceBoxView), 5)
        } finally {
            // In finally so a redraw is requested even if copying the list throws.
            invalidate()
        }
    }

    private fun updateDrawItem() {
        try {
            // Erases the previous frame's boxes before the current items are drawn.
            canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            while (!flushDrawItem.isEmpty()) {
                val item = flushDrawItem.poll()
                if (item == null)
                    continue
                drawUI(item.x, item.y, item.x + item.width, item.y + item.height, item.name)
            }
        } catch (e: Exception) {
            printSUGlMsg("faceview updateDrawItem " + e.message)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this@FaceBoxView.canvas = canvas
        updateDrawItem()
    }

    companion object {
        private const val TAG: String = "FaceBoxViewTAG"
    }


}
