/*
 * Drives a paged RecyclerView list of GaitUser records and also sends delete, merge and
 * similar-user requests to monitorApi. A single request body, entity, is reused for every page
 * load, and only its page number is rewritten each time, so other fields set on entity carry over
 * between pages. Each request is built with getBody, run through io_main, and its subscription is
 * registered with add. When a request fails, a toast is shown, and the list requests still call
 * back with an empty list.
 */
package com.pelnono.monitor.viewmodel

import com.pelnono.monitor.net.MonitorApiProvider.monitorApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseRlvListViewModel
import com.pelnono.monitor.entity.GaitUser
import com.pelnono.monitor.entity.GaitUserEntity
import com.pelnono.monitor.entity.UserTimeParam
import com.pelnono.monitor.entity.YhPageDto

/**
 * 轨迹追踪查询
 */
class TracePageListViewModel : BaseRlvListViewModel<GaitUser>() {
    // region
    // 页大小须在创建请求体之前设置
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so entity below
        // reads 28 as its pageSize; moving this block after entity would leave the earlier value
        // in the body.
        setPageSize2(28)
    }

    /**
     * 统一管理分页请求体参数对象
     */
    var entity: GaitUserEntity = GaitUserEntity().apply {
        // 设置默认数据
        page = YhPageDto<GaitUser>().apply { pageSize = this@TracePageListViewModel.pageSize }
    }

    // endregion

    // region 接口请求 - 应用于RecyclerView分页列表场景

    /**
     * 加载分页
     */
    override fun loadPage(onResponse: (data: ArrayList<GaitUser>) -> Unit) {
        // If entity has been replaced with one whose page is null, no page number is written and
        // the body is sent as is.
        entity.page?.apply {
            pageNumber = this@TracePageListViewModel.pageNum
        }
        // A null page or null records reaches onResponse as an empty list, just as a failure does.
        monitorApi.getFeaturePage(entity.getBody())
            .io_main()
            .subscribeBy(onResponse = { page ->
                val datas = page?.records ?: arrayListOf()
                onResponse(datas)
            }, onFailure = {
                ToastUtils.error(it)
                onResponse(arrayListOf())
            }, true)
            .also { add(it) }
    }

    /**
     * 删除用户
     */
    fun deleteUser(id: String, function: (Boolean) -> Unit) {
        // A null result is passed on as false; on failure only the toast is shown and function is
        // not called.
        monitorApi.deleteUser(id)
            .io_main()
            .subscribeBy(onResponse = { res ->
                function(res ?: false)
            }, onFailure = {
                ToastUtils.error(it)
            }, true)
            .also { add(it) }
    }

    /***
     * 批量轨迹合并接口
     */
    fun mergeGaitFeatures(userIds: List<String>, onResponse: (Boolean) -> Unit) {
        // The body is built from a map with the single key userIds; on failure onResponse is not
        // called.
        monitorApi.gaitFeatureMerge(mapOf("userIds" to userIds).getBody()).io_main()
            .subscribeBy(onResponse = {
                onResponse(it ?: false)
            }, onFailure = {
                ToastUtils.error(it)
            }, true)
            .also { add(it) }
    }


    /**
     * 查找近似行人（根据查询参数手动传参）
     */
    fun listSimilarGaitUsers(pa: UserTimeParam, onResponse: (datas: ArrayList<GaitUser>) -> Unit) {
        // Null data and failures both deliver an empty list, so the caller always gets exactly one
        // callback.
        monitorApi.listSimilarGaitUser(pa.getBody()).io_main().subscribeBy(onResponse = { data ->
            onResponse(data ?: ArrayList())
        }, onFailure = {
            ToastUtils.error(it)
            onResponse(ArrayList())
        }, true).also { add(it) }
    }
// endregion
}
