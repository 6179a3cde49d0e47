/*
 * Lets the user move and resize a rectangular crop frame over an image, then cuts that region out
 * of the decoded bitmap. setBmpPath must run first: it decodes the file, builds the screen-sized
 * background rect and centres a default 200 by 200 frame, and onDraw and the touch code read those
 * lateinit fields. On touch down the code works out whether the finger is on the frame's centre,
 * an edge or a corner. Each later move shifts or resizes mBorderBound, clamps it to the background
 * rect less an offset on one axis, and redraws the frame with dimmed surroundings. getCroppedImage
 * maps the frame back into bitmap pixels through a scale and offset the caller passes in.
 */
package com.pelnono.media.widget.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.media.R
import com.pelnono.media.callback.ClipListener

/**
 * 图片裁剪
 *
 */
open class ImageCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    companion object {
        // 默认的边框宽度
        private val DEFAULT_BORDER_RECT_WIDTH = 200f
        // 默认的边框高度
        private val DEFAULT_BORDER_RECT_HEIGHT = 200f
        /**
         * Codes for the part of the frame a touch landed on, stored in touchPos;
         * detectTouchPosition returns -1 when no part was hit.
         */
        private val POS_TOP_LEFT = 0
        private val POS_TOP_RIGHT = 1
        private val POS_BOTTOM_LEFT = 2
        private val POS_BOTTOM_RIGHT = 3
        private val POS_TOP = 4
        private val POS_BOTTOM = 5
        private val POS_LEFT = 6
        private val POS_RIGHT = 7
        private val POS_CENTER = 8
        // 边框宽度
        private val BORDER_LINE_WIDTH = 6F
        // 边框角长
        private val BORDER_CORNER_LENGTH = 30F
    }

    // 偏移后的位置
    private var offset = 0f

    /**
     * Tolerance band on each side of a frame edge that still counts as touching it; inside the
     * frame, a point farther than this from every edge is a centre drag.
     */
    private val TOUCH_FIELD = 15.dp2px()

    /**
     * Top-left of the background rect built in setBmp; no shown code changes them from 0.
     */
    private var BMP_TOP = 0f
    private var BMP_LEFT = 0f

    // 图片绘制边界
    private lateinit var mBmpBoundBackground: RectF

    /**
     * Set only by setBmp; getCroppedImage reads it, so calling that before setBmpPath throws for
     * an uninitialised lateinit property.
     */
    private lateinit var mBmpToCrop: Bitmap

    /**
     * The crop frame in view coordinates, replaced whole by setBmp and setBmpBorderRect and edited
     * in place by touch moves.
     */
    private lateinit var mBorderBound: RectF
    private var mBmpPath: String? = null

    // 拖动上一个点
    private val mLastPoint = PointF()
    /**
     * The part grabbed by the current gesture, fixed on ACTION_DOWN and used for every following
     * move.
     */
    private var touchPos = 0
    // 边界高度
    private var mBorderHeight = 0f
    // 边界宽度
    private var mBorderWidth = 0f
    private val mBmpPaint = Paint()
    private val mBorderPaint = Paint()
    private val mGuidelinePaint = Paint()
    private val mBgPaint = Paint()

    //角宽
    private val cornerLength = 20.dp2px().toFloat()

    //角长
    private val cornerHeight = 3.dp2px().toFloat()

    /**
     * When true, offset narrows the vertical clamp range and the horizontal inset is 0; when
     * false, the reverse.
     */
    private var isWidthScale: Boolean = false

    /**
     * Called on every move and on lift; while it is null no calls are made.
     */
    private var moveLister: ClipListener? = null

    init {
        mBmpPaint.isAntiAlias = true
        mBmpPaint.isFilterBitmap = true

        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.color = ContextCompat.getColor(context, R.color.color_blue_006)
        mBorderPaint.strokeWidth = BORDER_LINE_WIDTH
        mGuidelinePaint.color = Color.parseColor("#AAFFFFFF")
        mGuidelinePaint.strokeWidth = 1f
        mBgPaint.color = Color.parseColor("#B0000000")
        // Setting alpha after parseColor replaces the parsed alpha with 150 and keeps its RGB.
        mBgPaint.alpha = 150
    }

    /**
     * Corner hit test, reached only after the centre and edge tests fail. Each corner zone reaches
     * TOUCH_FIELD outside the frame and BORDER_CORNER_LENGTH (30) inside it on both axes. Left is
     * checked before right and top before bottom, so on a frame too small for the zones to
     * separate, the first match wins.
     */
    private fun borderPostCheck(x: Float, y: Float): Int {
        if (x > mBorderBound.left - TOUCH_FIELD && x < mBorderBound.left + BORDER_CORNER_LENGTH) {
            if (posTopLeft(y)) {
                return POS_TOP_LEFT
            }
            if (posBottomLeft(y)) {
                return POS_BOTTOM_LEFT
            }
        }

        if (x > mBorderBound.right - BORDER_CORNER_LENGTH && x < mBorderBound.right + TOUCH_FIELD) {
            if (posTopRight(y)) {
                return POS_TOP_RIGHT
            }
            if (posBottomRight(y)) {
                return POS_BOTTOM_RIGHT
            }
        }

        return -1
    }

    /**
     * Tests run in a fixed order: centre, top or bottom edge, left or right edge, then corners.
     * Edge zones leave out the 30 units nearest each corner, so on a frame spanning x 100 to 300,
     * a touch on the top edge at x 120 is not POS_TOP and falls through to borderPostCheck, which
     * returns POS_TOP_LEFT.
     */
    private fun detectTouchPosition(x: Float, y: Float): Int {
        // Check if the coordinates are inside the border
        if (x > mBorderBound.left + TOUCH_FIELD && x < mBorderBound.right - TOUCH_FIELD
            && y > mBorderBound.top + TOUCH_FIELD && y < mBorderBound.bottom - TOUCH_FIELD) {
            return POS_CENTER
        }

        // Top or bottom edge
        if (x > mBorderBound.left + BORDER_CORNER_LENGTH && x < mBorderBound.right - BORDER_CORNER_LENGTH) {
            if (posTop(y)) {
                return POS_TOP
            }
            if (posBottom(y)) {
                return POS_BOTTOM
            }
        }

        if (y > mBorderBound.top + BORDER_CORNER_LENGTH && y < mBorderBound.bottom - BORDER_CORNER_LENGTH) {
            if (posLeft(x)) {
                return POS_LEFT
            }

            if (posRight(x)) {
                return POS_RIGHT
            }
        }

        return borderPostCheck(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The stroke is drawn first and the dimming after it; drawBackground's rects stop at the
        // stroke's outer edge, so the two do not overlap.
        canvas.drawRect(mBorderBound.left, mBorderBound.top, mBorderBound.right, mBorderBound.bottom, mBorderPaint)

        drawBackground(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        // The stroke is centred on mBorderBound, so half its width (3) lies outside it. The dimmed
        // bands start there: the bands above and below span the full background width, and the
        // left and right bands fill the rows between them.
        val delta = BORDER_LINE_WIDTH / 2
        val left = mBorderBound.left - delta
        val top = mBorderBound.top - delta
        val right = mBorderBound.right + delta
        val bottom = mBorderBound.bottom + delta
        canvas.drawRect(mBmpBoundBackground.left, mBmpBoundBackground.top, mBmpBoundBackground.right, top, mBgPaint)
        canvas.drawRect(mBmpBoundBackground.left, bottom, mBmpBoundBackground.right, mBmpBoundBackground.bottom, mBgPaint)
        canvas.drawRect(mBmpBoundBackground.left, top, left, bottom, mBgPaint)
        canvas.drawRect(right, top, mBmpBoundBackground.right, bottom, mBgPaint)
    }

    /**
     * Always returns true, so this view receives the whole gesture. event.action is compared
     * unmasked, so multi-pointer actions fall into the empty branch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.log("super.onTouchEvent(event);")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                setLastPosition(event)
                // Stops the parent from intercepting the rest of this gesture once it starts here.
                parent.requestDisallowInterceptTouchEvent(true)
                Logger.log("onActionDown(event.getX(), event.getY());")
                touchPos = detectTouchPosition(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                if (null != moveLister) {
                    // onFinish is sent before each move is applied, while onProgress on lift
                    // carries the frame's final top-left corner.
                    moveLister!!.onFinish()
                }
                onActionMove(event.x, event.y)
                // Stored after the move so the next delta is measured from this event.
                setLastPosition(event)
            }
            MotionEvent.ACTION_UP -> {
                if (null != moveLister) {
                    moveLister!!.onProgress(mBorderBound.left, mBorderBound.top)
                }
            }
            else -> {
            }
        }
        return true
    }

    private fun onActionMove(x: Float, y: Float) {
        val deltaX = x - mLastPoint.x
        val deltaY = y - mLastPoint.y

        // A centre drag moves the frame without resizing it. Each axis is clamped between the near
        // background edge plus the offset and the far edge minus the frame size and offset. With a
        // background from 0 to 1080, offset 0, width 200 and left at 900, a drag of +50 gives 950,
        // which is cut back to 880.
        if (touchPos == POS_CENTER) {
            mBorderBound.left = mBorderBound.left + deltaX
            if (mBorderBound.left < mBmpBoundBackground.left + getHorizontalOffset()) {
                mBorderBound.left = mBmpBoundBackground.left + getHorizontalOffset()
            }
            if (mBorderBound.left > mBmpBoundBackground.right - mBorderWidth - getHorizontalOffset()) {
                mBorderBound.left = mBmpBoundBackground.right - mBorderWidth - getHorizontalOffset()
            }
            mBorderBound.top = mBorderBound.top + deltaY
            if (mBorderBound.top < mBmpBoundBackground.top + getVerticalOffset()) {
                mBorderBound.top = mBmpBoundBackground.top + getVerticalOffset()
            }
            if (mBorderBound.top > mBmpBoundBackground.bottom - mBorderHeight - getVerticalOffset()) {
                mBorderBound.top = mBmpBoundBackground.bottom - mBorderHeight - getVerticalOffset()
            }
            // Right and bottom are rebuilt from the cached size, which keeps the size constant
            // through the move.
            mBorderBound.right = mBorderBound.left + mBorderWidth
            mBorderBound.bottom = mBorderBound.top + mBorderHeight
        } else if (touchPos == POS_TOP) {
            resetTop(deltaY)
        } else if (touchPos == POS_BOTTOM) {
            resetBottom(deltaY)
        } else if (touchPos == POS_LEFT) {
            resetLeft(deltaX)
        } else if (touchPos == POS_RIGHT) {
            resetRight(deltaX)
        } else if (touchPos == POS_TOP_LEFT) {
            resetTop(deltaY)
            resetLeft(deltaX)
        } else if (touchPos == POS_TOP_RIGHT) {
            resetTop(deltaY)
            resetRight(deltaX)
        } else if (touchPos == POS_BOTTOM_LEFT) {
            resetBottom(deltaY)
            resetLeft(deltaX)
        } else if (touchPos == POS_BOTTOM_RIGHT) {
            resetBottom(deltaY)
            resetRight(deltaX)
        }
        // Redraws even when no branch moved the frame.
        invalidate()
    }

    /**
     * The edge moves first and the cached height is re-read before clamping. Because of this, the
     * minimum-size check sees the height the drag produced, not the height after the clamp to the
     * image. It is read once more after the clamp, so a later centre move keeps the clamped size.
     */
    private fun resetBottom(deltaY: Float) {
        mBorderBound.bottom = mBorderBound.bottom + deltaY
        getBorderEdgeHeight()
        fixBorderBottom()
        getBorderEdgeHeight()
    }

    private fun resetTop(deltaY: Float) {
        mBorderBound.top = mBorderBound.top + deltaY
        getBorderEdgeHeight()
        fixBorderTop()
        getBorderEdgeHeight()
    }

    private fun resetRight(deltaX: Float) {
        mBorderBound.right = mBorderBound.right + deltaX
        getBorderEdgeWidth()
        fixBorderRight()
        getBorderEdgeWidth()
    }

    private fun resetLeft(deltaX: Float) {
        mBorderBound.left = mBorderBound.left + deltaX
        getBorderEdgeWidth()
        fixBorderLeft()
        getBorderEdgeWidth()
    }

    private fun posTopLeft(y: Float): Boolean {
        return y > mBorderBound.top - TOUCH_FIELD && y < mBorderBound.top + BORDER_CORNER_LENGTH
    }

    private fun posTopRight(y: Float): Boolean {
        return y > mBorderBound.top - TOUCH_FIELD && y < mBorderBound.top + BORDER_CORNER_LENGTH
    }

    private fun posBottomLeft(y: Float): Boolean {
        return y > mBorderBound.bottom - BORDER_CORNER_LENGTH && y < mBorderBound.bottom + TOUCH_FIELD
    }

    private fun posBottomRight(y: Float): Boolean {
        return y > mBorderBound.bottom - BORDER_CORNER_LENGTH && y < mBorderBound.bottom + TOUCH_FIELD
    }

    private fun posTop(y: Float): Boolean {
        return y > mBorderBound.top - TOUCH_FIELD && y < mBorderBound.top + TOUCH_FIELD
    }

    private fun posBottom(y: Float): Boolean {
        return y > mBorderBound.bottom - TOUCH_FIELD && y < mBorderBound.bottom + TOUCH_FIELD
    }

    private fun posLeft(x: Float): Boolean {
        return x > mBorderBound.left - TOUCH_FIELD && x < mBorderBound.left + TOUCH_FIELD
    }

    private fun posRight(x: Float): Boolean {
        return x > mBorderBound.right - TOUCH_FIELD && x < mBorderBound.right + TOUCH_FIELD
    }

    // Get the height of the rect
    // 获取裁剪框的高度
    private fun getBorderEdgeHeight() {
        mBorderHeight = mBorderBound.height()
    }

    // Get the width of the rect
    // 获取裁剪框的宽度
    private fun getBorderEdgeWidth() {
        mBorderWidth = mBorderBound.width()
    }

    // Get the width and height of the rect
    // 获取裁剪框的长高
    private fun getBorderEdgeLength() {
        // Refreshes both cached sizes at once; used after the frame is replaced whole.
        mBorderWidth = mBorderBound.width()
        mBorderHeight = mBorderBound.height()
    }

    // Adjust the border
    // 调整下边界
    private fun fixBorderBottom() {
        Logger.log("fix bottom")
        val offset = getVerticalOffset()
        // The image-bound clamp runs before the minimum-size rule, so when both apply, the 60-unit
        // minimum decides the final bottom while the top stays put.
        if (mBorderBound.bottom > mBmpBoundBackground.bottom - offset) {
            mBorderBound.bottom = mBmpBoundBackground.bottom - offset
        }
        if (mBorderHeight < BORDER_CORNER_LENGTH * 2) {
            mBorderBound.bottom = mBorderBound.top + BORDER_CORNER_LENGTH * 2
        }
    }

    private fun getVerticalOffset(): Float {
        // With isWidthScale true the offset is applied at top and bottom; getHorizontalOffset
        // returns the complement, so exactly one axis is inset.
        return if(isWidthScale) offset else 0f
    }

    private fun getHorizontalOffset(): Float {
        return if(isWidthScale) 0f else offset
    }


    // Adjust the border
    // 调整上边界
    private fun fixBorderTop() {
        // Mirrors fixBorderBottom: the top is clamped to the background first, then moved up from
        // the bottom so the frame stays at least 60 tall.
        Logger.log("fix top")
        val offset = getVerticalOffset()
        if (mBorderBound.top < mBmpBoundBackground.top + offset) {
            mBorderBound.top = mBmpBoundBackground.top + offset
        }
        if (mBorderHeight < BORDER_CORNER_LENGTH * 2) {
            mBorderBound.top = mBorderBound.bottom - BORDER_CORNER_LENGTH * 2
        }
    }

    /**
     * Same order for width: the right edge is clamped to the background minus the horizontal
     * offset, then a 60-wide minimum is kept from the left edge.
     */
    private fun fixBorderRight() {
        Logger.log("fix right")
        val offset = getHorizontalOffset()
        if (mBorderBound.right > mBmpBoundBackground.right - offset) {
            mBorderBound.right = mBmpBoundBackground.right - offset
        }
        if (mBorderWidth < BORDER_CORNER_LENGTH * 2) {
            mBorderBound.right = mBorderBound.left + BORDER_CORNER_LENGTH * 2
        }
    }

    /**
     * Clamps the left edge to the background plus the horizontal offset, then keeps a 60-wide
     * minimum by moving left away from the right edge.
     */
    private fun fixBorderLeft() {
        Logger.log("fix left")
        val offset = getHorizontalOffset()
        if (mBorderBound.left < mBmpBoundBackground.left + offset) {
            mBorderBound.left = mBmpBoundBackground.left + offset
        }
        if (mBorderWidth < BORDER_CORNER_LENGTH * 2) {
            mBorderBound.left = mBorderBound.right - BORDER_CORNER_LENGTH * 2
        }
    }

    private fun setLastPosition(event: MotionEvent) {
        mLastPoint.x = event.x
        mLastPoint.y = event.y
    }

    // Set the border rect by bitmap
    // 设置裁剪框的长宽
    private fun setBmp() {
        // decodeFile's result goes straight into this non-null field, so a failed decode that
        // yields null fails at this assignment.
        mBmpToCrop = BitmapFactory.decodeFile(mBmpPath)
        Logger.logWithTag("sgl", "mBmpToCrop:,width===" + mBmpToCrop.width + ",height==" + mBmpToCrop.height)

        mBmpBoundBackground = RectF()
        mBmpBoundBackground.left = BMP_LEFT
        mBmpBoundBackground.top = BMP_TOP
        // The background rect is the size of the screen, not the bitmap; moves and resizes are
        // clamped to it, and drawBackground dims it.
        mBmpBoundBackground.right = mBmpBoundBackground.left + getScreenWidthPx(context)
        mBmpBoundBackground.bottom = mBmpBoundBackground.top + getScreenHeightPy(context)

        /**
         * 初始化默认裁剪框大小
         */
        val border = RectF()
        // Centres the default frame: if the screen helpers return 1080 by 1920, left is (0 + 1080
        // - 200) / 2 = 440 and top is (0 + 1920 - 200) / 2 = 860.
        border.left = (mBmpBoundBackground.left + mBmpBoundBackground.right - DEFAULT_BORDER_RECT_WIDTH) / 2
        border.top = (mBmpBoundBackground.top + mBmpBoundBackground.bottom - DEFAULT_BORDER_RECT_HEIGHT) / 2
        border.bottom = border.top + DEFAULT_BORDER_RECT_HEIGHT
        border.right = border.left + DEFAULT_BORDER_RECT_WIDTH
        // 生成裁剪矩形大小
        mBorderBound = RectF()
        mBorderBound.left = border.left
        mBorderBound.top = border.top
        mBorderBound.right = border.right
        mBorderBound.bottom = border.bottom
        // 获取裁剪框的高度，宽度
        getBorderEdgeLength()

        invalidate()
    }

    /**
     * Return the photo cropping view position and section
     * 获取界面上的图片并设置图片与裁剪图片比例后裁剪
     *
     * @param scale
     */
    open fun getCroppedImage(scale: Float, isWidthScale : Boolean, offset : Float): Bitmap {
        // 左边界距离X轴
        val left: Float
        // 上边界距离Y轴
        var top: Float
        // Removes the offset on the inset axis, then multiplies by scale. With isWidthScale true,
        // a frame at left 50 and top 300 with offset 100 and scale 2 gives left 100 and top 400;
        // width and height are scaled but not offset.
        if (isWidthScale) {
            left = mBorderBound.left * scale
            top = (mBorderBound.top - offset) * scale
        } else {
            left = (mBorderBound.left - offset) * scale
            top = mBorderBound.top * scale
        }
        // 图片的宽度
        val width = mBorderBound.width() * scale
        // 图片的高度
        val height = mBorderBound.height() * scale
        Logger.logWithTag("sgl", "isWidthScale=========$isWidthScale")
        Logger.logWithTag("sgl", "left==$left,top===$top,width==$width,height===$height")
        Logger.logWithTag("sgl",
            "left==" + left.toInt() + ",top===" + top.toInt() + ",width==" + width.toInt() + ",height===" + height.toInt())

        // checkBound only raises negative origins to 0 and does not shrink width or height, and
        // Bitmap.createBitmap throws IllegalArgumentException if the region extends past
        // mBmpToCrop.
        return Bitmap.createBitmap(mBmpToCrop, checkBound(left).toInt(),
            checkBound(top).toInt(), width.toInt(), height.toInt())
    }

    private fun checkBound(bound: Float) : Float {
        if(bound < 0) {
            return 0f
        } else {
            return bound
        }
    }

    /**
     * Replaces the frame with the given rect and sets the offset and axis used for clamping. It
     * does not build mBmpBoundBackground, so setBmpPath must still run before the view is drawn or
     * touched.
     */
    fun setBmpBorderRect(left: Float, top: Float, right: Float, bottom: Float, offset: Float, isWidthScale: Boolean) {
        mBorderBound = RectF()
        mBorderBound.left = left
        mBorderBound.top = top
        mBorderBound.right = right
        mBorderBound.bottom = bottom
        this.offset = offset
        this.isWidthScale = isWidthScale
        getBorderEdgeLength()

        invalidate()
    }

    /**
     * Must first set the bitmap path,
     */
    fun setBmpPath(picPath: String) {
        // Decodes the file and resets the frame on the calling thread, discarding any frame set
        // earlier by setBmpBorderRect while keeping its offset and isWidthScale.
        mBmpPath = picPath
        setBmp()
    }

    fun setMoveListener(moveLister: ClipListener?) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.moveLister = moveLister
    }

}
