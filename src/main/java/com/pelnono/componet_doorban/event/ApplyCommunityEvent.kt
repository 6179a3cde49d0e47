/*
 * Data class pairing a read-only uniqueKey string with an integer applyStatus.
 */
package com.pelnono.componet_doorban.event

data class ApplyCommunityEvent(
    val uniqueKey: String,
    val applyStatus: Int
)
