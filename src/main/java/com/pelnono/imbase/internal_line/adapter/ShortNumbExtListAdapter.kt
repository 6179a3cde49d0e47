/*
 * Drives a list of members of one short-number group. Each row shows an avatar, a name, label
 * chips, a call button and an action button. Tapping the action button builds a bottom sheet of
 * operations, chosen from the viewer's role, the group's creator and enterprise permission checks.
 * showPopBottom routes the chosen code to a ShortGroupRepository request, and its success callback
 * updates the in-memory list, the adapter and the ShortNumbListener. initShortNumbEntity must run
 * before any row is bound or clicked, because it fills the lateinit groupTable, shortNumbEntity
 * and listener that binding and every action read.
 */
package com.pelnono.imbase.internal_line.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.event.FinishEvent
import com.pelnono.imbase.internal_line.model.event.ShortExtNumbEvent
import com.pelnono.imbase.internal_line.model.param.RemoveParam
import com.pelnono.imbase.internal_line.model.param.SetManagerParam
import com.pelnono.imbase.internal_line.model.param.TransferManagerParam
import com.pelnono.imbase.internal_line.ui.UpdateExtNameAvatarActivity
import com.pelnono.imbase.internal_line.utils.InternalLineUtils
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.utils.UserCheckUtils
import org.greenrobot.eventbus.EventBus
import role.InternalLineRoleUtils
import listener.ShortNumbListener
import repository.ShortGroupRepository
import repository.ShortGroupSource

/**
 * Starts with an empty list; the rows are then held in the base class's list, which the helpers
 * below cast back to GetShortNumbExtEntity.
 */
class ShortNumbExtListAdapter : BaseNormalAdapter<GetShortNumbExtEntity>(R.layout.item_short_numb_ext, ArrayList()) {
    /**
     * Set in initShortNumbEntity to true when the viewer owns at least one extension in this
     * group.
     */
    var isInInternalLine: Boolean = false
    /**
     * Count passed in by the caller; exitShort treats the value 1 as the viewer's last extension,
     * so leaving closes the screen.
     */
    private var existShortNumCount: Int = 0

    /**
     * True when the viewer created the group; this grants most of the operations on other members.
     */
    var isCreator: Boolean = false

    /**
     * Receives the callbacks for removal, transfer, extension management and calls.
     */
    private lateinit var listener: ShortNumbListener
    /**
     * The viewer's own membership. Role 0 is a plain member, 1 a person in charge and 2 the main
     * one, matching the codes in showPopBottom; transferManage and exitShort change role in place.
     */
    lateinit var shortNumbEntity: SetShortNumbEntity
    private lateinit var groupTable: GroupTable
    /**
     * Read once when the adapter is built, then used to tell the viewer's own row from others.
     */
    val myUserId: Long
    var myShortNumberExts: ArrayList<GetShortNumbExtEntity> = arrayListOf()

    init {
        myUserId = App.instance.getUserInfo.id
    }

    /**
     * Own rows get the self menu and other rows get the management menu; an empty result ends in a
     * no-permission toast rather than a dialog.
     */
    private fun actionClick(holder: ViewHolder, title: TextView?, item: GetShortNumbExtEntity?, position: Int) {
        val actionList: MutableList<BottomActionItemModel> = mutableListOf()
        if (InternalLineRoleUtils.isSelf(item, myUserId)) {
            getMyActions(actionList, holder, item)
        } else {
            getOtherActions(actionList, item, holder)
        }
        showPopBottom(holder, title, actionList, item, position)
    }

    private fun exitShort(item: GetShortNumbExtEntity?) {
        // On success the viewer either leaves the screen through FinishEvent or loses the role and
        // the row. On failure only a toast is shown and the list is untouched.
        ShortGroupRepository.exitShortGroup(ShortGroupSource.getHeaders(), shortNumbEntity.id).io_main().subscribeBy({
            if (!isCreator && existShortNumCount == 1) { //只有最后一个内线号码离开，并且离开的用户不是群主
                EventBus.getDefault().post(FinishEvent())
            } else {
                shortNumbEntity.role = null
                notifyRemove(item)
            }
        }, {
            ToastUtils.error(it)
        })
    }

    private fun exitShortFn(item: GetShortNumbExtEntity?) {
        // A null inside flag counts as outside, so leaving goes ahead only when the flag is
        // explicitly true.
        if (shortNumbEntity.inside == true) {
            exitShort(item)
        } else {
            noPermissionToast()
        }
    }

