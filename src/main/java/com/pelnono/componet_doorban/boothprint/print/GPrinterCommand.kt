package com.pelnono.componet_doorban.boothprint.print

/** ESC/POS commands of the receipt printer. */
object GPrinterCommand {
    /** ESC @: clears the buffer and resets the printer's modes. */
    @JvmField
    val reset = byteArrayOf(0x1B, 0x40)

    /** LF: prints the buffer and feeds one line. */
    @JvmField
    val print = byteArrayOf(0x0A)
}
