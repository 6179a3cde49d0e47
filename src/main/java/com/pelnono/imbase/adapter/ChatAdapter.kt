/*
 * Chat message list adapter that picks a row delegate for each ChatMsgTable. It wires each
 * selectable delegate's check callback back to itself and forwards checked messages to the hosting
 * ChatActivity. setDatas replaces the list and decides which messages show a timestamp, by
 * comparing each one with the last shown time and with the previous message. The adapter registers
 * itself as the read listener of the VoicePlayer singleton, and updateMsgRead then sets read to 1
 * on the matching message. showSelect toggles multi-select mode on the same thirteen delegates
 * that bindListener wires.
 */
package com.pelnono.imbase.adapter

import android.content.Context
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.imbase.adapter.itemView.ItemChatCancelAccountView
import com.pelnono.imbase.adapter.itemView.ItemChatCardView
import com.pelnono.imbase.adapter.itemView.ItemChatFileView
import com.pelnono.imbase.adapter.itemView.ItemChatImgView
import com.pelnono.imbase.adapter.itemView.ItemChatLocationShareView
import com.pelnono.imbase.adapter.itemView.ItemChatLocationView
import com.pelnono.imbase.adapter.itemView.ItemChatNameCardView
import com.pelnono.imbase.adapter.itemView.ItemChatReCallView
import com.pelnono.imbase.adapter.itemView.ItemChatRichMsgView
import com.pelnono.imbase.adapter.itemView.ItemChatSystemView
import com.pelnono.imbase.adapter.itemView.ItemChatTextView
import com.pelnono.imbase.adapter.itemView.ItemChatUnKnowView
import com.pelnono.imbase.adapter.itemView.ItemChatVideoTextView
import com.pelnono.imbase.adapter.itemView.ItemChatVideoView
import com.pelnono.imbase.adapter.itemView.ItemChatVoiceView
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.VoicePlayer
import com.pelnono.imbase.listener.MsgReadListener
import com.pelnono.imbase.ui.activity.ChatActivity
import com.yh.app_core.log.Logger

/**
 * 多种 item 聊天
 */
open class ChatAdapter(context: Context) : MultiItemTypeAdapter<ChatMsgTable>(mutableListOf()), MsgReadListener, OnItemCheckListener<ChatMsgTable> {

    /**
     * Delegates are kept as fields because bindListener and showSelect must reach the same
     * instances later.
     */
    private var itemTextView = ItemChatTextView()
    private var itemChatVideoView = ItemChatVideoTextView()
    private var itemImgView = ItemChatImgView()
    private var itemVideoView = ItemChatVideoView()
    private var itemCardView = ItemChatCardView()
    private var itemFileView = ItemChatFileView()
    private var itemLocationView = ItemChatLocationView()
    private var itemLocationShareView = ItemChatLocationShareView()
    private var itemVoiceView = ItemChatVoiceView()
    private var unKnowView = ItemChatUnKnowView()
    private var cancelAccountView = ItemChatCancelAccountView()//注销成功提示
    private var richMsgView = ItemChatRichMsgView()//富文本消息
    private var nameCardView = ItemChatNameCardView()

    init {
        addItemViewDelegate(itemTextView)
        addItemViewDelegate(itemChatVideoView)
        addItemViewDelegate(itemImgView)
        addItemViewDelegate(itemVideoView)
        addItemViewDelegate(itemCardView)
        addItemViewDelegate(itemFileView)
        addItemViewDelegate(itemLocationView)
        addItemViewDelegate(itemLocationShareView)
        addItemViewDelegate(itemVoiceView)
        addItemViewDelegate(unKnowView)
        addItemViewDelegate(cancelAccountView)
        addItemViewDelegate(richMsgView)
        addItemViewDelegate(nameCardView)
        // bindListener runs before the recall and system delegates are added. Those two are built
        // with getDatas() and are never given the check listener or the showSelect flag.
        bindListener()
        addItemViewDelegate(ItemChatReCallView(getDatas())) //撤回
        addItemViewDelegate(ItemChatSystemView(getDatas())) //新系统
        //监听语音是否被朗读
        VoicePlayer.getInstance().setReadListener(this)
    }

