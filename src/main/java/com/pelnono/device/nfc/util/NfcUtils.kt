package com.pelnono.device.nfc.util

class NfcUtils {

    companion object {
        val instance: NfcUtils = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = NfcUtils()
    }

    fun toHexString(ba: ByteArray?): String {
        val sb = StringBuilder()
        if (ba != null) {
            for (b in ba) {
                // Masking stops sign extension, so byte -1 gives "FF". A null array gives "".
                sb.append(String.format("%02X", b.toInt() and 0xff))
            }
        }
        return sb.toString()
    }

}
