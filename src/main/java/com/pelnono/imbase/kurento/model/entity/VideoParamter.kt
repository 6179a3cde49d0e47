/*
 * Mutable video settings: update sets size and frame rate, updateBit sets the minimum, current and
 * maximum bit rates, and every value stays 0 until its setter runs.
 */
package com.pelnono.imbase.kurento.model.entity

class VideoParamter {

    var videoWidth = 0

    var videoHeight = 0

    var videoFps = 0

    var minBit = 0

    var currentBit = 0

    var maxBit: Int = 0

    fun update(videoWidth: Int, videoHeight: Int, videoFps: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        this.videoFps = videoFps
    }

    fun updateBit(minBit: Int, currentBit: Int, maxBit: Int) {
        this.minBit = minBit
        this.currentBit = currentBit
        this.maxBit = maxBit
    }
}
