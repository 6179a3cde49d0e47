/*
 * Loads one group's details for the groupId in the work input and inserts them into the local
 * group table. The reply's GroupTable is converted to the database GroupTable class by a Gson
 * round trip, serializing to JSON and parsing back. After a request has been made, the groupId is
 * passed to BaseRequestHelper.removeIsUserRequest whichever way it ends: through the finally block
 * or through groupRequestFailure.
 */
package com.pelnono.imbase.task

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.task.helper.BaseRequestHelper
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable

import com.pelnono.imbase.api.ImBaseApi

import io.reactivex.Single

class GroupDetailRequestTask(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {


    override fun createWork(): Single<Result> {
        val groupId = inputData.getLong("groupId", -1)
        // getLong returns the -1 default when the key is absent, so -1 means no id was given and
        // the work errors out before any request.
        if (groupId == -1L) {
            return Single.error(Throwable("groupId is null"))
        }
        return Single.fromObservable(ImBaseApi.getGroupDetail(App.instance.getUserInfo.key, groupId)
            .map { saveGroupResult(groupId, it!!) }
            .onErrorReturn { groupRequestFailure(groupId, it) })
    }

    private fun saveGroupResult(groupId: Long, result: HttpResult<com.pelnono.imbase.db.table.GroupTable>) = try {
        if (result.success) {
            ImDb.instance().groupDao().insert(App.instance.gson.run { fromJson(toJson(result.data), GroupTable::class.java) })
            Result.success()
        } else {
            Result.failure()
        }
    } catch (e: Exception) {
        Result.failure()
    } finally {
        BaseRequestHelper.removeIsUserRequest(groupId)
    }


    private fun groupRequestFailure(groupId: Long, e: Throwable?): Result {
        BaseRequestHelper.removeIsUserRequest(groupId)
        return Result.failure()
    }

}
