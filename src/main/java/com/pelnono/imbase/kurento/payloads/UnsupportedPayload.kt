/*
 * Holds one property, isAvailable, whose getter throws NullPointerException whenever it is read.
 */
package com.pelnono.imbase.kurento.payloads

class UnsupportedPayload {
    val isAvailable: Boolean
        get() {
            throw NullPointerException()
        }
}
