/*
 * Lists decoded analytics entries passed as a string in the "data" argument and lets the user
 * narrow them by search text and by type. The adapter holds both filter values, and every change
 * rebuilds the list from the argument through filterLogs, which decodes, filters and wraps each
 * entry in an HttpLogTable. initView finds the views and loads the first list; bindEventListener
 * attaches the text watcher and spinner listener.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.R
import com.pelnono.base.adapter.YHAnalyticsAdapter
import com.pelnono.base.db.HttpLogTable
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.init
import com.pelnono.base.utils.YHAnalyticsUtils
import com.pelnono.base.view.EmptyView

class YHAnalyticsFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var emptyView: EmptyView? = null
    /**
     * Besides the rows, this adapter stores the current searchContent and type, which the
     * listeners read back when refiltering.
     */
    val adapter = YHAnalyticsAdapter(ArrayList<HttpLogTable>())
    private var cmdSpinner: Spinner? = null
    private var searchBar: EditText? = null
    /**
     * The number after the colon is the type used for filtering; the first entry has no colon and
     * means no type filter.
     */
    val cmdList = arrayOf("未选择", "无类型:0", "页面进出:1", "点击和手势:2", "IM推送数据:3", "监控:4")

    override fun bindEventListener() {
        super.bindEventListener()
        searchBar?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                adapter.searchContent = s.toString()
                // Refilters from the full decoded argument, not from the rows currently shown, so
                // deleting text widens the list again.
                adapter.setData(filterLogs(adapter.searchContent, adapter.type), false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        cmdSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val split = cmdList[position].split(":")
                // For example "监控:4" splits to ["监控", "4"] and sets type 4, while "未选择" gives one
                // part and sets null.
                adapter.type = if (split.size > 1) split[1].toInt() else null
                adapter.setData(filterLogs(adapter.searchContent, adapter.type), false)
                (view as? AppCompatTextView)?.setTextColor(requireContext().getAttrColor(R.styleable.app_color_attrs_titleTextColor))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Clears the type but only redraws the current rows rather than refiltering.
                adapter.type = null
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_paging_im_list
    }

    override fun initView() {
        super.initView()
        recyclerView = findView<RecyclerView>(R.id.baseRecyclerView)
        emptyView = findView<EmptyView>(R.id.baseEmptyView)
        emptyView?.setState(EmptyView.Status.DISMISS)
        // First load uses the current adapter filter values, which are whatever the adapter starts
        // with.
        adapter.setData(filterLogs(adapter.searchContent, adapter.type))
        recyclerView?.init(adapter)
        // Removing the item animator avoids change animations each time the list is replaced.
        recyclerView?.itemAnimator = null
        // bindEventListener uses safe calls on these two views, so its listeners are only attached
        // if these lookups have already run.
        searchBar = findView<EditText>(R.id.edt_search_bar)
        cmdSpinner = findView<Spinner>(R.id.cmd_type)
        cmdSpinner?.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, cmdList)
    }

    private fun filterLogs(
        searchContent: String?,
        yhAnalyticsType: Int?
    ): ArrayList<HttpLogTable> {
        // The argument holds the encoded log text; a missing value is decoded as an empty string.
        val content = arguments?.getString("data", "")
        val data = YHAnalyticsUtils.instance().decode(content ?: "")
            .filter {
                // A null or empty search matches every entry; otherwise the entry text must
                // contain it.
                val search = ((searchContent.isNullOrEmpty()) || (searchContent != null && it.second.contains(searchContent)))
                // The type is the third space-separated token of the entry text, so "a b 2 c"
                // matches type 2; this token is read only when a type is set.
                val cmd = (yhAnalyticsType == null || it.second.split(" ")[2] == yhAnalyticsType.toString())
                return@filter search && cmd
            }.map {
                // The first value of each pair becomes the url and the second the responseBody.
                HttpLogTable().apply {
                    url = it.first
                    responseBody = it.second
                }
            }.toCollection(ArrayList<HttpLogTable>())
        return data
    }

}
