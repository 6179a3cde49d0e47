/*
 * Routes clicks on the ChatActivity's bound views by comparing the clicked view against each field
 * of activity.b in turn. It reads and drives state held on the activity, such as selectMsg,
 * chatId, groupTable and chatMsgViewModel, so it must be built with the activity whose binding
 * owns those views.
 */
package com.pelnono.imbase.ui.activity

import android.view.View

import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.util.PermissionGroups
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.holder.EmptyHolderSix
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.ui.activity.group.GroupUserApplyActivity

import org.greenrobot.eventbus.EventBus

class ChatViewClickListener(val activity: ChatActivity) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        if (v == activity.b.fireView) {
            EventBus.getDefault().post(EmptyHolderSix())
            activity.setFire()
        } else if (v == activity.b.moreOperateView) {
            // With nothing in selectMsg the click does nothing.
            if (activity.selectMsg.size > 0) {
                activity.showMoreOperate()
            }
        } else if (v == activity.b.newMsgTipView) {
            activity.chatMsgViewModel.onNewMsgTipClick()
        } else if (v == activity.b.unreadMsgTipView) {
            activity.chatMsgViewModel.onUnreadMsgTipClick()
        } else if (v == activity.b.shareLocationView) {
            // A null avatar or name becomes an empty string in the ImUser.
            val user = ImUser(activity.chatId, activity.avatar ?: "",activity.name ?: "")
            MapShareLocationActivity.startActivity(activity,user,activity.chatId,activity.chatType)
        }else if (v == activity.b.atMeView){
            //群成员@我
            activity.click()
        }else if (v==activity.b.groupApplyNoticeView){
            activity.closeNoticeBar()
            // With no groupTable the id 0 is passed.
            GroupUserApplyActivity.startActivity(activity, activity.groupTable?.id?:0, 69)
        }else if (v== activity.b.joinVideoView){
            //加入视频
            val table = VideoChatManager.holder.get().findByChatId(activity.chatId)
            // Nothing happens when no video record exists for this chatId; otherwise the launch
            // runs as the callback given to checkPermission with the camera, storage, internet and
            // audio group.
            if (table != null) {
                activity.checkPermission({
                    VideoChatActivity.startActivity(activity,table.roomId,table.users,5,table.operationId,table.callType)
                },PermissionGroups.instance.cameraStorageInternetAudioPermissions)
            }
        }
    }
}
