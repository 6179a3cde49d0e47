/*
 * Shows the bill variables of one community and works in two modes: choose mode, where tapping
 * marks a row and the confirm button returns it as a result, and manage mode, where rows can be
 * edited, deleted or reordered by dragging. getData asks PropertyViewModel for the list, and the
 * LiveData observers registered in initValue feed handleListData, onItemDeleted and onSortSaved.
 * The working list chargeVariableList is changed in place by drags and deletes.
 * originalVariableList is a snapshot of the last loaded or saved order, and groupRestores holds
 * undo steps for the group changes made by drags. cancelSort returns to the snapshot, while
 * saveSortOrder compares each group against it and sends new orders.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ChargeVariableListAdapter
import com.pelnono.componet_doorban.model.entity.BillVariableEntity
import com.pelnono.componet_doorban.model.entity.BillVariableGroupEntity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.param.EditSortVariableParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.imdb.model.MUTI_TYPE
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import javax.inject.Inject
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ChargeVariableListActivity :
    Hilt_ChargeVariableListActivity<LayoutRecyclerviewBinding, PropertyViewModel>(),
    ItemTouchHelperListener {
    companion object {
        const val REQUEST_CODE = 20317
        /**
         * Puts the community and the choose flag into the intent; only when isActivityResult is
         * true is the screen opened for a result, so the caller can receive the chosen variable.
         */
        fun startActivity(
            activity: Activity,
            communityBody: CommunityEntity,
            isActivityResult: Boolean = false
        ) {
            val intent = Intent(activity, ChargeVariableListActivity::class.java)
            intent.putExtra("extra_data_model", communityBody)
            intent.putExtra("isChooseFn", isActivityResult)
            if (isActivityResult) {
                activity.startActivityForResult(intent, REQUEST_CODE)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    private lateinit var communityBody: CommunityEntity
    private lateinit var mRlvList: RecyclerView
    private lateinit var mEmptyView: EmptyView
    @Inject
    lateinit var chargeVariableListAdapter: ChargeVariableListAdapter
    private lateinit var clickItemBody: BillVariableEntity
    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Set by the EventBus handler and consumed in onResume, so a reload happens once, when the
     * screen is visible again.
     */
    private var isUpdate: Boolean = false
    private var chooseMode: Boolean = false
    /**
     * Working order that drags swap and deletes shrink in place; its indexes are used directly as
     * adapter positions in notifyItemMoved and notifyItemRemoved.
     */
    private var chargeVariableList = ArrayList<BillVariableEntity>()
    /**
     * A separate ArrayList holding the same entity objects, so reordering the working list leaves
     * it untouched, but group fields changed on an entity show up in both lists.
     */
    private var originalVariableList = ArrayList<BillVariableEntity>()
    /**
     * Undo closures for group changes, inserted at the front so they run newest first; cleared
     * whenever a new baseline is taken.
     */
    private val groupRestores = ArrayList<() -> Unit>()

    override fun initToolbar() {
        super.initToolbar()
        // The sort icon appears only in manage mode; tapping it toggles sort mode in
        // bindEventListener.
        if (!chooseMode) {
            val sortFont = getString(R.string.iconfont_sort)
            val headList = arrayListOf(HeadEntity(sortFont, ""))
            getToolbar()?.setRightList(headList)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        if (chooseMode) {
            //选择模式
            getBottomToolBar()?.setBtnText(R.string.sure_btn_text, true)
        } else {
            val bottomMenus = arrayListOf<BottomMenuEntity>()
            // The menu depends on the adapter's sortMode, so this method is called again after
            // every toggle, cancel or save.
            val isSort = chargeVariableListAdapter.sortMode
            if (isSort) {
                bottomMenus.add(
                    BottomMenuEntity(
                        R.string.iconfont_cancel, R.string.cancel_sort
                    ).apply { iconfontcolor = R.styleable.app_color_attrs_deleteHintColor })
                getBottomToolBar()?.setBtnText(getString(R.string.sure_sort_text))
            } else {
                bottomMenus.add(
                    BottomMenuEntity(
                        R.string.iconfont_jiaohao, R.string.add_charge_variable_text
                    )
                )
                bottomMenus.add(
                    BottomMenuEntity(
                        R.string.iconfont_add_group, R.string.variable_group_manage_text
                    )
                )
            }
            getBottomToolBar()?.setBottomMenus(bottomMenus)
            // The confirm button appears only in sort mode, where it triggers saveSortOrder.
            getBottomToolBar()?.setShowBtnVisible(isSort)
        }
    }

    override fun showBottomToolBar(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun getIntentData() {
        super.getIntentData()
        // Requires a CommunityEntity under this key, as startActivity puts it.
        communityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        chooseMode = intent.getBooleanExtra("isChooseFn", chooseMode)
    }

    override fun getData() {
        super.getData()
        // The result comes back through getBillVariableListData, observed in initValue.
        viewModel.getBillVariableList(communityBody.id)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.service_variable_price)
        mRlvList = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mEmptyView.setEmptyView(false)
        chargeVariableListAdapter.detailMode = chooseMode
        mRlvList.init(chargeVariableListAdapter)
        // This activity is the ItemTouchHelperListener, so onItemMove, onItemSelect and
        // onItemClear receive the drag callbacks.
        attachTouchHelper()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        getToolbar()?.setItemClickListener { itemView, item, position ->
            chargeVariableListAdapter.sortMode = !chargeVariableListAdapter.sortMode
            // Redraws every row in the new mode, and initBottomToolBar swaps the bottom menu to
            // match.
            chargeVariableListAdapter.notifyDataSetChanged()
            initBottomToolBar()
        }
        getBottomToolBar()?.setItemClickListener { itemView, item, position ->
            when (getString(item.text)) {
                getString(R.string.add_charge_variable_text) -> {
                    ChargeVariableActivity.startActivityForResult(this, communityBody.id, null)
                }

                getString(R.string.cancel_sort) -> {
                    cancelSort()
                }

                getString(R.string.variable_group_manage_text) -> {
                    VariableGroupListActivity.startActivity(this, communityBody.id)
                }
            }
        }
        getBottomToolBar()?.setBtnActionListener {
            if (chooseMode) {
                // Confirm does nothing until an item has been tapped; the chosen entity goes back
                // on the launching intent, under the same key that carried the community in.
                if (::clickItemBody.isInitialized) {
                    val intent = intent
                    intent.putExtra("extra_data_model", clickItemBody)
                    setResult(RESULT_OK, intent)
                    AppManager.instance().removeActivity(this)
                }
            } else {
                saveSortOrder()
            }
        }

        //列表数据绑定
        chargeVariableListAdapter.setOnClickAction { item ->
            clickItemBody = item
            // In choose mode this opens the editor directly; in manage mode it shows the
            // modify/delete sheet.
            if (chooseMode) {
                startEditActivity()

            } else {
                showItemActions()
            }
        }
        chargeVariableListAdapter.setItemClickListener { itemView, item, position ->
            if (item.multiType == MUTI_TYPE.BODY) {
                clickItemBody = item
                if (chooseMode) {
                    //选择模式
                    chargeVariableListAdapter.selectedId = item.id
                    chargeVariableListAdapter.notifyDataSetChanged()
                } else {
                    startEditActivity()
                }
            }
        }
        // A long press starts a drag through touchHelper, which then calls onItemMove and
        // onItemClear.
        chargeVariableListAdapter.longClickAction = { itemView ->
            touchHelper.startDrag(itemView)
        }
    }

    override fun initValue() {
        super.initValue()
        viewModel.getBillVariableListData().observe(this, Observer { data ->

            handleListData(data)
        })
        viewModel.getDeleteBillVariableData().observe(this, Observer { data ->
            onItemDeleted(data)
        })

        viewModel.getSortBillVariableData().observe(this, Observer { data ->
            onSortSaved(data)
        })
    }

    /**
     * Copies the data into the snapshot, but uses the delivered list itself as the working list.
     * Old undo closures are dropped because they refer to entities that are no longer shown.
     */
    private fun handleListData(data: ArrayList<BillVariableEntity>) {
        originalVariableList.clear()
        originalVariableList.addAll(data)
        groupRestores.clear()
        chargeVariableList = data
        mEmptyView.setEmptyView(chargeVariableList.isEmpty())
        chargeVariableListAdapter.setData(chargeVariableList)
    }

    private fun onItemDeleted(data: Boolean?) {
        // Deletes are only started from the action sheet, after clickItemBody has been set; the
        // row is removed locally without reloading.
        if (!::clickItemBody.isInitialized) return
        removeClickedItem()
    }

    /**
     * Once the order is saved, the adapter's current order becomes the new baseline and undo steps
     * are discarded, so a later cancel returns here.
     */
    private fun onSortSaved(data: Boolean?) {
        originalVariableList.clear()
        originalVariableList.addAll(chargeVariableListAdapter.list)
        groupRestores.clear()
        chargeVariableListAdapter.sortMode = false
        chargeVariableListAdapter.notifyDataSetChanged()
        initBottomToolBar()
    }

    /**
     * The sheet's selection values map 0 to edit and 1 to delete.
     */
    private fun showItemActions() {
        val itemActions = arrayListOf<BottomActionItemModel>()
        itemActions.add(
            BottomActionItemModel(
                getString(R.string.modify_variable_text), 0
            )
        )

        itemActions.add(
            BottomActionItemModel(
                getString(R.string.del_variable_text), 1,
                1
            )
        )
        PopBottomActionDialog(
            this,
            clickItemBody.name ?: getString(R.string.operate),
            itemActions
        ) { selValue ->
            when (selValue) {
                0 -> {
                    startEditActivity()
                }

                1 -> {
                    deleteVariable(clickItemBody)
                }
            }
        }.showAtBottom(window.decorView)
    }

    private fun deleteVariable(itemBody: BillVariableEntity) {
        viewModel.deleteBillVariable(this, itemBody)
    }

    private fun startEditActivity() {
        ChargeVariableActivity.startActivityForResult(this, communityBody.id, clickItemBody)
    }

    /**
     * Restores the order in place in the same list instance, then runs the group undos newest
     * first, so an item dragged twice ends up with its first group again.
     */
    private fun cancelSort() {
        chargeVariableList.clear()
        chargeVariableList.addAll(originalVariableList)
        groupRestores.forEach { it() }
        groupRestores.clear()
        chargeVariableListAdapter.sortMode = false
        chargeVariableListAdapter.setData(chargeVariableList)
        initBottomToolBar()
    }

    private fun saveSortOrder() {
        // Compares the two lists element by element; if the order is unchanged, it just leaves
        // sort mode without sending a request.
        if (chargeVariableList == originalVariableList) {
            cancelSort()
        } else {
            //排序有变化
            val sortVariableParams = ArrayList<EditSortVariableParams>()
            // Groups use the groupId values after drags have reassigned them, so an item moved
            // across groups counts in its new group, and both the old and new group differ from
            // the snapshot.
            val groupMap = chargeVariableListAdapter.list.groupBy { it.groupId }
            groupMap.entries.forEach { entry ->
                // entry.key -->分类id
                // entry.value -->该分类下的所有数据
                // 获取原列表该分类下的数据
                val originList = originalVariableList.filter {
                    it.groupId == entry.key
                }
                // Only groups whose rows differ from the snapshot are sent. All BODY rows of such
                // a group are sent, with order equal to their index among those rows: group rows
                // [a, b, c] dragged to [c, a, b] give c=0, a=1, b=2.
                if (originList != entry.value) {
                    //分类下的排序有变化
                    val sortList = entry.value.filter { it.multiType == MUTI_TYPE.BODY }
                    sortList.forEachIndexed { index, billVariableEntity ->
                        val sortVariableBody = EditSortVariableParams()
                        sortVariableBody.groupId = billVariableEntity.groupId
                        sortVariableBody.order = index
                        sortVariableBody.variableId = billVariableEntity.id
                        sortVariableParams.add(sortVariableBody)
                    }
                }

            }
            // Success comes back through getSortBillVariableData to onSortSaved.
            viewModel.editSortVariable(sortVariableParams)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(variableGroupEntity: BillVariableGroupEntity) {
        if (!isUpdate) isUpdate = true
        Logger.log("sgl", "isUpdate=$isUpdate")
    }

    private fun removeClickedItem() {
        // Finds the item with indexOf (equals), and uses its index in the working list as the
        // adapter position.
        val removeIndex = chargeVariableList.indexOf(clickItemBody)
        chargeVariableList.removeAt(removeIndex)
        originalVariableList.remove(clickItemBody)
        chargeVariableListAdapter.notifyItemRemoved(removeIndex)
        // Rebinds the row that moved into the removed index, passing the new size as the payload.
        chargeVariableListAdapter.notifyItemChanged(removeIndex, chargeVariableList.size)
        mEmptyView.setEmptyView(chargeVariableList.isEmpty())

    }

    private fun attachTouchHelper() {
        touchHelper = ItemTouchHelper(TouchHelperCallback(this))
        touchHelper.attachToRecyclerView(mRlvList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the list after a launched screen returns RESULT_OK with this request code.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            getData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isUpdate) {
            getData()
            isUpdate = false
        }
    }

    /**
     * Moves the item by swapping it one step at a time, so the rows in between keep their order. A
     * move from 2 to 5 swaps (2,3), (3,4) and (4,5), so the item lands at 5 and the old rows 3 to
     * 5 each shift up one.
     */
    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        val fromPosition = source!!.bindingAdapterPosition
        val toPosition = target!!.bindingAdapterPosition
        Logger.log("sgl", "from===" + fromPosition + ",to==" + toPosition)
        // A move from position 1 onto position 0 is refused, so the row at position 0 keeps its
        // place.
        if (fromPosition == 1 && toPosition == 0) return

        //交换数据
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(chargeVariableList, i, i + 1)
            }

        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(chargeVariableList, i, i - 1)
            }
        }
        //adapter局部更新
        chargeVariableListAdapter.notifyItemMoved(fromPosition, toPosition)
        Logger.log("sgl", "onMove------------success")
    }

    /**
     * Adapter position where the current drag started; -1 before any drag.
     */
    private var selectedPosition: Int = -1
    override fun onItemSelect(viewHolder: RecyclerView.ViewHolder) {
        super.onItemSelect(viewHolder)
        this.selectedPosition = viewHolder.bindingAdapterPosition
    }

    /**
     * When a drag ends at a new position, the moved item takes the group id and name of the row
     * just above it. It reads the row at afterIndex - 1, so it needs afterIndex of at least 1.
     */
    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {
        super.onItemClear(viewHolder)
        val afterIndex = viewHolder.bindingAdapterPosition
        if (selectedPosition == afterIndex) {
            Logger.log("sgl", "没移动，不改")
            return
        }
        val beforeBody = chargeVariableList[afterIndex - 1]
        val currentBody = chargeVariableList[afterIndex]
        val oldGroupId = currentBody.groupId
        val oldGroupName = currentBody.groupName
        // Captures the old values before overwriting them. An item from group 3 dropped under a
        // row of group 8 becomes group 8, and this closure restores group 3 on cancel.
        groupRestores.add(0) {
            currentBody.groupId = oldGroupId
            currentBody.groupName = oldGroupName
        }
        currentBody.groupId = beforeBody.groupId
        currentBody.groupName = beforeBody.groupName
        // Rebinds only the moved row so it shows its new group.
        chargeVariableListAdapter.notifyItemRangeChanged(afterIndex, 1)
    }

}
