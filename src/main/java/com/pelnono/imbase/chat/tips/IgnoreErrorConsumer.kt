/*
 * Supplies one shared RxJava error consumer that discards every Throwable it receives.
 */
package com.pelnono.imbase.chat.tips

import io.reactivex.functions.Consumer

internal class IgnoreErrorConsumer<T> private constructor() : Consumer<Throwable> {
    // Errors are ignored
    override fun accept(throwable: Throwable) {
    }

    companion object {
        val instance = IgnoreErrorConsumer<Any?>()
    }
}
