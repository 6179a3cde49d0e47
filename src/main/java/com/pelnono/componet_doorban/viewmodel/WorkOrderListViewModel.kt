/*
 * Loads work orders page by page for a recycler-list base class. loadPage writes the base class's
 * page size and page number into queryParams, then sends the query. The callback is invoked
 * exactly once per request. It receives an empty list when the server returns null or the request
 * fails, so the base class always gets a result for the page.
 */
package com.pelnono.componet_doorban.viewmodel

import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseRlvListViewModel
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.param.QueryWorkOrderParams

// 工单列表
class WorkOrderListViewModel : BaseRlvListViewModel<WorkOrderEntity>() {

    // 请求参数配置
    lateinit var queryParams: QueryWorkOrderParams

    override fun loadPage(onResponse: ((ArrayList<WorkOrderEntity>) -> Unit)) {
        // queryParams must be assigned before the first loadPage, or the lateinit access throws.
        // The same object is changed in place for every page.
        queryParams.pageSize = pageSize
        queryParams.pageNumber = pageNum
        // On error the toast is shown first, then an empty list is passed on.
        CommunityApi.getWorkOrderList(getBody(queryParams))
            .io_main()
            .subscribeBy(
                onResponse = {
                    onResponse.invoke(if (it == null) arrayListOf() else it)
                },
                onError = {
                    ToastUtils.error(it)
                    onResponse.invoke(arrayListOf())
                },
                showLoading = true
            )
            .run(::add)
    }
}
