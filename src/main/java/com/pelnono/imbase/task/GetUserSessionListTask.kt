/*
 * Downloads the user's session configs and hands them to MsgLogUtils for storage in ImDb.
 * createWork maps the reply through toWorkResult, which launches the save on the app scope's IO
 * dispatcher and returns success at once. The work result therefore reflects only the HTTP
 * outcome, not whether the save completed.
 */
package com.pelnono.imbase.task

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionConfig

import com.pelnono.imbase.repository.SessionApi

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.pelnono.base.extensions.appScope

class GetUserSessionListTask(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        return Single.fromObservable(SessionApi.getUserSessionList(App.instance.getUserInfo.key)
            .map { toWorkResult(it) })
    }

    private fun toWorkResult(result: HttpResult<List<SessionConfig>>) = try {
        if (result.success) {
            appScope().launch(Dispatchers.IO) {
                val db = ImDb.instance()
                // Wrapping the call in runInTransaction makes every write saveSessionConfigs
                // performs on db share one transaction.
                db.runInTransaction {
                    saveSessionsInTransaction(result, db)
                }
            }
            Result.success()
        } else {
            Result.failure()
        }
    } catch (e: Exception) {
        Result.failure()
    }

    /**
     * Receives the whole reply, including possibly null data, and passes it through unchanged.
     */
    private fun saveSessionsInTransaction(result: HttpResult<List<SessionConfig>>, db: ImDb) {
        MsgLogUtils.instance().saveSessionConfigs(result.data, db)
    }
}
