/*
 * Lets the user pick contacts from recent conversations as targets for forwarding messages, a
 * card, a collection or a report. The companion starters put a max count in the intent along with
 * either an "operate" mode string or a "from_where" code, and getIntentData reads them back into
 * fields. assemblyData loads the message-list cache off the main screen flow, turns each entry
 * into a ContactEntity through a recursive walk, and then puts three fixed entry rows on top.
 * Tapping those rows opens other pickers with request code 8, and their results come back through
 * onActivityResult into chooseFriendBack or operateCancel.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.ChatMessageHelper
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserCache
import com.pelnono.user.relation.UserRelationManager
import com.pelnono.user.ui.ComplaintStep1Activity
import dagger.hilt.android.AndroidEntryPoint
import com.yh.app_core.log.Logger

@AndroidEntryPoint
open class ChooseFriendsActivity : Hilt_ChooseFriendsActivity() {
    /**
     * Card contact passed by the first starter under extra_data_model; null when that extra is
     * absent.
     */
    private var intentContact: ContactEntity? = null

    /**
     * Messages to forward in opreate_msg mode; getIntentData sets it to an empty list when the
     * extra is absent, so sendBatchToContacts never receives null.
     */
    private var intentChatMsgList = ArrayList<ChatMsgTable>()

    /**
     * Mode string from the "operate" extra, compared by exact spelling in onClickSelectSure and
     * operateOther; it stays null for the from_where starters.
     */
    private var opreate: String? = null
    /**
     * Snapshot of the message-list cache, replaced as a whole on each load and not merged.
     */
    private var msgLogList = ArrayList<MsgListTable>()//消息列表
    /**
     * Code from the "from_where" extra, 0 when absent; the values 19, 20 and 77 change the flow in
     * onClickSelectSure, chooseFriendBack and operateOther.
     */
    private var fromWhere: Int = 0
    /**
     * Album item from the img_url extra; forwardImageMsg parses its remark as a JSON ChatMsgTable.
     */
    private var albumEntity: AlbumEntity? = null

    companion object {
        /**
         * Card mode uses a plain startActivity, so no result is returned to the caller.
         */
        fun startActivity(context: Context, maxSelectNum: Int, entity: ContactEntity?) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_model", entity)
            intent.putExtra("operate", "opreate_card")
            context.startActivity(intent)
        }

        /**
         * Forward mode: the caller gets RESULT_OK under request code 2 once the messages are
         * handed to ChatMessageHelper.
         */
        fun startActivity(context: Activity, maxSelectNum: Int, list: ArrayList<ChatMsgTable>) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("operate", "opreate_msg")
            intent.putParcelableArrayListExtra("extra_data_list", list)
            context.startActivityForResult(intent, 2)
        }

        /**
         * Collection mode returns under request code 4; its mode string is spelled
         * "oprerate_collection", and operateOther must use that same spelling.
         */
        fun startActivity(context: Activity, maxSelectNum: Int) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("operate", "oprerate_collection")
            context.startActivityForResult(intent, 4)
        }

        /**
         * Sets no operate extra, so only fromWhere picks the flow, and the same number doubles as
         * the request code (from = 77 returns under 77).
         */
        fun startActivity(context: Activity, maxSelectNum: Int, from: Int) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("from_where", from)
            context.startActivityForResult(intent, from)
        }

        /**
         * Same as the previous starter, plus the album item, which is forwarded when from is 20.
         */
        fun startActivity(context: Activity, maxSelectNum: Int, from: Int, albumEntity: AlbumEntity?) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("from_where", from)
            intent.putExtra("img_url", albumEntity)
            context.startActivityForResult(intent, from)
        }
    }

    override fun onClickSelectSure() {
        // An empty selection only shows a tip and keeps the screen open.
        if (list.isEmpty()) {
            SnackBarUtils.showSnackBarRes3(R.string.tip_select_user)
            return
        }

        // Code 19 hands off to the base class and returns at once. Code 20 forwards the album
        // message and then falls through to the mode check below.
        when (fromWhere) {
            19 -> {
                super.onClickSelectSure()
                return
            }
            20 -> forwardImageMsg()
        }
        //转发消息触发
        if ("opreate_msg" == opreate) {
            // The whole selection gets the batch first, then the caller sees RESULT_OK with no
            // extras.
            ChatMessageHelper.instance
                .sendBatchToContacts(intentChatMsgList, selectList)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun forwardImageMsg() {
        Logger.debug("sgl", "albumEntity==" + albumEntity?.toString())
        // When the album item or its remark is null, nothing is sent, but the screen still
        // finishes.
        albumEntity?.remark?.let {
            //可以转发消息管家ic_news
            var msgEntity = fromJson((it), ChatMsgTable::class.java) as ChatMsgTable
            Logger.debug("sgl", "====" + msgEntity.toString())
            ChatMessageHelper.instance.forwardToContacts(selectList, msgEntity)
        }
        finish()
    }

    private fun initMsgList() {
        // 更新消息列表
        roomIoMain({
            // The first block builds the list, and its return value is passed to the second block
            // as list. The order of logList follows the snapshot map's iteration order.
            val logList = ArrayList<MsgListTable>()
            val tmpCacheList: Map<Long, MsgListTable> =
                MessageListManager.instance.msgCache.snapshot()
            for ((_, value) in tmpCacheList) {
                logList.add(value)
            }
            logList
        }) { list ->
            msgLogList.clear()
            // The field is pointed at the new list; the clear above only empties the old one.
            msgLogList = list
            updateData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request code 8 is the one every picker opened from isIntentOtherActivity uses. OK
            // merges that picker's result through chooseFriendBack, while cancel adopts its
            // current picks through operateCancel. Code 78 with OK closes this screen as well.
            when (requestCode) {
                8 -> {
                    chooseFriendBack(data)
                }
                78 -> finish()
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                8 -> {
                    operateCancel(data)
                }
            }
        }
    }

    private fun operateCancel(data: Intent?) {
        // A cancel with no "data" extra leaves the current selection untouched.
        if (isExtraDataEmpty(data)) return

        // This local selectList shadows the field, which is reached below as this.selectList.
        val selectList = data?.getSerializableExtra("data") as List<ContactEntity>
        if (this.selectList.size > 0) {
            this.selectList.clear()
        }
        // The selection is replaced rather than merged: the child picker's list becomes the new
        // selection.
        this.selectList.addAll(selectList)
        setSaveBtnText(this.selectList.size)
        // Recomputes each row's check flag by id: a row is checked only if a returned contact has
        // the same id. For example, returned ids {5, 9} check rows 5 and 9 and clear every other
        // row.
        for (it in list) {
            it.isCheck = false
            for (select in selectList) {
                if (it.id == select.id) {
                    it.isCheck = true
                    break
                }
            }
        }//循环判断结束

        selectFriendAdapter.setData(list)
    }

    private fun isExtraDataEmpty(data: Intent?): Boolean {
        // Also true for a null intent, because the safe call yields null.
        return data?.getSerializableExtra("data") == null
    }

    /**
     * 操作其他(选择卡片,转发，收藏)
     */
    private fun operateOther(selectList: List<ContactEntity>): Boolean {
        // Returns true only in the report case, which stops chooseFriendBack from finishing. The
        // mode strings are tested first, so fromWhere 77 is reached only when opreate matches none
        // of them.
        if ("opreate_card" == opreate) {//发送名片
            for (user in selectList) {
            }
        } else if ("opreate_msg" == opreate) {//跳转后台转发消息
            ChatMessageHelper.instance
                .sendBatchToContacts(intentChatMsgList, selectList)

            setResult(Activity.RESULT_OK, Intent())
            finish()

        } else if ("oprerate_collection" == opreate) {//收藏跳转
            // Collection mode appends the picks to the current selection and returns the combined
            // list under extra_data_list; chooseFriendBack then finishes.
            val intent = Intent()
            this.selectList.addAll(selectList)
            intent.putExtra("extra_data_list", this.selectList)
            setResult(Activity.RESULT_OK, intent)
        } else if (fromWhere == 77) {//是否从举报跳转
            intentComPlaint(selectList)
            return true
        }
        return false
    }

    private fun intentComPlaint(result: List<ContactEntity>) {
        selectList.addAll(result)
        // Iterates the whole selection, including contacts chosen before this result, and opens
        // one complaint screen for each.
        for (i in selectList) {
            ComplaintStep1Activity.startActivityForResult(
                this,
                i.id,
                i.chatType,
                i.name,
                i.avatar
            )
        }
    }

    private fun chooseFriendBack(data: Intent?) {
        // Expects a List<ContactEntity> under "data"; an empty list returns without changing
        // anything.
        val result = data?.getSerializableExtra("data") as List<ContactEntity>
        if (result.isEmpty()) return
        // For 19, the picks are appended to the existing selection and the combined list is
        // returned under "data".
        if (fromWhere == 19) {
            val intent = Intent()
            selectList.addAll(result)
            intent.putExtra("data", selectList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val operate = operateOther(result)
            if (operate) {
                return
            }
            finish()
        }
    }

    /**
     * 更新消息列表昵称
     */
    private fun updateMsgLogListForNickName(
        index: Int,
        contactEntityList: ArrayList<ContactEntity>,
        msgList: ArrayList<MsgListTable>,
        onResponse: ((ArrayList<ContactEntity>) -> Unit)?
    ) {
        // Handles one msgList index per call, adds a ContactEntity for each kept entry, and calls
        // onResponse once the index passes the end. Using recursion lets the chatType 2 branch
        // continue from inside observeUser's callback, so contactEntityList keeps msgList's order.
        // The call depth grows with the list size.
        var tempIndex = index
        if (index < msgList.size) {//小于则说明是群聊或单聊
            // A filtered entry advances the index without adding a row.
            if (isCanContinue(msgList[index])) {//滤过好友、机器人...
                updateMsgLogListForNickName(
                    ++tempIndex,
                    contactEntityList,
                    msgList,
                    onResponse
                )
                return
            }
            // contactModuleType 0 marks a conversation row; isIntentOtherActivity returns false
            // for it.
            val entity = ContactEntity()
            entity.let {
                it.id = msgList[tempIndex].chatId
                it.chatType = msgList[tempIndex].chatType
                it.contactModuleType = 0
            }
            if (msgList[tempIndex].chatType == 2) {
                // With chatId 0 the row takes its name and avatar from the list entry; toString()
                // on a null value gives the text "null".
                if (msgList[tempIndex].chatId == 0L) {
                    entity.let {
                        it.avatar = msgList[tempIndex].avatar.toString()
                        it.nickName = msgList[tempIndex].name.toString()
                        it.name = msgList[tempIndex].name.toString()
                        it.showName = msgList[tempIndex].name.toString()
                        it.code = "&"
                    }
                    contactEntityList.add(entity)

                    updateMsgLogListForNickName(
                        ++tempIndex,
                        contactEntityList,
                        msgList,
                        onResponse
                    )
                    return
                }
                // The walk continues only when this callback runs. showName falls back to NickName
                // when it is empty, and user!! throws if the callback passes null.
                UserCache.instance.observeUser(msgList[tempIndex].chatId) { user ->
                    var name = user!!.showName
                    if (name.isEmpty())
                        name = user.NickName
                    entity.let {
                        it.avatar = user.Avatar
                        it.nickName = user.NickName
                        it.name = name
                        it.showName = name
                        it.code = "&"
                    }
                    contactEntityList.add(entity)
                    updateMsgLogListForNickName(
                        ++tempIndex,
                        contactEntityList,
                        msgList,
                        onResponse
                    )
                }//end observe
            } else {
                // For other chat types the row copies the entry's fields; a null avatar or
                // showName becomes an empty string, while name may stay null.
                entity.let {
                    it.avatar = msgList[tempIndex].avatar ?: ""
                    it.name = msgList[tempIndex].name
                    it.showName = msgList[tempIndex].name ?: ""
                    it.code = "&"
                }
                contactEntityList.add(entity)
                updateMsgLogListForNickName(
                    ++tempIndex,
                    contactEntityList,
                    msgList,
                    onResponse
                )
            }
        } else {
            // With no callback, the walk just ends.
            if (onResponse != null) {
                onResponse(contactEntityList)
            }
        }

    }

    /**
     * 判断消息是否被过滤
     */
    private fun isCanContinue(msgLogTable: MsgListTable): Boolean {
        // An entry is filtered out when deputyId is positive, or when it has chatType 2 and its
        // chatId is in balckList. Because && binds tighter than ||, the chatType test applies only
        // to the block-list check.
        return (msgLogTable.deputyId > 0
                || msgLogTable.chatType == 2 && UserRelationManager.getInstance().containsUser(
            msgLogTable.chatId,
            balckList
        ))
    }

    private fun updateData() {
        list.clear()
        // The shared list is passed as contactEntityList, so by the time the callback runs, list
        // already holds the conversation rows, and result is that same object.
        updateMsgLogListForNickName(0, list, msgLogList) { result ->
            addOtherContactModule()
            selectFriendAdapter.setData(list)
        }
    }

    private fun addOtherContactModule() {
        val otherList: MutableList<ContactEntity> = ArrayList()
        otherList.add(ContactEntity(getString(R.string.app_address_book), 1, "$"))
        otherList.add(ContactEntity(getString(R.string.group), 2, "$"))
        otherList.add(ContactEntity(getString(R.string.role_type_strange), 3, "$"))
        // The three rows are inserted at index 0 in this order, so they lead the list above the
        // conversations.
        list.addAll(0, otherList)
    }

    override fun assemblyData() {
        // Only starts the load; the adapter is filled later, from updateData's callback.
        initMsgList()
    }

    override fun getIntentData() {
        super.getIntentData()
        // If the extra is absent, max keeps its current value.
        max = intent.getIntExtra("maxLength", max)
        intentContact = intent.getSerializableExtra("extra_data_model") as ContactEntity?
        opreate = intent.getStringExtra("operate")
        intentChatMsgList = intent.getParcelableArrayListExtra("extra_data_list") ?: ArrayList()
        fromWhere = intent.getIntExtra("from_where", 0)
        albumEntity = intent.getSerializableExtra("img_url") as AlbumEntity?

    }

    override fun isIntentOtherActivity(contactModuleType: Int): Boolean {
        // Returns true when the tapped row opened another picker, and false for conversation rows
        // and any other type.
        when (contactModuleType) {
            1 -> {
                // Any platform value other than the two named ones opens the same picker as the
                // first case.
                when(App.getInstance().platform){
                    "Hugou" -> startSelectTransferMsgActivity()
                    "HugouWork" -> {
                        RouteNavigator.openEnterpriseSelectTransfer(this@ChooseFriendsActivity, 8)
                    }
                    else -> {
                        startSelectTransferMsgActivity()
                    }
                }
            }
            // Each picker gets the current selection and request code 8, so its result lands in
            // chooseFriendBack or operateCancel.
            2 -> SelectGroupActivity.startActivity(
                this, 8, max, selectList, opreate ?: "", 8
            )
            3 -> SelectStrangerContactsActivity.startActivity(
                this, 8, max, selectList
            )
            else -> return false
        }
        return true
    }

    private fun startSelectTransferMsgActivity() {
        SelectTransferMsgActivity.startActivity(
            this, selectList,
            max, 8
        )
    }
}
