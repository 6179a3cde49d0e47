/*
 * Attaches long-press handlers to chat message views that open a PopChatView under the pressed
 * view. Both handlers pass the popup and its msgId to the optional ChatPopListener and post an
 * EmptyHolderOne event on the default EventBus. createPrompt also tells the popup whether the
 * message counts as recently sent.
 */
package com.pelnono.imbase.widget

import android.app.Activity
import android.view.View

import com.pelnono.base.App
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.holder.EmptyHolderOne
import com.pelnono.imbase.listener.ChatPopListener
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.imbase.widget.pop.PopChatView

import org.greenrobot.eventbus.EventBus

/**
 * des:长按提示框
 */
class PromptViewHelper(private val activity: Activity) {

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, title: String)
    }

    /**
     * Returns the total minutes elapsed since the given time. Example: 125 minutes elapsed gives
     * 125.
     */
    private fun getTimeDifference(getTime:Long): Long {
        // Uses the app's server time, not the device clock; the division truncates, so 179,999 ms
        // gives 2.
        val time = App.instance.getServerTime() - getTime
        //分钟
        val min = time / (60 * 1000)

        return min
    }
    fun addPrompt(view: View,chatMsgTable: ChatMsgTable,menuChooseCallback:MenuChooseListener,msgIdBack: ChatPopListener?) {
        view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val popChatView = PopChatView(
                    activity,
                    chatMsgTable, false, menuChooseCallback
                )
                popChatView.showAtBottom(v)
                msgIdBack?.callBack(popChatView.msgId)
                msgIdBack?.callBackPop(popChatView)
                EventBus.getDefault().post(EmptyHolderOne())
                // Returning true consumes the long press so no click follows it.
                return true
            }
        })
    }

    fun createPrompt(view: View,chatMsgTable: ChatMsgTable,menuChooseCallback:MenuChooseListener,msgIdBack: ChatPopListener?) {
        view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                //消息时间差小于3且状态为2
                val isRecentSent = getTimeDifference(chatMsgTable.time) < 3 && chatMsgTable.msgStatus == 2
                val popChatView = PopChatView(
                    activity,
                    chatMsgTable,
                    isRecentSent, menuChooseCallback
                )

                popChatView.showAtBottom(v)
                msgIdBack?.callBack(popChatView.msgId)
                msgIdBack?.callBackPop(popChatView)
                EventBus.getDefault().post(EmptyHolderOne())
                return true
            }
        })
    }
}
