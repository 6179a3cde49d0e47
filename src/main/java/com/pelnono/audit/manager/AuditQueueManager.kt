/*
 * Audits media files with a local model, one queued file at a time, and stores the results by md5.
 * submitAudit is the entry point. It reuses a result it was given or one already stored, drops
 * non-media types, and otherwise either queues the file or audits it right away. Queued files go
 * through waitForModule, then processNextAudit, then startAuditPipeline, then persistResult, which
 * clears the auditing flag and calls waitForModule again to drain waitAuditList. The direct path
 * uses auditAsync instead and never touches the queue or the flag. auditFile does the real work
 * for both paths and returns an Int score chosen by media type.
 */
package com.pelnono.audit.manager

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import recorder.OpusRecorder
import com.pelnono.audit.R
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.roomIoMain
import com.blankj.utilcode.util.RomUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.hugou.ndk.AuditModule
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.hugou.ndk.audit.AudioAuditor
import com.pelnono.audit.event.AuditResultEvent
import io.reactivex.Flowable
import kotlin.concurrent.thread
import com.yh.app_core.log.Logger

/**
 * 鉴黄管理类
 *
 * 所有的调用鉴黄的地方会调用这里的函数，判断有无文件鉴黄记录，
 * 没有鉴黄过需要调用鉴黄分析。
 */
class AuditQueueManager {

    /**
     * The same tag is returned by getTag, so outside code can log under it.
     */
    private val logTag = "sgl"

    /**
     * 是否正在审核
     **/
    private var auditing = false

    /**
     * 待鉴黄的文件列表
     **/
    private val waitAuditList = ArrayList<IllegalTable>()
    /**
     * Both the queued path and the direct path ask this view model for the audit model before
     * auditing.
     */
    private var downloadViewModel: MediaFileDownloadViewModel = MediaFileDownloadViewModel()

    companion object {
        // Every caller shares this one manager, so the queue and the auditing flag are shared too.
        val instance: AuditQueueManager = InstanceHolder.instance
    }

    /**
     * 单例模式
     **/
    private object InstanceHolder {
        val instance = AuditQueueManager()
    }

    /**
     * 等待模型开启。
     **/
    private fun waitForModule() {
        // Success and failure both continue to processNextAudit, so the queue keeps draining even
        // when the model download fails.
        downloadViewModel.downloadModels(null, null, arrayListOf(ModelManager.audit_module) , {
            processNextAudit()
        }, {
            processNextAudit()
        })
    }

    /**
     * 处理下一个审核任务
     */
    private fun processNextAudit() {
        Logger.log(logTag, "开始审计========")
        // The auditing flag lets only one item run at a time, taken first in, first out. For
        // example, with the queue [A, B], A starts and B waits until persistResult clears the
        // flag.
        if (!auditing && !waitAuditList.isEmpty()) {
            auditing = true
            val model = waitAuditList[0]
            waitAuditList.removeAt(0)

            /**
             * 开始审计
             **/
            startAuditPipeline(model)
        }
    }

    /**
     * 审核流水线：
     *  1. 开始审计
     *  2. 执行异步审核
     *  3. 切换线程处理结果
     *  4. 保存结果
     **/
    @SuppressLint("CheckResult")
    private fun startAuditPipeline(model: IllegalTable) {
        // The map step, which runs the model, goes to an io thread, and saveAuditResult is called
        // on the main thread, so the flag and the queue are changed there.
        Flowable.just(model) // 发射初始事件
            .map { illegalTable -> auditIllegalTable(illegalTable) } // 执行异步审核
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // 指定审核执行的线程
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 指定处理结果的线程
            .subscribe { resultModel -> saveAuditResult(resultModel) } // 保存结果
    }

