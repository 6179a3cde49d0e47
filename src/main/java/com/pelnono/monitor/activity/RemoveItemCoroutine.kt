/*
 * Removes the adapter entry at the given position through the adapter's removeAt.
 */
package com.pelnono.monitor.activity

fun PlayBackNewActivity.removeItemCoroutine(position: Int) {
    adapter.removeAt(position)
}
