/*
 * Draws a circular menu: a filled disc as background, a ring split into equal sectors for the
 * items of mMenuList with each item's text and icon at its sector's middle, and a smaller centre
 * circle with optional text. Colours, text size and the gap between centre circle and ring are
 * read from XML attributes in the constructor, while the paints are built in onFinishInflate.
 * onDraw recomputes the centre, radii and sector angle on every pass, and touch handling reuses
 * those values to turn a touch point into a sector index. That index, mClickIndex, is the state
 * shared by touch and drawing: touch sets it and invalidates, and onDraw highlights the matching
 * sector.
 */
package com.pelnono.monitor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelnono.base.extensions.dp2px
import com.pelnono.device.R
import com.pelnono.monitor.entity.RoundMenuEntity
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.properties.Delegates
import com.yh.app_core.log.Logger

class RoundMenuView : View {
    private var mMenuList: ArrayList<RoundMenuEntity> = arrayListOf()//菜单项
    /**
     * Centre, centre radius and sweepAngle are assigned only in onDraw; with Delegates.notNull a
     * read before that throws, so touch handling relies on a completed draw.
     */
    private var coreX: Float by Delegates.notNull()//中心点坐标
    private var coreY: Float by Delegates.notNull()
    private var mCenterRoundRadius: Float by Delegates.notNull()//中心圆半径
    private var mCenterMenuText: String? = null//中心文字
    private var mCenterMenuColor = 0//中心圆颜色
    private var mCenterMenuTextColor = 0
    private var mCenterMenuTextSize: Float = dp2px(16).toFloat()
    private var mCenterOutPadding = 0f
    private lateinit var mRoundPaint: Paint//大圆
    private var mBgColor = 0//大圆颜色
    private lateinit var mCenterCirclePaint: Paint//中心圆
    private lateinit var mCenterMenuTextPaint: Paint//中心圆字体画笔
    //点击颜色
    private lateinit var mShapeMenuSelectPaint: Paint
    /**
     * Canvas angle, clockwise from 3 o'clock, at which item 0's sector starts; 135 puts it at the
     * lower left.
     */
    private var deviationDegree = 135f //初始偏移角度
    /**
     * Ratio of the centre-circle radius to half the width, so the centre circle takes one third of
     * the outer radius.
     */
    private var radiusDistance = 3f / 9 // 中心圆半径占大圆半径的比例
    private var sweepAngle: Float by Delegates.notNull() //画弧度
    private var mShapeMenuSelectColor: Int = 0
    /**
     * -1 means no sector is highlighted; otherwise it is an index into mMenuList.
     */
    private var mClickIndex = -1 //初始点击索引位置
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
    }


    /**
     * 点击的位置区间
     */
    private fun dealClickPositionFn(
        touchX: Float,
        touchY: Float
    ) {

        //计算触点与圆心间的距离
        val disForTwoSpot = getDisForTwoSpot(coreX, coreY, touchX, touchY)

        // Distance alone picks the zone: inside the centre circle nothing changes; between centre
        // radius plus padding and half the width a sector is chosen; anything else, including the
        // padding gap, clears the selection.
        if (disForTwoSpot <= mCenterRoundRadius) { // 中心圆被点击
            Logger.log("sgl","点击了中心")
        } else if (mMenuList.isNotEmpty() && disForTwoSpot >= mCenterRoundRadius + mCenterOutPadding
            && disForTwoSpot <= width / 2
        ) {
            val rotationBetweenLines = getRotationBetweenLines(coreX, coreY, touchX, touchY)
            Logger.log("sgl","angle=======$rotationBetweenLines")
            // Rotation is clockwise from 12 o'clock; subtracting 90 turns it into a canvas angle,
            // subtracting the offset measures from item 0's start, and adding 360 keeps it
            // positive. Example with 4 items (sweep 90) and a touch straight below the centre:
            // rotation 180, (360+180-90-135)%360 = 315, 315/90 = 3.5, index 3, whose sector spans
            // canvas 45 to 135.
            var index = ((360 + rotationBetweenLines - 90 - deviationDegree.toInt()) % 360 / sweepAngle).toInt()
            mClickIndex = index
            invalidate()
            Logger.log("sgl","点击了=$index====${mMenuList[index]}")
        } else { // 点击了外面，取消选中
            Logger.log("sgl","点了外面")
            mClickIndex = -1
            invalidate()
        }
    }

    /**
     * 计算两点距离
     */
    private fun getDisForTwoSpot(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ): Double {
        val xLength = if (startX > endX) startX - endX else endX - startX
        val yLength = if (startY > endY) startY - endY else endY - startY
        return sqrt((xLength * xLength + yLength * yLength).toDouble())
    }

    /**
     * 获取两条直线的夹角角度(两点坐标与一个中心点)，值为 0 - 360
     *
     * @param startX 起点X
     * @param startY 起点Y
     * @param endX   终点X
     * @param endY   终点Y
     */
    private fun getRotationBetweenLines(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ): Int {
        // k1 is the slope of a horizontal line, so the formula reduces to atan(|k2|), the acute
        // angle between the touch ray and the horizontal.
        var k1 = 0.0
        var k2 = (endY - startY).toDouble() / (endX - startX)
        val tmpDegree =
            Math.atan(Math.abs(k1 - k2) / (1 + k1 * k2)) / Math.PI * 180
        var rotate = 0.0
        // Branches turn the acute angle into a clockwise angle from 12 o'clock in screen
        // coordinates, where y grows downward: right is 90, down 180, left 270. Example: a point
        // up-right at 45 degrees gives 90 - 45 = 45.
        if (endX > startX && endY <= startY) { //第一象限，屏幕坐标系中的第四象限
            rotate = 90 - tmpDegree
        } else if (endX > startX && endY > startY) { //第四象限，屏幕坐标系中的第三象限
            rotate = 90 + tmpDegree
        } else if (endX < startX && endY >= startY) { //第三象限，屏幕坐标系中的第二象限
            rotate = 270 - tmpDegree
        } else if (endX < startX && endY < startY) { //第二象限，屏幕坐标系中的第一象限
            rotate = 270 + tmpDegree
        } else if (endX == startX && endY < startY) {
            rotate = 0.0
        } else if (endX == startX && endY > startY) {
            rotate = 180.0
        }
        // Truncated to whole degrees before dealClickPositionFn divides it by the sector angle.
        return rotate.toInt()
    }


    private fun initAttrs(context: Context, attrs: AttributeSet) {
        // Each attribute falls back to the field's current value when absent; the typed array is
        // recycled once read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundMenuView)
        mCenterMenuColor = a.getColor(R.styleable.RoundMenuView_center_menu_color, mCenterMenuColor)
        mCenterMenuTextSize = a.getDimension(R.styleable.RoundMenuView_center_menu_text_size, mCenterMenuTextSize)
        mCenterMenuTextColor =
            a.getColor(R.styleable.RoundMenuView_center_menu_text_color, mCenterMenuTextColor)
        mCenterOutPadding = a.getDimension(R.styleable.RoundMenuView_center_menu_out_padding, mCenterOutPadding)
        mBgColor = a.getColor(R.styleable.RoundMenuView_round_menu_color, mBgColor)
        mShapeMenuSelectColor = a.getColor(R.styleable.RoundMenuView_shape_menu_color_select, mShapeMenuSelectColor)
        mCenterMenuText = a.getString(R.styleable.RoundMenuView_center_menu_text_content)
        a.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Centre comes from the current size; the background disc uses half the width as its
        // radius.
        coreX = width / 2f
        coreY = height / 2f

        // width / 2 is integer division before the ratio; e.g. width 301 gives 150 * 1/3 = 50.
        mCenterRoundRadius = (width / 2 * radiusDistance)
        canvas.drawCircle(coreX, coreY, coreX, mRoundPaint) //第一个是中心点的x坐标，第二个是中心点的y坐标，第三个是半径，第四个是paint对象；

        if (!mMenuList.isNullOrEmpty()) {

            //每个菜单项所占角度
            sweepAngle = (360f / mMenuList.size)

            Logger.log("sgl","deviationDegree========$deviationDegree")

            // Ring thickness from the padding edge to the outer edge. Example: width 300, padding
            // 10 gives coreX 150, centre radius 50, thickness 90.
            val diameter = coreX - mCenterRoundRadius - mCenterOutPadding //圆环宽度
            for (position in 0 until mMenuList.size) {
                val startAngle = deviationDegree + sweepAngle * position
                //覆盖圆环
                if (position == mClickIndex) { // 当前点击的索引位置
                    // The arc path is inset by half the stroke width, so the stroke fills the
                    // ring: with the numbers above, inset 45, path radius 105, stroke from 60 to
                    // 150 for a square view.
                    val leftTopXY = diameter / 2
                    val leftTopOval = leftTopXY
                    val rightBottomOval = width - leftTopOval
                    val rect = RectF(leftTopOval, leftTopOval, rightBottomOval, height - leftTopOval)
                    mShapeMenuSelectPaint.strokeWidth = diameter
                    canvas.drawArc(rect, startAngle, sweepAngle, false, mShapeMenuSelectPaint)
                }

                // The label point is the middle of the ring at the sector's mid-angle; adding 90
                // turns the canvas angle into a clockwise-from-12 angle, so sin gives x and minus
                // cos gives y.
                val startX =
                    coreX + (mCenterRoundRadius + mCenterOutPadding + diameter / 2) * sin(
                        Math.toRadians((startAngle + 90f + sweepAngle - sweepAngle / 2).toDouble())
                    ).toFloat()
                val startY =
                    coreY - (mCenterRoundRadius + mCenterOutPadding + diameter / 2) * cos(
                        Math.toRadians((startAngle + 90f + sweepAngle - sweepAngle / 2).toDouble())
                    ).toFloat()

                Logger.log("sgl","=========$startX,========$startY")
                //圆环的菜单文字
                val mShapeMText = mMenuList[position].mShapeMenuText
                if (mShapeMText != null) {
                    // The paint centres text horizontally; the baseline is set one descent below
                    // the point.
                    val y: Float = startY + mCenterMenuTextPaint.fontMetrics.descent
                    canvas.drawText(
                        mShapeMText,
                        startX,
                        y,
                        mCenterMenuTextPaint
                    )
                }

                //圆环的菜单icon
                val mShapeMIcon = mMenuList[position].mShapeMenuIcon
                if (mShapeMIcon != null) {
                    // The icon is decoded from its resource id on every draw and centred on the
                    // same point as the text through a translation matrix.
                    val bitmap: Bitmap = BitmapFactory.decodeResource(context.getResources(), mShapeMIcon) // 位图资源
                    val matrix = Matrix()
                    matrix.postTranslate(startX - bitmap.width / 2, startY - bitmap.height / 2) // 根据xy绘画
                    canvas.drawBitmap(bitmap, matrix, mRoundPaint)
                }
            }
        }

        //中心圆
        canvas.drawCircle(coreX, coreY, mCenterRoundRadius, mCenterCirclePaint)
        //中心圆文本
        mCenterMenuText?.let {
            val y: Float = coreY + mCenterMenuTextPaint.fontMetrics.descent
            canvas.drawText(
                it,
                coreX,
                y,
                mCenterMenuTextPaint
            )
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Paints are created only here, after inflation, using the colours and size read in
        // initAttrs; onDraw relies on them existing.
        mRoundPaint = Paint()
        mRoundPaint.isAntiAlias = true
        mRoundPaint.color = mBgColor

        // Stroke style, so drawArc without the centre paints a band whose width onDraw sets to the
        // ring thickness.
        mShapeMenuSelectPaint = Paint()
        mShapeMenuSelectPaint.isAntiAlias = true
        mShapeMenuSelectPaint.color = mShapeMenuSelectColor
        mShapeMenuSelectPaint.style = Paint.Style.STROKE

        mCenterCirclePaint = Paint()
        mCenterCirclePaint.isAntiAlias = true
        mCenterCirclePaint.style = Paint.Style.FILL
        mCenterCirclePaint.color = mCenterMenuColor

        mCenterMenuTextPaint = Paint()
        mCenterMenuTextPaint.isAntiAlias = true
        mCenterMenuTextPaint.textAlign = Paint.Align.CENTER
        mCenterMenuTextPaint.style = Paint.Style.FILL
        mCenterMenuTextPaint.textSize = mCenterMenuTextSize
        mCenterMenuTextPaint.isFakeBoldText = true
        mCenterMenuTextPaint.color = mCenterMenuTextColor

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y
        // Down and move re-evaluate the sector under the finger; up, cancel and any other action
        // clear it, so the highlight lasts only while pressed. Returning true keeps the rest of
        // the gesture coming to this view.
        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> dealClickPositionFn(
                touchX,
                touchY
            )
            else -> {
                mClickIndex = -1
                invalidate()
            }
        }
        return true
    }


    /**
     * 设置数据
     */
    fun setMenuData(_mMenusList: ArrayList<RoundMenuEntity>) {
        // Stores the caller's list itself, so later changes to it show on the next draw, where
        // sweepAngle is recomputed.
        this.mMenuList = _mMenusList
        invalidate()
    }

}
