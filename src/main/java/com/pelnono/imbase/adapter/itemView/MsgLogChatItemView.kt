/*
 * Binds a conversation row from a MsgListTable and gives it a long-press menu to pin, mute or
 * delete the conversation. Pin and mute both go through roomIoMain. The first block edits the
 * shared alert config (the sticky list or the disturb list) and saves it, and the second flips the
 * row's flag and saves the row through MessageListManager. The matching server request is sent
 * without waiting for either block, and a failed request only shows a snackbar. Delete asks for
 * confirmation, then clears the row and its chat messages from the database and from the manager.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.ImageView
import android.text.TextUtils
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.model.entity.Sticky
import com.pelnono.imdb.db.table.User
import com.yh.app_core.log.Logger
import kotlin.concurrent.thread
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The chat row of the conversation list: every row whose layoutType is below 1 (1 is the search
 * row, above 1 the tool rows). A long press opens the row's menu and keeps the row in clickItem.
 */
class MsgLogChatItemView : ItemViewDelegate<MsgListTable> {
    /**
     * This field lives in the companion, so every instance of this delegate shares it, and only
     * setClickItem writes it.
     */
    companion object {
        private var clickItem: MsgListTable? = null

        fun setClickItem(item: MsgListTable?) {
            clickItem = item
        }
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_msg_log
    }

    override fun isForViewType(item: MsgListTable, position: Int): Boolean {
        return item.layoutType < 1
    }

    override fun convert(holder: ViewHolder, msgListTable: MsgListTable, position: Int) {
        val name = holder.getView<TextView>(R.id.tv_msg_log_name)
        val content = holder.getView<TextView>(R.id.gtv_msg_log_content)
        val tip = holder.getView<TextView>(R.id.tv_msg_log_tip)
        name.text = msgListTable.name
        holder.getView<ImageView>(R.id.iv_msg_log_avatar).loadAvatar(msgListTable.avatar)
        // A time of 0 shows an empty label instead of a formatted epoch time.
        holder.getView<TextView>(R.id.tv_msg_log_time).text =
            if (msgListTable.time == 0L) "" else TimeUtil.getInstance().getTimeFormat(msgListTable.time)
        holder.getView<ImageView>(R.id.iv_msg_log_distub).visibility =
            if (msgListTable.disturb) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.iv_msg_log_action).visibility =
            if (msgListTable.top == 1) View.VISIBLE else View.GONE
        // The badge is hidden at zero or below, and counts above 99 are capped, so 150 reads
        // "99+"; the text is still set while the badge is hidden.
        tip.visibility = if (msgListTable.num > 0) View.VISIBLE else View.GONE
        tip.text = if (msgListTable.num > 99) "99+" else msgListTable.num.toString()
        // A draft shows in place of the last message; a group message is prefixed with its sender (a row with none is not).
        val draft = msgListTable.draftContent
        if (!TextUtils.isEmpty(draft)) {
            content.text = draft
        } else {
            content.text = msgListTable.content
            // The name arrives on another thread, so the update is posted to the view. Rows are
            // recycled, so the tag check drops a stale result: a lookup for chat 7 that finishes
            // after the view was rebound to chat 9 is ignored.
            if (msgListTable.chatType == 5 && !msgListTable.content.isNullOrEmpty()) getFromName(msgListTable) { from ->
                content.post { if (content.tag == msgListTable.chatId) content.text = "$from${msgListTable.content ?: ""}" }
            }
        }
        // The tag is set after the lookup starts but before any posted update runs, because
        // convert runs on the main thread and the post is queued behind it.
        content.tag = msgListTable.chatId
        holder.itemView.setOnLongClickListener {
            setClickItem(msgListTable)
            actionClick(holder, msgListTable, name)
            true
        }
    }
}

/**
 * Builds entries with ids 1 (pin), 2 (mute) and 3 (delete), whose labels offer the opposite of the
 * current state, so a pinned row offers unpin. The callback dispatches on the chosen id, and the
 * dialog title is the name currently shown in the row.
 */
internal fun actionClick(holder: ViewHolder, item: MsgListTable, name: TextView) {
    val data = mutableListOf<BottomActionItemModel>()
    val action =
        holder.context.getString(if (item.top == 1) R.string.text_msg_pop_top_no else R.string.text_msg_pop_top)
    data.add(BottomActionItemModel(action, 1, 0))

    val action2 =
        holder.context.getString(if (item.disturb) R.string.text_msg_pop_disturb_no else R.string.text_msg_pop_disturb)
    data.add(BottomActionItemModel(action2, 2, 0))

    data.add(
        BottomActionItemModel(
            holder.context.getString(R.string.text_msg_pop_del),
            3,
            1
        )
    )

    PopBottomActionDialog(
        holder.context,
        name.text.toString(),
        data
    ) {
        when (it) {
            1 -> setSticky(item)
            2 -> setDisturb(item)
            3 -> delMsg(holder, item)
        }
    }.showAtBottom(holder.itemView.rootView)
}

private fun delMsg(holder: ViewHolder, item: MsgListTable) {
    PopCommonConfirmDialog(holder.context,
        holder.context.resources.getString(R.string.pop_title_normal),
        holder.context.resources.getString(
            R.string.affirm_tip_chatlog_delmsg
        ),
        object : CommonCallBack {
            // Runs only after the user confirms; the two database deletes and the removal from
            // MessageListManager run in that order on a new thread.
            override fun callBack() {
                thread {
                    ImDb.instance().msgListDao().delete(item)
                    ImDb.instance().chatMsgDao().deletByChatId(item.chatId)
                    MessageListManager.instance.removeMsgList(item)
                }
            }

        }).showAtBottom(holder.itemView.rootView)
}

