package com.pelnono.scan.analysis

import androidx.camera.core.ImageProxy
import com.pelnono.hugou.ndk.qr.QrCode
import com.pelnono.hugou.ndk.qr.QrModule
import com.pelnono.scan.ScanResult

/**
 * Finds QR codes in a camera frame with the app's QR model. After every 30 frames without a code
 * it asks the camera to help (the scanner zooms in a step).
 */
class ScanningAnalyzer : Analyzer<List<QrCode>> {
    private var onRequest: (() -> Unit)? = null
    private var misses = 0

    fun setOnRequestListener(listener: () -> Unit) {
        onRequest = listener
    }

    override fun analyze(image: ImageProxy, listener: Analyzer.OnAnalyzeListener<ScanResult<List<QrCode>>>) {
        val width = image.width
        val height = image.height
        val codes = QrModule.detectNV21(toNv21(image), width, height)
        if (codes != null && codes.isNotEmpty()) {
            misses = 0
            listener.onSuccess(ScanResult(codes.toList(), width, height))
        } else {
            listener.onFailure()
            if (++misses % 30 == 0) onRequest?.invoke()
        }
    }

    /** The YUV_420_888 frame as NV21: the luma rows, then the V and U samples interleaved. */
    private fun toNv21(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        val out = ByteArray(width * height * 3 / 2)
        val y = image.planes[0]
        for (row in 0 until height) {
            for (col in 0 until width) {
                out[row * width + col] = y.buffer.get(row * y.rowStride + col * y.pixelStride)
            }
        }
        val u = image.planes[1]
        val v = image.planes[2]
        var i = width * height
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                out[i++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
                out[i++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
            }
        }
        return out
    }
}
