/*
 * Runs a subclass's doRequest at most once per id by recording requested ids in one map that the
 * companion object shares across every subclass. requestOnce checks and marks an id before calling
 * doRequest. removeIsUserRequest clears ids, so a later requestOnce for them requests again.
 */
package com.pelnono.imbase.task.helper

import android.content.Context
import com.pelnono.base.extensions.printWoodyMsg

abstract class BaseRequestHelper {
    abstract fun doRequest(context: Context, id: Long)

    /**
     * 一次请求，防止重复请求
     */
    fun requestOnce(context: Context, id: Long) {
        printWoodyMsg("requestId:$id")
        synchronized(id) {
            val b = requestRecode[id]
            // A missing entry and false both count as not yet requested. The id is marked before
            // doRequest runs, so it stays marked even if doRequest throws.
            if (b != true) {
                requestRecode[id] = true
                printWoodyMsg("requestOnce:$id")
                doRequest(context, id)
            } else {
                printWoodyMsg("has isRequested:$id")
            }
        }
    }

    companion object {
        /**
         * 请求记录
         */
        private var requestRecode: MutableMap<Long, Boolean> = LinkedHashMap()

        fun getUserRequestRecode(): MutableMap<Long, Boolean> {
            return requestRecode
        }

        fun setUserRequestRecode(value: MutableMap<Long, Boolean>) {
            requestRecode = value
        }

        fun removeIsUserRequest(userId: Long) {
            requestRecode.remove(userId)
        }

        fun removeIsUserRequest(userId: LongArray) {
            userId.forEach {
                requestRecode.remove(it)
            }
        }

    }
}
