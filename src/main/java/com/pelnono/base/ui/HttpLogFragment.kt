package com.pelnono.base.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.adapter.HttpLogPagingAdapter
import com.pelnono.base.viewmodel.HttpLogViewModel

/**
 * The HTTP requests the app made, read page by page from the log table (the About screen's log
 * row, develop builds).
 */
class HttpLogFragment : BaseFragment() {
    private val adapter = HttpLogPagingAdapter()

    override fun getLayoutId() = R.layout.activity_base_paging_im_list

    override fun initView() {
        super.initView()
        val list = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        ViewModelProvider(this)[HttpLogViewModel::class.java].getPager()
            .observe(viewLifecycleOwner) { adapter.submitData(lifecycle, it) }
    }
}
