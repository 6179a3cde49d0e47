/*
 * Drives a two-level list in which type-0 rows are groups (MonitorMultiMenuLevel0Item) and type-1
 * rows are their channels (MonitorMultiMenuLevel1Item), all read from the flat items list that
 * onData returns. Clicking a channel toggles its isSelected flag, mirrors that into the selected
 * LiveData list and recomputes whether its group is fully selected. Unless isMultiSelect is on,
 * the click also clears the channel chosen before it. In multi-select mode, clicking a group row
 * selects or clears all of its channels at once. Rows are painted from the isSelected flags, so
 * every path keeps those flags in step with the selected list.
 */
package com.pelnono.monitor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.base64ToBitmap
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.view.IconFontTextView
import com.pelnono.device.R
import com.pelnono.monitor.entity.MonitorListEntity
import com.pelnono.monitor.entity.MonitorMultiMenuLevel0Item
import com.pelnono.monitor.entity.MonitorMultiMenuLevel1Item
import com.pelnono.thirdlib.kaluadapter.BaseCommonMultAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.pelnono.thirdlib.kaluadapter.model.MultModel

/**
 * 监控设备列表
 */
class SelectNvrChannelMultiAdapter : BaseCommonMultAdapter<MultModel>() {
    /**
     * When false, channel clicks act as single-select, tracked through selectedLevel1Item and
     * selectedPosition, and taps on group rows do nothing.
     */
    var isMultiSelect = false
    /**
     * Invoked by a group row's action button with the row view, its item and the position captured
     * at bind time; only this class can assign it.
     */
    var level0ClickListener: ((v: View, level0Item: MonitorMultiMenuLevel0Item, position: Int) -> Unit)? =
        null
        private set
    /**
     * Invoked by a channel row's action button, which is shown only for channels whose monitor
     * belongs to the current user.
     */
    var level1ClickListener: ((v: View, level1Item: MonitorMultiMenuLevel1Item, position: Int) -> Unit)? =
        null
        private set
    private var level0Listener: ((level0Item: MonitorMultiMenuLevel0Item) -> Unit)? = null
    /**
     * Called at the end of a channel click, after all selection state is updated, but only when a
     * parent group was found.
     */
    var level1Listener: ((level1Item: MonitorMultiMenuLevel1Item, position: Int) -> Unit)? = null
    var selectedLevel1Item: MonitorMultiMenuLevel1Item? = null
    /**
     * Adapter position of selectedLevel1Item; it is 0 before any channel has been chosen.
     */
    var selectedPosition: Int = 0
    /**
     * Flat row list for the adapter; findParentPosition only searches rows at or before a
     * channel's own row, so each group must come before its channels.
     */
    var items: List<MultModel> = ArrayList()
    private var showActionBtn = true
    /**
     * Monitors of the selected channels; each change reassigns value so observers are notified,
     * which LiveData requires on the main thread.
     */
    val selected: MutableLiveData<ArrayList<MonitorListEntity>> = MutableLiveData()
    /**
     * Read once when the adapter is created and compared with each channel monitor's userId.
     */
    private val userId = App.instance.getUserInfo.id

    override fun onView(): Int = 0

    /**
     * View type 0 uses the group layout and type 1 the channel layout; onNext picks a binder by
     * the same numbers.
     */
    override fun onMult() {
        addMult(0, R.layout.item_monitor_mult_menu_lv0)
        addMult(1, R.layout.item_flex_action)
    }

    fun setShowActionBtn(showActionBtn: Boolean) {
        this.showActionBtn = showActionBtn
    }

    /**
     * 修改指定项的展开与折叠(type为0，一级菜单时有效)
     */
    private fun toggleExpand(
        level0Item: MonitorMultiMenuLevel0Item,
        position: Int,
        holder: RecyclerHolder
    ) {
        if (level0Item.isExpanded) { // 不展开
            collapse(position, false)
        } else {// 展开
            expand(position, false)
        }
    }

    /**
     * 一级菜单下的二级菜单是否全部被选中
     */
    private fun areAllSubItemsSelected(level0Item: MonitorMultiMenuLevel0Item): Boolean {
        // A group with no channels never counts as fully selected, so binding leaves it
        // unhighlighted.
        if (level0Item.monitorSubItems.isEmpty()) return false
        for (level1Item in level0Item.monitorSubItems) {
            if (!level1Item.isSelected) {
                return false
            }
        }
        return true
    }

    /**
     * 更新展开图标
     */
    private fun bindExpandIcon(
        holder: RecyclerHolder,
        level0Item: MonitorMultiMenuLevel0Item,
        iv: IconFontTextView
    ) {
        val llMultiMain = holder.getView(R.id.ll_multi_main) as LinearLayout
        llMultiMain.setBackgroundResource(R.color.color_bg_232328_50)
        // Shows an icon-font glyph with a caption on the next line: the up glyph with a collapse
        // caption when expanded, the down glyph with an expand caption otherwise.
        holder.setText(
            R.id.iv,
            if (level0Item.isExpanded) {
                App.instance.baseContext.getString(R.string.iconfont_up) + "\n 收起"
            } else {
                App.instance.baseContext.getString(R.string.iconfont_down) + "\n 展开"
            }
        )
    }

