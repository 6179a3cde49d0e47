/*
 * Lets the user pick internal lines (groups) and hands the chosen ids back to the caller. The
 * companion starts the screen for a result with a title and the ids already picked, and
 * getIntentData reads them back. The view model's list arrives through the observer in initValue.
 * onListLoaded keeps only the current user's enterprise groups in groupList, marks the preselected
 * ones and fills the adapter. Item taps, the select-all button and the search box then work on the
 * isSelected flags and selectedIds, which clickSureFn returns under the same extra key.
 */
package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityChooseSearchListBinding
import com.pelnono.imbase.internal_line.adapter.ChooseInternalLineAdapter
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imdb.db.table.GroupTable
import dagger.hilt.android.AndroidEntryPoint

/**
 * 选择内线
 */
@AndroidEntryPoint
class ChooseInternalLineActivity :
    Hilt_ChooseInternalLineActivity<ActivityChooseSearchListBinding, InternalLineViewModel>() {

    companion object {
        /**
         * Request code the caller should match in onActivityResult to recognise this screen's
         * result.
         */
        const val REQUEST_CODE = 20311

        /**
         * @param mPickDataList 已选择的数据
         */
        fun startActivityForResult(
            activity: Activity,
            showTitle: String,
            mPickDataList: ArrayList<String>
        ) {
            val intent = Intent(activity, ChooseInternalLineActivity::class.java)
            intent.putExtra("extra_title", showTitle)
            // An ArrayList<String> is Serializable, so it travels as a serializable extra, which
            // is why getIntentData reads it with getSerializableExtra.
            intent.putExtra("extra_data_list", mPickDataList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    lateinit var adapter: ChooseInternalLineAdapter
    private var title: String? = null
    private lateinit var clearEditText: ClearEditText
    /**
     * Ids kept as strings from item.id.toString(). toggleItem, selectAll and onListLoaded share
     * this list, and clickSureFn returns it.
     */
    private var selectedIds = arrayListOf<String>()
    /**
     * Enterprise-filtered full list. Search filters from it, and the all-selected check compares
     * its size with selectedIds.
     */
    private var groupList = arrayListOf<GroupTable>()

    override fun getData() {
        super.getData()
        viewModel.loadInternalLines()
    }

    override fun getVModel(): Class<InternalLineViewModel> {
        return InternalLineViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_search_list
    }

    override fun getIntentData() {
        super.getIntentData()
        title = intent.getStringExtra("extra_title")
        // Replaces the empty default with the caller's ids, which onListLoaded later uses to mark
        // rows as selected.
        selectedIds = intent.getSerializableExtra("extra_data_list") as ArrayList<String>
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun initValue() {
        super.initValue()
        // Each emission rebuilds groupList from scratch through onListLoaded.
        viewModel.internalLineList.observe(this, Observer { value ->
            onListLoaded(value)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)
        // Keeps the empty view hidden until onListLoaded knows whether any group matched.
        b.baseEmptyView.setEmptyView(false)
        b.baseRecyclerView.init(adapter)
        // Shows the count of preselected ids even before the list arrives.
        refreshSelectedCount()
        clearEditText = findViewById(R.id.edt_search_bar)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.tvSelectAll.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val tv: TextView = (v as TextView)
                // The button's current label decides the action. If it reads the select-all text,
                // every group is selected; otherwise it shows the cancel text and everything is
                // cleared.
                val isSelectAll = tv.text == getString(R.string.all_select)
                selectAll(isSelectAll)
            }
        })

        adapter.setItemClickListener { _, item, position ->
            toggleItem(item, position)
        }

        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }

        clearEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Case-insensitive substring match on the name. An empty query matches every
                // group, because contains("") is true. Filtering only changes what the adapter
                // shows, never selectedIds.
                val list = arrayListOf<GroupTable>()
                for (item in groupList) {
                    if (item.name.contains(s.toString(), true)) {
                        list.add(item)
                    }
                }
                adapter.setData(list)
                b.baseEmptyView.setEmptyView(list.isEmpty())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    private fun clickSureFn() {
        // Reuses the launching intent as the result, so it still carries extra_title, and the id
        // list replaces the one the caller sent.
        intent.putExtra("extra_data_list", selectedIds)
        this@ChooseInternalLineActivity.setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this@ChooseInternalLineActivity)
    }

    private fun onListLoaded(list: ArrayList<GroupTable>) {
        groupList.clear()
        list.forEach { item ->
            if (item.enterpriseId == App.instance.getUserInfo.enterpriseId) {
                groupList.add(item)
            }
        }

        // With no preselected ids, each item's isSelected flag is left as it arrived.
        if (selectedIds.isNotEmpty()) {
            groupList.forEach { item ->
                item.isSelected = selectedIds.contains(item.id.toString())
            }
        }

        adapter.setData(groupList)
        b.baseEmptyView.setEmptyView(groupList.isEmpty())
    }

    private fun toggleItem(item: GroupTable, position: Int) {
        val isPicked = item.isSelected
        item.isSelected = !isPicked
        adapter.notifyItemChanged(position)
        if (item.isSelected)
            selectedIds.add(item.id.toString())
        else
            selectedIds.remove(item.id.toString())

        // Compares counts only. For example, with 3 groups and 3 ids the button switches to its
        // cancel text.
        val isAll: Boolean = (selectedIds.size == groupList.size)
        setAllChooseText(isAll)
    }

    private fun selectAll(isCheck: Boolean) {
        // Clearing first means a deselect leaves selectedIds empty, while a select of 4 groups
        // leaves exactly 4 ids.
        selectedIds.clear()
        groupList.forEach {
            it.isSelected = isCheck
            if (isCheck) {
                selectedIds.add(it.id.toString())
            }
        }
        // Shows the whole groupList again, even if a search had narrowed the adapter.
        adapter.setData(groupList)
        setAllChooseText(selectedIds.size == groupList.size)
    }

    private fun refreshSelectedCount() {
        b.tvSelectCount.text = "已选：内线 ${selectedIds.size}"
    }

    /** 设置全选按钮文字  */
    private fun setAllChooseText(isPickAll: Boolean) {
        // The label flips to the cancel text once every group is selected, which the click handler
        // above relies on.
        b.tvSelectAll.setText(
            if (isPickAll) R.string.all_select_cancel else R.string.all_select
        )
        refreshSelectedCount()
    }
}
