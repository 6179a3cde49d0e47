package com.pelnono.hugou.ndk.model

/**
 * OCR绘制文字框对象
 */
class OcrBoxModel(
    val leftTopPoint: Point,
    val rightTopPoint: Point,
    val rightBottomPoint: Point,
    val leftBottomPoint: Point,
    val text: String
) {
}
