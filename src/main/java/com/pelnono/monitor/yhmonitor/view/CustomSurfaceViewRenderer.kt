/*
 * WebRTC renderer that draws each incoming frame as usual and then hands the same frame to an
 * optional callback, so other code can inspect the video stream.
 */
package com.pelnono.monitor.yhmonitor.view

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame

class CustomSurfaceViewRenderer : SurfaceViewRenderer {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Volatile so that a callback assigned on one thread is seen by the thread that calls onFrame.
     */
    @Volatile
    var onBackFrame: ((VideoFrame) -> Unit)? = null

    override fun onFrame(frame: VideoFrame) {
        super.onFrame(frame)
        onBackFrame?.invoke(frame)
    }

    // Passes right as left, giving the renderer a zero layout aspect ratio
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, right, top, right, bottom)
    }


}
