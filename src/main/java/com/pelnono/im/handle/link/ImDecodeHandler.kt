/*
 * Decode step of the task chain: for an EXECUTEING or DECODE_ERROR task it decrypts the packet
 * body, decodes the plaintext into a map stored on the packet, and sets DECODE_SUCCESS or
 * DECODE_ERROR. Packets with cmd 0, 1 or 6 skip this work and go straight to DECODE_SUCCESS. Tasks
 * in any other status, null included, return true unchanged.
 */
package com.pelnono.im.handle.link

import com.pelnono.base.App
import com.pelnono.base.extensions.genraStackTraceStr
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.im.db.YhImTaskDb
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.db.entity.type.YhTaskStatus
import com.pelnono.im.extensions.decode
import com.pelnono.im.extensions.decrypt
import com.pelnono.im.queue.YhMessageManager

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.yh.app_core.log.Logger

import kotlinx.coroutines.GlobalScope

class ImDecodeHandler : AbsImQueueHandler() {

    override fun handle(yhTask: YhTask): Boolean {
        var processSuccess: Boolean
        processSuccess = true
        try {
            val status = yhTask.status
            // && binds tighter than ||, so this reads as (non-null and DECODE_ERROR) or (non-null
            // and EXECUTEING).
            if (status != null && status == YhTaskStatus.DECODE_ERROR || (status != null && status == YhTaskStatus.EXECUTEING)) {
                val data = yhTask.data
                // A true result here means the packet is left undecoded.
                if (shouldPacketDecode(data.cmd)) {
                    Logger.error(
                        YhMessageManager.TAG,
                        yhTask.id.toString() + " " + data.cmd + " 不需要解包"
                    )
                    yhTask.status = YhTaskStatus.DECODE_SUCCESS
                    return processSuccess
                }

                var decryptData: ByteArray
                val bodyLen = data.body?.size
                val messegBody = data.body

                // A null body returns false without touching the status.
                if (bodyLen == null) {
                    Logger.error(YhMessageManager.TAG, yhTask.id.toString() + " body null")
                    return false
                }
                // An array size is never negative, so every non-null body, including an empty one,
                // reaches decrypt.
                if (bodyLen!! >= 0) {
                    decryptData = data.decrypt(messegBody);
                } else {
                    Logger.error(YhMessageManager.TAG, yhTask.id.toString() + " body len < 0 ")
                    return false
                }

                // data.decodeError, read after decrypt, selects the failure branch: status
                // DECODE_ERROR, the packet JSON logged, and a result of false.
                if (data.decodeError) {
                    processSuccess = false
                    yhTask.status = YhTaskStatus.DECODE_ERROR
                    val s = yhTask.id.toString() + " Packet 消息解包出错" +
                            " map==>" +
                            data.toJson()
                    Logger.error(YhMessageManager.TAG, s)
                } else {
                    //解密成功好可以进入map解包 如果解包前的数据是字节 就要转成放进map
                    try {
                        val decode = decryptData.decode()
                        data.setMap(decode);
                    } catch (e: Exception) {
                        // A map decode failure prints the decrypted bytes, sets DECODE_ERROR and
                        // returns false.
                        val s = Arrays.toString(decryptData);
                        printSUGlMsg(s)
                        yhTask.status = YhTaskStatus.DECODE_ERROR
                        return false
                    }
                    yhTask.status = YhTaskStatus.DECODE_SUCCESS

                    // In develop builds an IO coroutine sets type 1 and clears body on this same
                    // Packet, then logs it and inserts it through imLogDao.
                    if (App.instance.isDevelop) {
                        GlobalScope.launch(Dispatchers.IO) {
                            data.setType(1);
                            data.setBody(null);
                            Logger.error(
                                YhMessageManager.TAG,
                                yhTask.id.toString() + " " + (if (yhTask.data.offline) "离线" else "在线") + "解包成功" + " " + data
                            )
                            YhImTaskDb.instance().imLogDao().insert(data)
                        }
                    }

                }
            } else {
                return true
            }
        } catch (e: Exception) {
            // Other exceptions are reported with code 10004 and yield false.
            App.instance.reportError(e, null, 10004)
            Logger.error(YhMessageManager.TAG, "ImDecodeHandler 解析出错:" + genraStackTraceStr(e) + "")
            return false
        }
        return processSuccess
    }

    /**
     *
     * 判断是否不需要解包解包
     */
    private fun shouldPacketDecode(cmd: Int): Boolean {

        // True for cmd 0, 1 and 6; for example, cmd 6 gives true and cmd 2 gives false.
        return (((cmd == 1)
                || (cmd == 0)
                || (cmd == 6)))
    }
}
