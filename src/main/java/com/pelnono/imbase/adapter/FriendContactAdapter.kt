/*
 * Renders address-book rows (friends, pinned entries, menu rows for strangers, blacklist and
 * friend groups, and a trailing count row) and drives each row's action menu. A row's more button
 * opens a bottom sheet chosen first by the list's type and then by the row's itemTypeId. Each
 * sheet action calls a server API, mirrors the result into the local database on success, and then
 * updates rows or posts EventBus messages. Deletions funnel into notifyDeleteItem, which
 * re-queries the set matching type so the count row can be rewritten. Text search goes through
 * getFilter, which also stores searchContent for highlighting, and sticky headers are keyed off
 * each row's code string.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.RoamingManager
import com.pelnono.imbase.holder.CountHolder
import com.pelnono.imbase.holder.UserRelationshipHolder
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.model.entity.Sticky
import com.pelnono.imbase.model.type.RoleType
import com.pelnono.imbase.ui.activity.addressbook.AddGroupActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.api.UserApi2
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.relation.AuthManager
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 通讯录联系人列表适配器
 */
open class FriendContactAdapter : BaseNormalAdapter<UserRelationshipTable>, Filterable,
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Read by actionClick and notifyDeleteItem; any value other than 3, 4 or 5 makes rows use the
     * friend menu (or the custom-group menu for itemTypeId 5) and makes deletions re-query all
     * friends.
     */
    var type = 0 //列表类型：3 陌生人，4 黑名单，5 好友分组

    /**
     * Every row is inflated from item_contact, and the adapter starts with an empty mutable list
     * that the base class exposes as list.
     */
    constructor() : super(R.layout.item_contact, arrayListOf())

    /**
     * Only consulted when type is 5, where notifyDeleteItem reloads this group's members to
     * recount them.
     */
    var currentGroupId = 0L //查看联系人组是哪个组
    /**
     * Set by performFiltering to the last search word and passed to bindUser for highlighting;
     * null until the first search runs.
     */
    var searchContent: String? = null
    /**
     * Combined in bindViewHolder with the row kind to decide whether the more button is shown at
     * all.
     */
    var showActionBtn: Boolean = false

    /** The friend group whose rename screen was opened last; its page renames it on return. */
    var clickItem: UserRelationshipTable? = null


    //绑定联系人条目
    override fun bindViewHolder(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val container = holder.getView<LinearLayout>(R.id.container)
        val contactAvatar = holder.getView<ImageView>(R.id.contact_avatar)
        val contactName = holder.getView<TextView>(R.id.contact_name)
        val contactStatus = holder.getView<TextView>(R.id.contact_status)
        val idTotal = holder.getView<TextView>(R.id.id_total_num)
        val idRl = holder.getView<RelativeLayout>(R.id.id_relative)
        val ivStar = holder.getView<ImageView>(R.id.iv_star)
        val relativeAvatar = holder.getView<RelativeLayout>(R.id.relative_avatar)

        setContainerBg(container, item)

        // The more button needs showActionBtn plus either a user row (itemTypeId 0) or a row tied
        // to a friend group; menu rows and the count row with friendGroupId 0 keep it hidden.
        holder.setVisible(
            R.id.rl_contact_action,
            showActionBtn && (item.itemTypeId == 0 || item.friendGroupId != 0L)
        )

        // itemTypeId -1 marks the count row: friendGroupName carries the number, e.g. "12",
        // formatted into addressbook_friend_num; notifyDeleteItem rewrites that value after a
        // deletion.
        if (item.itemTypeId == -1) {
            idRl.gone()
            idTotal.visible()
            idTotal.setText(context.getString(R.string.addressbook_friend_num, item.friendGroupName))
        } else {
            idRl.visible()
            idTotal.gone()
            // A positive itemTypeId is a menu entry with no avatar or role line; entries without a
            // group take a fixed title from getMenuTitle, the others show the group's own name.
            if (item.itemTypeId > 0) {
                relativeAvatar.gone()
                contactStatus.gone()
                // getIcon's result only reaches the log here; the avatar container stays hidden
                // for these rows.
                Logger.log("contactAvatar.load(\"\", getIcon(item.itemTypeId))" + getIcon(item.itemTypeId))
                if (item.friendGroupId == 0L) {
                    contactName.text =
                        holder.context.resources.getString(getMenuTitle(item.itemTypeId))
                } else {
                    contactName.text = item.friendGroupName
                }
            } else {
                bindUser(relativeAvatar, contactAvatar, contactName, contactStatus, ivStar, item)
            }
            // The click handler is wired for every row except the count row.
            actionClick(holder, item, position)
        }
    }

    private fun actionClick(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        // 点击item的更多按钮
        holder.setClickListener(R.id.rl_contact_action) {
            // List type wins over row kind: inside stranger, blacklist or group-member lists every
            // row gets that list's menu, and only in other lists does itemTypeId 5 pick the
            // custom-group menu, with anything else falling to the friend menu.
            when {
                type == 3 -> strangerPopMenu(
                    holder,
                    item,
                    position
                )//如果是陌生人
                type == 5 -> groupPopMenu(holder, item, position)//如果是好友分组
                type == 4 -> blackPopMenu(
                    holder,
                    item,
                    position
                )//如果是黑名单
                item.itemTypeId == 5 ->
                    friendGroupPopMenu(holder, item, position) //自己创建的好友分组
                else -> actionPopMenu(holder, item, position)//否则就是正常的好友啦
            }
        }
    }


    /**
     * 用户状态
     */
    private fun bindUser(
        relativeAvatar: RelativeLayout,
        contactAvatar: ImageView,
        contactName: TextView,
        statusTv: TextView,
        ivStar: ImageView,
        item: UserRelationshipTable
    ) {
        // Avatar, highlighted display name and role text are shown only for user rows.
        relativeAvatar.visible()
        contactAvatar.loadAvatar(item.avatar)
        // Matches of searchContent inside showName are coloured; with no search the name appears
        // plain.
        contactName.text =
            KeywordHighlighter.highlightKeyword(
                ContextCompat.getColor(context, R.color.color_bg_4e7fff),
                item.showName,
                searchContent
            )
        Logger.log("contactName.text = item.showName")
        statusTv.visible()
        statusTv.text = RoleType.getMessage(item.roleType)
        // The star marks contacts flagged as collections; it must be hidden explicitly because
        // views are recycled.
        if (item.isCollection) {
            ivStar.visible()
        } else {
            ivStar.gone()
        }
    }


    /**
     * 自定义组的pop
     */
    private fun friendGroupPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val data = mutableListOf<BottomActionItemModel>()
        // Groups count as pinned when top is 3 (friends use 2), so the first entry reads as cancel
        // or set; setSticky decides add versus remove from item.operationType, not from top.
        val topType =
            if (item.top == 3) holder.context.getString(R.string.im_cancle_top) else holder.context.getString(
                R.string.im_set_top
            )
        data.add(BottomActionItemModel(topType, 1, 0))
        val stringOne = holder.context.getString(R.string.add_group_personal)
        data.add(BottomActionItemModel(stringOne, 2, 0))
        val stringTwo = holder.context.getString(R.string.modify_group_name)
        data.add(BottomActionItemModel(stringTwo, 3, 0))
        val stringThree = holder.context.getString(R.string.delete_group)
        // The destructive entry carries 1 in the third slot, as do the blacklist removal, stranger
        // deletion and remove-from-group entries in the other menus.
        data.add(BottomActionItemModel(stringThree, 4, 1))
        PopBottomActionDialog(
            holder.context,
            item.friendGroupName ?: "",
            data
        ) {
            when (it) {
                1 -> {
                    setSticky(holder, item, item.friendGroupId, 6)
                }
                2 -> {
                    // Members are loaded off the main thread, then handed to the selection screen
                    // together with the group built by getFriendGroupTable.
                    roomIoMain({
                        UserRelationDb.instance()
                            .userRelation()
                            .getFriendGroup(item.friendGroupId)
                    }, { result ->
                        SelectCreateGroupActivity.startActivity(
                            context as Activity, getGroupMember(result),
                            getFriendGroupTable(item)
                        )
                    })
                }
                3 -> {
                    // clickItem is recorded before the rename screen opens so the adapter keeps
                    // the row being renamed.
                    clickItem = item
                    AddGroupActivity.startActivity(
                        context as Activity,
                        getFriendGroupTable(item)
                    )
                }
                4 -> delConfirmDialog(item, position)
            }
        }.showAtBottom((holder.context as Activity).window.decorView)

    }

    /**
     * Builds an unsaved FriendGroupTable from the row: id and name come from the row's group
     * fields and the owner is the current user's id.
     */
    fun getFriendGroupTable(item: UserRelationshipTable): FriendGroupTable {
        val friendGroupTable = FriendGroupTable()
        friendGroupTable.id = item.friendGroupId
        friendGroupTable.name = item.friendGroupName
        friendGroupTable.userId = App.getInstance().getUserInfo.id
        return friendGroupTable
    }

    //获取分组成员列表
    fun getGroupMember(result: List<UserRelationshipTable>): ArrayList<ContactEntity> {
        // Each member becomes a ContactEntity flagged isCannotChoose, so existing members reach
        // the selection screen marked that way; an empty group yields an empty list.
        val data = ArrayList<ContactEntity>()
        result.forEach {
            val entity = ContactEntity()
            entity.id = it.friendId
            entity.nickName = it.nickName
            Logger.log("entity.isCheck = true")
            entity.isCannotChoose = true
            entity.avatar = it.avatar
            data.add(entity)
        }
        return data
    }

    /**
     * 删除自定义好友组
     */
    fun delConfirmDialog(model: UserRelationshipTable, position: Int) {
        // Only confirms; the group is deleted in the callback after the user accepts.
        val dialog = PopCommonConfirmDialog(
            context,
            model.friendGroupName ?: "",
            context.getString(R.string.delete_group_remind),
            context.getString(R.string.sure_del), true, object : CommonCallBack {
                override fun callBack() {
                    deleteGroup(model, model.friendGroupId, position)
                }
            })
        dialog.showAtBottom((context as Activity).window.decorView)
    }

    /**
     * 删除好友分组
     */
    private fun deleteGroup(model: UserRelationshipTable, id: Long, position: Int) {
        Logger.log("dev", "deleteFriendGroup--id---:$id,position=$position")
        // Server delete runs first; only on success is the local group row removed, and only after
        // that are its relations deleted and the seed posted, so a failed request leaves local
        // data untouched.
        ImApiServiceImpl.deleteFriendGroup(App.getInstance().getUserInfo.key, id)
            .io_main()
            .subscribeBy({
                roomIoMain({
                    UserRelationDb.instance()
                        .friendGroupDao()
                        .deleteById(id)
                }, {
                    deleteUserRelation(model)
                })
            }, {
                // Failure text is shown only when non-empty.
                if (it.isNotEmpty()) {
                    SnackBarUtils.showSnackBar(it)
                }
            })
    }

    //删除分组下的好友关系
    fun deleteUserRelation(model: UserRelationshipTable) {
        // Removes every local relation with this group id, then posts UserRelationshipSeed
        // carrying the deleted row so listeners can refresh.
        roomIoMain({
            UserRelationDb.instance()
                .userRelation()
                .delUserRelationByGroupId(model.friendGroupId)
        }, {
            EventBus.getDefault().post(UserRelationshipSeed(model))
        })
    }


    private fun blackPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val data = ArrayList<BottomActionItemModel>()
        val seeCard = holder.context.getString(R.string.see_user_card)
        data.add(BottomActionItemModel(seeCard, 1, 0))
        // The roaming entry is skipped for the user's own row; inside the auth check's callback
        // its title reads cancel only when the row is roaming and the check passed.
        if (item.friendId != App.getInstance().getUserInfo.id) {
            AuthManager.instance.checkGoudriveAuth { checkResult, _ ->
                val roamingTypeTitle =
                    if (item.isRoaming && checkResult) holder.context.getString(R.string.cancel_roaming) else holder.context.getString(
                        R.string.roaming
                    )
                data.add(BottomActionItemModel(roamingTypeTitle, 2, 0))
            }
        }
        // Option 3 goes to the same confirm-and-delete path the stranger menu uses.
        val stringOne = holder.context.getString(R.string.remove_the_blacklist)
        data.add(BottomActionItemModel(stringOne, 3, 1))
        PopBottomActionDialog(
            holder.context,
            item.friendGroupName ?: "",
            data
        ) {
            when (it) {
                1 -> seeUserCard(item)
                2 -> doRoamingOperate(holder.context as Activity, item, position)
                3 -> delStrangerAndRemoveBlack(holder, item, position)
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * 3 maps to the strangers title, 4 to the blacklist title, and every other id, including 5, to
     * the generic group title.
     */
    private fun getMenuTitle(itemTypeId: Int): Int {
        var title = R.string.group
        when (itemTypeId) {
            3 -> title = R.string.addressbook_strange
            4 -> title = R.string.addressbook_black
        }
        return title
    }

    /**
     * Only 3 gets the business icon; every other id gets the contact icon.
     */
    private fun getIcon(itemTypeId: Int): Int {
        var icon = R.drawable.icon_msg_contact
        when (itemTypeId) {
            3 -> icon = R.drawable.icon_msg_business
        }
        return icon
    }


    /**
     * 分组成员的pop
     */
    private fun groupPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        // Menu for a member shown inside a friend group list; its last entry moves the friend out
        // of the group after a confirmation.
        val data = ArrayList<BottomActionItemModel>()
        val stringEdit = holder.context.getString(R.string.edit_remark_name)
        data.add(BottomActionItemModel(stringEdit, 1, 0))
        val stringSeeUserCard = holder.context.getString(R.string.see_user_card)
        data.add(BottomActionItemModel(stringSeeUserCard, 2, 0))
        if (item.friendId != App.getInstance().getUserInfo.id) {
            AuthManager.instance.checkGoudriveAuth { checkResult, _ ->
                val roamingTypeTitle =
                    if (item.isRoaming && checkResult) holder.context.getString(R.string.cancel_roaming) else holder.context.getString(
                        R.string.roaming
                    )
                data.add(BottomActionItemModel(roamingTypeTitle, 3, 0))
            }
        }
        val stringRemoveGroup = holder.context.getString(R.string.shift_out_group)
        data.add(BottomActionItemModel(stringRemoveGroup, 4, 1))
        PopBottomActionDialog(
            holder.context, item.friendGroupName ?: "",
            data
        ) {
            when (it) {
                1 -> addRemarkName(item, position)
                2 -> seeUserCard(item)
                3 -> doRoamingOperate(holder.context as Activity, item, position)
                4 -> modifyFriendGroupPop(holder, item, position)
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * 将好友移出分组
     */
    private fun modifyFriendGroup(
        holder: ViewHolder,
        item: UserRelationshipTable,
        position: Int
    ) {
        val params = AddUserRelationshipParam();
        // The group id is zeroed on the row itself before the request, so both the params and the
        // later local saveOrInsert carry 0; the remaining fields are copied unchanged so the
        // request resends the existing relationship with only the group changed.
        item.friendGroupId = 0L
        params.friendGroupId = item.friendGroupId
        params.friendId = item.friendId
        params.roleType = item.roleType
        params.addWay = item.addWay
        params.source = item.source
        params.notice = item.notice
        params.activityNoSeeHe = item.activityNoSeeHe
        params.activityNoHeDiscuss = item.activityNoHeDiscuss
        params.activityNoShowSubscibe = item.activityNoShowSubscribe
        params.isRoaming = item.isRoaming
        params.requestNote = item.requestNote
        UserApi2.addUserRelationship(App.getInstance().getUserInfo.key, params.getBody()).io_main()
            .subscribeBy({
                // After server success the modified row is saved locally, then removed from this
                // list and recounted through notifyDeleteItem.
                roomIoMain({
                    UserRelationDb.instance()
                        .userRelation()
                        .saveOrInsert(item)
                }, { _ ->
                    this.notifyDeleteItem(holder, item, position)
                })
            }, {
                SnackBarUtils.showSnackBar(it)
            })
    }

    /**
     * 移出分组确认
     */
    private fun modifyFriendGroupPop(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        // Confirmation only; the move happens in modifyFriendGroup once accepted.
        val pop = PopCommonConfirmDialog(context, context.resources.getString(R.string.pop_title_normal),
            context.resources.getString(R.string.remove_friend_group_member), object : CommonCallBack {
                override fun callBack() {
                    modifyFriendGroup(holder, item, position)
                }

            })
        pop.showAtBottom((context as Activity).window.decorView)

    }


    /**
     * 陌生人的pop
     */
    private fun strangerPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val data = ArrayList<BottomActionItemModel>()
        val stringSeeCard = holder.context.getString(R.string.see_user_card)
        data.add(BottomActionItemModel(stringSeeCard, 1, 0))
        if (item.friendId != App.getInstance().getUserInfo.id) {
            AuthManager.instance.checkGoudriveAuth { checkResult, _ ->
                val roamingTypeTitle =
                    if (item.isRoaming && checkResult) holder.context.getString(R.string.cancel_roaming) else holder.context.getString(
                        R.string.roaming
                    )
                data.add(BottomActionItemModel(roamingTypeTitle, 2, 0))
            }
        }
        val stringDeleteFriend = holder.context.getString(R.string.delete_stranger)
        data.add(BottomActionItemModel(stringDeleteFriend, 3, 1))
        PopBottomActionDialog(
            holder.context, item.friendGroupName ?: "",
            data
        ) {
            when (it) {
                1 -> seeUserCard(item)
                2 -> doRoamingOperate(holder.context as Activity, item, position)
                3 -> delStrangerAndRemoveBlack(holder, item, position)
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * 删除陌生人或移出黑名单前的确认
     */
    private fun delStrangerAndRemoveBlack(
        holder: ViewHolder,
        item: UserRelationshipTable,
        position: Int
    ) {
        // Shared by the stranger and blacklist menus; both confirm with the same message and then
        // delete the relationship outright.
        val dialog = PopCommonConfirmDialog(
            context, context.resources.getString(R.string.pop_title_normal),
            context.resources.getString(R.string.del_new_friend_tip),
            object : CommonCallBack {
                override fun callBack() {
                    delUserRelation(holder, item, position)
                }

            })
        dialog.showAtBottom((context as Activity).window.decorView)
    }

    /**
     * 删除好友
     */
    private fun delUserRelation(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        // Server first; local deleteByUserId and row removal happen only on success, while a
        // failure shows its message as a snackbar.
        UserApi2.deleteUserRelationship(
            App.getInstance().getUserInfo.key, item.friendId
        ).io_main().subscribeBy({
            roomIoMain({
                UserRelationDb.instance()
                    .userRelation()
                    .deleteByUserId(item.friendId)
            }, {
                this.notifyDeleteItem(holder, item, position)
            })
        }, {
            SnackBarUtils.showSnackBar(it)
        })
    }

    /**
     * 往服务器设置或是取消置顶
     * @param holder ViewHolder
     * @param item UserRelationshipTable
     * @param friendId Long 设置对象ID：好友ID或好友组ID
     * @param objectType Int  5 -> 好友  6 -> 好友组
     */
    fun setSticky(holder: ViewHolder, item: UserRelationshipTable, friendId: Long, objectType: Int) {
        // objectId is a friend id or a group id depending on objectType (5 friend, 6 group);
        // addTime comes from the server clock helper.
        val sticky = Sticky()
        sticky.objectId = friendId
        sticky.objectType = objectType
        sticky.operationType = item.operationType
        sticky.addTime = DateUtils.getInstance().getServerTime()
        // operationType 0 means pin via addSticky, any other value unpin via removeSticky;
        // updateSticky later reads the same value to add or remove locally.
        val api =
            if (sticky.operationType == 0) ImApiServiceImpl.addSticky(
                App.getInstance().getUserInfo.key, sticky.getBody()
            ) else
                ImApiServiceImpl.removeSticky(App.getInstance().getUserInfo.key, sticky.getBody())
        api.io_main().subscribeBy({
            // On success the current alert config (or a fresh one if none exists) is loaded, its
            // sticky list updated, stored back on MessageListManager and saved, and only then is
            // the change broadcast through notifyEvent.
            roomIoMain({ MessageListManager.instance.alertConfig ?: AlertConfigTable() }, { config ->
                val mAlertConfig = config
                //更新置顶
                val stickyList = mAlertConfig.stickyList
                updateSticky(sticky, stickyList, mAlertConfig)
                MessageListManager.instance.alertConfig = mAlertConfig

                MessageListManager.instance.saveAlertConfig()
                this.notifyEvent(holder, item)
            })
        }, {
            SnackBarUtils.showSnackBar(it)
        })
    }

    /**
     * Menu for an ordinary friend row; pinning uses objectType 5 with the friend's id.
     */
    private fun actionPopMenu(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val data = mutableListOf<BottomActionItemModel>()
        // A friend counts as pinned when top is 2, so the first entry reads cancel or set
        // accordingly.
        val topType =
            if (item.top == 2) holder.context.getString(R.string.im_cancle_top) else holder.context.getString(
                R.string.im_set_top
            )
        data.add(BottomActionItemModel(topType, 1, 0))
        val stringEdit = holder.context.getString(R.string.edit_remark_name)
        data.add(BottomActionItemModel(stringEdit, 2, 0))
        val stringSeeCard = holder.context.getString(R.string.see_user_card)
        data.add(BottomActionItemModel(stringSeeCard, 3, 0))
        if (item.friendId != App.getInstance().getUserInfo.id) {
            AuthManager.instance.checkGoudriveAuth { checkResult, _ ->
                val roamingTypeTitle =
                    if (item.isRoaming && checkResult) holder.context.getString(R.string.cancel_roaming) else holder.context.getString(
                        R.string.roaming
                    )
                data.add(BottomActionItemModel(roamingTypeTitle, 4, 0))
            }
        }
        val stringDeleteFriend = holder.context.getString(R.string.delete_friend)
        // Unlike the stranger and blacklist menus, this deletion goes straight to delUserRelation
        // with no confirmation dialog.
        data.add(BottomActionItemModel(stringDeleteFriend, 5, 0))
        PopBottomActionDialog(holder.context, item.showName, data) {
            when (it) {
                1 -> {// 置顶
                    setSticky(holder, item, item.friendId, 5)
                }
                2 -> addRemarkName(item, position)//编辑备注
                3 -> seeUserCard(item)//查看名片
                4 -> doRoamingOperate(holder.context as Activity, item, position)
                5 -> delUserRelation(holder, item, position)//删除好友
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * 编辑备注
     */
    private fun addRemarkName(item: UserRelationshipTable, position: Int) {
        // 编辑备注
        UserCardRemarkNameActivity.startActivity(
            context as Activity,
            item.friendId,
            item.showName,
            position
        )
    }

    /**
     * 漫游功能
     */
    private fun doRoamingOperate(
        activity: Activity, item: UserRelationshipTable,
        position: Int
    ) {
        // Auth is checked again at click time; only when it passes does RoamingManager toggle the
        // relation, and its callback's new flag is written to the row and redrawn at the position
        // captured at bind time.
        AuthManager.instance.checkGoudriveAuth { checkResult, _ ->
            if (checkResult) {
                //已认证，设置漫游功能
                RoamingManager.instance.setRelationRoaming(item) {
                    item.isRoaming = it
                    notifyItemChanged(position)
                }
            } else {
                //没开通，提示去认证
                AuthManager.instance.showBindDialog(activity)
            }
        }
    }


    private fun seeUserCard(item: UserRelationshipTable) {
        // The card screen gets the row's id, nickname, avatar and display name.
        UserCardActivity.startActivity(context, item.friendId,item.nickName,item.avatar, item.showName)
    }


    /**
     * 置顶背景
     */
    private fun setContainerBg(container: LinearLayout, item: UserRelationshipTable) {
        // Pinned friends (2) and pinned groups (3) share the darker background; every other top
        // value gets the window background.
        if (item.top == 2 || item.top == 3) {
            container.setBackgroundResource(R.color.color_bg_232328)
        } else {
            container.setBackgroundResource(R.color.color_window_bg)
        }
    }


    /**
     * 通知更新
     */
    fun notifyEvent(holder: ViewHolder, item: UserRelationshipTable) {
        // Posts the row with the holder's current adapter position rather than the position it was
        // bound at.
        EventBus.getDefault().post(UserRelationshipHolder(holder.adapterPosition, item))
    }

    /**
     * 更新从数据库中删除成功通知
     * 并修改分组成员个数
     */
    fun notifyDeleteItem(
        holder: ViewHolder, item: UserRelationshipTable,
        position: Int
    ) {
        // Re-query, run off the main thread, picks the set matching this list: strangers,
        // blacklist, current group members, or all friends otherwise.
        roomIoMain({
            when (type) {
                3 -> UserRelationDb.instance()
                    .userRelation()
                    .getStrangersByRoleType()
                4 -> UserRelationDb.instance()
                    .userRelation()
                    .getBlacks()
                5 -> UserRelationDb.instance()
                    .userRelation()
                    .getFriendGroup(currentGroupId)
                else -> UserRelationDb.instance().userRelation().getAllFriends()
            }
        }, {
            Logger.log("dev", "position---:$position")
            // For stranger, blacklist and group lists an empty re-query clears the whole list,
            // count row included, and posts CountHolder with size 0 keyed by the deleted friend's
            // id.
            if ((type == 3
                        || type == 5
                        || type == 4)
                && it.isEmpty()
            ) {
                list.clear()
                notifyDataSetChanged()
                EventBus.getDefault().post(CountHolder(item.friendId, it.size))
            } else {
                // Otherwise the row at the holder's current position is removed and the new total
                // is written into the last row, which must be the count row; e.g. a re-query of 7
                // rows makes it show 7.
                list.removeAt(holder.adapterPosition)
                val lastIndex = itemCount - 1
                list[lastIndex].friendGroupName = it.size.toString()
                notifyItemRemoved(holder.adapterPosition)
                notifyItemChanged(lastIndex)
            }
            // Stranger and blacklist deletions also post an empty UserRelationshipSeed so other
            // screens refresh.
            if (type == 4 || type == 3) {
                EventBus.getDefault().post(UserRelationshipSeed())
            }
        })
    }

    /**
     * 更新置顶
     */
    fun updateSticky(
        param: Sticky,
        stickyList: ArrayList<Sticky>,
        alertConfigTable: AlertConfigTable
    ) {
        //取消置顶
        if (param.operationType != 0) {
            // Unpinning removes the first entry matching both objectId and objectType; the break
            // is needed because the loop bound is fixed at the starting size, so continuing after
            // a removal would index past the end. No match leaves the list unchanged.
            val size = stickyList.size
            for (index in 0 until size) {
                val sticky = stickyList[index]
                if (sticky.objectId == param.objectId && sticky.objectType == param.objectType) {
                    stickyList.remove(sticky)
                    break
                }
            }
        } else {
            // Pinning appends without checking for an existing entry for the same object.
            stickyList.add(param)
        }
        // The list is written back onto the config; setSticky saves it afterwards.
        alertConfigTable.stickyList = stickyList
        Logger.log("alertConfigDao--------------------")
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes the text "null" through Kotlin's toString; an empty
                // word returns the current list unchanged.
                val searchWord = constraint.toString()
                searchContent = searchWord
                var result = list
                if (searchWord.isNotEmpty()) {
                    val filter = ArrayList<UserRelationshipTable>()
                    list.forEach {
                        // Matching is a case-insensitive substring test on nickName only; rows
                        // with a null or empty nickName never match, while highlighting works on
                        // showName.
                        if (!TextUtils.isEmpty(it.nickName) && it.nickName!!.toLowerCase()
                                .contains(searchWord.toLowerCase())
                        ) {
                            filter.add(it)
                        }
                    }
                    // The filtered copy replaces the adapter's list only in publishResults, on
                    // the UI thread; callers put the full list back before each search.
                    result = filter
                }
                val results = FilterResults()
                results.values = result
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Assumes results always carries the ArrayList built in performFiltering.
                list = results!!.values as ArrayList<UserRelationshipTable>
                notifyDataSetChanged()
            }
        }
    }


    /**
     * headview
     */
    override fun getHeaderId(position: Int): Long {
        // Only unpinned rows (top 0) get a header id, the char code of the first character of
        // code, e.g. "B" gives 66, so adjacent rows with the same letter share one header; pinned
        // rows and rows whose code is empty end up with -1, the latter via the caught exception.
        val table = list[position]
        var code = -1L
        try {
            if (table.top == 0) {
                code = table.code[0].toLong()
            }
        } catch (e: Exception) {
        }
        return code
    }

    /**
     * Header text is the row's whole code string, so the layout root must be a TextView.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].code
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent; an anonymous holder suffices because binding
        // uses only itemView.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }


}
