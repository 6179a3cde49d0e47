/*
 * Loads the operation log list page by page, fills in a local user for entries that have no owner
 * name, and revokes single log entries. fetchOperateLogs requests the current pageIndex with the
 * current keyword. processLogs then resolves users for the page in order, and appendLogs merges
 * the page into logList and advances pageIndex. refreshLogs goes back to page 1 before fetching,
 * while loadNextPage fetches whatever page appendLogs left pending.
 */
package com.pelnono.componet_doorban.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.model.entity.OperateLogEntity
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.pelnono.doorban.property.repository.PropertyApi

class OperateLogViewModel : BaseViewModel() {
    val logListLiveData = MutableLiveData<ArrayList<OperateLogEntity>>()
    val revokeResultLiveData = MutableLiveData<Boolean>()
    val footerStateLiveData = MutableLiveData<Int>()

    private var pageIndex = 1
    private var pageSize = 20
    /**
     * Holds the entries from all pages loaded so far, and the same list instance is posted to
     * logListLiveData every time.
     */
    val logList = ArrayList<OperateLogEntity>()
    private var keyword: String? = null

    private fun appendLogs(list: ArrayList<OperateLogEntity>?) {
        if (pageIndex == 1) {
            logList.clear()
        }
        list?.let { logList.addAll(it) }

        // With pageSize 20, a page of 12 entries gives 5 and a full page of 20 gives 0, and a null
        // list counts as 0 entries.
        val footerState = if ((list?.size ?: 0) < pageSize) {
            5
        } else {
            0
        }
        footerStateLiveData.value = footerState
        logListLiveData.value = logList
        // This sets footerStateLiveData again at once: to 6 on the first page and to 7 otherwise,
        // because pageIndex has not been advanced yet.
        updateFooterState()

        // An empty page leaves pageIndex unchanged, so the next loadNextPage asks for the same
        // page again.
        if (!list.isNullOrEmpty()) {
            pageIndex++
        }
    }

    private fun createUserEmitter(entity: OperateLogEntity): Flowable<OperateLogEntity> {
        return Flowable.create(
            { emitter ->
                entity.ownerName?.let {
                    emitter.onNext(entity)
                    emitter.onComplete()
                } ?: run {
                    UserCheckUtils.getInstance().fetchUserByLocal(entity.createHgId) { user ->
                        val currentUser = user ?: User()
                        entity.user = currentUser
                        emitter.onNext(entity)
                        emitter.onComplete()
                    }
                }
            },
            BackpressureStrategy.BUFFER
        )
    }

    @SuppressLint("CheckResult")
    private fun processLogs(datList: ArrayList<OperateLogEntity>) {
        // concatMap keeps the order of the page, and toList waits for every entry's emitter to
        // complete before appendLogs runs on the main thread.
        Flowable.fromIterable(datList)
            .concatMap { map -> createUserEmitter(map) }
            .toList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { list ->
                appendLogs(list as ArrayList<OperateLogEntity>)
            }
    }

    private fun fetchOperateLogs() {
        add(PropertyApi
            .getOperateLogList(keyword, pageIndex, pageSize)
            .io_main()
            .subscribeBy({ list ->
                processLogs(list as ArrayList<OperateLogEntity>)
            }, { error ->
                logListLiveData.value = ArrayList()
                updateFooterState()
                ToastUtils.error(error)
            }, true))
    }

    private fun updateFooterState() {
        footerStateLiveData.value = if (pageIndex == 1) {
            6
        } else {
            7
        }
    }

    fun loadNextPage() {
        fetchOperateLogs()
    }

    fun refreshLogs() {
        // Going back to page 1 first makes appendLogs clear logList when the reply arrives.
        pageIndex = 1
        fetchOperateLogs()
    }

    fun revokeLog(logId: String?) {
        add(PropertyApi
            .revokeOperateLog(logId)
            .io_main()
            .subscribeBy({ success ->
                revokeResultLiveData.value = success
            }, { error ->
                revokeResultLiveData.value = false
                // A failed request reports false, the same as a refused revoke, and also shows a
                // toast.
                ToastUtils.error(error)
            }, true))
    }

    fun setKeyword(keyword: String?) {
        // Takes effect only on the next fetch and does not restart paging, so callers use
        // refreshLogs to start again from page 1.
        this.keyword = keyword
    }
}