/**
 * Launches in GlobalScope, so the lookup is not tied to the view. onResponse gets the display name
 * with a full-width colon, so showName "Ann" gives "Ann：" and content "hi" shows as "Ann：hi"; it
 * gets an empty string when the user id is 0 or the name is empty.
 */
internal fun getFromName(msgLogTable: MsgListTable, onResponse: ((name: String?) -> Unit)?) {
    var fromName = ""
    GlobalScope.launch {
        val userId = getUserId(msgLogTable)
        if (userId == 0L)
            onResponse?.invoke(if (TextUtils.isEmpty(fromName)) "" else "$fromName：")
        else
            UserDisplayHelper.instance.loadUser(userId, object : CommonForDataCallBack<User> {
                override fun callBack(data: User) {
                    fromName = data.showName
                    onResponse?.invoke(if (TextUtils.isEmpty(fromName)) "" else "$fromName：")
                }

            })
    }
}

/**
 * Chooses whose name to show: the sender (fromId) for chatType 5; for msgType 22, the remark's
 * publicOperatorId, falling back to chatId; the current user when type is 2; otherwise chatId.
 */
private fun getUserId(msgLogTable: MsgListTable): Long {
    return if (msgLogTable.chatType == 5)
        msgLogTable.fromId
    else {
        if (isVideoChat(msgLogTable)) {
            msgLogTable.remark?.publicOperatorId ?: msgLogTable.chatId
        } else {
            if (msgLogTable.type == 2)
                App.instance.getUserInfo.id
            else
                msgLogTable.chatId
        }
    }
}

private fun isVideoChat(msgLogTable: MsgListTable): Boolean {
    return msgLogTable.msgType == 22
}

/**
 * objectType is 1 for a group and 0 otherwise. operationType is 1 when the row is already muted
 * and 0 when it is not, so an unmuted row sends 0 and ends with disturb true.
 */
private fun setDisturb(item: MsgListTable) {
    val param = Sticky()
    param.objectId = item.chatId
    param.objectType = if (item.chatType == 5) 1 else 0
    param.recieverId = item.deputyId
    param.operationType = if (item.disturb) 1 else 0

    roomIoMain({
        val alertConfigTable = MessageListManager.instance.getAlertConfig() ?: AlertConfigTable()
        val userDisturbConfigs =
            alertConfigTable.userDisturbConfigs

        updateDisturb(item, userDisturbConfigs, param, alertConfigTable)
    }, {
        // updateDisturb in the first block reads item.disturb to pick add or remove, so the flip
        // belongs here; flipping it first would invert that choice.
        item.disturb = !item.disturb
        MessageListManager.instance.saveMsgList(item, 4)
    })

    ImApiServiceImpl.setUserDisturbConfig(
        App.instance.getUserInfo.key,
        param.getBody()
    ).io_main().subscribeBy({ Logger.log("setDisturb success") }, {
        SnackBarUtils.showSnackBar(it)
    }, true)
}

private fun setSticky(item: MsgListTable) {
    val param = Sticky()
    param.objectId = item.chatId
    param.objectType = if (item.chatType == 5) 1 else 0
    param.recieverId = item.deputyId
    // operationType mirrors top, so a row with top 0 calls addSticky and ends with top 1, and a
    // row with top 1 calls removeSticky and ends with top 0.
    param.operationType = item.top
    val observable = if (param.operationType == 0)
        ImApiServiceImpl.addSticky(App.instance.getUserInfo.key, param.getBody())
    else
        ImApiServiceImpl.removeSticky(App.instance.getUserInfo.key, param.getBody())

    roomIoMain({
        val alertConfigTable = MessageListManager.instance.getAlertConfig() ?: AlertConfigTable()
        val stickyList = alertConfigTable.stickyList
        updateSticky(param, stickyList, alertConfigTable)
    }, {
        item.top =
            if (param.operationType == 0) 1 else 0
        MessageListManager.instance.saveMsgList(item, 3)
    })

    observable.io_main().subscribeBy({ Logger.log("setSticky success") }, {
        SnackBarUtils.showSnackBar(it)
    }, true)
}

private fun updateDisturb(
    item: MsgListTable,
    userDisturbConfigs: ArrayList<Sticky>,
    param: Sticky,
    alertConfigTable: AlertConfigTable
) {
    if (item.disturb) {
        // Removes every entry for this object through the iterator, which keeps the list's
        // modification check from throwing during the loop.
        val iterator = userDisturbConfigs.iterator()
        while (iterator.hasNext()) {
            val sticky = iterator.next()
            if (sticky.objectId == param.objectId && sticky.objectType == param.objectType) {
                iterator.remove()
            }
        }
    } else {
        userDisturbConfigs.add(param)
    }
    alertConfigTable.userDisturbConfigs = userDisturbConfigs
    MessageListManager.instance.setAlertConfig(alertConfigTable)
    MessageListManager.instance.saveAlertConfig()
}


private fun updateSticky(
    param: Sticky,
    stickyList: ArrayList<Sticky>,
    alertConfigTable: AlertConfigTable
) {
    // Only the first match is removed; the break leaves the for-each loop at once, since
    // continuing after remove can make the iterator throw ConcurrentModificationException.
    if (param.operationType != 0) {
        for (sticky in stickyList) {
            if (sticky.objectId == param.objectId && sticky.objectType == param.objectType) {
                stickyList.remove(sticky)
                break
            }
        }
    } else {
        stickyList.add(param)
    }
    alertConfigTable.stickyList = stickyList
    MessageListManager.instance.setAlertConfig(alertConfigTable)
    MessageListManager.instance.saveAlertConfig()
}
