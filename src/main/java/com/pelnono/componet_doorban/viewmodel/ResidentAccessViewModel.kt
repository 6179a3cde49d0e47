/*
 * Loads pages of door-access records filtered by community, time range, entrance, unlock types and
 * resident types, and publishes the accumulated list through recordsLiveData. Callers set the
 * public filter fields, then call refresh or loadMore; loadRecords copies those fields into params
 * on every request. When isDirect is set, each returned record first has its user resolved locally
 * before it is stored; otherwise the page is stored at once. applyRecords and advancePage share
 * records and pageNum, and the page advances only when items arrived.
 */
package com.pelnono.componet_doorban.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.model.entity.KeyStatusEntity
import com.pelnono.componet_doorban.model.param.AccessRecordParams
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.doorban.property.repository.PropertyApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResidentAccessViewModel : BaseViewModel() {

    //小区id
    var communityId: String? = null
    var beginTime: Long = 0L
    var endTime: Long = 0L
    /**
     * When true, a page's records are stored only after their users have been looked up.
     */
    var isDirect = false //筛选条件中是否含 直接开门 选项

    //门岗
    var entranceGuardId: String? = null

    //开锁方式
    var types = arrayListOf<Int>()

    //住户类型
    var residentTypes = arrayListOf<Int>()

    //自动关锁状态
    private val keyStatusLiveData = MutableLiveData<ArrayList<KeyStatusEntity>>()


    val records = arrayListOf<GuardAccessRecordEntity>()


    private val params = AccessRecordParams()
    var pageNum: Int = 1
    val pageSize: Int = 20

    val loadState = MutableLiveData<Int>()

    //开门记录
    val recordsLiveData = MutableLiveData<ArrayList<GuardAccessRecordEntity>>()


    fun loadRecords() {
        params.communityId = communityId
        params.beginTime = beginTime
        params.endTime = endTime
        params.residentTypes = residentTypes
        params.types = types
        params.entranceGuardId = entranceGuardId

        add(PropertyApi
                .getAccessRecordList(pageNum, pageSize, params.body)
                .io_main()
                .subscribeBy({ list ->
                    if (list != null) {
                        // The page is passed in now because pageNum is not advanced until the
                        // asynchronous user lookups finish.
                        if (isDirect) bindAccessUsers(pageNum, list)
                        else {
                            applyRecords(pageNum, list)
                            advancePage(list.size)
                        }
                    } else {
                        loadState.value = 5
                        // A null body republishes the existing records and keeps pageNum, so the
                        // next loadMore asks for the same page.
                        advancePage(0)
                    }
                }, { message ->
                    recordsLiveData.value = arrayListOf()
                    updateLoadState()
                    ToastUtils.error(message)
                }))


    }

    private fun updateLoadState() {
        loadState.value = if (pageNum == 1) 6 else 7
    }


    private fun applyRecords(page: Int, items: ArrayList<GuardAccessRecordEntity>?) {
        if (page == 1) records.clear()
        if (items != null) {
            records.addAll(items)
            // With pageSize 20, 7 items give 5 and 20 items give 0; a null items list still clears
            // page 1 but leaves loadState untouched.
            loadState.value = if (items.size < pageSize) 5 else 0
        }
    }

    private fun advancePage(dataSize: Int) {
        recordsLiveData.value = records
        updateLoadState()
        // An empty page leaves pageNum as it is, so loadMore repeats that page instead of moving
        // past the end.
        if (dataSize > 0) pageNum++
    }

    /**
     * Wraps the local user lookup for one record as a Flowable that emits the record once and
     * completes inside the callback; a missing user becomes an empty User, so entity.user is set
     * afterwards.
     */
    private fun userFlowable(entity: GuardAccessRecordEntity) =
            Flowable.create({ it: FlowableEmitter<GuardAccessRecordEntity> ->
                UserCheckUtils.getInstance().fetchUserByLocal(entity.hgId) { item ->
                    entity.user = item ?: User()
                    it.onNext(entity)
                    it.onComplete()
                }
            }, BackpressureStrategy.BUFFER)


    @SuppressLint("CheckResult")
    private fun bindAccessUsers(page: Int, datList: ArrayList<GuardAccessRecordEntity>) {
        // flatMap does not keep source order, so records may be collected in the order their
        // lookups complete; toList waits for every lookup before anything is stored.
        add(Flowable.fromIterable(datList)
                .flatMap { userFlowable(it) }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    applyRecords(page, list as ArrayList<GuardAccessRecordEntity>?)
                    advancePage(list.size)
                }, {
                    // A lookup failure shows an empty list without a toast and keeps pageNum.
                    recordsLiveData.value = arrayListOf()
                    updateLoadState()
                }))
    }


    fun loadMore() {
        loadRecords()
    }

    fun refresh() {
        pageNum = 1
        loadRecords()
    }


}
