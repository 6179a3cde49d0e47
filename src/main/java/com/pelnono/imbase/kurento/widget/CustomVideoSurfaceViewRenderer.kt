/*
 * Wraps WebRTC's SurfaceViewRenderer so each frame is also handed to an optional callback after it
 * is rendered.
 */
package com.pelnono.imbase.kurento.widget

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame

/**
 * 从SurfaceViewRenderer中回调出VideoFrame
 */
class CustomVideoSurfaceViewRenderer : SurfaceViewRenderer {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Volatile so that a callback set on one thread is seen by the thread delivering frames to
     * onFrame.
     */
    @Volatile
    var onBackFrame: ((VideoFrame) -> Unit)?=null

    override fun onFrame(frame: VideoFrame) {
        super.onFrame(frame)
        onBackFrame?.invoke(frame)
    }

}
