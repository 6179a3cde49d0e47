/*
 * Loads a cached list of monitoring devices and drops any that match a cached exclusion list. It
 * shows the rest as a selectable list that can be searched by name. Each tap flips an item's
 * isSelect flag and a running selectedCount, and that count drives the "selected" label and the
 * select-all checkbox. The bottom button collects the selected items and groups them by their
 * userId into RelationParam requests. It then hands them to the view model's batchRelate, and when
 * relationResult emits, the screen is removed and a RelationBatchEvent is posted.
 */
package com.pelnono.monitor.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelnono.device.model.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivitySelectAssociateMonitoringBinding
import com.pelnono.monitor.adapter.SelectAssociateMonitoringdapter
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.event.RelationBatchEvent
import com.pelnono.monitor.entity.params.RelationParam
import com.pelnono.monitor.vm.LinkedNvrViewModel
import org.greenrobot.eventbus.EventBus
import com.yh.app_core.log.Logger

class SelectAssociateMonitoringActivity: BaseBindActivity<ActivitySelectAssociateMonitoringBinding>() {
    /**
     * Full device list after exclusions; selection state lives in each item's isSelect flag, not
     * in a separate set.
     */
    private var monitorList = arrayListOf<AddMonitorEntity>()
    /**
     * Reused buffer of name matches, shown instead of monitorList only while the search text is
     * non-empty.
     */
    private var filteredList = arrayListOf<AddMonitorEntity>()
    val viewModel by lazy { ViewModelProvider(this)[LinkedNvrViewModel::class.java] }
    /**
     * Kept in step by the item-click and select-all handlers instead of being recounted from the
     * flags.
     */
    private var selectedCount = 0
    private var monitorAdapter = SelectAssociateMonitoringdapter()
    private val userInfo: GetUserInfo = App.instance.getUserInfo

    /**
     * Cleared and rebuilt from the isSelect flags on every confirm press.
     */
    val selectList = arrayListOf<AddMonitorEntity>()