    /**
     * 执行逻辑审核的方法
     *
     * @param illegalTable 待审核的实体
     * @return IllegalTable 审核后的实体
     */
    private fun auditIllegalTable(illegalTable: IllegalTable): IllegalTable {
        // A null path or md5 becomes an empty string, and mimeType holds the code from
        // getMediaType that picks the branch in auditFile.
        val auditResult = auditFile(
            illegalTable.localPath ?: "",
            illegalTable.mimeType,
            illegalTable.md5 ?: ""
        )
        // 保存完成审核
        illegalTable.auditResult = auditResult.toString()
        // The Int score is stored as text, so a score of 3 becomes "3".
        illegalTable.isFinish = true

        return illegalTable
    }

    /**
     * 保存审核结果的方法
     *
     * @param resultModel 审核后的实体
     */
    private fun saveAuditResult(resultModel: IllegalTable) {
        persistResult(resultModel)
    }

    /**
     * 保存结果到本地数据库
     *
     * @param model 审核后的实体
     */
    private fun persistResult(model: IllegalTable) {
        // The stored row is looked up again by md5 so the result is written onto that row, keeping
        // its isComeToGetIt and isPost flags.
        roomIoMain(queryRoom = {
            // 按md5查询本地记录
            IllegalDb.provider.getInstance().getIllegalDao().findByMd5(model.md5)
        }, success = {
            if (null == it) {
                // With no stored row the result is not saved and no event is posted, but the queue
                // still moves on.
                auditing = false
                waitForModule() // 重新等待模型启动
                return@roomIoMain
            }
            with(it) {
                auditResult = model.auditResult
                isFinish = true
                // An AuditResultEvent is posted only when both flags on the stored row are true;
                // this event is how queued callers learn the result.
                if (isComeToGetIt && isPost) {
                    val auditResultEvent = AuditResultEvent()
                    auditResultEvent.setMd5(md5)
                    auditResultEvent.setAuditResult(auditResult)
                    EventBus.getDefault().post(auditResultEvent)
                }
                // The updated stored row is written on a separate thread, and the next audit may
                // start before this write finishes.
                thread {
                    //将审核结果保存到数据库
                    IllegalDb.provider.getInstance().getIllegalDao().insert(it)
                }
            }
            auditing = false
            waitForModule() // 重新等待模型启动
        }, error = {})
    }

    /**
     * 异步审核并回调结果
     *
     * @param illegalTable 待审核实体
     * @param callback 审核结果回调
     */
    private fun queueAudit(illegalTable: IllegalTable, callback: ((IllegalTable) -> Unit)?) {
        auditAsync(illegalTable) {
            illegalTable.auditResult = it.auditResult
            callback?.invoke(illegalTable)
        }
    }
    
    /**
     * 核心审核调度方法
     *
     * @param isAddAuditTask 是否加入审核队列
     * @param illegalTable 待审核实体
     * @param callback 审核结果回调
     */
    private fun dispatchAudit(isAddAuditTask: Boolean, illegalTable: IllegalTable, callback: ((IllegalTable) -> Unit)?) {
        // On the queued path the callback is never called; the result can only come back through
        // the EventBus event in persistResult.
        if (isAddAuditTask) {
            // 加入审核队列
            addAuditTask(illegalTable)
        } else {
            // The direct path skips waitAuditList and the auditing flag, so it can run at the same
            // time as a queued audit.
            downloadViewModel.downloadModels(null, null, arrayListOf(ModelManager.audit_module) , {
                // 等待模型加载完毕后再审核
                queueAudit(illegalTable, callback)
            }, {
                queueAudit(illegalTable, callback)
            })
        }
    }
    
    /**
     * 检查审核结果并给出提示
     *
     * @param auditResult 审核结果
     * @return 是否存在高风险结果
     */
    private fun warnIfRisky(auditResult: Int): Boolean {
        //高风险阈值
        if (auditResult >= 3) {
            // A score of 3 or more counts as risky. For example, 3 shows the warning toast and
            // returns true, while 2 returns false.
            ToastUtils.warn(R.string.audit_result_warn_tip)
            return true
        }
        return false
    }
    
