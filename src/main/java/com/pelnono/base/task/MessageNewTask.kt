/*
 * A coroutine WorkManager worker that does no work of its own. It reports success at once and
 * passes its input data through as its output.
 */
package com.pelnono.base.task

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

class MessageNewTask(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    companion object

    override suspend fun doWork(): ListenableWorker.Result {
        return ListenableWorker.Result.success(inputData)
    }
}
