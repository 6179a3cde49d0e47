/*
 * Adds one to each interval tick, so the resend loop's log numbers ticks from 1.
 */
package com.pelnono.imbase.util

import io.reactivex.functions.Function

internal object LoopCounterMapper : Function<Long, Long> {
    override fun apply(aLong: Long): Long {
        return aLong + 1
    }
}
