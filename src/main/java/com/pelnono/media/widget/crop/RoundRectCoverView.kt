/*
 * Draws a translucent cover over the whole view with a rounded-rectangle hole cut through it,
 * inset from each edge by the values given to setMaskSize.
 */
package com.pelnono.media.widget.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnono.media.R

/**
 * 描述：镂空圆角遮罩
 */
class RoundRectCoverView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var roundCorner = 10
    /**
     * A color resource id, resolved to a color on each draw.
     */
    private var coverColor = R.color.color_window_bg

    private var leftPadding = 0
    private var topPadding = 0
    private var rightPadding = 0
    private var bottomPadding = 0

    @SuppressLint("ResourceAsColor")
    override fun onDraw(canvas: Canvas) {
        // At full alpha, the hole's shape fully clears the cover drawn over it; its color never
        // shows.
        paint.alpha = 255
        canvas.drawRoundRect(
            leftPadding.toFloat(),
            topPadding.toFloat(),
            width - rightPadding.toFloat(),
            height - bottomPadding.toFloat(),
            roundCorner.toFloat(), roundCorner.toFloat(), paint
        )
        paint.color = ContextCompat.getColor(context, coverColor)
        paint.alpha = 130
        // SRC_OUT keeps the cover only where nothing was drawn yet, so a 300x200 view with insets
        // of 20 shows the cover around a clear hole from (20,20) to (280,180).
        paint.xfermode = porterDuffXfermode
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.xfermode = null
    }

    fun setMaskSize(leftPadding: Int, topPadding: Int, rightPadding: Int, bottomPadding: Int) {
        this.leftPadding = leftPadding
        this.topPadding = topPadding
        this.rightPadding = rightPadding
        this.bottomPadding = bottomPadding
    }

    init {
        // A software layer gives the view its own bitmap, so SRC_OUT combines only with this
        // view's rounded rect and not with what lies behind it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
}
