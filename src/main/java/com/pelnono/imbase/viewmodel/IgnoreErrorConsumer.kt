/*
 * An RxJava error consumer that accepts every Throwable and does nothing with it.
 */
package com.pelnono.imbase.viewmodel

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }
}
