/*
 * Base of a chain of task handlers, each linked to the following one through next.
 */
package com.pelnono.im.handle.link

import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.db.entity.type.YhTaskStatus
import com.pelnono.im.queue.YhMessageManager

abstract class AbsImQueueHandler {

    var next: AbsImQueueHandler? = null

    abstract fun handle(yhTask: YhTask): Boolean

    /**
     * Exhausts the retries, sets FINISH and reports failure.
     */
    fun withNoRetryTask(yhTask: YhTask): Boolean {
        yhTask.retryCount = YhMessageManager.MAX_RETRYCOUNT
        yhTask.status = YhTaskStatus.FINISH
        return false
    }
}
