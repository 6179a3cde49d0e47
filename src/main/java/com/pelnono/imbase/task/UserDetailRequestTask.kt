/*
 * Fetches details for a batch of user ids from the work input and inserts the returned users into
 * the local user table. createWork rejects a missing or empty id array with an error. Otherwise
 * the reply is mapped through saveUserDetailsResult, and transport errors become failure through
 * userRequestFailure. Both paths pass the id array to BaseRequestHelper.removeIsUserRequest.
 */
package com.pelnono.imbase.task

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.model.HttpResult
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imbase.task.helper.BaseRequestHelper
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserTable

import io.reactivex.Single

import userapi.UserApi

/**
 * 获取指定用户信息
 */
class UserDetailRequestTask(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        val userId = inputData.getLongArray("extra_user_id")
        if (userId == null || userId.isEmpty()) {
            return Single.error(Throwable("userId is null"))
        }
        return Single.fromObservable(
            UserApi.getUserDetails(CommonUtils.segment, App.instance.getUserInfo.key, userId.getBody())
                .map { saveUserDetailsResult(userId, it) }
                .onErrorReturn { userRequestFailure(userId, it) }
        )

    }


    private fun saveUserDetailsResult(userId: LongArray, state: HttpResult<ArrayList<UserTable>>) = try {
        printWoodyMsg("user request detail:$userId thread:" + Thread.currentThread().name)
        if (state.success) {
            val data = state.data
            // A successful reply with a null or empty list still yields failure, because there are
            // no users to insert.
            if (!data.isNullOrEmpty()) {
                ImDb.instance().userDao().insert(data)
                Result.success()
            } else {
                Result.failure()
            }
        } else {
            Result.failure()
        }
    } catch (e: Exception) {
        Result.failure()
    } finally {
        // This runs after success, failure and caught exceptions alike.
        BaseRequestHelper.removeIsUserRequest(userId)

    }

    private fun userRequestFailure(userId: LongArray, e: Throwable?): Result {
        BaseRequestHelper.removeIsUserRequest(userId)
        return Result.failure()
    }
}