    private fun getMyActions(itemList: MutableList<BottomActionItemModel>, holder: ViewHolder, item: GetShortNumbExtEntity?) {

        // Both checks are scoped to this group's enterprise and id; they widen what the viewer may
        // do on their own row.
        val hasManageInnerPermission = InternalLineUtils.instance.checkPermission(4102, groupTable.enterpriseId, groupTable.id.toString())
        val hasDeletePermission = InternalLineUtils.instance.checkPermission(4103, groupTable.enterpriseId, groupTable.id.toString())
        // Editing one's own name and avatar (code 9) is always offered.
        holder.context.getString(R.string.update_ext_name_avatar).apply {
            itemList.add(BottomActionItemModel(this, 9))
        }

        // Thanks to short-circuiting, the item's role is read only when none of the three flags
        // holds. A role of 1 or more on one's own row also opens extension management (code 6).
        if (hasManageInnerPermission || hasDeletePermission || isCreator || item?.role!! >= 1) {
            holder.context.getString(R.string.extension_management).apply {
                itemList.add(BottomActionItemModel(this, 6))
            }
        }

        // Leaving (code 8) is always listed; whether it is allowed is decided only on tap, in
        // exitShortFn.
        holder.context.getString(R.string.exit_short_num_ext).apply {
            itemList.add(BottomActionItemModel(this, 8, 1))
        }

    }

    /**
     * Each block below asks one rule helper and appends one entry, so the order of these blocks is
     * the order of the menu.
     */
    private fun getOtherActions(itemList: MutableList<BottomActionItemModel>, item: GetShortNumbExtEntity?, holder: ViewHolder) {
        val hasManageInnerPermission = InternalLineUtils.instance.checkPermission(4102, groupTable.enterpriseId, groupTable.id.toString())
        val hasDeletePermission = InternalLineUtils.instance.checkPermission(4103, groupTable.enterpriseId, groupTable.id.toString())

        //对成员
        val isMainPrincipal = InternalLineRoleUtils.isMainPrincipal(item)
        val isPrincipal = InternalLineRoleUtils.isPrincipal(item)

        //自己是否负责人
        val isMyMainPrincipal = shortNumbEntity.role == 2
        val isMyPrincipal = InternalLineRoleUtils.isManager(shortNumbEntity)

        if (hasOperateOtherAvatarPermission(hasManageInnerPermission)) {
            holder.context.getString(R.string.update_ext_name_avatar).apply {
                itemList.add(BottomActionItemModel(this, 9))
            }
            holder.context.getString(R.string.extension_management).apply {
                itemList.add(BottomActionItemModel(this, 6))
            }
        }

        // item is asserted non-null here, and the later uses rely on that. Revoking (code 1,
        // demotes to role 0) is offered only when the target is the main principal.
        if (hasOperateOtherRevokeThePrincipalPer(hasManageInnerPermission, item!!.userId, isMainPrincipal)) {
            holder.context.getString(R.string.revoke_the_principal).apply {
                itemList.add(BottomActionItemModel(this, 1))
            }
        }

        // The same helper with a different condition: promoting to main (code 0, role 2) needs a
        // target whose role is 1 or below.
        if (hasOperateOtherRevokeThePrincipalPer(hasManageInnerPermission, item.userId, item.role <= 1)) {
            holder.context.getString(R.string.set_as_the_main_person_in_charge).apply {
                itemList.add(BottomActionItemModel(this, 0))
            }
        }

        // Transfer (code 2) needs a viewer who is main principal and inside the group. Example: a
        // viewer with role 2 and inside=true, looking at a target with role 1, gets this entry.
        if (hasOperateOtherTransferPrincipalPer(isMyMainPrincipal, item, shortNumbEntity.inside == true)) {
            holder.context.getString(R.string.transfer_principal).apply {
                itemList.add(BottomActionItemModel(this, 2))
            }
        }

        // Making someone a person in charge (code 3) needs a target with role 0.
        if (hasOperateOtherSetManagerPer(hasManageInnerPermission, isMyMainPrincipal, item)) {
            holder.context.getString(R.string.set_as_the_person_in_charge).apply {
                itemList.add(BottomActionItemModel(this, 3))
            }
        }

        // Revoking a person in charge (code 31) needs a target that InternalLineRoleUtils reports
        // as principal.
        if (hasOperateOtherRevocationManagePer(hasManageInnerPermission, isMyMainPrincipal, item.userId, isPrincipal)) {
            holder.context.getString(R.string.revocation_of_the_person_in_charge).apply {
                itemList.add(BottomActionItemModel(this, 31))
            }
        }

        // Handing over a person-in-charge role (code 4) applies only to plain members (role 0).
        if (hasOperateOtherTransferManagerPer(isMyPrincipal, item)) {
            holder.context.getString(R.string.transfer_person_in_charge).apply {
                itemList.add(BottomActionItemModel(this, 4))
            }
        }

        // Removal (code 7) goes through its own rule, which accepts either the delete permission
        // or a rank above the target.
        if (hasOperateOtherMoveOutShortNumPermission(hasDeletePermission, item, isMyMainPrincipal, isMyPrincipal)) {
            holder.context.getString(R.string.move_out_short_num_ext).apply {
                itemList.add(BottomActionItemModel(this, 7, 1))
            }
        }

    }

