package com.pelnono.imbase.kurento.utils

import java.util.UUID

/** Ids of media tracks in a call: each published or subscribed track gets a fresh one. */
object TrackIdGenerator {
    fun generate(): String = UUID.randomUUID().toString().replace("-", "")

    fun generateTrackId(): String = generate()
}
