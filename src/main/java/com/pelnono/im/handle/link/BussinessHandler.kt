/*
 * Business step of the task chain: for a DECODE_SUCCESS task it looks up the handler registered
 * for the packet's cmd in YhMessageManager.messageHanlderMap, runs businessHandle and logs how
 * long it took. Any other status, including null, returns false.
 */
package com.pelnono.im.handle.link

import com.pelnono.base.App
import com.pelnono.base.extensions.genraStackTraceStr
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.db.entity.type.YhTaskStatus
import com.pelnono.im.queue.YhMessageManager

import com.yh.app_core.log.Logger

class BussinessHandler : AbsImQueueHandler() {

    override fun handle(yhTask: YhTask): Boolean {
        var processSuccess = true
        try {
            val status = yhTask.status
            if (status != null) {
                if (status == YhTaskStatus.DECODE_SUCCESS) {
                    val start = System.currentTimeMillis()
                    val packet = yhTask.data

                    val handle = YhMessageManager.messageHanlderMap.get(packet.cmd);
                    // With no registered handler, processSuccess stays true and the task still
                    // counts as handled.
                    if (handle != null) {
                        try {
                            processSuccess = handle.businessHandle(packet)
                        } catch (e: Exception) {
                            // A handler exception is reported with code 10004 and becomes false
                            // instead of leaving the method.
                            processSuccess = false
                            App.instance.reportError(e, null, 10004)
                            Logger.log(yhTask.toString())
                        }
                    }

                    Logger.error(
                        YhMessageManager.TAG,
                        yhTask.id.toString() + " " + packet.cmd + " " + handle + " 业务处理时间:" + (System.currentTimeMillis() - start) + "ms 业务完成:" + processSuccess
                    )

                    // SUCCESS is set even when businessHandle returned false; for example, a false
                    // result gives status SUCCESS and a return value of false.
                    yhTask.status = YhTaskStatus.SUCCESS
                    return processSuccess
                } else {
                    return false
                }
            } else {
                return false
            }
        } catch (e: Exception) {
            App.instance.reportError(e, null, 10004)
            Logger.error(YhMessageManager.TAG, "BussinessHandler 解析出错:" + genraStackTraceStr(e))
            return false
        }
    }
}
