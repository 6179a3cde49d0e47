/*
 * Video status codes. OPEN is 1 and CLOSE is 2, so 0 matches neither.
 */
package com.pelnono.type

/**
 * 视频状态
 */
class VideoStatusType {
    companion object {
        // 开启，默认
        const val OPEN=1
        // 关闭
        const val CLOSE=2
    }
}
