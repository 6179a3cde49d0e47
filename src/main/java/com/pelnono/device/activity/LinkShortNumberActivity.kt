/*
 * Lets the user pick short numbers from a list that DeviceViewModel loads, either several at once,
 * with a select-all toggle and a running count, or a single one when the "isChooseAllFn" extra is
 * true. getIntentData reads the preselected ids and the mode. initView hides the select-all bar in
 * single-pick mode, and initValue sends each emitted list to onDataChanged, which restores the
 * earlier choices. The click handlers all edit selectedIds, which is the same list that
 * clickSureFn hands back as the result.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.adapter.LinkShortNumberAdapter
import com.pelnono.device.databinding.ActivityChooseListBinding
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LinkShortNumberActivity : Hilt_LinkShortNumberActivity<ActivityChooseListBinding, DeviceViewModel>() {
    private var title: String? = null
    @Inject
    lateinit var adapter: LinkShortNumberAdapter
    /**
     * True means single-pick mode, where the adapter's selected id marks the choice and
     * item.isCheck is not used.
     */
    private var isChooseAll = false
    /**
     * Replaced by the caller's list in getIntentData, so the picks start from what the caller
     * sent. It is returned unchanged in meaning when the user confirms.
     */
    private var selectedIds = arrayListOf<String>()
    override fun getVModel(): Class<DeviceViewModel> {
        return DeviceViewModel::class.java
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
        adapter.itemClickListener = { _, item, position ->
            onItemClick(item, position)
        }
        allChooseTextView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Passes true when the label currently reads "select all", so all items get
                // checked; otherwise the label reads cancel and all items get cleared.
                selectAll((v as TextView).text == getString(R.string.all_select))
            }
        })
    }

    private fun clickSureFn() {
        // Writes onto the intent that started this screen, so its other extras, such as the title,
        // go back to the caller as well.
        intent.putExtra("extra_data_list", selectedIds)
        intent.putExtra("isChooseAllFn", isChooseAll)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    private fun onDataChanged(list: ArrayList<ShortNumberEntity>) {
        // Restores earlier choices on each load; in single-pick mode only the first preselected id
        // is applied, through the adapter.
        if (!selectedIds.isNullOrEmpty()) {
            if (isChooseAll) {
                adapter.setSelectedId(selectedIds[0])
            } else {
                list.forEach { item ->
                    item.isCheck = selectedIds.contains(item.id)
                }
            }
        }
        emptyView.setEmptyView(list.isEmpty())
        adapter.setData(list)
        // The isNotEmpty guard stops an empty list from showing "cancel all", since 0 == 0 would
        // otherwise pass. With ids ["a","b"] and two items, the label switches to cancel.
        setAllChooseText(selectedIds.size == list.size && selectedIds.isNotEmpty())
    }

    private fun onItemClick(item: ShortNumberEntity, position: Int) {
        if (isChooseAll) {
            singleSelect(item)
        } else {
            toggleItem(item, position)
        }
    }

    private fun selectAll(isCheck: Boolean) {
        // Cleared first so ids are never added twice. A null id is stored as "".
        selectedIds.clear()
        adapter.list.forEach { it.isCheck = isCheck }
        if (isCheck) {
            adapter.list.forEach { item ->
                selectedIds.add(item.id ?: "")
            }
        }
        // A full refresh is needed because every row's check state may have changed.
        adapter.notifyDataSetChanged()
        setAllChooseText(selectedIds.size == adapter.list.size)
    }

    private fun toggleItem(item: ShortNumberEntity, position: Int) {
        item.isCheck = !item.isCheck
        adapter.notifyItemChanged(position)
        if (item.isCheck) {
            selectedIds.add(item.id ?: "")
        } else {
            selectedIds.remove(item.id ?: "")
        }
        // The label flips to cancel once the count reaches the list size, for example on 3 of 3.
        setAllChooseText(selectedIds.size == adapter.list.size)
    }

    /** Single-pick mode: clicking the selected item again clears the selection. */
    private fun singleSelect(item: ShortNumberEntity) {
        selectedIds.clear()
        // Compares with the adapter's current choice. A second tap on the same item leaves
        // selectedIds empty.
        if (adapter.selectedId() != null && adapter.selectedId() == item.id) {
            adapter.setSelectedId(null)
        } else {
            adapter.setSelectedId(item.id)
            selectedIds.add(item.id ?: "")
        }
        adapter.notifyDataSetChanged()
    }

    private fun updateCountText() {
        countTextView.text = getString(R.string.select_internal_line_format, selectedIds.size)
    }

    private fun setAllChooseText(isPickAll: Boolean) {
        updateCountText()
        allChooseTextView.setText(
            if (isPickAll) {
                R.string.all_select_cancel
            } else {
                R.string.all_select
            }
        )
    }

    override fun getData() {
        super.getData()
        // The result arrives later through viewModel.shortNumbers, which initValue observes.
        viewModel.getInternalLineList()
    }
    override fun getIntentData() {
        super.getIntentData()
        title = intent.getStringExtra("extra_title")
        selectedIds = intent.getSerializableExtra(
            "extra_data_list"
        ) as ArrayList<String>
        isChooseAll = intent.getBooleanExtra(
            "isChooseAllFn", isChooseAll
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_list
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_link_select_text, true)
    }

    override fun initValue() {
        super.initValue()
        viewModel.shortNumbers.observe(this) { list ->
            onDataChanged(list)
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: EmptyView
    private lateinit var countTextView: TextView
    private lateinit var allChooseTextView: TextView

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        countTextView = findViewById(R.id.tv_select_count)
        allChooseTextView = findViewById(R.id.tv_all_choose)
        emptyView.setEmptyView(false)
        recyclerView.init(adapter)
        // The count, the select-all row and their divider lines are shown only in multi-select
        // mode.
        b.vLine1.visibleOrGone(!isChooseAll)
        b.rlSelectContainer.visibleOrGone(!isChooseAll)
        b.vLine2.visibleOrGone(!isChooseAll)

    }

    companion object {
        /**
         * Identifies this screen's result in the caller's onActivityResult.
         */
        const val REQUEST_CODE = 20225

        fun startActivityForActivity(
            activity: Activity,
            showTitle: String?,
            pickDataList: ArrayList<String>,
            isSinglePick: Boolean = false
        ) {
            val intent = Intent(activity, LinkShortNumberActivity::class.java)
            intent.putExtra("extra_title", showTitle)
            intent.putExtra("extra_data_list", pickDataList)
            intent.putExtra("isChooseAllFn", isSinglePick)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
