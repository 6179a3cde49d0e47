/*
 * Binds each SetShortNumbEntity row to an avatar, a name, two labels, a call button and an action
 * button. initGroupTable must run before any row is bound or tapped, because the lateinit
 * groupTable and listener are read by the click handlers and by the remove and exit callbacks.
 * Tapping the action button opens a bottom dialog whose entries depend on permission codes 4102
 * and 4103, creator status and the item's inside flag. Remove and exit go through
 * ShortGroupRepository via io_main, drop the item from list on success and report through
 * listener.notifyRemove.
 */
package com.pelnono.imbase.internal_line.adapter

import android.app.Activity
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
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.event.FinishEvent
import com.pelnono.imbase.internal_line.model.param.RemoveParam
import com.pelnono.imbase.internal_line.ui.ShortNumbManagementActivity
import com.pelnono.imbase.internal_line.utils.InternalLineUtils
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.media.extensions.resolveLocalPath
import org.greenrobot.eventbus.EventBus
import listener.ShortNumbListener
import repository.ShortGroupRepository
import repository.ShortGroupSource

class ShortNumbListAdapter : BaseNormalAdapter<SetShortNumbEntity>(R.layout.item_short_numb_ext, arrayListOf()) {

    /**
     * Read once when the adapter is constructed; initGroupTable compares it with
     * groupTable.creator to set isCreator.
     */
    val myUserId: Long = App.instance.getUserInfo.id

    private lateinit var groupTable: GroupTable

    private lateinit var listener: ShortNumbListener

    /**
     * Set by initGroupTable; it alone unlocks the management and move-out entries, and exitShort
     * reads it to decide whether to post FinishEvent.
     */
    var isCreator: Boolean = false
    var isInInternalLine: Boolean = false
    var isShortNumMange: Boolean = false
    var isCanDelShortNum: Boolean = false

    var myShortNumberExts: ArrayList<GetShortNumbExtEntity> = arrayListOf()

    /**
     * Decremented only by a successful exit that removes a row; it is never decremented by
     * removeInternalLine.
     */
    var count: Int = 0