    /**
     * The main principal takes precedence over principal. A null result means the row shows no
     * role chip.
     */
    fun getRoleText(item: GetShortNumbExtEntity, holder: ViewHolder): String? {
        val isMainPrincipal = InternalLineRoleUtils.isMainPrincipal(item)
        val isPrincipal = InternalLineRoleUtils.isPrincipal(item)
        var roleText: String? = null
        if (isMainPrincipal) {
            roleText = holder.context.getString(R.string.main_principal)
        } else if (isPrincipal) {
            roleText = holder.context.getString(R.string.principal)
        }
        return roleText
    }

    private fun hasOperateOtherAvatarPermission(hasManageInnerPermission: Boolean): Boolean {
        // Elvis binds tighter than ==, so a null viewer role counts as 0, and only roles 1 and 2
        // qualify here.
        return hasManageInnerPermission || isCreator || shortNumbEntity.role ?: 0 == 1 || shortNumbEntity.role ?: 0 == 2
    }

    private fun hasOperateOtherMoveOutShortNumPermission(hasDeletePermission: Boolean, item: GetShortNumbExtEntity, isMyMainPrincipal: Boolean, isMyPrincipal: Boolean): Boolean {
        var hasPer: Boolean

        // The delete permission suffices unless the target created the group. Otherwise the viewer
        // must outrank the target. Example: a viewer with role 1 may remove a role-0 member but
        // not a role-1 one, and a main principal may remove roles 0 and 1.
        hasPer = if (hasDeletePermission && groupTable.creator != item.userId) {
            true
        } else {
            isCreator || ((isMyMainPrincipal && item.role < 2) || (isMyPrincipal && item.role < 1))
        }
        // The group creator can never be removed, whichever branch allowed it above.
        hasPer = hasPer && !InternalLineRoleUtils.isGroupCreator(groupTable, item.userId)
        return hasPer
    }

    /**
     * Shared shape of these rules: the viewer's standing, then the target-specific condition, and
     * the group creator is always excluded as target.
     */
    private fun hasOperateOtherRevocationManagePer(hasManageInnerPermission: Boolean, isMyMainPrincipal: Boolean, userId: Long, permission: Boolean): Boolean {
        var hasPer: Boolean
        hasPer = isCreator || hasManageInnerPermission || isMyMainPrincipal
        hasPer = hasPer && permission
        hasPer = hasPer && !InternalLineRoleUtils.isGroupCreator(groupTable, userId)
        return hasPer
    }

    private fun hasOperateOtherRevokeThePrincipalPer(hasManageInnerPermission: Boolean, userId: Long, permission: Boolean): Boolean {
        var hasPer: Boolean
        // Only the group creator or holders of the manage permission may change the main
        // principal; a main principal viewer does not qualify here.
        hasPer = isCreator || hasManageInnerPermission
        hasPer = hasPer && permission
        hasPer = hasPer && !InternalLineRoleUtils.isGroupCreator(groupTable, userId)
        return hasPer
    }

    private fun hasOperateOtherSetManagerPer(hasManageInnerPermission: Boolean, isMyMainPrincipal: Boolean, item: GetShortNumbExtEntity): Boolean {
        // Setting a person in charge uses the revocation rule, with "target is a plain member" as
        // the condition.
        return hasOperateOtherRevocationManagePer(hasManageInnerPermission, isMyMainPrincipal, item.userId, item.role == 0)
    }

