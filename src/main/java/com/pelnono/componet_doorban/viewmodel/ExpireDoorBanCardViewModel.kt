/*
 * Pages through expired door cards for one house, time window, card type and keyword, collecting
 * the rows in cards and posting them and a numeric button state through LiveData. Callers set the
 * filters, then call reset to load page one or refresh to load the page pageNum points at. Each
 * non-empty page moves pageNum forward. checkCardExpire is a separate one-off query that
 * republishes an end time.
 */
package com.pelnono.componet_doorban.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.model.entity.ExpireDoorBanCardEntity
import com.pelnono.doorban.property.repository.PropertyApi

class ExpireDoorBanCardViewModel : BaseViewModel() {

    // 当前页码
    var pageNum = 1

    // 每页条数
    var pageSize = 20
        /**
         * Each returned page is compared with this value, and a page shorter than it posts button
         * state 5.
         */
        private set

    // 房屋id
    private var houseNumId: String? = null

    // 查询起始时间
    private var startTime: Long = 0L

    // 查询结束时间
    private var endTime: Long = 0L

    // 搜索关键字
    var keyword: String? = null

    // 卡片类型
    private var cardType = 2

    // 按钮状态
    val buttonStateLiveData = MutableLiveData<Int>()

    // 卡片列表
    val cardListLiveData = MutableLiveData<ArrayList<ExpireDoorBanCardEntity>>()
    /**
     * Holds the rows of every page since the last page-one response, and cardListLiveData is set
     * to this same list instance on each success.
     */
    var cards = ArrayList<ExpireDoorBanCardEntity>()
        private set

    // 续费时间
    var endTimeLiveData = MutableLiveData<Long>()
        private set

    /**
     * 加载过期卡片列表
     */
    private fun loadExpireCards() {
        add(
            subscribeBy(
                PropertyApi.service
                    .getExpireGuardCardList(
                        houseNumId,
                        pageNum,
                        pageSize,
                        startTime,
                        endTime,
                        cardType,
                        keyword
                    ).io_main(),
                onNext = { list ->
                    if (pageNum == 1) cards.clear()
                    if (list != null) {
                        cards.addAll(list)
                        // A short page posts 5 and a full page posts 0, then refreshButtons posts
                        // 6 or 7 from the pageNum in use before it advances; e.g. pageNum 1 and 20
                        // rows with pageSize 20 post 0, then 6, and pageNum becomes 2.
                        buttonStateLiveData.value =
                            if (list.size < pageSize) 5 else 0
                        // 设置列表数据
                        cardListLiveData.value = cards
                        // 刷新按钮状态
                        refreshButtons()
                        // An empty page leaves pageNum unchanged, so the next refresh asks for the
                        // same page again.
                        if (list.isNotEmpty()) pageNum += 1
                    } else {
                        cardListLiveData.value = cards
                        buttonStateLiveData.value = 5
                        // 刷新按钮状态
                        refreshButtons()
                    }
                },
                onError = { msg ->
                    // 设置空列表
                    cardListLiveData.value = ArrayList()
                    // 刷新按钮状态
                    refreshButtons()
                    ToastUtils.error(msg)
                }
            )
        )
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
     * 刷新
     */
    fun refresh() {
        // Loads at the current pageNum without resetting it, so after a non-empty page this
        // fetches the next one.
        loadExpireCards()
    }

    /**
     * 重置
     */
    fun reset() {
        // With pageNum back at 1, the next successful response clears cards before adding rows.
        pageNum = 1
        loadExpireCards()
    }

    /**
     * 设置起始时间
     */
    fun setStartTime(startTime: Long) {
        // The setters only store the filter, and nothing reloads until reset or refresh is called.
        this.startTime = startTime
    }

    /**
     * 设置结束时间
     */
    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    /**
     * 设置房屋id
     */
    fun setHouseNumId(houseNumId: String?) {
        this.houseNumId = houseNumId
    }

    /**
     * 设置需要查询的卡片类型
     */
    fun setCardType(type: Int) {
        this.cardType = type
    }

    /**
     * 查询结果为 true 时发布结束时间
     */
    fun checkCardExpire(houseNumId: String?, endTime: Long) {
        add(
            subscribeBy(
                PropertyApi.service.getExpireGuardCardList(houseNumId, endTime)
                    .io_main(),
                onNext = { isCan ->
                    if (isCan == true) {
                        // Only an answer of exactly true posts the end time; false or null posts
                        // nothing, and the paging filter's endTime is not changed.
                        endTimeLiveData.value = endTime
                    }
                },
                onError = {msg ->
                    ToastUtils.error(msg)
                },
                loading = true
            )
        )
    }
}
