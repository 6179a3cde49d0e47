/*
 * Runs on the main thread on each three-second tick of the resend loop, logging the tick number
 * and having ChatMsgHelper resend its queue.
 */
package com.pelnono.imbase.util

import com.yh.app_core.log.Logger
import io.reactivex.functions.Consumer

internal object LoopTickConsumer : Consumer<Long> {
    override fun accept(aLong: Long) {
        Logger.log("$aLong--loopMsg----socket")
        ChatMsgHelper.onLoopTick()
    }
}
