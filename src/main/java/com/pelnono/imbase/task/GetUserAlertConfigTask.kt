/*
 * Fetches the current user's alert configuration over the network and turns the reply into a
 * WorkManager result. createWork maps each reply through toWorkResult. On success, toWorkResult
 * starts a coroutine on the app scope's IO dispatcher that stores the config in MsgLogUtils,
 * persists it, and writes the home tab indicators into ImDb. It then reports success without
 * waiting for that coroutine.
 */
package com.pelnono.imbase.task

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.pelnono.base.App
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.AlertConfigTable

import com.pelnono.im.repository.ImApi

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.pelnono.base.extensions.appScope

class GetUserAlertConfigTask(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        printWoodyMsg("GroupDetailRequestTask " + Thread.currentThread().name)
        return Single.fromObservable(
            ImApi.getUserAlertConfig(App.instance.getUserInfo.key)
                .map { toWorkResult(it) }
        )
    }

    /**
     * A reply with success false gives failure. An exception thrown while launching is caught and
     * also gives failure, but errors raised inside the launched coroutine never reach this try.
     */
    private fun toWorkResult(result: HttpResult<AlertConfigTable>) = try {
        if (result.success) {
            printWoodyMsg("GetUserAlertConfigTask:" + Thread.currentThread().name)
            appScope().launch(Dispatchers.IO) {
                val data = result.data
                MsgLogUtils.instance().alertConfig = data
                MsgLogUtils.instance().saveAndSync()
                MsgLogUtils.instance().saveAllConfigs()
                ImDb.instance().saveHomeTabApplication(data?.homeIndicatorsConfigs)
            }
            Result.success()
        } else {
            Result.failure()
        }
    } catch (e: Exception) {
        Result.failure()
    }

}
