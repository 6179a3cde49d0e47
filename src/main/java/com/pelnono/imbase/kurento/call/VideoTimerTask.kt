/*
 * Runs on a timer and, on each run, compares server time minus each joined user's addTime with a
 * limit: 15 s for the local user, 60 s on devices with at most 2 GB of memory, and 65 s for
 * others. Users past the limit go to the peer path when operationId() is true, and otherwise to
 * the group path. The group path kicks either one other user or, if the local user timed out,
 * every other user in turn. One-shot flags and timedOutUserIds stop repeated runs from handling
 * anyone twice.
 */
package com.pelnono.imbase.kurento.call

import android.content.Context
import com.pelnono.base.App
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.user.relation.DeviceInfoHelper
import com.yh.app_core.log.Logger
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @describe 拨号超时处理 单聊群聊自己和别人超时
 */
class VideoTimerTask(private var context: Context, private var roomId: Long) : TimerTask() {
    private val tag = "VideoTimerTask"
    private val lowMemoryThresholdGb = 2
    private var selfUserId = App.registerLifecycleCallbacks().getUserInfo.id
    /**
     * Parsed once by dropping " GB" from the helper's text, so "3.5 GB" becomes 3.5. It is null
     * when the helper returns null, which isLowMemory treats as not low.
     */
    private val memoryGb: Float? = DeviceInfoHelper.getMemory(context)?.replace(" GB", "")?.toFloat()

    private val lowMemorySelfTimeoutMs = 60_000
    private val selfTimeoutMs = 15_000
    private val peerTimeoutMs = 65_000

    private var groupTimeoutHandled = false
    private var peerTimeoutHandled = false
    private var selfTimeoutHandled = false
    /**
     * Shared by the peer, group and self-timeout paths, so a user recorded by one path is skipped
     * by the others.
     */
    private val timedOutUserIds = CopyOnWriteArrayList<Long>()


    //超时后释放自己
    private object ReleaseOnResponse : (Boolean) -> Unit {
        // The success flag is ignored, and the call screen opens either way.
        override fun invoke(success: Boolean) {
            VideoChatManager.holder.getInstance().openCallScreen()
        }
    }

    //单聊超时
    private object TimeoutOnResponse : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            VideoChatManager.holder.getInstance().openCallScreen()
        }
    }

    /**
     * 判断当前设备是否属于低内存环境
     */
    private fun isLowMemory(): Boolean {
        val gb = memoryGb ?: return false// 如果内存为null，默认判定为非低内存
        return gb <= lowMemoryThresholdGb
    }

    /**
     * 根据房间状态和用户身份，
     * 决定对群聊中的超时用户或本地用户执行何种处理。
     */
    private fun handleGroupTimeout(join: RoomJoinEntity) {
        if (join.status == 1) return
        if (join.userId == selfUserId) {//自己超时
            Logger.log(tag, "群聊超时处理groupTimeOut自己超时")
            handleSelfTimeout(join)
        } else {
            // The flag is set before markTimeoutOnce, so this task kicks at most one other group
            // member.
            if (groupTimeoutHandled) return
            groupTimeoutHandled = true
            Logger.log(tag, "$join")
            val userId = join.userId
            if (markTimeoutOnce(userId)) return
            Logger.log(VideoChatManager.holder.getInstance().getLogTag(), "群聊超时处理groupTimeOut别人超时:$userId")
            VideoChatManager.holder.getInstance().kickUser(roomId, 0, userId, userId) {
                //踢出后释放该用户
                VideoChatManager.holder.getInstance().releaseUser(getRoomId(), join.userId)
            }
        }
    }

    /**
     * 处理单聊模式下的用户超时情况。
     */
    private fun handlePeerTimeout(join: RoomJoinEntity) {

        // The flag is set after the status check but before isGroupCall(), so a group call still
        // uses up the single peer handling without any kick.
        if (peerTimeoutHandled) return
        if (join.status == 1) return
        peerTimeoutHandled = true
        if (!VideoChatManager.holder.getInstance().isGroupCall()) {//单聊超时
            val userId = join.userId
            if (markTimeoutOnce(userId)) return
            Logger.log(VideoChatManager.holder.getInstance().getLogTag(), "单聊imPeerTimeOut单聊超时:$userId")
            VideoChatManager.holder.getInstance().kickUser(roomId, 0, join.userId, VideoChatManager.holder.getInstance().getRemoteId(), TimeoutOnResponse)
        }
    }

    //判断是否单聊
    private fun handleTimeout(join: RoomJoinEntity) {
        if (VideoChatManager.holder.getInstance().operationId()) {
            handlePeerTimeout(join)
        } else {
            handleGroupTimeout(join)
        }
    }


    override fun run() {
        val users = VideoChatManager.holder.getInstance().getJoinUsers()
        for (join in users) {
            val serverTime = App.registerLifecycleCallbacks().serverTime
            // Example: addTime 100000 and serverTime 116000 give 16000 ms, which is past 15000 for
            // the local user on a normal device but short of 65000 for others.
            val timeDiff = serverTime - join.addTime
            if (timeDiff >= getTimeoutMs(join)) {
                handleTimeout(join)
            }
        }
    }

    /**
     * Returns true when the user was already recorded; the method is synchronized so the check and
     * the add act as one step.
     */
    @Synchronized
    private fun markTimeoutOnce(userId: Long): Boolean {
        if (timedOutUserIds.contains(userId)) return true
        timedOutUserIds.add(userId)
        return false
    }


    private fun getTimeoutMs(join: RoomJoinEntity): Int {
        return if (join.userId == selfUserId) {
            if (isLowMemory()) lowMemorySelfTimeoutMs else selfTimeoutMs
        } else {
            peerTimeoutMs
        }
    }

    /**
     * 群聊超时
     * 处理群聊模式下的自身超时情况。
     * 当自身超时后，将所有参与用户踢出房间，并退出自身房间。
     */
    private fun handleSelfTimeout(join: RoomJoinEntity) {
        if (selfTimeoutHandled) return
        selfTimeoutHandled = true
        // The local user is skipped, and every other unrecorded user is recorded and queued.
        val userIds = VideoChatManager.holder.getInstance().getJoinUsers()
        val userIdList = CopyOnWriteArrayList<Long>()
        for (user in userIds) {
            if (user.userId == join.userId) continue
            val userId = user.userId
            if (markTimeoutOnce(userId)) continue
            Logger.log(VideoChatManager.holder.getInstance().getLogTag(), "群聊自己超时--userId:${userId}")
            userIdList.add(userId)
        }
        // If every other user was already handled, nothing is kicked and ReleaseOnResponse is
        // invoked directly.
        if (userIdList.isNullOrEmpty()) {
            ReleaseOnResponse(true)
            return
        }

        kickUsersSequentially(0, userIdList, ReleaseOnResponse)
    }

    fun getRoomId(): Long {
        return roomId
    }

    // 顺序踢人
    fun kickUsersSequentially(index: Int, userIdList: CopyOnWriteArrayList<Long>, callback: ((Boolean) -> Unit)?) {
        // Each kick's callback starts the next one, so kicks run one at a time in list order. Once
        // the index reaches the size, including for an empty list, the callback gets true.
        if (index >= userIdList.size) {
            // 所有用户踢出完成，执行回调
            callback?.invoke(true)
            return
        }
        // 执行当前用户踢出
        VideoChatManager.holder.getInstance().kickUser(roomId, 0, userIdList[index], userIdList[index]) {
            // 回调后，处理下一个用户
            kickUsersSequentially(index + 1, userIdList, callback)
        }
    }


}
