/*
 * Integer codes for two printer message kinds: a state change and a toast.
 */
package com.pelnono.componet_doorban.boothprint.print

object PrinterMsgType {

    // Printer message types
    const val MESSAGE_STATE_CHANGE = 1
    const val MESSAGE_TOAST = 2

}
