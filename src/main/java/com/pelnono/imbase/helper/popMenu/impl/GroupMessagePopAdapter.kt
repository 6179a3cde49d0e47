/*
 * Builds the bottom action menu for a group chat session and handles taps on it: pin or unpin,
 * mute toggle, rename (only when sessionGroupType is 0) and deleting the session's messages. The
 * ids 9, 10, 6 and 8 given in buildMenuItems are the same ids onMenuItemClick switches on, so the
 * two must change together. Deletion asks for confirmation, then reads the session type from the
 * local database on the IO dispatcher before deciding whether the server must be told first.
 * toggleTop and toggleDisturb write the inverse of the constructor's top and disturb values into
 * the local session config.
 */
package com.pelnono.imbase.helper.popMenu.impl

import android.app.Activity
import android.content.Context
import com.pelnono.imbase.repository.SessionApi
import org.greenrobot.eventbus.EventBus
import com.pelnono.base.App
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.base.BasePopMenuAdapter
import com.pelnono.imdb.db.ImDb
import event.TopChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelnono.base.extensions.appScope

/**
 * top is a numeric flag: 1 means pinned in buildMenuItems, and 0 means unpinned in toggleTop.
 */
class GroupMessagePopAdapter(
    val top: Int,
    var disturb: Boolean,
    private val sessionGroupType: Int?,
    val sessionId: Long?,
    val name: String?
) :
    BasePopMenuAdapter() {


    override fun onMenuItemClick(id: Int,context: Context) {
        when (id) {
            8 -> {
                val confirmDialog = CommonConfirmDialog(context)
                confirmDialog.setData(App.instance.getString(R.string.should_delete_message_group))
                confirmDialog.setConfirmText(R.string.sure_del, true)
                confirmDialog.sureResponse = {
                    this@GroupMessagePopAdapter.sessionId?.let { sessionId ->
                        appScope().launch(Dispatchers.IO) {
                            val querySessionTypeById = ImDb.instance().userSessionConfigDao().querySessionTypeById(sessionId)
                            // Type 0 sessions are removed on the server first, and local messages
                            // are cleared only if the response is exactly true. Otherwise an error
                            // toast is shown and nothing is deleted.
                            if (querySessionTypeById == 0) {
                                SessionApi.userSessionRemove(sessionId)
                                    .subscribeBy(onResponse = {
                                        if (it == true) {
                                            clearMessages(sessionId, querySessionTypeById)
                                        } else ToastUtils.error(R.string.operation_failed)
                                    }, onFailure = {
                                        ToastUtils.error(it)
                                    })
                            } else {
                                // Any other type, including a null result, skips the server call
                                // and clears only local messages.
                                clearMessages(sessionId, querySessionTypeById)
                            }
                        }
                    }
                }
                confirmDialog.show()
            }
            10 -> {
                // With a null sessionId the tap does nothing, neither silentCommands nor the
                // update call.
                sessionId?.let {
                    silentCommands(context)
                    updateDisturb(it, 3, disturb)
                }
            }
            9 -> {
                sessionId?.let {
                    silentCommands(context)
                    updateTop(it, 3, top)
                }
            }
            6 ->{
                val filter = EditTextFilter()
                // Group names are capped at 14 characters in the edit screen.
                filter.maxLength = 14
                filter.title = name
                filter.hint = App.instance.getString(com.pelnono.componet_doorban.R.string.input_edit_format, App.instance.getString(R.string.modify_group_name))
                filter.inputFilterTip = App.instance.getString(com.pelnono.componet_doorban.R.string.empty_please_format, App.instance.getString(R.string.modify_group_name))
                // The context must be an Activity or this cast throws. The request code 6 matches
                // the rename item id.
                CommonEditTextActivity.startActivity(context as Activity, filter, 6)
            }
        }
    }

    override fun buildMenuItems(context: Context): List<BottomActionItemModel> {
        val models = mutableListOf<BottomActionItemModel>()
        // Only top == 1 shows the unpin label. Any other value shows the pin label.
        var des = if (top == 1) {
            context.getString(R.string.text_msg_pop_top_no)
        } else {
            context.getString(R.string.text_msg_group_pop_top)
        }
        models.add(BottomActionItemModel(des, 9, 0))

        des = if (disturb) {
            context.getString(R.string.text_msg_pop_disturb_no)
        } else {
            context.getString(R.string.text_msg_pop_disturb)
        }
        models.add(BottomActionItemModel(des, 10, 0))

        //群聊多了几个操作
        if (sessionGroupType == 0) {
            models.add(BottomActionItemModel(context.getString(R.string.modify_group_name), 6, 0))
        }

        des = context.getString(R.string.delete_group_message)
        models.add(BottomActionItemModel(des, 8, 1))
        return models
    }

    override fun toggleDisturb() {
        super.toggleDisturb()
        appScope().launch(Dispatchers.IO) {
            sessionId?.let {
                // The value written is the constructor's disturb inverted, so a true flag stores
                // false (unmuted).
                ImDb.instance().userSessionConfigDao().updateUserSessionDisturb(!disturb, it)
            }
        }
    }

    override fun toggleTop() {
        super.toggleTop()
        appScope().launch(Dispatchers.IO) {
            sessionId?.let {
                // top 0 becomes pinned. Any other value, such as 1, becomes unpinned.
                val toTop = top == 0
                ImDb.instance().userSessionConfigDao().updateUserSessionTop(toTop, it)
                withContext(Dispatchers.Main) {
                    // Only pinning posts the event, so the session list can move the pinned
                    // session to the top. Unpinning sends nothing.
                    if (toTop) {
                        //这里要发送事件，提醒会话栏把置顶的放置顶端
                        EventBus.getDefault().post(TopChangedEvent())
                    }
                }
            }
        }
    }

    /**
     * 删除会话中消息
     */
    private fun clearMessages(sessionId: Long, sessionType:Int) {
        appScope().launch(Dispatchers.IO) {
            // The clear runs on IO, and the success toast waits on Main until it finishes.
            ImDb.instance().clearMsgListSession(sessionId, sessionType)
            withContext(Dispatchers.Main) {
                ToastUtils.success(R.string.operate_success)
            }
        }
    }

    companion object

}
