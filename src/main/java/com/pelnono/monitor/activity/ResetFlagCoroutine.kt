/*
 * Suspends for ms milliseconds, then clears isScrolling so the activity no longer treats the list
 * as scrolling.
 */
package com.pelnono.monitor.activity

import kotlinx.coroutines.delay

suspend fun PlayBackNewActivity.resetFlagCoroutine(ms: Long) {
    delay(ms)
    isScrolling = false
}
