/*
 * Binds a two-level settings menu for one chat into a RecyclerView, where view type 0 rows are
 * headers and view type 1 rows are items under them. A header with id 0 is the user row, showing
 * the name and avatar and opening the user card. Every other header expands or collapses its
 * section. Each item row shows either a switch or a text value, and clicks are sent by subId to
 * local handlers that open screens or confirm dialogs, or to the MultMenuListener. setUserInfo
 * should run before binding, because the chat id, search origin and chat type it stores feed every
 * lookup and action.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.yh.app_core.log.Logger
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.util.FileIconMapper
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.holder.EmptyHolderTwo
import com.pelnono.imbase.holder.TimestampCountHolder
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.listener.MultMenuListener
import com.pelnono.imbase.model.entity.MultMenuLevel0Item
import com.pelnono.imbase.model.entity.MultMenuLevel1Item
import com.pelnono.imbase.ui.activity.ChooseFriendGroupActivity
import com.pelnono.imbase.ui.activity.SearchChatLogActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.thirdlib.kaluadapter.BaseCommonMultAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserCache
import com.pelnono.user.relation.UserRelationManager
import org.greenrobot.eventbus.EventBus

/**
 * The context is cast to Activity for dialogs, screen launches and finish(), so it must be an
 * Activity; dataList is handed to the base adapter as-is by onData.
 */
