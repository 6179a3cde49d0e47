/*
 * Loads one of three paged house charge lists for a community and time window, chosen by listType,
 * and also reads and updates the charge configuration and per-house charge status. The three list
 * loaders share one paging state: each success goes through dispatchList, which appends to
 * chargeList and advances pageNum, and each failure goes through dispatchError. Callers set the
 * filters with the setters or the public time fields, then call reset for page one or refresh for
 * the next page. Results reach observers only through the LiveData fields.
 */
package com.pelnono.componet_doorban.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.model.entity.HouseChargeStateEntity
import com.pelnono.componet_doorban.model.param.UpdateChargeConfigParams
import com.pelnono.componet_doorban.model.param.UpdateChargeStatusParams
import com.pelnono.doorban.property.repository.PropertyApi

class HouseChargeViewModel : BaseViewModel() {

    // 页码
    private var pageNum = 1
    // 每页数量
    private var pageSize = 20
    // 搜索关键字
    var keyword: String? = null
    // 结束时间
    @JvmField var endTime: Long = 0L
    // 起始时间
    @JvmField var beginTime: Long = 0L
    // 小区id
    private var communityId: String? = null
    // 列表类型
    private var listType: Int = 0

    // 按钮状态
    val buttonStateLiveData = MutableLiveData<Int>()

    // 收费状态列表数据
    val chargeStateLiveData = MutableLiveData<ArrayList<HouseChargeStateEntity>>()
    /**
     * Holds the rows of every page since the last page-one response, and chargeStateLiveData is
     * set to this same list instance on each success.
     */
    var chargeList = ArrayList<HouseChargeStateEntity>()
        private set

    // 更新状态数据
    val updateStatusLiveData = MutableLiveData<UpdateChargeStatusParams>()

    // 更新结果
    val updateResultLiveData = MutableLiveData<Boolean>()

    // 默认设置
    val configLiveData = MutableLiveData<UpdateChargeConfigParams>()

    /**
     * 加载未缴房屋列表
     */
    private fun loadNoPayList() {
        add(
            subscribeBy(
                PropertyApi.service
                    .getNoPayList(
                        communityId,
                        pageNum,
                        pageSize,
                        beginTime,
                        endTime,
                        keyword
                    ).io_main(),
                onNext = {
                    dispatchList(it)
                },
                onError = {
                    dispatchError(it)
                },
                loading = true
            )
        )
    }

    /**
     * 加载房屋列表
     */
    private fun loadNoneList() {
        add(
            subscribeBy(
                PropertyApi.service
                    .getNoneList(
                        communityId,
                        pageNum,
                        pageSize,
                        beginTime,
                        endTime,
                        keyword
                    ).io_main(),
                onNext = {
                    dispatchList(it)
                },
                onError = {
                    dispatchError(it)
                },
                loading = true
            )
        )
    }

    /**
     * 加载已缴房屋列表
     */
    private fun loadPaidList() {
        add(
            subscribeBy(
                PropertyApi.service
                    .getPaidList(
                        communityId,
                        pageNum,
                        pageSize,
                        beginTime,
                        endTime,
                        keyword
                    ).io_main(),
                onNext = {
                    dispatchList(it)
                },
                onError = {
                    dispatchError(it)
                },
                loading = true
            )
        )
    }

    /**
     * 处理列表数据
     */
    private fun dispatchList(list: ArrayList<HouseChargeStateEntity>?) {
        // On page one the old rows are dropped even when the response list is null, so observers
        // then get an empty list.
        if (pageNum == 1) chargeList.clear()
        if (list != null) {
            chargeList.addAll(list)
        }
        // A null or short page posts 5 and a full page posts 0, then refreshButtons posts 6 or 7
        // from the pageNum just used; e.g. pageSize 20, pageNum 1 and 7 rows post 5, then 6, and
        // pageNum becomes 2.
        buttonStateLiveData.value =
            if (list == null || list.size < pageSize) 5 else 0
        chargeStateLiveData.value = chargeList
        refreshButtons()
        // A null or empty page leaves pageNum unchanged, so the next refresh repeats that page.
        if (list != null && list.isNotEmpty()) pageNum += 1
    }

    /**
     * 处理错误事件
     */
    private fun dispatchError(msg: String) {
        // Posts a new empty list while chargeList keeps its rows and pageNum stays the same, so a
        // later refresh retries the same page.
        chargeStateLiveData.value = ArrayList()
        refreshButtons()
        ToastUtils.error(msg)
    }

    private fun loadByListType() {
        // listType 1 loads getPaidList and 3 loads getNoneList, and any other value, including the
        // default 0, loads getNoPayList.
        when (listType) {
            1 -> {
                // 已收
                loadPaidList()
            }
            3 -> {
                // 未收
                loadNoneList()
            }
            else -> { // 未缴
                loadNoPayList()
            }
        }
    }

    /**
     * 刷新按钮状态
     */
    private fun refreshButtons() {
        if (pageNum == 1) {
            buttonStateLiveData.value = 6
        } else {
            buttonStateLiveData.value = 7
        }
    }

    /**
     * 更新收费默认设置
     */
    fun updateChargeConfig(updateConfigParams: UpdateChargeConfigParams) {
        // The request body comes from the params through the body extension, the server's result
        // goes to updateResultLiveData, and any error posts false there too.
        add(
            subscribeBy(
                PropertyApi.service
                    .updateChargeConfig(updateConfigParams.body).io_main(),
                onNext = {
                    updateResultLiveData.value = it
                },
                onError = {
                    updateResultLiveData.value = false
                    ToastUtils.error(it)
                },
                loading = true
            )
        )
    }

    /**
     * 更新收费状态
     */
    fun updateChargeStatus(updateStatusParams: UpdateChargeStatusParams) {
        // On success the same params object is posted to updateStatusLiveData, and on error
        // nothing is posted and only a toast is shown.
        add(
            subscribeBy(
                PropertyApi.service
                    .updateChargeStatus(updateStatusParams.body).io_main(),
                onNext = {
                    updateStatusLiveData.value = updateStatusParams
                },
                onError = {
                    ToastUtils.error(it)
                },
                loading = true
            )
        )
    }

    /**
     * 加载默认设置
     */
    fun loadChargeConfig(communityId: String?) {
        // An error posts a default-constructed UpdateChargeConfigParams, so observers still
        // receive a value.
        add(
            subscribeBy(
                PropertyApi.service
                    .getChargeConfig(communityId).io_main(),
                onNext = {
                    configLiveData.value = it
                },
                onError = {
                    configLiveData.value = UpdateChargeConfigParams()
                    ToastUtils.error(it)
                },
                loading = true
            )
        )
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Loads at the current pageNum, which points just past the last non-empty page.
        loadByListType()
    }

    /**
     * 重置
     */
    fun reset() {
        // With pageNum back at 1, dispatchList clears chargeList on the next success.
        pageNum = 1
        loadByListType()
    }

    /**
     * 设置结束时间
     */
    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    /**
     * 设置起始时间
     */
    fun setBeginTime(beginTime: Long) {
        this.beginTime = beginTime
    }

    /**
     * 设置列表类型
     */
    fun setListType(listType: Int) {
        // Changing the type neither reloads nor resets paging, so reset is needed for the new list
        // to start on page one.
        this.listType = listType
    }

    /**
     * 设置哪个社区
     */
    fun setCommunityId(communityId: String?) {
        // This id is used only by the list loaders, and loadChargeConfig takes its own community
        // id argument.
        this.communityId = communityId
    }
}
