/*
 * Shows a list of groups, each row with an avatar, a name highlighted against searchContent, the
 * member count and an action button that opens a bottom menu. Menu choices are identified by the
 * ints 1 to 4: view members, QR code, roaming toggle and leaving the group. Leaving runs a confirm
 * dialog, then the exit API, then a cache update, and only then removes the row. A roaming change
 * updates the item in place and refreshes its position.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.RoamingManager
import com.pelnono.imbase.model.param.ExitGroupParam
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.ui.activity.group.GroupQrCodeActivity
import com.pelnono.user.relation.AuthManager

/**
 * 单类型群聊adapter
 */
class GroupContactAdapter : BaseNormalAdapter<GroupTable>(R.layout.item_flex_action, arrayListOf()) {

    //搜索关键词
    var searchContent: String? = null

    /**
     * Builds the menu entries, whose second argument is the type handed back to the dialog
     * callback below. The roaming entry reads cancel roaming only when the group is already
     * roaming and the auth check returns true; otherwise it uses the plain roaming label.
     */
    private fun actionPopMenu(holder: ViewHolder, item: GroupTable, position: Int) {
        val menuItemData = mutableListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(holder.context.getString(R.string.view_group_members), 1, 0))
            add(BottomActionItemModel(holder.context.getString(R.string.group_of_qr_code), 2, 0))
            AuthManager.instance.checkGoudriveAuth { result, _ ->
                val resTip = if (item.isRoaming && result) R.string.cancel_roaming else R.string.roaming
                add(BottomActionItemModel(holder.context.getString(resTip), 3, 0))
            }
            add(BottomActionItemModel(holder.context.getString(R.string.out_group), 4, 0))
        }
        // The dialog title is the group name, and the selected type sends the user to an activity
        // or into the roaming or exit flow.
        PopBottomActionDialog(holder.context, item.name, menuItemData) { type ->
            when (type) {
                1 -> GroupMemberActivity.startActivity(context as Activity, item.id)
                2 -> GroupQrCodeActivity.startActivity(context as Activity, item.id)
                3 -> doRoamingOperate(holder.context as Activity, item, position)
                4 -> exitGroupFn(holder, item)
            }
        }.showAtBottom((holder.context as Activity).window.decorView)
    }

    /**
     * Auth is checked again at tap time rather than relying on the menu label. With auth,
     * RoamingManager reports the new roaming flag, which is written to the item and refreshed at
     * the bound position. Without auth, the bind dialog is shown instead.
     */
    private fun doRoamingOperate(activity: Activity, item: GroupTable, position: Int) {
        AuthManager.instance.checkGoudriveAuth { result, _ ->
            if (result) {
                RoamingManager.instance.setGroupRoaming(item) {
                    item.isRoaming = it
                    notifyItemChanged(position)
                }
            } else {
                AuthManager.instance.showBindDialog(activity)
            }
        }
    }

    private fun exitGroupByApi(holder: ViewHolder, param: ExitGroupParam) {
        // Sends the exit request with the current user's key. On success the cached group is
        // marked disabled with enabledType 103 and saved before the row is removed. On failure the
        // error text goes to a snackbar and the list is left unchanged.
        ImBaseApi.exitGroup(App.getInstance().getUserInfo.key, param.getBody()).io_main()
            .subscribeBy({
                GroupCache.instance.getGroup(param.groupId) {
                    it.enabled = false
                    it.enabledType = 103
                    GroupCache.instance.saveGroup(it) {
                        // The row is removed only after the cache save finishes. Its position is
                        // looked up by group id at that moment, not taken from the holder.
                        val index = list.indexOfFirst { group -> group.id == param.groupId }
                        if (index >= 0) {
                            list.removeAt(index)
                            notifyItemRemoved(index)
                        }
                    }
                }
            }, { tips ->
                SnackBarUtils.showSnackBar(tips)
            }, true)
    }

    private fun exitGroupFn(holder: ViewHolder, item: GroupTable) {
        // Nothing is sent until the user confirms, and the confirm callback builds an
        // ExitGroupParam holding only the group id.
        PopCommonConfirmDialog(context, context.getString(R.string.pop_title_normal),
            context.getString(R.string.affirm_tip_group_out),
            context.getString(R.string.sure),
            object : CommonCallBack {
                override fun callBack() {
                    with(ExitGroupParam()) {
                        groupId = item.id
                        exitGroupByApi(holder, this)
                    }
                }
            }).showAtBottom((context as Activity).window.decorView)
    }

    override fun bindViewHolder(holder: ViewHolder, item: GroupTable, position: Int) {
        with(holder) {
            val ivGroupAvatar = this.getView<ImageView>(R.id.item_avatar)
            val ivGroupName = this.getView<TextView>(R.id.item_title)
            val tvGroupMemberSize = this.getView<TextView>(R.id.item_sub_title)

            // The group id is passed along with item.avatar to loadAvatar.
            ivGroupAvatar.loadAvatar(this@GroupContactAdapter.context, item.avatar, item.id)

            // The name is styled using whatever searchContent holds at bind time, so a new keyword
            // only shows after the rows are rebound.
            ivGroupName.text = KeywordHighlighter
                .highlightKeyword(ContextCompat.getColor(this@GroupContactAdapter.context, R.color.color_bg_4e7fff), item.name, searchContent)

            // The listener keeps this bind's position, which the roaming refresh later uses.
            setClickListener(R.id.item_action) {
                actionPopMenu(this, item, position)
            }

            // The member total is shown as plain digits, so 12 becomes "12".
            tvGroupMemberSize.visible()
            tvGroupMemberSize.text = item.total.toString()
        }
    }

}
