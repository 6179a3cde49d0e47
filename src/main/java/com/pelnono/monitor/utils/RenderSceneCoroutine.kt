package com.pelnono.monitor.utils

import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.renderSceneCoroutine(
    monitor: YhRtcMonitor,
    _surfaceView: YhSurfaceViewRenderer,
    scene: Int,
    force: Boolean,
    isPlay: Boolean,
    streamType: Int
): YhRtcMonitor {
    // Forwards to bindSurfaceView and returns its result. The CoroutineScope receiver only
    // restricts where this can be called.
    return monitor.bindSurfaceView(_surfaceView, scene, force, isPlay, streamType)
}
