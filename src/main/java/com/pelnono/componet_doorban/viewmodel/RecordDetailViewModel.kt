/*
 * Pages through access-record details for one owner or scanning user in a community and publishes
 * the accumulated list through recordsLiveData. refresh resets pageNum to 1 and loadMore keeps it.
 * Both go through loadRecords, whose success handler fills records and then advances pageNum. Page
 * 1 clears records first, so refresh replaces the list while later pages append.
 */
package com.pelnono.componet_doorban.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.model.entity.RecordDetailEntity
import com.pelnono.doorban.property.repository.PropertyApi

class RecordDetailViewModel : BaseViewModel() {

    val loadState = MutableLiveData<Int>()

    val recordsLiveData = MutableLiveData<ArrayList<RecordDetailEntity>>()

    var pageNum: Int = 1
    var pageSize: Int = 20
    var queryParams = GuardAccessRecordEntity()

    private val records = ArrayList<RecordDetailEntity>()

    private fun loadRecords() {
        // Without a resolved user the request is keyed by ownerId, otherwise by hgId; a null
        // ownerId or communityId is sent as an empty string.
        val body = HashMap<String, Any>().apply {
            //开门扫码用户
            if (queryParams.user == null) {
                put("ownerId", queryParams.ownerId ?: "") //业主id
            } else
                put("hgId", queryParams.hgId.toString())
            put("communityId", queryParams.communityId ?: "")
        }

        add(PropertyApi
                .postRecordListWithState(pageNum, pageSize, body.body)
                .io_main()
                .subscribeBy({ entity ->

                    if (pageNum == 1) {
                        records.clear()
                        // On a fresh load the stat entry, or a blank RecordDetailEntity when it is
                        // absent, sits at index 0 ahead of the list rows.
                        records += entity?.stat ?: RecordDetailEntity()
                    }

                    val list = entity?.list
                    if (list != null) {
                        records.addAll(list)
                        // With pageSize 20, a list of 12 sets 5 and a list of 20 sets 0;
                        // updateLoadState then sets 6 or 7 straight after.
                        loadState.value = if (list.size < pageSize) 5 else 0
                    } else {
                        loadState.value = 5
                    }

                    recordsLiveData.value = records
                    updateLoadState()

                    // Advances after every success, even for an empty or null list; the error path
                    // leaves pageNum, so the same page is requested again.
                    pageNum++
                }, { message ->
                    recordsLiveData.value = arrayListOf()
                    updateLoadState()
                    ToastUtils.error(message)
                }))


    }

    private fun updateLoadState() {
        loadState.value = if (pageNum == 1) 6 else 7
    }


    fun loadMore() {
        loadRecords()
    }

    fun refresh() {
        pageNum = 1
        loadRecords()
    }

}
