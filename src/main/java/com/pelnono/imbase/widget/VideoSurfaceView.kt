/*
 * A SurfaceView that registers itself as its own holder callback and forwards each surface
 * lifecycle event to an optional lambda after logging it under the tag "qrs". Both constructors
 * run init, which places the surface above the window, keeps the screen on while it is shown and
 * asks for a translucent pixel format. Callers must assign the lambdas before the surface is
 * created, or they miss that event.
 */
package com.pelnono.imbase.widget

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.yh.app_core.log.Logger

class VideoSurfaceView : SurfaceView, SurfaceHolder.Callback {
    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * A null lambda means the matching event is only logged.
     */
    var surfaceChanged: ((holder: SurfaceHolder?) -> Unit)? = null
    var surfaceCreated: ((holder: SurfaceHolder?) -> Unit)? = null
    var surfaceDestroyed: ((holder: SurfaceHolder?) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        setZOrderOnTop(true)
        holder.addCallback(this)
        holder.setKeepScreenOn(true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The on-top z-order is applied again on every format or size change, not only once in
        // init.
        setZOrderOnTop(true)
        Logger.log("qrs", "surfaceChanged:$surfaceChanged, holder:$holder, format:$format, width:$width, height:$height")
        surfaceChanged?.invoke(holder)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.log("qrs", "surfaceCreated:$surfaceCreated, holder:$holder")
        surfaceCreated?.invoke(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.log("qrs", "surfaceDestroyed:$surfaceDestroyed, holder:$holder")
        surfaceDestroyed?.invoke(holder)
    }
}
