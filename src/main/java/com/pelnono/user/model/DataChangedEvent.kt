package com.pelnono.user.model

/** Posted when the cached data of a user changed. */
class DataChangedEvent(private val userId: Long) {
    fun userId(): Long = userId
}
