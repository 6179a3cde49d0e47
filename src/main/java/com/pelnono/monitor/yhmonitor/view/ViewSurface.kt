/*
 * WebRTC renderer surface that sets a push-buffer surface type and keeps the screen on while the
 * surface is shown; both constructors apply the same setup.
 */
package com.pelnono.monitor.yhmonitor.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import org.webrtc.SurfaceViewRenderer

class ViewSurface : SurfaceViewRenderer {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        holder.setKeepScreenOn(true)
    }
}
