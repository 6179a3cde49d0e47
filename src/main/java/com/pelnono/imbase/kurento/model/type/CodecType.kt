/*
 * Enum of the four video codecs; ordinals run 0 to 3 in declared order.
 */
package com.pelnono.imbase.kurento.model.type

/**
 * 视频编码格式
 */
enum class CodecType {
    VP8, VP9, H265, H264
}
