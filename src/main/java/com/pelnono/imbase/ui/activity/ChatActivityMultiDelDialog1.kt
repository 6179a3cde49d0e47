/*
 * Runs once a multi-message delete is confirmed. It removes the selected messages from the
 * in-memory list, redraws the adapter, deletes them from the database on a new thread, and turns
 * multi-select off. Next it checks the list size and compares the scroll extent with the scroll
 * range. Depending on that check, it either rebuilds and saves the conversation row from the new
 * last message or refreshes the view model.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.base.listener.CommonCallBack
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.util.ChatMsgHelper
import com.yh.app_core.log.Logger
import kotlin.concurrent.thread

class ChatActivityMultiDelDialog1(private val activity : ChatActivity) : CommonCallBack {

    override fun callBack() {
        //数据源里面删除、页面刷新
        activity.chatMsgViewModel.data.removeAll(activity.selectMsg)
        activity.chatAdapter.setDatas(activity.chatMsgViewModel.data)

        //db中删除
        thread {
            // The selection is cleared only after this delete, because the delete reads
            // activity.selectMsg.
            ImDb.instance().chatMsgDao().delete(activity.selectMsg)
            activity.selectMsg.clear()
        }
        activity.multiSelect = false
        val dataSize = activity.chatMsgViewModel.data.size
        val isVisible = activity.b.baseRecyclerView.computeVerticalScrollExtent() >= activity.b.baseRecyclerView.computeHorizontalScrollRange()
        if (dataSize > 0 && !isVisible) {
            Logger.log("sgl", "============")
            // The last remaining message is used to fetch the conversation row, which is then
            // saved.
            val chatMsgTable = activity.chatMsgViewModel.data[dataSize - 1] as ChatMsgTable
            ChatMsgHelper.fetchMsgListTable(chatMsgTable) { msgListTable ->
                MessageListManager.getOrCreate().saveMsgList(msgListTable)
            }
        } else {
            Logger.log("sgl", "====22222222222222========")
            // An empty list, or an extent that is at least the range, reloads the data instead.
            activity.chatMsgViewModel.refresh()
        }
    }
}
