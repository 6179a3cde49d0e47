/*
 * Generic callback that hands over the selected item of type T and its position.
 */
package com.pelnono.base.listener

interface OnItemCheckListener<T> {
    /**
     * select item
     */
    fun check(item: T, position: Int)

}