    /**
     * 通过MD5尝试查询本地审核记录
     *
     * @param md5 文件md5
     * @param isAddAuditTask 是否加入审核队列
     * @param illegalTable 待审核实体
     * @param callback 审核结果回调
     */
    private fun auditByMd5(md5: String?, isAddAuditTask: Boolean, illegalTable: IllegalTable, callback: ((IllegalTable) -> Unit)?) {
        // A null md5 is looked up as an empty string.
        roomIoMain(queryRoom = {
            IllegalDb.provider.getInstance().getIllegalDao().findByMd5(md5 ?: "")
        }, success = {
            val rt = it
            if (isResultPending(rt?.auditResult)) {
                // 数据库无数据或审核结果未确定
                dispatchAudit(isAddAuditTask, illegalTable, callback)
            } else {
                // 数据库已有审核结果，不再审核
                illegalTable.auditResult = rt!!.auditResult
                // A stored result such as "0" is handed back without auditing again.
                callback?.invoke(illegalTable)
            }
        }, error = {
            // 查询失败时进入审核流程
            dispatchAudit(isAddAuditTask, illegalTable, callback)
        })
    }

    /**
     * 判断头像是否安全
     *
     * @param avatarPath 头像路径
     * @return 是否安全
     */
    fun isAvatarSafe(avatarPath: String): Boolean {
        // The image audit runs at once on the caller's thread. When the SDK status is -1,
        // auditFile returns 2, which is below the threshold, so the avatar passes.
        val it = auditFile(avatarPath, 2)
        if (warnIfRisky(it)) {
            return false
        }
        return true
    }

    /**
     * 添加审核任务
     */
    fun addAuditTask(illegalTable: IllegalTable) {
        // Duplicate check uses the equals of IllegalTable.
        if (waitAuditList.contains(illegalTable)) {
            return
        }
        //写入数据库
        thread {
            // The row is stored before it is queued so that persistResult can later find it by
            // md5.
            IllegalDb.provider.getInstance().getIllegalDao().insert(illegalTable)
        }
        waitAuditList.add(illegalTable)
        Logger.log(logTag, illegalTable.toString())
        waitForModule()
    }

    /**
     * 对文件进行逻辑分析。
     */
    fun auditFile(filePath: String, auditType: Int, md5: String = ""): Int {
        // A stored status of -1 skips the model entirely: error 10001 is reported and 2 is
        // returned.
        val auditStatus = App.instance.mmkv.decodeInt("yhsdkinitstatus")
        if (-1 == auditStatus) {
            App.instance.reportError(Throwable("设备不支持 yhsdk" + RomUtils.getRomInfo()), null, 10001)
            return 2
        }
        // The type codes come from getMediaType: 1 for video, 2 for image, 3 for audio; any other
        // value gives -1.
        val result = when (auditType) {
            1 -> {
                //对视频进行分析
                val md5Str = if (TextUtils.isEmpty(md5)) {
                    // The file's md5 is worked out only when the caller gave none.
                    getFileMD5ToString(filePath)
                } else {
                    md5
                }
                AuditModule.AuditVideo(filePath, md5Str)
            }
            2 -> {
                //对图片进行分析
                AuditModule.AuditImage(BitmapFactory.decodeFile(filePath))
            }
            3 -> {
                //对音频进行分析
                Logger.log(logTag, "开始音频鉴黄")

                createOrExistsDir(AgreementUrlProvider.getAssetPath())
                // The temporary WAV file is named after the server time and placed in the asset
                // directory.
                val wavPath = AgreementUrlProvider.getAssetPath() + App.instance.getServerTime() + ".wav"
                OpusRecorder.getInstance().convertToWav(filePath, wavPath, null)
                Logger.log(logTag, "isExist=====" + wavPath.isExit())
                val audioAuditor = AudioAuditor(md5)
                val ret = audioAuditor.auditWaveFile(wavPath, md5)
                // The auditor is released right after use, before the temporary file is removed.
                audioAuditor.release()
                // The temporary WAV is deleted unless its path equals the source path.
                if (wavPath != filePath) {
                    //确保不删除原文件
                    delete(wavPath)
                }
                Logger.log(logTag, "result=====$ret")
                ret
            }
            else -> {
                -1
            }
        }
        return result
    }

