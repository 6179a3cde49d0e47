package com.pelnono.bspatch

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.InputStream

/**
 * Applies a BSDIFF40 patch: the control, diff and extra blocks (each bzip2) rebuild the new file
 * from the old one.
 */
object PatchUtils {

    fun bsPatch(newPath: String, oldPath: String, patchPath: String): Boolean = try {
        val patch = File(patchPath).readBytes()
        val old = File(oldPath).readBytes()
        require(String(patch, 0, 8, Charsets.US_ASCII) == "BSDIFF40")
        val ctrlLen = offtin(patch, 8)
        val diffLen = offtin(patch, 16)
        val out = ByteArray(offtin(patch, 24).toInt())
        val ctrl = block(patch, 32, ctrlLen)
        val diff = block(patch, 32 + ctrlLen, diffLen)
        val extra = block(patch, 32 + ctrlLen + diffLen, patch.size - 32 - ctrlLen - diffLen)
        var newPos = 0
        var oldPos = 0L
        val triple = ByteArray(24)
        while (newPos < out.size) {
            ctrl.readFully(triple)
            val add = offtin(triple, 0).toInt()
            val copy = offtin(triple, 8).toInt()
            diff.readFully(out, newPos, add)
            for (i in 0 until add) {
                val o = oldPos + i
                if (o >= 0 && o < old.size) out[newPos + i] = (out[newPos + i] + old[o.toInt()]).toByte()
            }
            newPos += add
            oldPos += add
            extra.readFully(out, newPos, copy)
            newPos += copy
            oldPos += offtin(triple, 16)
        }
        File(newPath).apply { parentFile?.mkdirs() }.writeBytes(out)
        true
    } catch (e: Exception) {
        false
    }

    private fun block(patch: ByteArray, start: Long, len: Long): DataInputStream =
        DataInputStream(BZip2CompressorInputStream(ByteArrayInputStream(patch, start.toInt(), len.toInt()) as InputStream))

    /** The format's signed 64-bit little-endian number (sign in the top bit, not two's complement). */
    private fun offtin(b: ByteArray, at: Int): Long {
        var y = 0L
        for (i in 7 downTo 0) y = (y shl 8) or (b[at + i].toLong() and 0xff)
        return if (y and Long.MIN_VALUE != 0L) -(y and Long.MAX_VALUE) else y
    }
}
