/*
 * Builds and handles the pop menu for one conversation row held in msgListVo. buildMenuItems turns
 * the row's state and the hosting screen into labeled items tagged with the companion ids.
 * onMenuItemClick sends a chosen id to its handler. Pin and mute go through the base class's
 * silentCommands and updateTop/updateDisturb. The toggleTop and toggleDisturb overrides write the
 * new state to ImDb in IO coroutines. Delete asks for confirmation first, and move-out hands the
 * row to EventBus subscribers.
 */
package com.pelnono.imbase.helper.popMenu.impl

import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.content.Context
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.base.BasePopMenuAdapter
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.imbase.ui.activity.messagegroup.MessageGroupListActivity
import com.pelnono.imbase.ui.activity.messagegroup.UserSessionListActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.vo.MsgListVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelnono.base.extensions.appScope

class DefaultMessagePopAdapter(val msgListVo: MsgListVo) : BasePopMenuAdapter() {
    override fun buildMenuItems(context: Context): List<BottomActionItemModel> {
        // Only a top value of exactly 1 counts as pinned and shows the unpin label; any other
        // value shows the pin label.
        val hasTop = msgListVo.top == 1
        return ArrayList<BottomActionItemModel>().apply {
            // 置顶
            add(
                BottomActionItemModel(
                    context.getString(if (hasTop) R.string.text_msg_pop_top_no else R.string.text_msg_pop_top),
                    TEXT_MSG_POP_TOP,
                    0
                )
            )

            // 免打扰
            add(
                BottomActionItemModel(
                    context.getString(if (msgListVo.disturb) R.string.text_msg_pop_disturb_no else R.string.text_msg_pop_disturb),
                    TEXT_MSG_POP_DISTURB,
                    0
                )
            )


            // The remark-name item appears only for a chat whose chatType is 2 and whose chatId is
            // not the assistant user.
            if (!isAssistantUser(msgListVo.chatId)) {
                // 修改备注名
                if (msgListVo.chatType == 2) {
                    add(
                        BottomActionItemModel(
                            context.getString(R.string.edit_remark_name),
                            EDIT_REMARK_NAME,
                            0
                        )
                    )
                }
            }


            // The hosting screen decides which group item appears. Inside MessageGroupListActivity
            // the row can be moved out, and on any other screen it can be moved into a group.
            if (context is MessageGroupListActivity) {
                add(
                    BottomActionItemModel(
                        context.getString(R.string.move_out_group),
                        OUT_TO_GROUP,
                        0
                    )
                )
            } else {
                add(
                    BottomActionItemModel(
                        context.getString(R.string.move_to_group),
                        MOVE_TO_GROUP,
                        0
                    )
                )
            }

            // 删除
            add(
                BottomActionItemModel(
                    context.getString(R.string.text_msg_pop_del),
                    TEXT_MSG_POP_DEL,
                    1
                )
            )

        }
    }

    override fun onMenuItemClick(menu: Int, context: Context) {
        when (menu) {
            //置顶
            TEXT_MSG_POP_TOP -> {
                onTopClick(context)
            }
            //免打扰
            TEXT_MSG_POP_DISTURB -> {
                onDisturbClick(context)
            }
            //删除
            TEXT_MSG_POP_DEL -> {
                onDeleteClick(context)
            }
            // 修改备注名
            EDIT_REMARK_NAME -> {
                onEditRemarkName(context)
            }
            //移动到群
            MOVE_TO_GROUP -> {
                onMoveToGroup(context)
            }

            // Move-out has no local handler. The row object itself is posted to the default
            // EventBus, and subscribers act on it.
            OUT_TO_GROUP -> {
                EventBus.getDefault().post(msgListVo)
            }
        }
    }

    /**
     * item is a chatId. Nothing is deleted unless the user confirms. The rows are then removed on
     * Dispatchers.IO in appScope, list entry first and then the chat messages with the same
     * chatId.
     */
    private fun showDeleteConfirm(context: Context, item: Long) {
        CommonConfirmDialog(context).apply {
            setData(R.string.affirm_tip_chatlog_delmsg)
            setConfirmText(R.string.sure_btn_text, true)
            setSureResponse {
                appScope().launch(Dispatchers.IO) {
                    ImDb.instance().msgListDao().deleteByChatId(item)
                    ImDb.instance().chatMsgDao().deletByChatId(item)
                }
            }
        }.show()
    }

    /**
     * The vo's disturb field is not changed here, so the stored value is the opposite of the
     * current one. For example, disturb false writes true.
     */
    override fun toggleDisturb() {
        super.toggleDisturb()
        appScope().launch(Dispatchers.IO) {
            ImDb.instance().msgListDao()
                .updateMsgListDisturb(!msgListVo.disturb, msgListVo.chatId)
        }
    }

    /**
     * Flips top in place inside the coroutine and then stores it. A value of 0 becomes 1, and any
     * other value becomes 0; for example, a top of 1 is saved as 0.
     */
    override fun toggleTop() {
        appScope().launch(Dispatchers.IO) {
            msgListVo.top = if (msgListVo.top == 0) 1 else 0
            ImDb.instance().msgListDao()
                .updateMsgListTop(msgListVo.top, msgListVo.chatId)
        }
    }

    fun onDeleteClick(context: Context) {
        showDeleteConfirm(context, msgListVo.chatId)
    }

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException.
     */
    fun onEditRemarkName(context: Context) {
        UserCardRemarkNameActivity.startActivity(
            context as Activity,
            msgListVo.chatId,
            msgListVo.name
        )
    }

    fun onMoveToGroup(context: Context) {
        UserSessionListActivity.startActivity(msgListVo.chatId, context as Activity)
    }

    /**
     * Passes 1 when chatType is 5 and 0 otherwise, together with the disturb value from before any
     * toggle.
     */
    fun onDisturbClick(context: Context) {
        silentCommands(context)
        updateDisturb(
            msgListVo.chatId,
            if (msgListVo.chatType == 5) 1 else 0,
            msgListVo.disturb
        )
    }

    /**
     * Same pattern as onDisturbClick: the chatType 5 flag and the current top value, read before
     * toggleTop changes it.
     */
    fun onTopClick(context: Context) {
        silentCommands(context)
        updateTop(
            msgListVo.chatId,
            if (msgListVo.chatType == 5) 1 else 0,
            msgListVo.top
        )
    }


    /**
     * These ids link each built item to its branch in onMenuItemClick.
     */
    companion object {
        val TEXT_MSG_POP_TOP = 1
        val TEXT_MSG_POP_DISTURB = 2
        val EDIT_REMARK_NAME = 4
        val TEXT_MSG_POP_DEL = 3
        val MOVE_TO_GROUP = 5
        val OUT_TO_GROUP = 10

    }

}