    /**
     * 异步审核
     **/
    fun auditAsync(illegalTable: IllegalTable, onResponse: (IllegalTable) -> Unit) {
        // auditFile runs as the query step of roomIoMain, and its Int result arrives in success as
        // it.
        roomIoMain(queryRoom = {
            auditFile(
                illegalTable.localPath ?: "",
                illegalTable.mimeType,
                illegalTable.md5 ?: ""
            )
        }, success = {
            Logger.log(logTag, "本地建黄结果通知服务端:$it")
            illegalTable.auditResult = it.toString()
            illegalTable.isFinish = true

            thread {
                //将审核结果保存到数据库
                with(IllegalDb.provider.getInstance()) {
                    // onResponse below is called without waiting for this insert to finish.
                    getIllegalDao().insert(illegalTable)
                }
            }
            onResponse(illegalTable)
        })
    }

    /**
     * @param filePath 文件路径
     * @param md5 文件md5
     * @param fileMime 文件mime
     * @param auditResult 审核结果
     * @param isAddAuditTask 是否加入审核队列
     * @param onResponse 审核成功后通知调用处
     */
    fun submitAudit(
        filePath: String?,
        md5: String?,
        fileMime: String?,
        auditResult: String?,
        isAddAuditTask: Boolean = false,
        onResponse: ((IllegalTable) -> Unit)?
    ) {
        // For example, "video/mp4" gives 1, which auditFile treats as video.
        val mediaType = getMediaType(fileMime)
        //初始化数据
        val illegalTable = IllegalTable().apply {
            localPath = filePath
            // A null md5 is stored as an empty string.
            this.md5 = md5 ?: ""
            mimeType = mediaType
        }
        // 结果为空或为-1时需要审核
        if (isResultPending(auditResult)) {
            //只有视频、音频、图片才需要鉴黄
            if (isAuditableMime(fileMime)) {
                // 先按md5查询本地审核记录
                auditByMd5(md5, isAddAuditTask, illegalTable, onResponse)
            } else {
                // Types that cannot be audited, such as "text/plain", get "-1" and are answered at
                // once without any database write.
                illegalTable.auditResult = "-1"
                onResponse?.invoke(illegalTable)
            }
        } else {
            //已审核，直接通知.
            illegalTable.auditResult = auditResult!!
            // A result the caller already has, such as "0", is passed straight back and then
            // stored.
            onResponse?.invoke(illegalTable)
            //插入到数据库
            thread {
                IllegalDb.provider.getInstance().getIllegalDao().insert(illegalTable)
            }
        }
    }

    /**
     * 判断媒体鉴黄类型
     *
     * @param mime 媒体文件mime类型
     * @return 鉴黄类型
     */
    fun getMediaType(mime: String?): Int {
        // Matching is by prefix, for example "image/png" gives 2, and "application/ogg" is the one
        // non-audio type mapped to 3.
        return if (mime == null) {
            -1
        } else if (mime.startsWith("video")) {
            1
        } else if (mime.startsWith("image")) {
            2
        } else if (mime.startsWith("audio") ||
            mime == "application/ogg"
        ) {
            3
        } else {
            -1
        }
    }

    fun getTag(): String {
        return logTag
    }

    /**
     * 判断文件类型是否需要鉴黄
     */
    fun isAuditableMime(mime: String?): Boolean {
        // True only for the codes 1 to 3.
        return getMediaType(mime) > -1
    }
    
    /**
     * 判断是否需要重新审核
     */
    fun isResultPending(auditResult: String?): Boolean {
        // null, "" and "-1" mean not yet audited, while any other value, "0" included, counts as a
        // final result.
        return TextUtils.isEmpty(auditResult) || auditResult == "-1"
    }
}
