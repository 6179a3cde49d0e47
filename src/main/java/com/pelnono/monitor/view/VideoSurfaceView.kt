/*
 * A SurfaceView that registers itself for its own surface lifecycle callbacks, which only log the
 * current nvrType, previewHandle and playPort values. init keeps the screen on, uses a hardware
 * layer and an opaque format, and puts the surface on top as a media overlay. clear() paints the
 * surface with the app background colour.
 */
package com.pelnono.monitor.view

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.device.R
import com.yh.app_core.log.Logger

class VideoSurfaceView : SurfaceView, SurfaceHolder.Callback {
    val TAG = "VideoSurfaceView"
    /**
     * These public fields are read here only in the log lines; 0 and -1 are their starting values.
     */
    var playPort = 0
    var previewHandle = -1
    var nvrType = -1

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        holder.addCallback(this)
        holder.setKeepScreenOn(true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        holder.setFormat(PixelFormat.OPAQUE)
        // Calls the two-argument overload, which sets z-order on top and, since the first flag is
        // true, media overlay too.
        setZOrderOnTop(true, true)
    }

    /**
     * 清除surfaceview上一次的内容，填充应用背景色
     */
    fun clear() {
        // Locks the surface canvas, fills it with the colour getAttrColor returns for the app
        // background entry, and posts it; any exception is caught and logged instead of thrown.
        try {
            holder.addCallback(this)
            val canvas = holder.lockCanvas()
            if (canvas != null) {
                val color = context.getAttrColor(R.styleable.app_color_attrs_appBg)
                canvas.drawColor(color)
            }
            holder.unlockCanvasAndPost(canvas)
        } catch (e: java.lang.Exception) {
            Logger.log("TAG_ZWT", e.toString())
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.log(TAG,
            "surfaceCreated=====nvrType:" + nvrType + ", previewHandle:"
                    + previewHandle + ", playPort:" + playPort
        )
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.log(
            TAG,
            "surfaceChanged=====nvrType:" + nvrType
                    + ", previewHandle:" + previewHandle + ", playPort:" + playPort
        )

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.log(TAG,
            "surfaceDestroyed=====nvrType:" + nvrType + ", previewHandle:"
                    + previewHandle + ", playPort:" + playPort
        )

    }

    /**
     * top is always passed to setZOrderOnTop; isArm8 only adds setZOrderMediaOverlay(true), and
     * false leaves the overlay setting unchanged.
     */
    fun setZOrderOnTop(isArm8: Boolean, top: Boolean) {
        this.setZOrderOnTop(top)
        if (isArm8) {
            setZOrderMediaOverlay(true)
        }
    }
}
