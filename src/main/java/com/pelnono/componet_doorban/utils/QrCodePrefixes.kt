package com.pelnono.componet_doorban.utils

/**
 * The starts and ends of the door-access QR codes: a door's code (shown by GuardQrActivity and the
 * key case, scanned to open the door) and a community's join code.
 */
object QrCodePrefixes {
    fun guardPrefix(): String = "https://app.example?type=GUARD_"

    fun guardSuffix(): String = "_GUARD"

    fun joinPrefix(): String = "https://app.example?type=JOIN_"
}