    private fun hasOperateOtherTransferManagerPer(isMyPrincipal: Boolean, item: GetShortNumbExtEntity): Boolean {
        var hasPer = isMyPrincipal && item.role == 0
        hasPer = hasPer && !InternalLineRoleUtils.isGroupCreator(groupTable, item.userId)
        return hasPer
    }

    private fun hasOperateOtherTransferPrincipalPer(isMyMainPrincipal: Boolean, item: GetShortNumbExtEntity, inside: Boolean): Boolean {
        var hasPer: Boolean

        hasPer = isMyMainPrincipal && inside && item.role <= 1
        hasPer = hasPer && !InternalLineRoleUtils.isGroupCreator(groupTable, item.userId)
        return hasPer
    }

    private fun noPermissionToast() {
        ToastUtils.error(R.string.no_permission_toast)
    }

    private fun notifyMyItem() {
        // Finds the viewer's own row by userId, demotes it to 0, refreshes it and tells the
        // listener once. If the viewer has no row, the listener is not called.
        for (index in list.indices) {
            if ((list[index] as GetShortNumbExtEntity).userId == myUserId) {
                (list[index] as GetShortNumbExtEntity).role = 0
                notifyItemChanged(index)
                listener.notifyTransferManage()
                break
            }
        }
    }

    private fun notifyRemove(item: GetShortNumbExtEntity?) {
        // The match is by identity, so only this exact object is removed. The listener is notified
        // even when the row is already gone.
        val index = list.indexOfFirst { it === item }
        if (index >= 0) {
            list.removeAt(index)
            notifyItemRemoved(index)
        }
        listener.notifyRemove()
    }

    private fun remove(item: GetShortNumbExtEntity?) {
        // The request needs the row's own id, so a null item throws before any request is sent.
        val param = RemoveParam(shortNumbEntity.groupId, shortNumbEntity.id, item?.id!!)
        ShortGroupRepository.removeMember(ShortGroupSource.getHeaders(), param.getBody()).io_main().subscribeBy({
            notifyRemove(item)
        }, {
            ToastUtils.error(it)
        }, true)
    }

    private fun setManage(item: GetShortNumbExtEntity, position: Int, role: Int) {
        val param = SetManagerParam(shortNumbEntity.groupId, role, item.id, shortNumbEntity.id)
        ShortGroupRepository.setManager(ShortGroupSource.getHeaders(), param.getBody()).io_main().subscribeBy({
            // The row is looked up again by identity, because the list may have changed while the
            // request was in flight.
            val index = list.indexOfFirst { it === item }
            if (index >= 0) {
                (list[index] as GetShortNumbExtEntity).role = role
                notifyItemChanged(index)
            }
        }, {
            ToastUtils.error(it)
        }, true)
    }

    private fun showPopBottom(holder: ViewHolder, title: TextView?, actionList: MutableList<BottomActionItemModel>, item: GetShortNumbExtEntity?, position: Int) {
        // An empty menu gives a toast and no dialog.
        if (actionList.isEmpty()) {
            noPermissionToast()
            return
        }
        // The dialog title is the row's current title text. Codes 1 and 31 both demote to role 0,
        // and codes 2 and 4 both call transferManage.
        val dialog = PopBottomActionDialog(holder.context, title?.text.toString(), actionList) {
            when (it) {
                0 -> setManage(item!!, position, 2) //主管理员
                1 -> setManage(item!!, position, 0) //普通成员
                31 -> setManage(item!!, position, 0) //普通成员
                3 -> setManage(item!!, position, 1) //负责人
                2, 4 -> { //转让
                    transferManage(item!!, position)
                }

                6 -> { //分机管理
                    listener.notifyToSetShortNumbExt(ShortExtNumbEvent(position, item!!))
                }
                7 -> {
                    remove(item)
                }
                8 -> {
                    exitShortFn(item)
                }
                9 -> {
                    // holder.context must be a BaseActivity here, and an Activity in showAtBottom
                    // below, or these casts throw.
                    UpdateExtNameAvatarActivity.startActivity(holder.context as BaseActivity, groupTable.id, item!!)
                }
            }
        }

        dialog.showAtBottom((holder.context as Activity).window.decorView)
    }

