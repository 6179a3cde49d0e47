/*
 * Logs an error from the resend interval in ChatMsgHelper.startLoop; in RxJava an error ends that
 * stream.
 */
package com.pelnono.imbase.util

import com.yh.app_core.log.Logger
import io.reactivex.functions.Consumer

internal object LoopErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.log("--loopMsg----error=$throwable")
    }
}
