/*
 * Pages through visitor records that match a keyword, a time range and the onlyValid flag,
 * resolves each visitor's creator user, and publishes the accumulated list through
 * visitorsLiveData. refresh resets pageNum to 1 and loadMore keeps it. loadVisitors fetches the
 * page, bindVisitors attaches a local User to every entry, and appendVisitors merges the batch.
 * deleteVisitor runs separately and reports its outcome through deleteResult.
 */
package com.pelnono.componet_doorban.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.doorban.property.repository.PropertyApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VisitorMemberViewModel : BaseViewModel() {


    var communityId: String? = null
    var keyword: String? = null
    var beginTime: Long = 0L
    var endTime: Long = 0L
    var pageNum: Int = 1
    var pageSize: Int = 20
    var onlyValid = true //只看未过访客


    val loadState = MutableLiveData<Int>()
    val visitorsLiveData = MutableLiveData<ArrayList<ResidentEntity>>()
    val visitors = arrayListOf<ResidentEntity>()
    /**
     * Reads pageNum at merge time, so page 1 replaces visitors and later pages append. With
     * pageSize 20, a batch of 20 sets loadState to 0 and advances the page; an empty batch sets 5
     * and keeps pageNum, so the next loadMore retries that page.
     */
    private fun appendVisitors(batch: ArrayList<ResidentEntity>) {
        if (pageNum == 1) visitors.clear()
        visitors.addAll(batch)
        loadState.value = if (batch.size < pageSize) 5 else 0
        visitorsLiveData.value = visitors
        if (batch.isNotEmpty()) pageNum++
    }


    val deleteResult = MutableLiveData<Boolean>()


    private fun userFlowable(entity: ResidentEntity) =
            Flowable.create({ it: FlowableEmitter<ResidentEntity> ->
                UserCheckUtils.getInstance().fetchUserByLocal(entity.createHgId?.toLong() ?: 0L) { user ->
                    entity.createUser = user ?: User()
                    it.onNext(entity)
                    it.onComplete()
                }
            },
                    BackpressureStrategy.BUFFER)


    @SuppressLint("CheckResult")
    private fun bindVisitors(datList: ArrayList<ResidentEntity>) {
        add(Flowable.fromIterable(datList)
                .flatMap { userFlowable(it) }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    appendVisitors(list as ArrayList<ResidentEntity>)
                }, {
                    // A lookup failure only updates loadState; visitors and pageNum stay
                    // unchanged.
                    updateLoadState()
                }))
    }


    private fun loadVisitors() {
        add(PropertyApi
                .getVisitorList(keyword, pageNum, pageSize, onlyValid, beginTime, endTime)
                .io_main()
                .subscribeBy({ list ->
                    if (list != null) bindVisitors(list)
                    else {
                        // A null body republishes the current list and leaves pageNum, so a later
                        // loadMore asks for the same page.
                        visitorsLiveData.value = visitors
                        loadState.value = 5
                    }
                }, { message ->
                    visitorsLiveData.value = arrayListOf()
                    updateLoadState()
                    ToastUtils.error(message)
                }))
    }

    private fun updateLoadState() {
        loadState.value = if (pageNum == 1) 6 else 7
    }


    fun loadMore() {
        loadVisitors()
    }

    fun refresh() {
        pageNum = 1
        loadVisitors()
    }

    fun deleteVisitor(id: String?) {
        add(PropertyApi
                .deleteVisitor(id)
                .io_main()
                .subscribeBy({
                    // Receives the Boolean from the delete request; a failure only shows a toast
                    // and leaves deleteResult unset.
                    deleteResult.value = it
                }, { ToastUtils.error(it) }, true))
    }

}
