/*
 * A callback that passes a single Int to its implementer.
 */
package com.pelnono.imbase.listener

interface IntCallback {

    fun callBack(index: Int)
}
