/*
 * Searches moments by the keyword in pageBean and appends each further page to the adapter as the
 * user scrolls. onScrolled decides when more is needed. loadPage records the page number, sends
 * the request and moves the time cursor to the last result. lastRequestTime keeps it to one
 * request per cursor. With an empty keyword the callback gets null and no network call is made.
 */
package com.pelnono.basemoments.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import kotlinx.coroutines.launch
import com.pelnono.basemoments.repository.ApiClient

/**
 *  @fileName MomentsSearchViewModel.kt
 *  @description 动态搜索页面
 **/
class MomentsSearchViewModel : ListViewModel() {

    override fun onScrolled(layoutManager: LinearLayoutManager, adapter: BaseNormalAdapter<ContentModel>) {
        val itemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val childCount = layoutManager.childCount
        // 满足最后一个item可见后加载更多或者列表高度不足的情况默认加载
        if (childCount + lastVisibleItemPosition + prefetchDistance >= itemCount) {
            loadPage(pageBean.pageNumber + 1) {
                if (it.isNullOrEmpty()) {
                    // 加载完给出提示
                    if (adapter.list.size > pageSize) {
                        ToastUtils.warn(adapter.context.getString(R.string.no_more_dynamic))
                    }
                } else {
                    adapter.addData(it)
                }
            }
        }
    }

    override fun loadPage(page: Int, onResponse: (ArrayList<ContentModel>?) -> Unit) {
        if (pageBean.time == null) {
            pageBean.time = App.instance.serverTime
        }
        // A repeated cursor means a request is pending or the last page was empty, so the callback
        // is not invoked.
        if (lastRequestTime == pageBean.time) {
            return
        }
        lastRequestTime = pageBean.time
        // The page number is set before the request goes out, so onScrolled's next call asks for
        // the page after this one even if this one fails.
        pageBean.pageNumber = page
        if (TextUtils.isEmpty(pageBean.keyWord)) {
            // 回调
            viewModelScope.launch {
                // The callback runs in a coroutine on viewModelScope. Because the cursor was
                // already recorded, further calls with no keyword return early at the check above.
                onResponse(null)
            }
        } else {
            add(
                ApiClient.service.searchkeyDynamic(pageBean.getBody()).subscribeBy(
                    { data ->
                        val dyList = data?.dyList
                        val discussNums = data?.discussNumsBeanList
                        if (dyList != null && discussNums != null) {
                            // 重新封装评论
                            bindComments(data.dyList, discussNums)
                        }
                        // 回调
                        onResponse(dyList)
                        // 最后一条动态回调时间
                        if (!dyList.isNullOrEmpty()) {
                            // Moves the cursor to the createTime of the last result, and the next
                            // search request sends that time.
                            pageBean.time = dyList[dyList.size - 1].createTime
                        }
                    },
                    {
                        // 失败的情况
                        lastRequestTime = null
                        // lastRequestTime was reset just above, so a later scroll can retry the
                        // same cursor.
                        onResponse(null)
                    })
            )
        }
    }

}
