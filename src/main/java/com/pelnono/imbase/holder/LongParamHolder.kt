/*
 * Wraps one immutable Long value passed to the constructor.
 */
package com.pelnono.imbase.holder

class LongParamHolder(val value: Long) {
}
