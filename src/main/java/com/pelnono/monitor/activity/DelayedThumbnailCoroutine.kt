/*
 * Suspends for delayMs, then runs the visible-thumbnail check on the main dispatcher, where view
 * and adapter calls belong.
 */
package com.pelnono.monitor.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PlayBackNewActivity.delayedThumbnailCoroutine(delayMs: Long) {
    delay(delayMs)
    withContext(Dispatchers.Main) {
        checkVisibleThumbnailsCoroutine()
    }
}
