/*
 * Audits local image and video files and reports the results. enqueue saves a row on a background
 * thread and queues it in memory. auditNext takes one row at a time, guarded by isAuditing.
 * auditTable runs the audit on an IO scheduler and hands the row to processTable on the main
 * thread. processTable merges the result into the stored row, reports it, may post an
 * AuditResultEvent, saves the row, clears the flag and starts the next audit. canAudit and
 * auditFileAsync audit a single file outside the queue.
 */
package com.pelnono.audit.manager

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.util.Log
import com.pelnono.audit.R
import com.pelnono.audit.api.AuditApi
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.event.AuditResultEvent
import com.pelnono.audit.model.params.ApplyFowWebParam
import com.pelnono.audit.model.params.ShuttleReqParam
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileSizeForPath
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.hugou.ndk.AuditModule
import io.reactivex.Flowable
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import kotlin.concurrent.thread

class AuditManager {

    companion object {
        /**
         * Creating the instance inside the holder object means it is built once, when the holder
         * is first accessed.
         */
        val instance = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance =
            AuditManager()
    }

    /**
     * Rows wait here in first-in, first-out order, and auditNext removes the head before auditing
     * it.
     */
    private val waitAuditList = arrayListOf<IllegalTable>()

    /**
     * Stays true from the moment a row is taken until processTable finishes, so at most one queued
     * audit runs at a time.
     */
    private var isAuditing = false

    private fun auditNext() {
        Log.e("sgl","开始审计========")
        if (!isAuditing && waitAuditList.isNotEmpty()) {
            isAuditing = true
            val illegalTable = waitAuditList[0]
            waitAuditList.removeAt(0)
            auditTable(illegalTable)
        }
    }

    /**
     * Runs an image audit (type 2) on the calling thread. Example: a result of 3 or higher shows
     * the warning and returns false, while 2 returns true.
     */
    fun canAudit(localPath: String):Boolean{
        val result = auditFile(localPath, 2)
        if (result >= 3) {
            SnackBarUtils.showSnackBarRes3(R.string.audit_result_warn_tip)
            return false
        }
        return true
    }

    private fun processTable(model:IllegalTable){
        roomIoMain({
            // Reloads the stored row by md5 (or uses the model when none is stored) and copies the new result onto it.
            IllegalDb.provider.getInstance().getIllegalDao().findByMd5(model.md5) ?: model
        }, {
            // The stored row keeps its own flags, such as isComeToGetIt and isPost, and only the
            // result and finish state come from the audited model.
            it.auditResult = model.auditResult
            it.isFinish = true
            handleAuditResult(it, true)
            if (it.isComeToGetIt && it.isPost) {
                val event = AuditResultEvent()
                event.setMd5(it.md5)
                event.setAuditResult(it.auditResult)
                EventBus.getDefault().post(event)
            }

            // The save runs on its own thread and is not awaited before the next queued audit
            // starts.
            thread {
                IllegalDb.provider.getInstance().getIllegalDao().insert(it)
            }
            isAuditing = false
            auditNext()
        })
    }

    /**
     * 添加审计队列
     */
    fun enqueue(illegalTable: IllegalTable) {

        // Uses IllegalTable equality and checks only rows still waiting, so a row already taken
        // for auditing can be queued again.
        if (!waitAuditList.contains(illegalTable)) {
            thread {
                    IllegalDb.provider.getInstance().getIllegalDao().insert(illegalTable)
            }

            waitAuditList.add(illegalTable)
            auditNext()
        }
    }

    @SuppressLint("CheckResult")
    private fun auditTable(illegalTable: IllegalTable) {
        Flowable.just(illegalTable).map {
            it.apply {
                // Runs on the IO scheduler and stores the integer result as a string. A missing
                // path or md5 becomes an empty string.
                auditResult = auditFile(it.localPath ?:"", it.mimeType, it.md5 ?:"").toString()
                isFinish = true
            }
            return@map it
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                processTable(it)
            }
    }

    fun auditFileAsync(filePath: String, auditType: Int, md5: String, onResponse: (Int) -> Unit){
        // The first block produces the audit result and the second passes it to onResponse.
        roomIoMain({
                auditFile(filePath, auditType, md5)
        }, {
                onResponse(it)
        })
    }

    /**
     * 根据媒体的 mime type 去获取鉴权类型
     */
    fun getAuditType(mimeType: String?): Int {
        // Example: "video/mp4" gives 1, "image/png" gives 2, and null or "audio/mpeg" gives −1.
        var type = -1
        if (mimeType?.startsWith("video") == true) {
            type = 1
        } else if (mimeType?.startsWith("image") == true) {
            type = 2
        }
        return type
    }

    fun isAuditable(mimeType: String?): Boolean {
        return getAuditType(mimeType) > -1
    }

    /**
     * 审计
     */
    private fun auditFile(path: String, type: Int, md5: String = ""): Int {
        // Video audits use the given md5, or the file's computed md5 when it is empty. Image
        // audits decode the file into a bitmap and never use md5. Any other type returns −1
        // without auditing.
        return if (type == 1) { //video
            AuditModule.AuditVideo(path, md5.ifEmpty { getFileMD5ToString(path) ?: "" })
        } else if (type == 2) { //image
            AuditModule.AuditImage(BitmapFactory.decodeFile(path))
        } else { -1 }
    }

    /**
     *  处理审计结果
     * [showToast] 为 false 时不上报本地审计结果
     */
    fun handleAuditResult(item: IllegalTable, showToast: Boolean) {
        // Results "0" and "2" request a web audit with the row's md5 and http path, whatever
        // showToast is.
        if (item.auditResult == "0" || item.auditResult == "2") {
            applyForWebAudit(item.md5, item.httpPath)
        } else if (showToast) {
            val param = ShuttleReqParam()
            param.apply {
                hash = item.md5
                size = getFileSizeForPath(item.localPath ?: "")
                level = item.auditResult
            }
            AuditApi.supplyAuditResult(param.getBody()).io_main()
                    .subscribeBy({
                        Logger.log("--supplyAuditResult  success")
                    }, {
                        Logger.log("--supplyAuditResult  fail")
                    }, false)
        }
    }

    /**
     * 申请网页审计
     */
    private fun applyForWebAudit(hash: String?, location: String?) {
        // A row without an http path is never sent for web audit.
        if (location.isNullOrEmpty()) {
            return
        }
        val applyFowWebParam = ApplyFowWebParam().apply {
            md5 = hash
            this.location = location
            clientId = "Application"
        }
        val applyWebAudit = AuditApi.applyForWebAudit(hash ?:"", applyFowWebParam.getBody()).io_main()
        applyWebAudit.subscribeBy({
            Logger.log("--applyForWebAudit  success")
        }, {
            Logger.log("--applyForWebAudit  fail")
        }, false)
    }
}