    companion object {
        const val TAG = "TAGG"
        const val DATA = "DATA"
        fun startActivity(context: Context) {
            val intent = Intent(context, SelectAssociateMonitoringActivity::class.java)
            // The polling view model starts it from the application context, outside any task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.select_associate_monitoring_title)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(monitorAdapter)
        (findViewById<RecyclerView>(R.id.baseRecyclerView)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        monitorAdapter.setData(monitorList)
        updateSelectedCount()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.determine_the_associated_selected_monitor, true)
        // Builds one request per owning user. Example: selected A and B with userId 1 and C with
        // userId 2 give two params: relationUserId 1 with monitorIds [A.id, B.id], and
        // relationUserId 2 with [C.id]. Both carry the signed-in user's id as userId.
        bottomToolBar?.setBtnActionListener {
            selectList.clear()
            monitorList.forEach {
                if (it.isSelect) {
                    selectList.add(it)
                }
            }
            // This local map shadows the userInfo field, which is why the current user's id below
            // is read through the qualified this.
            val userInfo = selectList.groupBy { it.userId }
            Logger.log(TAG, userInfo.toJson())
            val relationList = arrayListOf<RelationParam>()
            userInfo.forEach { (userId, params) ->
                val relationParam = RelationParam()
                relationParam.relationUserId = userId
                relationParam.userId = this@SelectAssociateMonitoringActivity.userInfo.id
                relationParam.monitorIds = params.map { it.id.toString() }
                relationList.add(relationParam)
            }
            Logger.log(TAG, relationList.toJson())
            viewModel.batchRelate(relationList)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        with(App.instance) {
            // Replaces the initial empty list with the list decoded from the cached JSON.
            monitorList = mmkv.decodeString(CacheKeys.monitorListKey())
                ?.fromJsonToList(AddMonitorEntity::class.java) as ArrayList<AddMonitorEntity>
            // If the exclusion key is absent, nothing is removed; otherwise each excluded entry
            // removes every monitor equal to it on modelId, ip, port and modelType.
            mmkv.decodeString(CacheKeys.excludedMonitorListKey())?.let {
                val list = it.fromJsonToList(AddMonitorEntity::class.java)
                list.forEach { errorMonitor ->
                    // 过滤掉匹配的监控设备
                    val filter = monitorList.filter { monitor ->
                        monitor.modelId == errorMonitor.modelId &&
                                monitor.ip == errorMonitor.ip &&
                                monitor.port == errorMonitor.port &&
                                monitor.modelType == errorMonitor.modelType
                    }
                    filter.forEach { need ->
                        monitorList.remove(need)
                    }
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<ClearEditText>(R.id.edt_search_bar)?.addTextChangedListener(addTextChangedListener)
        monitorAdapter.setItemClickListener { _, item, position ->
            item.isSelect = !item.isSelect
            monitorAdapter.notifyItemChanged(position)
            if (item.isSelect) {
                selectedCount += 1
            } else {
                selectedCount -= 1
            }
            updateSelectedCount()
        }
        b.linearAllSelect.setOnClickListener(object : SingleClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSingleClick(v: View) {
                val view = v as LinearLayout
                // 切换选中状态
                val isSelect = selectedCount != monitorList.size
                monitorList.forEach { it.isSelect = isSelect }
                selectedCount =  if (isSelect) monitorList.size else 0
                // Refreshes only the rows of the list the adapter is currently showing.
                monitorAdapter.notifyItemRangeChanged(0,monitorAdapter.list.size)
                updateSelectedCount()
            }
        })
    }

    override fun getData() {
        super.getData()
        // A relation result of any value closes this screen and notifies listeners that the batch
        // relation finished.
        viewModel.relationResult.observe(this) {
            AppManager.instance().removeActivity(this)
            EventBus.getDefault().post(RelationBatchEvent())
        }
    }

    /**
     * Match is a case-sensitive substring test on modelName; items with a null name never match,
     * and empty text restores the full list.
     */
    private fun filterByName(name: CharSequence) {
        if (name.isNotEmpty()) {
            filteredList.clear()
            for (monitorEntity in monitorList) {
                if (monitorEntity.modelName?.contains(name) == true) {
                    filteredList.add(monitorEntity)
                }
            }
            // 更新RecyclerView适配器中的数据
            monitorAdapter.list = filteredList
        } else {
            monitorAdapter.list = monitorList
        }
        // A full refresh is used because the adapter's backing list object may have been swapped.
        monitorAdapter.notifyDataSetChanged()
    }


    /**
     * Only onTextChanged does real work; the other two callbacks just log.
     */
    var addTextChangedListener: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(editable: Editable) {
            Logger.debug("afterTextChanged")
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            Logger.debug("beforeTextChanged")
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // The query is stored on the adapter before its list is swapped, so the rows are
            // rebuilt with the current text.
            monitorAdapter.searchContent = charSequence.toString()
            filterByName(charSequence)
            // 判断列表是否为空，为空显示提示
            isSearchEmpty(monitorAdapter.list.isEmpty())

        }
    }

    fun isSearchEmpty(isEmpty: Boolean) {
        findViewById<TextView>(R.id.tv_search_empty)?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun updateSelectedCount() {
        // Clamps the shown count to between 0 and the list size; for example, a count of 7 with 5
        // devices displays 5.
        val count = selectedCount.coerceAtMost(monitorList.size).coerceAtLeast(0)
        b.tvSelect.text = getString(R.string.selected,count.toString())
        updateSelectAllCheck()
    }

    private fun updateSelectAllCheck() {
        // The checkbox is checked only when the count equals the number of rows currently shown.
        val isAll = selectedCount == monitorAdapter.list.size
        b.checkBoxSelectAll.isChecked = isAll
    }

    override fun showBottomToolBar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_select_associate_monitoring


}