class ChatSetAdapter(
    var context: Context,
    var dataList: List<MultModel>,
    var chatSetActionListener: MultMenuListener
) : BaseCommonMultAdapter<MultModel>() {

    /**
     * Group id that getFriendGroupText looks up for the subId 401 row; it stays 0 until
     * updateFriendGroup sets it.
     */
    var friendGroupId: Long = 0

    /**
     * Holder of the last user row (level 0) bound; while it is null, updateUserShowName does
     * nothing.
     */
    private var userInfoHolder: RecyclerHolder? = null

    /**
     * Holder of the last subId 401 row bound, kept so updateFriendGroup can refresh its value text
     * in place.
     */
    private var friendGroupHolder: RecyclerHolder? = null

    /**
     * Chat id from setUserInfo, used both as the other user's id and as the chat id for search,
     * log cleanup and friend actions.
     */
    private var userId: Long = 0

    /**
     * When true, opening chat search also closes the existing search screen and finishes this
     * Activity.
     */
    private var isFromSearch = false

    /**
     * Chat type passed with userId to the search screen, both DAO deletes and the cleanup event.
     */
    private var chatType: Int = 0

    override fun onData(): List<MultModel> {
        return dataList
    }

    /**
     * The keys 0 and 1 are the view types that onNext switches on.
     */
    override fun onMult() {
        addMult(0, R.layout.item_mult_menu_lv0)
        addMult(1, R.layout.item_mult_menu_lv1)
    }

    override fun onView(): Int {
        return 0
    }

    /**
     * Values set after rows are bound only reach lookups and clicks made from then on.
     */
    fun setUserInfo(chatId: Long, isFromSearch: Boolean, chatType: Int) {
        userId = chatId
        this.isFromSearch = isFromSearch
        this.chatType = chatType
    }

    /**
     * The id is stored first because getFriendGroupText reads the field; if the 401 row has not
     * been bound yet, the new id is only stored and shown on its next bind.
     */
    fun updateFriendGroup(friendGroupId: Long) {
        this.friendGroupId = friendGroupId
        friendGroupHolder?.let { holder ->
            getFriendGroupText { friendGroupText ->
                holder.setText(R.id.sub_value, friendGroupText)  // 更新好友分组
            }
        }
    }

    /**
     * Uses the given userId, not the field, and refreshes only the title of the user row.
     */
    fun updateUserShowName(userId: Long) {
        userInfoHolder?.let { holder ->
            UserCache.instance.observeUser(userId) { user ->
                val userName = UserDisplayHelper.instance.resolveDisplayName(user)
                holder.setText(R.id.title, userName)
            }
        }
    }

    override fun onNext(holder: RecyclerHolder, itemModel: MultModel, position: Int) {

        // A row of type 0 must hold a MultMenuLevel0Item and a row of type 1 a MultMenuLevel1Item,
        // or the cast throws.
        when (holder.itemViewType) {
            0 -> {
                // 处理多级菜单
                setMainView(holder, itemModel as MultMenuLevel0Item, position)
            }
            1 -> {
                // 子菜单
                setSubView(holder, itemModel as MultMenuLevel1Item)
            }
        }
    }

    // 设置主菜单栏
    private fun setMainView(holder: RecyclerHolder, lv0: MultMenuLevel0Item, position: Int) {
        // An id of 0 marks the user row; any other id picks its icon through FileIconMapper and
        // makes the row expandable.
        val level = lv0.id

        val ivIcon: ImageView = holder.getView(R.id.iv_type_icon)
        val snapshotImgSrc: ImageView = holder.getView(R.id.img_chat_set_avater)

        if (level == 0) {
            userInfoHolder = holder
            ivIcon.visibility = View.GONE
            snapshotImgSrc.visibility = View.VISIBLE

            // The title and avatar are filled in from this callback, not when the row is bound.
            UserCache.instance.observeUser(userId) { user ->
                run {
                    holder.setText(R.id.title, UserDisplayHelper.instance.resolveDisplayName(user))
                    snapshotImgSrc.loadAvatar(user.Avatar)
                }
            }

            holder.setText(R.id.iv, R.string.iconfont_itemRight)
        } else {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setBackgroundResource(
                FileIconMapper.getChatSetActionIcon(level)
            )
            snapshotImgSrc.visibility = View.GONE

            // 展开或者收缩
            holder.setText(
                R.id.iv,
                if (lv0.isExpanded) R.string.iconfont_up else R.string.iconfont_down
            )

            holder.setText(R.id.title, lv0.title)
        }

        (object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The user row looks the user up again at click time, so the card opens with
                // current nickname, avatar and showName.
                if (level == 0) {
                    UserCache.instance.observeUser(userId) { user ->
                        UserCardActivity.startActivity(context, userId, user.NickName, user.Avatar, user.showName)
                    }
                } else {

                    // The position is the holder's current one. The arrow is set here
                    // directly so it matches the new state at once.
                    if (lv0.isExpanded) {
                        collapse(holder.adapterPosition, false)
                        holder.setText(R.id.iv, R.string.iconfont_down)
                    } else {
                        expand(holder.adapterPosition, false)
                        holder.setText(R.id.iv, R.string.iconfont_up)
                    }
                }
            }
        }).setViews(holder.itemView)
    }

    // 设置子菜单栏
    private fun setSubView(holder: RecyclerHolder, lv1: MultMenuLevel1Item) {
        // For the friend-group row the value text comes from a lookup of friendGroupId, not from
        // subValue.
        if (lv1.subId == 401) {
            // 好友分组
            friendGroupHolder = holder
            getFriendGroupText { friendGroupText ->
                holder.setText(R.id.sub_value, friendGroupText)
            }
        } else {
            holder.setText(R.id.sub_value, lv1.subValue)
        }

        holder.setText(R.id.sub_title, lv1.subTitle)

        val subSwitch: Switch = holder.getView(R.id.sw_jurisdiction)

        val subSwitchLayout: RelativeLayout = holder.getView(R.id.rl_jurisdiction)

        val subRight: TextView = holder.getView<IconFontTextView>(R.id.iconfont_right)

        val subValue: TextView = holder.getView(R.id.sub_value)

        // Drops a listener left from an earlier bind of this recycled view. Only layout types 2
        // and 1 attach a new one below.
        holder.itemView.setOnClickListener(null)

        // Any other layout type leaves the views as the recycled row had them, with no click
        // action.
        when (lv1.subLayoutType) {
            2 -> {
                // 显示开关
                subSwitch.isChecked = lv1.subBooleanValue
                subRight.visibility = View.GONE
                subSwitchLayout.visibility = View.VISIBLE
                subValue.visibility = View.GONE

                (object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // A click anywhere on the row, not only on the switch, goes to
                        // switchClickFn.
                        switchClickFn(holder, lv1)
                    }
                }).setViews(holder.itemView)
            }
            1 -> {
                // 显示文字
                subValue.visibility = View.VISIBLE
                subRight.visibility = View.VISIBLE
                subSwitchLayout.visibility = View.GONE

                (object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        subClickFn(lv1)
                    }
                }).setViews(holder.itemView)
            }
        }
    }

    // 子类点击功能实现
    private fun subClickFn(lv1: MultMenuLevel1Item) {
        // A subId not listed here makes the click do nothing.
        when (lv1.subId) {
            101 -> {
                // 创建群聊
                createGroup()
            }
            // 301 查找聊天记录 302 清空聊天记录
            301 -> {
                searchChatLog()
            }
            302 -> {
                // 清空聊天记录
                cleanChatLog()
            }
            401 -> {
                // 好友分组设置
                setFriendGroupOperate()
            }
            402 -> {
                // 设置星标好友
                chatSetActionListener.followFn(lv1)
            }
            403 -> {
                // 删除好友
                delFriend(userId)
            }
            404 -> {
                // 设置黑名单
                chatSetActionListener.setBlack()
            }
        }
    }


    // 子类点击功能实现
    private fun switchClickFn(holder: RecyclerHolder, lv1: MultMenuLevel1Item) {
        // The listener gets the item and the row's Switch; only 201 and 202 are handled.
        when (lv1.subId) {
            201 -> {
                // 置顶
                val bSw: Switch = holder.getView(R.id.sw_jurisdiction)
                chatSetActionListener.doneIsTopFn(lv1, bSw)

            }
            202 -> {
                // 消息免打扰
                val bSw: Switch = holder.getView(R.id.sw_jurisdiction)
                chatSetActionListener.setDisturbFn(lv1, bSw)
            }
        }
    }

    // 创建群聊
    private fun createGroup() {
         // The chat user is passed as a contact that is already checked, together with the flag
         // true.
         UserCache.instance.observeUser(userId) { user ->
            run {
                val contactEntity = ContactEntity()
                contactEntity.id = userId
                contactEntity.nickName = user.NickName
                contactEntity.isCheck = true
                contactEntity.avatar = user.Avatar

                SelectCreateGroupActivity.startActivity(
                    context as Activity,
                    contactEntity,
                    true
                )
            }
        }
    }

    // 查看聊天记录，从搜索页面点击过来的查看详情并且查看聊天记录，则关闭搜索界面
     private fun searchChatLog() {
        // The old search screen is closed before the new one is started, so the finish by class
        // runs only while the old one exists.
        if (isFromSearch) {
            AppManager.getInstance()
                .finishActivity(SearchChatLogActivity::class.java)
        }
        SearchChatLogActivity.startActivity(context, userId, chatType)
        if (isFromSearch) {
            // Posts EmptyHolderTwo and then finishes this Activity, so the user is left on the new
            // search screen.
            EventBus.getDefault().post(EmptyHolderTwo())
            (context as Activity).finish()
        }
    }

    /**
     * Nothing is deleted unless the confirm dialog's callBack runs.
     */
    private fun cleanChatLog() {
        PopCommonConfirmDialog(
            context,
            context.getString(R.string.pop_title_normal),
            context.getString(R.string.tip_del_chat_content),
            object : CommonCallBack {
                override fun callBack() {
                    // Both deletes run in the first block, and the event is posted in the second
                    // block only after them.
                    roomIoMain({
                        ImDb.instance().chatMsgDao().cleanGroupAllChatLog(userId, chatType)
                        ImDb.instance().msgListDao().delMsgLogByChatIdAndChatType(
                            userId,
                            chatType
                        )
                    }, {
                        // The holder's fields are reused here: timestamp carries the chat id and
                        // count the chat type. For example, chat 42 of type 1 posts timestamp=42
                        // and count=1.
                        EventBus.getDefault().post(TimestampCountHolder().apply {
                            timestamp = userId
                            count = chatType
                        })

                        Logger.log("xxx 更新消息列表")
                    })
                }
            }).showAtBottom((context as Activity).window.decorView)
    }

    /**
     * The parameter shadows the field of the same name; subClickFn passes that field.
     */
    private fun delFriend(userId: Long) {

        PopCommonConfirmDialog(
            context,
            context.resources.getString(R.string.pop_title_normal),
            context.resources.getString(R.string.del_new_friend_tip),
            object : CommonCallBack {
                override fun callBack() {
                    // The snackbar, the UserRelationshipSeed event and the closing of the home
                    // page run only from the delete callback.
                    UserRelationManager.getInstance().deleteUserRelation(userId) {

                        SnackBarUtils.showSnackBarRes2(R.string.tip_del_succeed)
                        EventBus.getDefault().post(UserRelationshipSeed())
                        AppManager.getInstance().finishActivity(App.getInstance().homePage)
                    }
                }
            }).showAtBottom((context as Activity).window.decorView)
    }

    /**
     * The callback receives the name for whatever friendGroupId holds at the moment of the call.
     */
    private fun getFriendGroupText(callback: (String) -> Unit) {
        UserRelationManager.getInstance().fetchFriendGroupName(friendGroupId, callback)

    }

    private fun setFriendGroupOperate() {
        // The current group id is taken from the fetched relation rather than from the
        // friendGroupId field. The result for request code 5 goes to the host Activity, not to
        // this adapter.
        UserRelationManager.getInstance().fetchUserRelation(userId) { userRelationshipTable ->
            ChooseFriendGroupActivity.startActivityForResult(
                context as Activity,
                userId,
                userRelationshipTable.friendGroupId,
                5
            )
        }
    }
}
