package com.pelnono.imbase.listener

/** An action on a row of a list (edit, delete ...), told the row's item and position. */
interface ItemActionCallback<T> {
    fun operate(item: T, position: Int)
}
