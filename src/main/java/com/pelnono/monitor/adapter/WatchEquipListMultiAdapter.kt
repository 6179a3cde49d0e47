/*
 * Backs a two-level expandable RecyclerView list: view type 0 rows are groups of monitors and type
 * 1 rows are single monitors. The whole list is read from dataList, and each bind repaints rows
 * from the models' isSelected and isExpanded flags. In select mode, tapping a group or a monitor
 * flips that selection, repaints the backgrounds and keeps the selectedMonitors LiveData in step.
 * Outside select mode, a monitor tap is passed to onMonitorSelected, and the action views pass
 * their taps to level0ClickListener or level1ClickListener.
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
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.view.IconFontTextView
import com.pelnono.device.R
import com.pelnono.monitor.entity.MonitorListEntity
import com.pelnono.monitor.entity.MonitorMultiMenuLevel0Item
import com.pelnono.monitor.entity.MonitorMultiMenuLevel1Item
import com.pelnono.thirdlib.kaluadapter.BaseCommonMultAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.pelnono.thirdlib.kaluadapter.model.MultModel

class WatchEquipListMultiAdapter() : BaseCommonMultAdapter<MultModel>(){
    /**
     * Called only from dispatchMonitorClick, which runs when select mode is off and the tapped
     * monitor row is not selected.
     */
    var onMonitorSelected: ((MonitorListEntity) -> Unit)? = null

    /**
     * Flat list of rows returned by onData; findParentPosition indexes into it with the bind
     * position of a monitor row.
     */
    var dataList: List<MultModel> = arrayListOf()

    /**
     * 是否处于选择模式
     */
    var isSelectMode = false

    private val showOperation = true

    /**
     * 选择回调
     */
    var level0Callback: ((MonitorMultiMenuLevel0Item)-> Unit)? = null

    /**
     * Fired by a single click on tv_click_ope, with the group's row view, its model and the
     * position it was bound at.
     */
    var level0ClickListener: ((View, MonitorMultiMenuLevel0Item, Int) -> Unit)? = null

    var level1ClickListener: ((View, MonitorMultiMenuLevel1Item, Int) -> Unit)? = null

    /**
     * Holds no value until the first update, which then creates the list; entries are added or
     * removed as rows are selected or deselected.
     */
    val selectedMonitors = MutableLiveData<ArrayList<MonitorListEntity>>()
    /**
     * Read once when the adapter is built; a monitor row shows item_action only when the monitor's
     * userId equals this id.
     */
    private val currentUserId = App.getInstance().getUserInfo.id

    override fun onData(): List<MultModel> {
        return dataList
    }

    override fun onMult() {
        // The view type numbers must match the casts in onNext: a model bound as type 0 has to be
        // a MonitorMultiMenuLevel0Item and type 1 a MonitorMultiMenuLevel1Item.
        addMult(0, R.layout.item_monitor_mult_menu_lv0)
        addMult(1, R.layout.item_flex_action)
    }

    override fun onView(): Int {
        return 0
    }

    override fun onNext(holder: RecyclerHolder, model: MultModel, p: Int) {
        when(holder.itemViewType){
            0 -> bindLevel0Item(holder, model as MonitorMultiMenuLevel0Item, p)
            1 -> bindLevel1Item(holder, model as MonitorMultiMenuLevel1Item, p)
        }
    }

    private fun bindLevel0Item(holder: RecyclerHolder, item: MonitorMultiMenuLevel0Item, position: Int) {
        // For example, a group titled Hall whose getSubCheckNum returns 2 and that has five sub
        // items reads "Hall(2/5)".
        holder.setText(R.id.item_equip_name, "${item.title}(${item.getSubCheckNum()}/${item.monitorSubItems.size})")

        //设置收放图标
        val iv = holder.getView(R.id.iv) as IconFontTextView
        updateExpandIcon(holder = holder, item = item, iv = iv)
        //检查是否全选
        item.isSelected = isAllSubSelected(item)
        // The group's selection is taken from its children on every bind. all() returns true on an
        // empty list, so a group with no sub items is drawn with the selected colour.
        updateLevel0Background(holder, item)
        holder.itemView.setOnClickListener {
            if (isSelectMode) {
                toggleLevel0Selection(item, holder)
            }
        }

        iv.setOnClickListener {
            // Reads adapterPosition at click time rather than the bind position, so the toggle
            // acts on the row's current place after earlier rows have expanded or collapsed.
            toggleExpand(item, holder.adapterPosition, holder)
        }

        val tvClickOpe = holder.getView(R.id.tv_click_ope) as TextView
        tvClickOpe.visibleOrGone(showOperation)
        setViews(object : SingleClickListener(){
            override fun onSingleClick(v: View) {
                level0ClickListener?.invoke(holder.itemView, item, position)
            }
        }, tvClickOpe)
    }

    /**
     * 更新一级背景
     */
    private fun updateLevel0Background(holder: RecyclerHolder, item: MonitorMultiMenuLevel0Item) {
        holder.setBackgroundRes(R.id.item_equip_name, level0BackgroundRes(item))
    }

    /**
     * 收放子集列表
     */
    private fun toggleExpand(item: MonitorMultiMenuLevel0Item, position: Int, holder: RecyclerHolder) {
        if (item.isExpanded) {
            collapse(position, false)
            holder.setText(R.id.iv, R.string.iconfont_down)
        } else {
            expand(position, false)
            holder.setText(R.id.iv, R.string.iconfont_up)
        }
    }

    /**
     * 切换一级选中
     */
    fun toggleLevel0Selection(item: MonitorMultiMenuLevel0Item, holder: RecyclerHolder?=null){
        //检查是否全选
        item.isSelected = isAllSubSelected(item)
        // The group is first synced to its children and then inverted. Selecting every child turns
        // the group off; any other state turns it on. For example, with 2 of 3 children selected,
        // isAllSubSelected gives false, the flip gives true, and all three children become
        // selected.
        item.isSelected = !item.isSelected
        holder?.let { updateLevel0Background(it, item) }
        item.monitorSubItems.forEach { subItem ->
            subItem.isSelected = item.isSelected
            // Removing the entry by id before updateSelectedMonitors re-adds the selected children
            // means a child that was already selected is not stored twice.
            removeFromSelected(subItem)
            updateSelectedMonitors(subItem)
        }
        // A full refresh is needed so that the expanded child rows repaint with their new
        // selection.
        notifyDataSetChanged()
        //需要在末尾调用统计方法，在里面赋值选择的设备
        level0Callback?.invoke(item)
    }

    /**
     * 更新展开图标
     */
    private fun updateExpandIcon(holder: RecyclerHolder, item: MonitorMultiMenuLevel0Item, iv: IconFontTextView) {
        val llMultiMainView = holder.getView(R.id.ll_multi_main) as LinearLayout
        // A group with no children gets no expand toggle and no container background.
        if (item.monitorSubItems.isEmpty()) {
            iv.gone()
            llMultiMainView.background = null
        } else {
            llMultiMainView.setBackgroundResource(R.color.color_bg_232328_50)
            iv.visible()
            if (item.isExpanded) {
                holder.setText(
                    R.id.iv,
                    "${App.getInstance().getBaseContext().getString(R.string.iconfont_up)}\n 收起"
                )
            } else {
                holder.setText(
                    R.id.iv,
                    "${App.getInstance().getBaseContext().getString(R.string.iconfont_down)}\n 展开"
                )
            }
        }
    }

    /**
     * 子项全部选中时视为全选
     */
    private fun isAllSubSelected(item: MonitorMultiMenuLevel0Item) =
        item.monitorSubItems.all { it.isSelected }

    /**
     * 二级条目绑定及点击处理
     */
    private fun bindLevel1Item(holder: RecyclerHolder, item: MonitorMultiMenuLevel1Item, position: Int){
        holder.setText(
            R.id.item_title,
            item.monitor?.channelName
        )
        holder.setVisible(
            R.id.item_action,
            if (item.monitor?.userId == currentUserId) View.VISIBLE else View.GONE
        )
        val itemAvatar = holder.getView(R.id.item_avatar) as ImageView
        itemAvatar.scaleType = ImageView.ScaleType.FIT_XY
        item.monitor?.bitmap?.let {
            itemAvatar.setImageBitmap(it.base64ToBitmap())
        } ?: run {
            itemAvatar.setImageResource(R.drawable.ic_default)
        }
        updateLevel1Background(holder, item)

        holder.getView<View>(R.id.item_action).setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick(v: View) {
                v as RelativeLayout
                level1ClickListener?.invoke(holder.itemView, item, position)
            }
        })

        holder.itemView.setOnClickListener {
            if (isSelectMode) {
                // The row's flag is flipped first, so updateSelectedMonitors adds or removes the
                // monitor according to its new state.
                item.isSelected = !item.isSelected
                updateSelectedMonitors(item)
                if (isSelectMode) {
                    updateLevel1Background(holder, item)
                    // Uses the position captured when the row was bound, not the row's current
                    // adapter position.
                    val parentPosition = findParentPosition(position, item)
                    if (parentPosition == -1) return@setOnClickListener
                    val parentItem = dataList[parentPosition]
                    if (parentItem is MonitorMultiMenuLevel0Item) {
                        parentItem.isSelected = isAllSubSelected(parentItem)
                        updateLevel0Background(holder, parentItem)
                        // Rebinding the parent row recomputes its "(checked/total)" label and its
                        // background from the children.
                        notifyItemChanged(parentPosition)
                    }
                }
            } else {
                dispatchMonitorClick(item)
            }
        }
    }

    /**
     * 更新二级背景
     */
    private fun updateLevel1Background(holder: RecyclerHolder, item: MonitorMultiMenuLevel1Item) {
        holder.setBackgroundRes(R.id.rl_item_flex_container, level1BackgroundRes(item))
    }

    /**
     * 获取二级条目对应的一级条目位置
     */
    private fun findParentPosition(position: Int, item: MonitorMultiMenuLevel1Item): Int {
        // Scans rows from 0 up to the monitor's own position and returns the first group of
        // layoutType 0 that holds an equal monitor. It returns -1 when the position is negative or
        // no such group is found.
        if (position >= 0) {
            for (target in 0..position) {
                val model = dataList[target]
                if (model is MonitorMultiMenuLevel0Item &&
                    model.layoutType == 0) {
                    val found = model.monitorSubItems.any {
                        it.monitor == item.monitor
                    }
                    if (found) return target
                }
            }
        }
        return -1
    }

    /**
     * 将设备监听回调分发出去
     */
    private fun dispatchMonitorClick(item: MonitorMultiMenuLevel1Item) {
        // Tapping a row that is already selected dispatches nothing.
        if (!item.isSelected) {
            item.monitor?.let { onMonitorSelected?.invoke(it)}
        }
    }

    private fun level0BackgroundRes(model: MonitorMultiMenuLevel0Item): Int {
        return if (model.isSelected) {
            R.color.color_bg_4e7fff
        } else {
            R.color.transparent
        }
    }

    private fun level1BackgroundRes(model: MonitorMultiMenuLevel1Item): Int {
        return if (model.isSelected) R.color.color_bg_4e7fff else R.color.transparent
    }


    /**
     * 更新设备选择数据
     */
    private fun updateSelectedMonitors(it: MonitorMultiMenuLevel1Item){
        // When the LiveData has no value yet, a new list is created, and it is stored back below.
        val list = selectedMonitors.value ?: arrayListOf()
        if (it.isSelected) {
            it.monitor?.let { list.add(it) }
        }else{
            // Removes by equality of the MonitorListEntity, whereas removeFromSelected matches by
            // id.
            list.remove(it.monitor)
        }
        selectedMonitors.value = list
    }

    /**
     * 将item从选择中移除
     */
    private fun removeFromSelected(it: MonitorMultiMenuLevel1Item){
        val list = selectedMonitors.value ?: arrayListOf()
        for (monitorEntity in list){
            if (it.monitor?.id == monitorEntity.id){
                // Only the first entry with a matching id is removed. The break right after the
                // remove stops the loop from going on over a list it has just changed.
                list.remove(monitorEntity)
                selectedMonitors.value = list
                break
            }
        }
    }
}
