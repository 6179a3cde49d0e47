/*
 * Data class pairing a uniqueKey with an integer applyStatus, shaped like ApplyCommunityEvent.
 */
package com.pelnono.componet_doorban.event

data class ResidentRegEvent(
    val uniqueKey: String,
    val applyStatus: Int
)
