/*
 * Mutable timestamp and count pair, both zero until assigned by callers.
 */
package com.pelnono.imbase.holder

class TimestampCountHolder {

    var timestamp = 0L

    var count = 0

}
