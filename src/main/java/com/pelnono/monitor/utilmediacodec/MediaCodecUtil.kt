package com.pelnono.monitor.utilmediacodec

class MediaCodecUtil {
    /**
     * An empty companion object lets extension members be called as MediaCodecUtil.name().
     */
    companion object
}
