/*
 * Shows stored IM packet logs in a paged dialog list, filtered by a text search box and a cmd-type
 * spinner. initView finds both inputs and fills the spinner from cmdList. initData feeds the view
 * model's paged logs into the adapter, and bindEventListener wires the inputs. Search text and the
 * chosen cmd go into the view model, and the search text also goes to the adapter for
 * highlighting. Each change calls adapter.refresh() so the list reloads, and a long press on any
 * row offers to delete every stored log.
 */
package com.pelnono.im.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import cn.leo.paging_ktx.base.BasePagingListDialogFragment

import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.viewmodel.ViewModelPropertyDelegate
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.im.R
import com.pelnono.im.db.YhImTaskDb
import com.pelnono.im.protocol.Packet
import com.pelnono.im.viewModel.ImLogViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImLogsFragment : BasePagingListDialogFragment<Packet>() {
    private val viewModel by ViewModelPropertyDelegate(ImLogViewModel::class.java)

    /**
     * Both stay null until initView looks them up; every later use goes through ?., so a layout
     * without these views just gets no listeners.
     */
    var searchEdit: EditText? = null
    var cmdType: Spinner? = null

    // Spinner entries as "label:cmd"; an entry without a cmd value clears the filter.
    val cmdList = arrayOf(
        "未选择",
        "未知:-1",
        "ACK:0",
        "登陆:1",
        "单聊:2",
        "系统消息:3",
        "心跳4:4",
        "群聊:5",
        "密钥:6",
        "心跳7:7",
        "动态:8",
        "状态:9",
        "位置共享:10",
        "透传:14",
        "转发:15"
    )

    override fun getLayoutId() = R.layout.activity_base_paging_im_list

    override fun initAdapter() {
        adapter = ImLogsPagingAdapter()
        recyclerView?.adapter = adapter
    }


    override fun initData() {
        super.initData()
        // observe(this) ties updates to the fragment's lifecycle, and each new PagingData emitted
        // replaces what the adapter shows.
        viewModel.allImLogs.observe(this) {
            adapter.submitData(lifecycle, it)
        }
    }

    override fun initView() {
        super.initView()
        searchEdit = findView<View>(R.id.edt_search_bar) as EditText?
        cmdType = findView<View>(R.id.cmd_type) as Spinner?
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, cmdList)
        cmdType?.adapter = adapter
    }


    override fun bindEventListener() {
        super.bindEventListener()

        // The clicked position and view are ignored: confirming the dialog wipes the whole log
        // table, not the pressed row.
        adapter.setOnItemLongClickListener { i, view, i2 ->
            activity?.let { act ->
                CommonConfirmDialog(act).apply {
                    setData(getString(R.string.delete_all_imlog))
                    setConfirmText(R.string.sure_btn_text, false)

                    setSureResponse {
                        // The delete runs on Dispatchers.IO to keep database work off the main
                        // thread; the coroutine belongs to the fragment's lifecycle scope and is
                        // cancelled with it.
                        lifecycleScope.launch(Dispatchers.IO){
                            YhImTaskDb.instance().imLogDao().deleteAll()
                        }
                    }
                }.show()
            }
        }

        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both copies are set before refresh() so the reloaded pages and their
                // highlighting use the same text.
                viewModel.searchContent = s.toString()
                (adapter as ImLogsPagingAdapter).searchContent = s.toString()
                adapter.refresh()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        cmdType?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // For "登陆:1" the split gives two parts and cmd becomes 1; for "未知:-1" it becomes
                // -1; "未选择" has no colon, so the split gives one part and cmd becomes null.
                viewModel.cmd = cmdList[position].split(":").let {
                    if (it.size > 1) it[1].toInt() else null
                }

                adapter.refresh()
                // The view passed in can be null, and the is-check skips that case; otherwise the
                // shown label is recoloured with the theme's title text color.
                if (view is AppCompatTextView)
                    view.setTextColor(requireContext().getAttrColor(R.styleable.app_color_attrs_titleTextColor))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // With nothing selected the cmd filter is dropped and the list reloads.
                viewModel.cmd = null
                adapter.refresh()
            }

        }
    }

}
