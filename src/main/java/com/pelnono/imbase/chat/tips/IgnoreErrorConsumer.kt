package com.pelnono.imbase.chat.tips

import g.a.e0.g_2

/**
 * A failure inside the user lookup is dropped, so no tip is produced.
 */
internal class IgnoreErrorConsumer<T> private constructor() : g_2<Throwable> {
    // Errors are ignored
    override fun accept(throwable: Throwable) {
    }

    companion object {
        val instance = IgnoreErrorConsumer<Any?>()
    }
}
