/*
 * Carries out the action chosen from one chat message's menu: copy, delete after confirmation,
 * forward through the friend picker, recall, or post an EmptyHolderFive event. Deletion is handed
 * off as a ChatMsgPositionHolder event carrying the message and its list position, for a
 * subscriber to act on. Recall checks the elapsed minutes, the network and, for group chats,
 * whether the group is enabled before calling ChatMsgHelper. Several branches cast context to
 * Activity, so it must be one.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.content.Context
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.util.ClipboardHelper
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.holder.ChatMsgPositionHolder
import com.pelnono.imbase.holder.EmptyHolderFive
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.imbase.group.VoicePlayer
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity

import org.greenrobot.eventbus.EventBus

/**
 * 处理菜单选中后的回调方法
 */
class ChooseMenuBack(var context: Context, var chatMsg: ChatMsgTable, var position: Int) : MenuChooseListener {

    override fun chooseMenu(menuType: Int) {
        when (menuType) {
            3 -> context.run {
                // The tip appears only when the copy reports success.
                if (ClipboardHelper.copyToClipboard(this as Activity, chatMsg.message)) {
                    SnackBarUtils.showSnackBarRes2(R.string.content_copy_board_tip)
                }
            }

            10 -> delChatMsg()

            2 -> {
                val listOf = arrayListOf(chatMsg)
                // Forwards just this message, wrapped in a one-item list, with mode 9.
                ChooseFriendsActivity.startActivity(context as Activity, 9, listOf)
            }

            // Menu types not listed here are ignored.
            1 -> reCallOperate(chatMsg)

            5 -> EventBus.getDefault().post(EmptyHolderFive())
        }
    }

    private fun delChatMsg() {
        val title = context.resources.getString(R.string.pop_title_normal)
        val content = context.resources.getString(R.string.affirm_tip_chat_delmsg)
        val callback = object : CommonCallBack {
            override fun callBack() {
                val holder = ChatMsgPositionHolder()
                holder.chatMsg = chatMsg
                holder.position = position
                EventBus.getDefault().post(holder)
            }
        }
        val dialog = PopCommonConfirmDialog(context, title, content, callback)
        // The event is posted only when the dialog is confirmed.
        dialog.showAtBottom((context as Activity).window.decorView)
        if (chatMsg.msgType == 3) {
            // A playing voice message is stopped as soon as the dialog opens, whether or not
            // deletion is then confirmed.
            VoicePlayer.instance.stopIfPlaying(chatMsg)
        }
    }

    /**
     * 距离消息发送时间过去的分钟数
     */
    private fun getTimeDifference(time: Long): Long {
        val differTime = App.instance.serverTime - time
        // Integer division rounds down. For example, 179,999 ms gives 2 minutes and 180,000 ms
        // gives 3.
        return differTime / (1000 * 60)
    }


    /**
     * 只有3分钟内的消息可以撤回，
     * 如果是群组，则还要处理群组被禁用的情况
     */
    private fun reCallOperate(chatMsg: ChatMsgTable) {
        val differTime = getTimeDifference(chatMsg.time)
        when {
            // There is no else branch, so a message 3 or more minutes old is silently not
            // recalled.
            differTime < 3 -> {
                //没有网络，提示无法撤回
                if (!NetworkUtils.isConnected(context)) {
                    SnackBarUtils.showSnackBarRes(R.string.recall_net_error)
                    return
                }
                if (chatMsg.chatType == 5) {
                    // The group row is loaded off the main thread and checked in the second
                    // lambda. group!! assumes the lookup found a row.
                    roomIoMain(
                        { ImDb.instance().groupDao().getGroupById(chatMsg.chatId) },
                        { group: GroupTable? ->
                            if (group!!.enabled) reCallMsg(chatMsg)
                            else SnackBarUtils.showSnackBarRes(R.string.recall_error)
                        },
                        { reCallMsg(chatMsg) }
                    )
                } else {
                    reCallMsg(chatMsg)
                }
            }
        }
    }

    /**
     * 撤回消息
     */
    private fun reCallMsg(chatMsg: ChatMsgTable) {
        ChatMsgHelper.recallMsg(chatMsg)
        VoicePlayer.instance.stopIfPlaying(chatMsg)
    }
}
