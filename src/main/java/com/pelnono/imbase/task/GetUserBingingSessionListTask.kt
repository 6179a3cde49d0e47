/*
 * Requests the user's binding session list from the mini market service and saves its home tab
 * indicator configs into ImDb directly inside the mapping step, so the result is decided only
 * after the write returns.
 */
package com.pelnono.imbase.task

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imdb.db.ImDb
import com.pelnono.user.model.UserBingingSessionModel

import io.reactivex.Single

import com.pelnono.user.repository.MiniMarketApi

class GetUserBingingSessionListTask(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        return Single.fromObservable(MiniMarketApi.service.miniMarketUserBingingSessionList(App.instance.getUserInfo.key)
            .map { toWorkResult(it!!) })
    }

    private fun toWorkResult(result: HttpResult<UserBingingSessionModel>) = try {
        if (result.success) {
            // A null data body throws here and is caught, so it yields failure instead of an
            // error.
            ImDb.instance().saveHomeTabApplication(result.data!!.homeIndicatorsConfigs)
            Result.success()
        } else {
            Result.failure()
        }
    } catch (e: Exception) {
        Result.failure()
    }
}