    /**
     * 绑定多选监听
     */
    private fun bindListener() {
        itemTextView.onItemCheckListener = this
        itemChatVideoView.onItemCheckListener = this
        itemImgView.onItemCheckListener = this
        itemVideoView.onItemCheckListener = this
        itemCardView.onItemCheckListener = this
        itemFileView.onItemCheckListener = this
        itemLocationView.onItemCheckListener = this
        itemLocationShareView.onItemCheckListener = this
        itemVoiceView.onItemCheckListener = this
        unKnowView.onItemCheckListener = this
        cancelAccountView.onItemCheckListener = this
        richMsgView.onItemCheckListener = this
        nameCardView.onItemCheckListener = this
    }


    /**
     * 设置数据
     */
    override fun setDatas(data: List<ChatMsgTable>) {
        // Clears the existing list and fills the same mDatas with the new messages, rather than
        // swapping in a new list.
        super.clearData()
        mDatas.addAll(data)
        // lastTime is the time of the most recent message that shows a timestamp. Times are
        // compared in milliseconds, as the 10- and 5-minute constants show. Example with times in
        // minutes 0, 3, 7, 11, 20: message 0 is shown; 3 is hidden (3 and 3); 7 is hidden (7 since
        // last shown, 4 since previous); 11 is shown (11 ≥ 10) and becomes lastTime; 20 is shown
        // (9 since 11, but also 9 ≥ 5 since previous).
        var lastTime = 0L
        for (index in 0 until getDatas().size) {
            val cur = getDatas()[index]
            val preTime = lastTime
            // The first message always shows its time and starts the window.
            if (index == 0) {
                // 标记第一个显示时间 第一条消息的时间
                cur.isTimeVisible = true
                lastTime = cur.time
                continue
            }
            // 当前的消息时间和上一条消息的时间
            var curTime = cur.time - preTime
            val last = getDatas()[index - 1]
            // 距离上次显示时间小于10分钟 且距离上条消息小于5分钟 则不显示
            if (curTime < 10 * 60 * 1000 && cur.time - last.time < 5 * 60 * 1000) {
                // 更新 mark icon 显示
                if (cur.isTimeVisible) {
                    lastTime = cur.time
                }
            } else {
                cur.isTimeVisible = true
                lastTime = cur.time
            }


        }
        // A full refresh, since any message's timestamp flag may have changed.
        notifyDataSetChanged()
    }

    /**
     * 显示多选
     */
    open fun showSelect(showSelect: Boolean) {
        itemTextView.showSelect = showSelect
        itemChatVideoView.showSelect = showSelect
        itemImgView.showSelect = showSelect
        itemVideoView.showSelect = showSelect
        itemCardView.showSelect = showSelect
        itemFileView.showSelect = showSelect
        itemLocationView.showSelect = showSelect
        itemLocationShareView.showSelect = showSelect
        itemVoiceView.showSelect = showSelect
        unKnowView.showSelect = showSelect
        cancelAccountView.showSelect = showSelect
        richMsgView.showSelect = showSelect
        nameCardView.showSelect = showSelect
    }

    /**
     * 标记对应消息为已读
     */
    override fun updateMsgRead(msgTable: ChatMsgTable) {
        // Matches by id and stops at the first hit. No notify follows, so a visible row shows the
        // change only when rebound.
        for (table in getDatas()) {
            if (table.id == msgTable.id) {
                table.read = 1
                break
            }
        }
    }

    /**
     * 选中消息 交给 ChatActivity 处理
     */
    override fun check(item: ChatMsgTable, position: Int) {
        // The context is cast to ChatActivity, so calling check under any other host throws
        // ClassCastException.
        Logger.logTag("dev","1233434")
        (mContext as ChatActivity).checkMsg(item)
    }
}
