/*
 * Exposes a single log tag string through a companion getter property.
 */
package com.pelnono.imbase.helper.message

class MessageSavaToDb {
    companion object {
        val TAG get() = "SAVEDB"
    }
}