    /**
     * 获取一级菜单背景颜色
     */
    private fun getLevel0BgColor(level0Item: MonitorMultiMenuLevel0Item): Int {
        return if (level0Item.isSelected) {
            R.color.color_bg_4e7fff
        } else {
            R.color.transparent
        }
    }

    /**
     * 查找二级菜单所属一级菜单的位置
     */
    private fun findParentPosition(
        position: Int,
        level1Item: MonitorMultiMenuLevel1Item
    ): Int {
        // Scans rows 0 through position for the first type-0 group with layoutType 0 that holds an
        // equal monitor; e.g. rows [groupA, chA1, chA2] with position 2 returns 0. A negative
        // position or no match gives -1.
        if (position >= 0) {
            for (i in 0..position) {
                val model = items[i]
                if (model is MonitorMultiMenuLevel0Item) {
                    val monitorMultiMenuLevelItem0 = model
                    if (monitorMultiMenuLevelItem0.layoutType == 0) {
                        for (deviceChannel in monitorMultiMenuLevelItem0.monitorSubItems) {
                            if (deviceChannel.monitor == level1Item.monitor) {
                                return i
                            }
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * 获取二级菜单背景颜色
     */
    private fun getLevel1BgColor(
        level1Item: MonitorMultiMenuLevel1Item
    ): Int {
        return if (level1Item.isSelected) {
            R.color.color_bg_4e7fff
        } else {
            R.color.transparent
        }
    }

    /**
     * 二级菜单绑定数据
     */
    private fun bindLevel1Item(
        holder: RecyclerHolder,
        level1Item: MonitorMultiMenuLevel1Item,
        position: Int
    ) {
        holder.setText(R.id.item_title, level1Item.monitor?.channelName)
        holder.setVisible(
            R.id.item_action,
            if (level1Item.monitor?.userId == userId) View.VISIBLE else View.GONE
        )
        val imageView = holder.getView(R.id.item_avatar) as ImageView
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        // The monitor's bitmap holds a base64 image that is decoded here; without one the default
        // drawable is shown.
        level1Item.monitor?.bitmap?.let {
            imageView.setImageBitmap(it.base64ToBitmap())
        } ?: imageView.setImageResource(R.drawable.ic_default)
        holder.setBackgroundRes(
            R.id.rl_item_flex_container,
            getLevel1BgColor(level1Item)
        )
        holder.getView<View>(R.id.item_action).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as RelativeLayout
                level1ClickListener?.invoke(holder.itemView, level1Item, position)
            }
        })
        // Each click toggles this channel and syncs the list and the parent group. When no parent
        // is found the handler stops there, skipping single-select handling and level1Listener.
        holder.itemView.setOnClickListener {
            level1Item.isSelected = !level1Item.isSelected
            updateSelectedEntities(level1Item)

            //更新一级菜单的背景颜色
            if (refreshParentSelection(holder, level1Item, position)) return@setOnClickListener

            if (!isMultiSelect) {
                // A click on a different row deselects the previous channel, drops its monitor
                // from selected, refreshes its group and redraws its old row through
                // notifyItemChanged. A click on the same row only toggles that row.
                if (selectedPosition != position) {
                    selectedLevel1Item?.isSelected = false
                    //刷新状态改变的一级菜单(二级菜单也会一起刷新）
                    selectedLevel1Item?.let { it1 ->
                        updateSelectedEntities(it1)
                        refreshParentSelection(holder, it1, selectedPosition)
                        applyLevel1Background(holder, level1Item)
                        notifyItemChanged(selectedPosition)
                    }
                }
                selectedLevel1Item = level1Item
                selectedPosition = position
            }

            level1Listener?.invoke(level1Item, position)
        }

    }

    /**
     * 仅针对二级的layoutType，更新二级背景（选中取消选中）
     */
    private fun applyLevel1Background(holder: RecyclerHolder, level1Item: MonitorMultiMenuLevel1Item) {
        holder.setBackgroundRes(
            R.id.rl_item_flex_container,
            getLevel1BgColor(level1Item)
        )
    }

    /**
     * 刷新父级选择状态（根据子项全选与否），刷新父级背景
     */
    private fun refreshParentSelection(
        holder: RecyclerHolder,
        level1Item: MonitorMultiMenuLevel1Item,
        position: Int
    ): Boolean {
        // Repaints the channel, sets the group's isSelected to whether all its channels are now
        // selected, and redraws the group row. It returns true only when no parent group is found.
        applyLevel1Background(holder, level1Item)

        val parentPosition = findParentPosition(position, level1Item)
        if (parentPosition == -1) return true

        val parentItems = items[parentPosition]
        if (parentItems is MonitorMultiMenuLevel0Item) {
            parentItems.isSelected = areAllSubItemsSelected(parentItems)
            holder.setBackgroundRes(
                R.id.item_equip_name,
                getLevel0BgColor(parentItems as MonitorMultiMenuLevel0Item)
            )
            notifyItemChanged(parentPosition)
        }
        return false
    }

    override fun onData(): List<MultModel> {
        return items
    }

    /**
     * 根据二级菜单的选中状态更新选中列表
     */
    fun updateSelectedEntities(level1Item: MonitorMultiMenuLevel1Item) {
        // Adds the monitor on select and removes the first equal one on deselect, with no
        // duplicate check.
        val selectedList = selected.value ?: ArrayList()
        if (level1Item.isSelected) {
            level1Item.monitor?.let { selectedList.add(it) }
        } else {
            selectedList.remove(level1Item.monitor)
        }
        selected.value = selectedList
    }

    /**
     * 从选中列表中删除指定
     */
    private fun removeFromSelectedList(it: MonitorMultiMenuLevel1Item) {
        // Removes only the first entry with the same id and channel number (the channels of one NVR
        // share its id). It returns right after removing, so the loop never continues over a list
        // it has modified.
        val selectedList = selected.value ?: ArrayList()
        for (monitor in selectedList) {
            if (it.monitor?.id == monitor.id && it.monitor?.channelNum == monitor.channelNum) {
                selectedList.remove(monitor)
                selected.value = selectedList
                return
            }
        }
    }

    /**
     * 若存在选中项，则取消选中
     */
    fun onLevel0Selected(
        level0Item: MonitorMultiMenuLevel0Item,
        holder: RecyclerHolder? = null
    ) {
        // A level0Listener, if set, is told after the state changes.
        //选中一级菜单直接对二级菜单起作用（忽略二级菜单的多选与单选）

        //self setting
        level0Item.isSelected = areAllSubItemsSelected(level0Item)
        // The first line computes whether all channels are selected and the second flips it. A
        // fully selected group is cleared; any other group gets all channels selected. For
        // example, 2 of 3 selected becomes all 3 selected.
        level0Item.isSelected = !level0Item.isSelected
        holder?.let { applyLevel0Background(it, level0Item) }

        //二级处理
        level0Item.monitorSubItems.forEach {
            it.isSelected = level0Item.isSelected
            // Removing before re-adding means a channel that was already selected is not added to
            // selected a second time.
            removeFromSelectedList(it)
            updateSelectedEntities(it)
        }
        //刷新状态(二级也会一起刷新）
        notifyDataSetChanged()

        level0Listener?.invoke(level0Item)
    }

    /**
     * 仅针对一级的layoutType，更新一级背景（选中取消选中）
     */
    private fun applyLevel0Background(holder: RecyclerHolder, level0Item: MonitorMultiMenuLevel0Item) {
        holder.setBackgroundRes(
            R.id.item_equip_name,
            getLevel0BgColor(level0Item)
        )
    }

    /**
     * 设置一级菜单数据
     */
    private fun bindLevel0Item(
        holder: RecyclerHolder,
        level0Item: MonitorMultiMenuLevel0Item,
        position: Int
    ) {
        holder.setText(R.id.item_equip_name, level0Item.title)
        val iv = holder.getView(R.id.iv) as IconFontTextView
        //展开图标
        bindExpandIcon(holder, level0Item, iv)
        //是否选中
        level0Item.isSelected = areAllSubItemsSelected(level0Item)
        //颜色标识
        applyLevel0Background(holder, level0Item)
        // Group rows react to taps only in multi-select mode.
        holder.itemView.setOnClickListener {
            if (isMultiSelect) {
                onLevel0Selected(level0Item, holder)
            }
        }
        iv.setOnClickListener {
            // Reads holder.adapterPosition when clicked rather than using the position captured at
            // bind time.
            toggleExpand(level0Item, holder.adapterPosition, holder)
        }

        val tv = holder.getView(R.id.tv_click_ope) as TextView
        // showActionBtn is read only at bind time, so setShowActionBtn affects rows bound after
        // the call.
        tv.visibleOrGone(showActionBtn)
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                level0ClickListener?.invoke(holder.itemView, level0Item, position)
            }
        }.setViews(tv)
    }

    override fun onNext(holder: RecyclerHolder, multItem: MultModel, position: Int) {
        when (holder.itemViewType) {
            // The casts rely on view type 0 holding group items and type 1 holding channel items.
            0 -> bindLevel0Item(holder, multItem as MonitorMultiMenuLevel0Item, position)
            1 -> bindLevel1Item(holder, multItem as MonitorMultiMenuLevel1Item, position)
        }
    }
}
