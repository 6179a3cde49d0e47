/*
 * Exposes onTimestamp, a method accepting one Long timestamp value.
 */
package com.pelnono.imbase.holder

class TimestampSink {
    fun onTimestamp(l: Long) {}
}
