package com.pelnono.componet_doorban.boothprint.printutil

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

/** ESC/POS commands for a receipt of the given paper width; the text is sent in GBK. */
abstract class PrinterWriter(val height: Int, val width: Int, private val lineChars: Int) {
    private val out = ByteArrayOutputStream()

    init {
        out.write(byteArrayOf(0x1B, 0x40))
    }

    /** The commands so far, after which the writer starts empty again. */
    val dataAndReset: ByteArray
        get() = out.toByteArray().also { out.reset() }

    /** The commands so far; the writer is not used after this. */
    val dataAndClose: ByteArray
        get() = out.toByteArray().also { out.close() }

    fun setAlignLeft() = out.write(byteArrayOf(0x1B, 0x61, 0x00))

    fun setAlignCenter() = out.write(byteArrayOf(0x1B, 0x61, 0x01))

    fun setEmphasizedOn() = out.write(byteArrayOf(0x1B, 0x45, 0x01))

    fun setEmphasizedOff() = out.write(byteArrayOf(0x1B, 0x45, 0x00))

    fun printLineFeed() = out.write(0x0A)

    fun print(text: String?) = out.write((text ?: "").toByteArray(Charset.forName("GBK")))

    /** A full-width dashed line. */
    fun printLine() = print("-".repeat(lineChars))

    /** The text as a QR code (GS ( k: model 2, module size 6, store then print). */
    fun printQrCode(text: String) {
        val data = text.toByteArray(Charset.forName("GBK"))
        val len = data.size + 3
        out.write(byteArrayOf(0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00))
        out.write(byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x06))
        out.write(byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x30))
        out.write(byteArrayOf(0x1D, 0x28, 0x6B, (len % 256).toByte(), (len / 256).toByte(), 0x31, 0x50, 0x30))
        out.write(data)
        out.write(byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30))
    }

    /** Feeds the paper and cuts it, leaving one point uncut. */
    fun feedPaperCutPartial() = out.write(byteArrayOf(0x1D, 0x56, 0x42, 0x00))
}

/** 58 mm paper: 32 characters a line. */
class PrinterWriter58mm(height: Int, width: Int) : PrinterWriter(height, width, 32)

/** 80 mm paper: 48 characters a line. */
class PrinterWriter80mm(height: Int, width: Int) : PrinterWriter(height, width, 48)
