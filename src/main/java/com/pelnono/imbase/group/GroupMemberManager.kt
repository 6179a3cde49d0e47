/*
 * Manages group members for the IM module: it looks up roles, permissions, silence and note names
 * in a group's member and permission lists, and it runs the flows to create a group or add
 * members. Those two flows clear the shared buffers, then sort each chosen contact by relation
 * into a blacklisted list, a no-friend list or the selected list. They send the selected users to
 * the view model and, after the model responds, save a local system tip listing the skipped users.
 * The instance is a singleton, so every caller shares the same buffers between a flow's start and
 * its callback. Helpers also show the upgrade and certification dialogs, load group detail into
 * the cache and build a sorted contact list.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.PinyinHelper
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.chat.tips.GroupTipMessages
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.model.param.AddGroupUserParam
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.imbase.model.param.ModifyPermissionParam
import com.pelnono.imbase.ui.activity.personal.CertificationFaceActivity
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imbase.viewmodel.SelectViewModel
import com.pelnono.user.avatar.AvatarHelper
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class GroupMemberManager :GroupTipMessages(){
    /**
     * Filled by classifyContact during one create or add pass. Each entry here goes with one entry
     * in whoBlackMsg and whoBlackMsgExtend, and noFriendUsers keeps the same pairing with its two
     * builders.
     */
    private val blackUsers = ArrayList<LinkUserInfo>()
    private val noFriendUsers = ArrayList<LinkUserInfo>()
    private val noFriendMsg = StringBuilder()
    private val noFriendMsgExtend = StringBuilder()
    private val whoBlackMsg = StringBuilder()
    private val whoBlackMsgExtend = StringBuilder()
    /**
     * Contacts that passed classification. The list itself is handed to the create or add request
     * as its member list.
     */
    private val selectedUsers = ArrayList<GroupUserBean>()

    /**
     * Resets all seven buffers at the start of each create or add pass, so users skipped in an
     * earlier pass are not reported again.
     */
    private fun clearBuffers() {
        blackUsers.clear()
        whoBlackMsgExtend.clear()
        whoBlackMsg.clear()
        noFriendUsers.clear()
        noFriendMsgExtend.clear()
        noFriendMsg.clear()
        selectedUsers.clear()
    }

    /**
     * Gives a new instance its own copies of the six blacklist and no-friend buffers, leaving out
     * selectedUsers. The coroutine in addGroupMembers reads this snapshot, so a later clearBuffers
     * on the singleton cannot empty it first.
     */
    private fun copyBuffers(): GroupMemberManager {
        val copy = GroupMemberManager()
        copy.blackUsers.addAll(blackUsers)
        copy.noFriendUsers.addAll(noFriendUsers)
        copy.noFriendMsg.append(noFriendMsg)
        copy.noFriendMsgExtend.append(noFriendMsgExtend)
        copy.whoBlackMsg.append(whoBlackMsg)
        copy.whoBlackMsgExtend.append(whoBlackMsgExtend)
        return copy
    }

    /**
     * Scans the members in order and returns the role of the first entry whose id matches. It
     * returns 0 when the list is null or empty, or when nothing matches.
     */
    fun getUserRole(userId: Long, group: GroupTable): Int {
        if (group.imGroupUsers.isNullOrEmpty()) return 0
        group.imGroupUsers.forEach { user: GroupUser ->
            if (user.userId == userId) {
                return user.role
            }
        }
        return 0
    }


    /**
     * 判断是否有删除群成员权限
     */
    fun canDeleteMember(group: GroupTable): Boolean {
        // A group-level role of 2 allows deletion outright. Otherwise the first permission entry
        // for the current user decides, and no entry means false.
        if (group.role == 2) return true
        group.groupPermissions.forEach {
            if (it.userId == App.instance.getUserInfo.id) {
                return  it.deleteUserPermission
            }
        }
        return  false
    }


    /**
     * True only when the first member entry for uid has role 2. Role 1 is what isManager tests.
     */
    fun isAdmin(uid: Long,group: GroupTable) :Boolean {
        group.imGroupUsers.forEach {
            if(it.userId == uid){
                return it.role == 2
            }
        }
        return false
    }



    /**
     * Maps enabledType to the notice shown when a group cannot be used. Any value other than 102
     * or 103 shows the same removed-from-group text as 104.
     */
    private fun getGroupStatusText(act: Context, groupTable: GroupTable): String {
        return when (groupTable.enabledType) {
            102 -> act.getString(R.string.group_has_disbanded)
            103 -> act.getString(R.string.you_quit_group)
            104 -> act.getString(R.string.you_have_been_removed_group)
            else -> act.getString(R.string.you_have_been_removed_group)
        }
    }

    /**
     * True only when the first member entry for uid has role 1.
     */
    fun isManager(uid: Long,gt: GroupTable):Boolean {
       gt.imGroupUsers.forEach {
           if(it.userId == uid) {
               return  it.role == 1
           }
       }
        return false
    }


    //是否被禁言
    fun isCurrentUserSilenced(group: GroupTable): Boolean {
        // Uses the first member entry for the current user. A user missing from the list counts as
        // not silenced.
        group.imGroupUsers.forEach {
            if (it.userId == App.instance.getUserInfo.id) {
                return it.isKeepSilence
            }
        }
        return false
    }

    /**
     * Returns an empty string when the list is empty or the user is absent.
     */
    fun getMemberNoteName(userId: Long, group: GroupTable): String {
        if (group.imGroupUsers.isNullOrEmpty()) return ""
        for (user in group.imGroupUsers) {
            if (user.userId == userId) {
                return user.noteName
            }
        }
        return ""
    }


    /**
     * 显示升级群dialog
     */
    fun showUpgradeDialog(
        activity: Activity,
        userId: Long,
        model: GroupUpdateInfoViewModel,
        upgraded: (() -> Unit)?
    ) {
        // Confirming the dialog starts upgradeGroupType. The upgraded callback runs only from the
        // model's completion lambda.
        val dialog = PopCommonConfirmDialog(
            activity,
            activity.getString(R.string.pop_title_normal),
            activity.getString(R.string.affirm_tip_group_upgrade),
            activity.getString(R.string.up_group),
            object : CommonCallBack {
                override fun callBack() {
                    model.upgradeGroupType(userId) {
                        upgraded?.invoke()
                    }

                }
            }
        )
        dialog.showAtBottom(activity.window.decorView)
    }

    /**
     * Returns the first permission entry for userId, or null when there is none.
     */
    fun findPermission(userId: Long, group: GroupTable): ModifyPermissionParam? {
        group.groupPermissions.forEach {
           if (it.userId == userId) {
               return it
           }
        }
        return null
    }

    /**
     * Returns the live buffer, not a copy. Its contents change at the next clearBuffers.
     */
    fun getNoFriendUsers():ArrayList<LinkUserInfo>{
       return noFriendUsers
    }


    /**
     * 检测属性，实名认证后，升级类型
     */
    fun checkCertificationAndUpgrade(
        activity: Activity,
        userId: Long,
        model: GroupUpdateInfoViewModel,
        upgraded: (() -> Unit)?
    ){
        // Users with userCertified 0 get the certification dialog instead, and upgraded is never
        // invoked on that path.
        if (App.instance.getUserInfo.userCertified == 0) {
            showCertificationDialog(activity)
            return
        } else {
            showUpgradeDialog(activity, userId, model) { upgraded?.invoke() }
        }
    }


    /**
     * 如果正在公共位置，需退出
     * @param userId long
     */
    fun logExitPublicLocation(userId: Long){
        // Only writes a log line.
        Logger.log("需退出正在公共位置")
    }



    fun getBlackUsers():ArrayList<LinkUserInfo>{
        return blackUsers
    }

    /**
     * 显示去认证dialog
     */
    fun showCertificationDialog(activity: Activity) {
        val dialog = PopCommonConfirmDialog(
            activity,
            activity.getString(R.string.pop_title_normal),
            activity.getString(R.string.affirm_tip_user_certification),
            activity.getString(R.string.my_certification),
            object : CommonCallBack {
                override fun callBack() {
                    //清除实名认证信息
                    App.instance.mmkv.remove("certificationData")
                    CertificationFaceActivity.startActivity(
                        activity
                    )
                }
            }
        )
        dialog.showAtBottom(activity.window.decorView)
    }


    private fun sendNoFriendMessage(
        activity: Activity?,
        group: GroupTable?,
        noFriendUsers: ArrayList<LinkUserInfo>
    ) {
        // Fills the same template twice: once with the names for the visible message, and once
        // with the ids for the system remark of type 1.
        val whoNoFriendMsg = noFriendMsg.toString()
        val whoNoFriendMsgEx = noFriendMsgExtend.toString()
        // Drops the last character of each buffer. This runs only when the no-friend list is
        // non-empty, and classifyContact appends to both builders for every user it adds, so
        // neither string is empty here.
        val reduceNoFriendMsg = whoNoFriendMsg.substring(0, whoNoFriendMsg.length - 1)
        val reduceNoFriendMsgEx = whoNoFriendMsgEx.substring(0, whoNoFriendMsgEx.length - 1)
        val message = activity?.getString(
            R.string.im_group_zombie_msg,
            reduceNoFriendMsg
        )
        val messageEx = activity?.getString(
            R.string.im_group_zombie_msg,
            reduceNoFriendMsgEx
        )?:""
        // 类型 1：非好友提示
        val sysRemark = ImSystemRemarkModel(1, messageEx, noFriendUsers)
        // Requires a non-null group; a null group throws here.
        val sendMessage = createGroupChatMsg(group!!)
        sendMessage.systemRemark = toJson(sysRemark)
        sendMessage.message = message
        ChatMsgHelper.saveMsg(sendMessage,false)
    }


    /**
     * 加载群详情并缓存
     */
    fun loadGroupDetail(
        groupId: Long,
        result: ((group: GroupTable?) -> Unit)?
    ) {
        // The current user's role is computed before caching, so the cached group and the callback
        // both carry it. A null result or an error never invokes result.
        ImApiServiceImpl.getGroupDetail(App.instance.getUserInfo.key, groupId)
            .io_main()
            .subscribeBy(
                {
                    it?.let {
                        it.role = getUserRole(App.instance.getUserInfo.id, it)
                        GroupCache.instance.saveGroup(it)
                        result?.invoke(it)
                    }
                },
                {},
                false
            )
    }

    @SuppressLint("CheckResult")
    fun loadGroupContacts(group: GroupTable, result: ((userList: ArrayList<ContactEntity>) -> Unit)?) {
       // Skips the current user and maps each member to a ContactEntity that holds id and role.
       // The entity is returned at once, and its name, avatar and index code are set whenever
       // loadUser calls back.
       io.reactivex.Flowable.fromIterable(group.imGroupUsers)
            .filter(Predicate<GroupUser> {
                it.userId != App.instance.getUserInfo.id
            })
            .map(Function<GroupUser, ContactEntity> { user ->
                val contact = ContactEntity()
                contact.id = user.userId
                contact.role = user.role
                UserDisplayHelper.instance.loadUser(
                    contact.id,
                    object : CommonForDataCallBack<User> {
                        override fun callBack(bean: User) {
                            contact.showName = bean.NickName
                            contact.avatar = bean.Avatar
                            setContactIndexCode(user, contact)
                        }
                    })
                contact
            })
            .toList().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<ContactEntity>> {
                // By default, toList collects into an ArrayList, and this cast relies on that.
                result?.invoke(it as ArrayList<ContactEntity>)
            })
    }

    /**
     * Roles 1 and 2 get "$" so owners and managers sort together. An empty name, or a first
     * character whose getCharType is 3, gets "#". Any other name gets the uppercased first letter
     * from PinyinHelper, for example "anna" with role 0 gives "A".
     */
    private fun setContactIndexCode(user: GroupUser, entity: ContactEntity) {
        when (user.role) {
            2, 1 -> {
                entity.code = "$"
            }
            else -> {
                if (TextUtils.isEmpty(entity.name)) {
                    entity.code = "#"
                } else {
                    if (AppInfoUtils.getCharType(entity.name!![0]) == 3) {
                        entity.code = "#"
                    } else {
                        if (!TextUtils.isEmpty(entity.name)) {
                            val codeName = PinyinHelper.getInstance().getFirstLetter(
                                entity.name ?: ""
                            ).uppercase(Locale.getDefault())
                            entity.code = codeName
                        } else {
                            entity.code = "#"
                        }
                    }
                }
            }
        }
    }



    /**
     * 检测是否有发消息权限
     */
    fun checkSendPermission(
        context: Context,
        groupId: Long,
        result: ((Boolean, String) -> Unit)?
    ) {
        // Loads the group from the database off the main thread and checks it on the main thread.
        // The callback receives true with a reason when sending is blocked. A lookup error reports
        // false with an empty reason.
        roomIoMain(
            {
                ImDb.instance().groupDao().getGroupById(groupId)
            }, {
                val groupTable = it!!
                val silence = isCurrentUserSilenced(groupTable)
                // The checks run in order. A silenced user below role 2 is blocked first. For
                // example, a role-1 user in a group-wide silenced group, not silenced personally,
                // skips both silence branches and is allowed if the group is enabled.
                if (groupTable.role < 2 && silence) {
                    result?.invoke(true, context.getString(R.string.disable_send_msg))
                } else if (groupTable.role < 1 &&
                    (groupTable.isKeepSilence || silence)
                ) {
                    // Any silenced user below role 1 was already caught above, so silence is false
                    // here and the group-wide silence text is the one chosen.
                    val message = context.getString(
                        if (silence) R.string.disable_send_msg else R.string.tip_group_dis_send_open
                    )
                    result?.invoke(true, message)
                } else if (!groupTable.enabled) {
                    result?.invoke(true, getGroupStatusText(context, groupTable))
                } else {
                    result?.invoke(false, "")
                }
            }, {
                result?.invoke(false, "")
            }
        )
    }



    /**
     * 创建群
     */
    fun createGroup(users: ArrayList<ContactEntity>,model: SelectViewModel,back:CommonForDataCallBack<Boolean>) {
        // An empty list does nothing and never calls back. A single contact calls back with true
        // and creates no group. Two or more contacts build a group named after the chosen members.
        if (users.isEmpty()) return
        if (users.size > 1) {
            val selfId = App.instance.getUserInfo.id
            var selfNickName: String? = App.instance.getUserInfo.nickName
            // The name takes at most five member nicknames. For example, self "Amy" with members B
            // through G gives "Amy、B、C、D、E、F".
            var count = 1
            clearBuffers()
            // On the work platform build, contacts are not checked for blacklist or friend status.
            val isWorkApp: Boolean =
                App.instance.platform == "HugouWork"
            for (entity in users) {
                //如果当前不是工作版则需要验证对方在黑名单或非朋友中，如果被包含在内则跳过以下操作
                if (!isWorkApp) {
                    // Contacts skipped here are self, blacklisted and non-friends. They are not
                    // added to selectedUsers or to the name.
                    if(classifyContact(selfId, entity)){
                        continue
                    }
                }
                val groupUser = GroupUserBean()
                groupUser.userId = entity.id
                // With no nickname, the display name converted to a string is used instead.
                if (entity.nickName.isNullOrEmpty()) {
                    groupUser.nickName = entity.name + ""
                } else {
                    groupUser.nickName = entity.nickName ?: ""
                }
                groupUser.avatar = entity.avatar
                selectedUsers.add(groupUser)
                if (count <= 5) {
                    selfNickName += "、" + groupUser.nickName
                    count++
                }
            }
            createGroupWithName(selfNickName,model)
            return
        }
        back.callBack(true)
    }

    private fun createGroupWithName(name:String?,model: SelectViewModel){
        var selfNickName=name
        // A name longer than 14 characters is cut to 14 and gets "..." appended, so a stored name
        // has at most 17 characters.
        if (selfNickName.toString().length >14) {
            selfNickName = (selfNickName?.substring(0, 14) ?: "") + "..."
        }
        val param = CreateGroupParam()
        param.imGroupUsers=selectedUsers
        param.name=selfNickName.toString()
        // The callback reads the singleton's live buffers after the request finishes, so they hold
        // whatever the latest pass left in them.
        model.createGroup(param) { aBoolean ->
            sendSystemMessages(getBlackUsers(), aBoolean, getNoFriendUsers())
        }
    }

    /**
     * 分类联系人
     */
    private fun classifyContact(selfId:Long,entity: ContactEntity):Boolean{
        // Checks in order: self, then a special relation (blacklist), then an unset relation (no
        // friend). A match adds the contact to the matching list and both text builders, then
        // returns true so the caller skips it. The name prefers showName, then nickName, then an
        // empty string.
        if(selfId == entity.id)return true
        val relation = MessageListManager.instance.findOtherRelation(entity.id)
        val name = (if (TextUtils.isEmpty(entity.showName)) entity.nickName else entity.showName) ?: ""
        if (AvatarHelper.isSpecialType(relation)) {
            blackUsers.add(LinkUserInfo(entity.id, name))
            whoBlackMsgExtend.append(formatIdQuote(entity.id))
            whoBlackMsg.append(formatNameQuote(name))
            return true
        }
        if (AvatarHelper.isTypeUnset(relation)) {
            noFriendMsgExtend.append(formatIdQuote(entity.id))
            noFriendUsers.add(LinkUserInfo(entity.id, name))
            noFriendMsg.append(formatNameQuote(name))
            return true
        }
        return false
    }

    /**
     * The top activity is used only to look up strings. If it is null, the visible text becomes
     * null and the id text becomes an empty string. Each kind of tip is saved only when its list
     * is non-empty.
     */
    private fun sendSystemMessages(
        blackUsers: ArrayList<LinkUserInfo>,
        group: GroupTable?,
        noFriendUsers: ArrayList<LinkUserInfo>
    ) {
        val activity = AppManager.getInstance().topActivity
        if (blackUsers.isNotEmpty()) {
            sendBlackListMessage(activity, group, blackUsers)
        }
        if (noFriendUsers.isNotEmpty()) {
            sendNoFriendMessage(activity, group, noFriendUsers)
        }
    }

    private fun sendBlackListMessage(
        activity: Activity?,
        group: GroupTable?,
        blackUserList: ArrayList<LinkUserInfo>
    ) {
        // Works like sendNoFriendMessage, but uses the blacklist template and saves remark type 0.
        val whoBlackMsgStr = whoBlackMsg.toString()
        val whoBlackMsgStrEx = whoBlackMsgExtend.toString()
        val reduceNoFriendMsg = whoBlackMsgStr.substring(0, whoBlackMsgStr.length - 1)
        val reduceNoFriendMsgEx = whoBlackMsgStrEx.substring(0, whoBlackMsgStrEx.length - 1)
        val message = activity?.getString(
            R.string.im_group_inwhoblack_msg,
            reduceNoFriendMsg
        )
        val messageEx = activity?.getString(
            R.string.im_group_inwhoblack_msg,
            reduceNoFriendMsgEx
        )?:""

        // 类型 0：黑名单提示
        val sysRemark = ImSystemRemarkModel(0, messageEx, blackUserList)
        // Requires a non-null group; a null group throws here.
        val sendMessage = createGroupChatMsg(group!!)
        sendMessage.systemRemark = toJson(sysRemark)
        sendMessage.message = message
        ChatMsgHelper.saveMsg(sendMessage,false)
    }



    /**
     * 添加群成员
     */
    fun addGroupMembers(
        addUsers: ArrayList<ContactEntity>,
        model: SelectViewModel,
        groupId: Long
    ) {
        // Unlike createGroup, classification always runs here, whatever the platform.
        clearBuffers()
        val selfId = App.instance.getUserInfo.id
        for (entity in addUsers) {
            if(classifyContact(selfId, entity)){
                continue
            }
            val groupUser = GroupUserBean()
            groupUser.userId = entity.id
            // Takes nickName only, with an empty string as the fallback.
            groupUser.nickName = entity.nickName ?: ""
            groupUser.avatar = entity.avatar
            selectedUsers.add(groupUser)
        }
        // When every contact was filtered out, no member list is sent. A snapshot of the buffers
        // is saved by a coroutine that reads the group from the database, and the model is still
        // called with a null parameter.
        if (selectedUsers.isEmpty()) {
            val snapshot = copyBuffers()
            GlobalScope.launch {
                val groupTable = ImDb.instance().groupDao().getGroupById(groupId)
                if (groupTable != null) {
                    snapshot.sendSystemMessages(snapshot.getBlackUsers(), groupTable, snapshot.getNoFriendUsers())
                }
            }
            model.addGroupUser(null, {})
        } else {
            model.addGroupUser(AddGroupUserParam().apply {
                userList = selectedUsers
                this.groupId = groupId
            }) {
                // Reads the live buffers after the response, so the tips match the latest
                // classification pass.
                sendSystemMessages(getBlackUsers(), it, getNoFriendUsers())
            }
        }
    }


    /**
     * 单例模式
     */
    companion object {
        /**
         * The nested holder object is created on first access, and it supplies the one shared
         * instance.
         */
        private val instance: GroupMemberManager = SingletonHolder.instance

        // 对外提供获取该类唯一实例的方法
        fun getInstance() = instance
    }
    private object SingletonHolder {
        val instance = GroupMemberManager()
    }
}
