/*
 * Wraps one immutable Long timestamp given at construction.
 */
package com.pelnono.imbase.holder

class TimestampHolder(val timestamp: Long) {
}
