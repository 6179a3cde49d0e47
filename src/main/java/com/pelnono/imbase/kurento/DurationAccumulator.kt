package com.pelnono.imbase.kurento

import kotlin.jvm.internal.Ref

/**
 * Adds each reported duration to a running total and passes the total on with the next index.
 */
internal class DurationAccumulator(
    private val totalDuration: Ref.LongRef,
    private val idIndex: Ref.IntRef,
    private val manager: VideoChatManager,
    private val onResponse: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(duration: Long) {
        // The refs keep state across calls: durations 30 then 20 send totals 30 and 50, and the
        // index is raised before each fetch.
        totalDuration.element += duration
        val total = totalDuration.element
        idIndex.element++
        val index = idIndex.element

        VideoChatManager.fetchDurationSegment(manager, index, total, onResponse)
    }
}
