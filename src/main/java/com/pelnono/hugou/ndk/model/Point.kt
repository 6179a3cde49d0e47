package com.pelnono.hugou.ndk.model

/**
 * A corner of an OCR text box, in image pixels.
 */
data class Point(val x: Int, val y: Int)