    private fun transferManage(item: GetShortNumbExtEntity, position: Int) {
        val param = TransferManagerParam(shortNumbEntity.groupId, item.id, shortNumbEntity.id)
        ShortGroupRepository.transferManager(ShortGroupSource.getHeaders(), param.getBody()).io_main().subscribeBy({
            //被转让的用户接替我的角色，我设置为普通成员
            if (InternalLineRoleUtils.isOwnerOf(shortNumbEntity)) {
                val index = list.indexOfFirst { it === item }
                // The target takes the viewer's current role before that role is reset, so the
                // order matters. Example: a main principal (2) transferring makes the target 2 and
                // the viewer 0. If the order were reversed, the target would get 0.
                if (index >= 0) (list[index] as GetShortNumbExtEntity).role = shortNumbEntity.role!!
                shortNumbEntity.role = 0

                if (index >= 0) notifyItemChanged(index)
                // Updates the viewer's own row and fires notifyTransferManage. When isOwnerOf is
                // false, the request succeeds but nothing local changes.
                notifyMyItem()
            }
        }, {
            ToastUtils.error(it)
        }, true)
    }

    fun initShortNumbEntity(
        groupTable: GroupTable, shortNumbEntity: SetShortNumbEntity,
        existShortNumCount: Int, myShortNumberExts: ArrayList<GetShortNumbExtEntity>,
        listener: ShortNumbListener
    ) {
        this.groupTable = groupTable
        this.shortNumbEntity = shortNumbEntity
        this.existShortNumCount = existShortNumCount
        this.myShortNumberExts = myShortNumberExts
        this.listener = listener
        // Derived from the group passed in, so isCreator stays correct only while that GroupTable
        // matches the shown group.
        isCreator = InternalLineRoleUtils.isGroupCreator(groupTable, myUserId)
        isInInternalLine = myShortNumberExts.isNotEmpty()
    }

    override fun bindViewHolder(holder: ViewHolder, item: GetShortNumbExtEntity, position: Int) {
        val itemAvatar: ImageView = holder.getView(R.id.item_avatar)
        val itemTitle: TextView = holder.getView(R.id.item_title)
        val flexLayout: FlexboxLayout = holder.getView(R.id.item_flex_layout)
        val actionLayout: RelativeLayout = holder.getView(R.id.item_action)
        val callLayout: RelativeLayout = holder.getView(R.id.item_call)


        //userId为0时从加密的uid中解出
        if (item.userId == 0L) {
            val userId = item.uid?.let { DesUtils.getInstance().descryptForDes(it, "YOUR_KEY") }
            // toLong throws on decrypted text that is not a number.
            item.userId = userId?.toLong() ?: 0L
        }


        itemAvatar.loadAvatar(item.avatar?.resolveLocalPath())


        itemTitle.text = item.name ?: ""

        actionLayout.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The position captured here is the one from bind time, and it is passed on to the
                // extension-management event.
                actionClick(holder, itemTitle, item, position)
            }
        })

        val isSelf = InternalLineRoleUtils.isSelf(item, myUserId)
        // The viewer cannot call their own row, so its call button is hidden.
        callLayout.visibleOrGone(!isSelf)

        callLayout.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                listener.toVideoChat(10001, item)
            }
        })

        // The tag marks which item this recycled view shows. The asynchronous user lookup below
        // drops its result if the view has since been rebound to another item.
        flexLayout.tag = item
        UserCheckUtils.getInstance().fetchUserByLocal(item.userId) { user ->
            if (flexLayout.tag !== item) return@fetchUserByLocal
            val list: MutableList<LabelModel> = mutableListOf()
            if (user?.EnterpriseName?.isNotEmpty() == true) {
                list.add(LabelModel(user.EnterpriseName!!))
            }

            // Example: a group number "8" and extension "01" give the label "8-01"; a null or
            // empty extension shows the unassigned text instead.
            val shortNumbExt = if (item.shortNumbExt.isNullOrEmpty()) {
                holder.context.getString(R.string.unassigned)
            } else {
                shortNumbEntity.shortNumb + "-" + item.shortNumbExt
            }

            flexLayout.visible()

            list.add(LabelModel(shortNumbExt))


            val roleText = getRoleText(item, holder)

            if (roleText != null) {
                list.add(LabelModel(roleText))
            }

            // Status -1 adds a yellow "to join" chip, which has no third argument.
            if (item.status == -1) {
                list.add(LabelModel(R.color.text_color_yellow, holder.context.getString(R.string.to_join), null))
            }

            // The chips appear in this order: enterprise name (if any), extension label, role (if
            // any), then pending status.
            flexLayout.insertViews(list)
        }
    }

}
