/*
 * Acknowledge step of the task chain: a WAIT_EXECUTE task becomes EXECUTEING and, unless its
 * packet is offline, an ACK packet is encoded with cmd 0, the sender's fromId and the same uk.
 * DECODE_ERROR tasks return true untouched, and a null or any other status returns false.
 */
package com.pelnono.im.handle.link

import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.db.entity.type.YhTaskStatus
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager

import com.yh.app_core.log.Logger

class AckBackUkQueueHandler : AbsImQueueHandler() {
    override fun handle(yhTask: YhTask): Boolean {
        val status = yhTask.status
        if (status != null) {
            if (status == YhTaskStatus.DECODE_ERROR) {
                return true
            } else if (status != YhTaskStatus.WAIT_EXECUTE) {
                return false
            }
        } else {
            return false
        }
        val data: Packet = yhTask.data
        yhTask.status = YhTaskStatus.EXECUTEING//设置成执行中状态
        //返回ACK
        if (!yhTask.data.offline) {
            // Offline packets only change status; the ACK is sent for online packets alone.
            val apacket = Packet() // 创建一个新的Packet对象，用于发送ACK回复
            apacket.cmd = 0 // 设置命令为ACK
            apacket.fromId = data.fromId // 设置消息来源
            apacket.uk = data.uk // 设置UK
            apacket.encodePacket() // 调用方法编码并发送该ACK回复包
            Logger.error(
                YhMessageManager.TAG,
                "${yhTask.id}  ${yhTask.data} ack回复成功 uk:${data.uk},状态设置为执行中"
            )
        }

        return true
    }
}
