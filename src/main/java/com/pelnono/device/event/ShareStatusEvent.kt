/*
 * Immutable event that pairs an optional unique key with an integer status.
 */
package com.pelnono.device.event

data class ShareStatusEvent(val uniqueKey: String?, val status: Int)
