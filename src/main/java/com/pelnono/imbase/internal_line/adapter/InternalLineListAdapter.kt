/*
 * Lists internal lines (groups) and offers a bottom action to leave or disband one. Tapping a
 * row's action area calls actionClick, which checks permission and leadership, picks the dialog
 * title and shows the dialog. Choosing action 2 runs removeInternalLine, which calls the
 * repository and, on success, drops the row and tells the removal listener. initShortNumbEntity
 * must be called before any removal succeeds, because the listener is lateinit.
 */
package com.pelnono.imbase.internal_line.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.utils.InternalLineUtils
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.media.extensions.resolveLocalPath
import role.InternalLineRoleUtils
import listener.InternalLineRemoveListener
import repository.ShortGroupRepository
import repository.ShortGroupSource

class InternalLineListAdapter : BaseNormalAdapter<GroupTable>(R.layout.item_flex_layout, ArrayList()) {

    private lateinit var removeListener: InternalLineRemoveListener

    private fun actionClick(holder: ViewHolder, item: GroupTable) {
        // Permission code 4103 is checked against the group's enterprise and id; having it or
        // being the leader switches the title from exit to disband.
        val canManageGroup = InternalLineUtils.instance.checkPermission(
            4103, item.enterpriseId, item.id.toString()
        )
        val isLeader = InternalLineRoleUtils.isLeader(item, App.instance.getUserInfo.id)

        val itemActionList = mutableListOf<BottomActionItemModel>()
        val actionTitle = if (canManageGroup || isLeader) {
            R.string.disbanded_internal_line
        } else {
            R.string.exit_internal_line
        }
        // On this one platform value, a user who lacks permission, is not the leader and is not
        // inside the group gets a toast and no dialog.
        if (App.instance.getPlatform() == "HugouWork") {
            if (!canManageGroup && !isLeader && !item.inside) {
                noPermissionToast()
                return
            }
        }

        itemActionList.add(
            BottomActionItemModel(
                holder.context.getString(actionTitle),
                2,
                1
            )
        )
        // Action id 2, set above, is the only id the callback handles; the dialog is anchored to
        // the activity's decor view, so holder.context must be an Activity.
        PopBottomActionDialog(
            holder.context, item.name, itemActionList,
            onClickMenuResponse = { actionId ->
                when (actionId) {
                    2 -> {
                        removeInternalLine(holder, item)
                    }
                }
            }
        ).showAtBottom((holder.context as Activity).window.decorView)
    }

    private fun noPermissionToast() {
        ToastUtils.error(R.string.no_permission_toast)
    }

    private fun removeInternalLine(holder: ViewHolder, item: GroupTable) {
        val removeShortGroupObservable = ShortGroupRepository.removeShortGroup(
            ShortGroupSource.getHeaders(), item.id
        ).io_main()
        // The index is looked up when the request finishes, not taken from the bound position,
        // because rows may have moved in the meantime; -1 means the item is already gone, so no
        // row is removed, but the listener is still notified.
        removeShortGroupObservable.subscribeBy({ param ->
            val index = list.indexOf(item)
            if (index >= 0) {
                list.removeAt(index)
                notifyItemRemoved(index)
            }
            removeListener.notifyRemove()
        }, { error ->
            ToastUtils.error(error)
        }, true)
    }

    fun initShortNumbEntity(removeListener: InternalLineRemoveListener) {
        this.removeListener = removeListener
    }

    override fun bindViewHolder(holder: ViewHolder, item: GroupTable, position: Int) {
        val itemAvatar = holder.getView(R.id.item_avatar) as ImageView
        val itemTitle = holder.getView(R.id.item_title) as TextView
        val itemAction = holder.getView(R.id.item_action) as RelativeLayout

        // The avatar path is resolved to a local path first, and a null avatar stays null.
        itemAvatar.loadAvatar(holder.context, item.avatar?.resolveLocalPath(), item.id)
        itemTitle.text = item.name

        itemAction.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                actionClick(holder, item)
            }
        })
    }
}
