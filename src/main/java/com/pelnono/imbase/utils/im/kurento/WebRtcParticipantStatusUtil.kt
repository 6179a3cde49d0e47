/*
 * Applies an IM push that a participant's audio or video status changed. onUserStatusChanged finds
 * the stored call config for the group and writes the new flags into that config's user entries
 * and into the matching remote views. It then saves the whole config map through updateCallConfig.
 * Only when the group is the current room does it re-apply the flags and call updateUserStatus on
 * the main dispatcher. When no config exists for the group, nothing is changed.
 */
package com.pelnono.imbase.utils.im.kurento

import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.getCallConfig
import com.pelnono.imbase.kurento.extensions.saveCallConfig
import com.pelnono.imbase.kurento.model.entity.ImPushEntity
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelnono.base.extensions.appScope

class WebRtcParticipantStatusUtil :BaseImSystemUtils(){
    private object InstanceHolder {
        val util = WebRtcParticipantStatusUtil()
    }

    companion object{
        private val sharedInstance:WebRtcParticipantStatusUtil = InstanceHolder.util
        fun getInstance(): WebRtcParticipantStatusUtil {
            return sharedInstance
        }
    }
    private val title = "IM消息"

    /**
     * 更新配置
     */
    @Synchronized
    private fun updateCallConfig(config: CallConfigTable){
        // 更新集合
        val callConfigMapEntity =  getCallConfig()
        // Reads the stored map, replaces the entry under this roomId (or adds it if absent), then
        // saves the map. @Synchronized on the singleton keeps two updates from interleaving this
        // read-modify-save and losing one.
        callConfigMapEntity.map[config.roomId] = config
        callConfigMapEntity.saveCallConfig()
        VideoChatManager.instance().setCallConfigMap(callConfigMapEntity.map)
    }

    /**
     * 视频状态为变更
     */
    private fun launchStatusUpdate(groupId:Long,userId: Long,audioStatus:Int,videoStatus:Int){
        // Only the current room refreshes the UI here; for any other group the work ends with the
        // saved config.
        if (VideoChatManager.instance().isSameRoom(groupId)){
            // View statuses and updateUserStatus run inside a coroutine on the dispatcher from
            // Dispatchers.Main, not on the caller's thread.
            appScope().launch(Dispatchers.Main) {
                // 处理其他用户，通知界面变更
                VideoChatManager.instance().remoteViews.forEach {
                    if (it.userId == userId) {
                        it.audioStatus = audioStatus
                        it.videoStatus = videoStatus
                    }
                }
                VideoChatManager.instance().updateUserStatus(userId,videoStatus,audioStatus)
            }
        }
    }

    /**
     * 状态变更通知
     */
    fun onUserStatusChanged(imSend: ImSendMessage<ImPushEntity>, offline: Boolean) {
        val userId = imSend.content?.userId ?: 0
        val groupId = imSend.content?.groupId ?: 0
        // Missing flags default to 1 for both audio and video.
        val audioStatus = imSend.content?.audioStatus ?: 1
        val videoStatus = imSend.content?.videoStatus ?: 1
        // 更新状态
        val callConfigTable = VideoChatManager.instance().findCallConfig(groupId)
        callConfigTable?.let {
            it.users.forEach { item->
                if (item.userId == userId){
                    item.audioStatus = audioStatus
                    item.videoStatus = videoStatus
                }
            }
            VideoChatManager.instance().remoteViews.forEach {
                if (it.userId == userId){
                    it.audioStatus = audioStatus
                    it.videoStatus = videoStatus
                }
            }
            // This runs after the in-place edits above, so the saved map holds the new flags.
            updateCallConfig(it)
            // 视频状态为变更
            launchStatusUpdate(groupId,userId,audioStatus,videoStatus)
        }
    }
}