    //操作
    private fun actionClick(holder: ViewHolder, item: SetShortNumbEntity, position: Int) {
        // 4102: short number management, 4103: removing short numbers
        val auth1 = InternalLineUtils.instance.checkPermission(4102, groupTable.enterpriseId, groupTable.id.toString())
        // Both checks run again on every tap, so the menu reflects permissions at click time
        // rather than the values cached in initGroupTable.
        val auth2 = InternalLineUtils.instance.checkPermission(4103, groupTable.enterpriseId, groupTable.id.toString())
        // The integer ids 1, 2 and 3 given to each entry are the values the dialog callback
        // switches on below.
        val actions = java.util.ArrayList<BottomActionItemModel>()
        if (auth1 || isCreator) {
            actions.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.short_numb_management1),
                    1, 0
                )
            )
        }
        if (auth2 || isCreator) {
            actions.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.move_out_short_numb),
                    2, 1
                )
            )
        }
        // A null inside counts as false, so the exit entry is offered only when the flag is
        // explicitly true.
        if (item.inside == true) {
            actions.add(
                BottomActionItemModel(
                    holder.context.getString(R.string.exit_short_numb),
                    3, 1
                )
            )
        }

        // With no permission, not the creator and not inside, nothing is shown except the toast.
        if (actions.isEmpty()) {
            ToastUtils.error(R.string.no_permission_toast)
            return
        }

        val dialog = PopBottomActionDialog(
            holder.context,
            item.name.toString(),
            actions
        ) {
            when (it) {
                1 -> {
                    ShortNumbManagementActivity.startActivity(holder.context, item)
                }
                2 -> {
                    removeInternalLine(item, position)
                }
                3 -> {
                    exitShort(holder, item)
                }
            }
        }
        // The cast requires the holder's context to be an Activity, since the dialog is anchored
        // to its window's decor view.
        dialog.showAtBottom((holder.context as Activity).window.decorView)
    }

    //退出子短号
    fun exitShort(holder: ViewHolder, item: SetShortNumbEntity) {
        ShortGroupRepository
            .exitShortGroup(ShortGroupSource.getHeaders(), item.id)
            .io_main()
            .subscribeBy({
                // Example: a non-creator exits while count is 1, so FinishEvent is posted and the
                // row and count are left unchanged. A creator with count 1 instead has the row
                // removed and count becomes 0.
                if (!isCreator && count == 1) {
                    EventBus.getDefault().post(FinishEvent())
                } else {
                    // Looks up the item's current position when the response arrives, not the
                    // position from bind time.
                    val index = list.indexOfFirst { it === item }
                    // Identity comparison with === removes this exact object even if an equal
                    // entity exists elsewhere in the list.
                    if (index >= 0) {
                        list.removeAt(index)
                        notifyItemRemoved(index)
                    }
                    // Runs even when the item was already gone from the list.
                    listener.notifyRemove()
                    count--
                }
            }, {
                ToastUtils.error(it)
            })
    }

    //删除子短号
    private fun removeInternalLine(item: SetShortNumbEntity, position: Int) {
        // Built from the item's groupId and id, with null as the third value, then serialized by
        // getBody for the request.
        val params = RemoveParam(
            item.groupId, item.id, null
        )
        // Looks up the item's current position when the response arrives. Unlike exitShort, it
        // does not change count.
        ShortGroupRepository
            .removeShortGroup(ShortGroupSource.getHeaders(), params.getBody())
            .io_main()
            .subscribeBy({
                val index = list.indexOfFirst { it === item }
                if (index >= 0) {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                }
                // As in exitShort, the listener is notified whether or not a row was found to
                // remove.
                listener.notifyRemove()
            }, {
                ToastUtils.error(it)
            })
    }

    fun initGroupTable(groupTable: GroupTable, listener: ShortNumbListener) {
        this.groupTable = groupTable
        this.listener = listener
        // Creator status compares the logged-in user id with the group's creator field.
        this.isCreator = myUserId == groupTable.creator
        this.isShortNumMange =
            InternalLineUtils.instance
                .checkPermission(4102, groupTable.enterpriseId, groupTable.id.toString())
        this.isCanDelShortNum =
            InternalLineUtils.instance
                .checkPermission(4103, groupTable.enterpriseId, groupTable.id.toString())
    }

    fun initMyShortNumberExts(myShortNumberExts: ArrayList<GetShortNumbExtEntity>) {
        this.myShortNumberExts = myShortNumberExts
        // An empty list sets the flag to false, and a non-empty one sets it to true.
        this.isInInternalLine = myShortNumberExts.isNotEmpty()
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        item: SetShortNumbEntity,
        position: Int
    ) {
        val avatar = holder.getView<ImageView>(R.id.item_avatar)
        val title = holder.getView<TextView>(R.id.item_title)
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val action = holder.getView<RelativeLayout>(R.id.item_action)
        val action1 = holder.getView<RelativeLayout>(R.id.item_call)
        // Falls back to the merchant icon when the item has no avatar.
        avatar.loadAvatar(item.avatar?.resolveLocalPath() ?: R.drawable.icon_merchant)
        title.text = item.name

        action1.visible()
        action1.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: android.view.View) {
                // Hands the item to the listener with the constant 10001 and does nothing else
                // locally.
                listener.toVideoChat(10001, item)
            }
        })

        action.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: android.view.View) {
                // The bind-time position is forwarded, but the remove and exit callbacks look up
                // the item again by identity.
                actionClick(holder, item, position)
            }
        })

        flexLayout.visible()
        val labels = arrayListOf<LabelModel>()
        // The member count is formatted into the group_member_num string; for example, a total of
        // 5 is passed in as "5", and a null total becomes "null".
        labels.add(LabelModel(holder.context.getString(R.string.group_member_num, item.total.toString())))
        labels.add(LabelModel(item.shortNumb.toString()))
        flexLayout.insertViews(labels)
    }

}
