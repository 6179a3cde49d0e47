/*
 * Builds the contact list shown by subclasses from relationship rows. The rows are filtered and
 * given display names from UserCache and alertTable remarks. Each row then gets an index letter,
 * and the rows are sorted on the io scheduler. On the main thread, sortSuccess sorts the
 * side-index letters, inserts optional header rows, fills the adapter and appends a footer row
 * with the contact count. Subclasses hook in through isFilterCondition, handlerResultData,
 * setHeaderMenuView, afterOperateUpdateSideCodeView and addTotalNumItem. resultDisposable tracks
 * the pending run so that a new sortResultList call cancels the previous one.
 */
package com.pelnono.imbase.ui.activity.base

import android.annotation.SuppressLint
import com.pelnono.base.sort.TagComparator
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.imbase.adapter.FriendContactAdapter
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.sort.UserRelationshipComparator
import com.pelnono.user.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.relation.UserCache
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

abstract class BaseContactActivity : BaseActivity() {

    /**
     * Set in doOnSubscribe to the latest flowableData run.
     */
    protected var resultDisposable: Disposable? = null

    lateinit var adapter: FriendContactAdapter
    /**
     * Supplies remarks and collected ids; while it is null, rows get no remark and isCollection
     * stays false.
     */
    var alertTable: AlertConfigTable? = null

    /**
     * Distinct index letters of the last completed run, later sorted and passed to the side bar.
     */
    protected var codeList = mutableListOf<String>()
    protected var dataList = mutableListOf<UserRelationshipTable>()
    var type: Int = 0
        protected set
    /**
     * 根据关系表排序联系人数据显示侧边栏
     */
    @SuppressLint("CheckResult")
    open fun sortResultList(
        listData: List<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        //数据重新清空
        if (resultDisposable != null && !resultDisposable!!.isDisposed) {
            // Disposing the earlier run stops its late result from overwriting codeList and the
            // adapter after this newer request.
            resultDisposable?.dispose()
            resultDisposable = null
        }

        codeList.clear()
        //集合数据是已经排好序的
        flowableData(listData) { sortedList: ArrayList<UserRelationshipTable> ->
            handlerResultData(sortedList, headerMenu)
        }
    }

    protected open fun flowableData(
        listData: List<UserRelationshipTable>, onResponse: (list: ArrayList<UserRelationshipTable>) -> Unit
    ) {
        // Letters gather in a local list and reach codeList only in subscribe, so a disposed run
        // never leaks its letters.
        val runCodeList = mutableListOf<String>()
        Flowable.fromIterable(listData)
            .filter {
                isFilterCondition(it)
            }
            .flatMap { it ->
                getFinalShowName(it)
            }
            .map { userRelationshipTable ->
                var showName = userRelationshipTable.showName
                // Rows of type 5 are indexed by their group name, which becomes "" when it is
                // null.
                if (userRelationshipTable.itemTypeId == 5) {
                    showName = userRelationshipTable.friendGroupName ?: ""
                }
                val code = AppInfoUtils.getIndexLetter(showName)
                userRelationshipTable.code = code
                // Each letter is kept once, so rows giving A, A, B yield [A, B] in first-seen
                // order.
                if (!runCodeList.contains(code)) {
                    runCodeList.add(code)
                }
                userRelationshipTable
            }
            .toSortedList(UserRelationshipComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                resultDisposable = it
            }
            .subscribe { sortedList ->
                codeList = runCodeList
                onResponse(sortedList as ArrayList<UserRelationshipTable>)
            }
    }

    protected open fun handlerResultData(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        sortSuccess(models, headerMenu)
    }

    /**
     * By default every row is kept.
     */
    protected open fun isFilterCondition(fileTable: UserRelationshipTable): Boolean = true

    /**
     * Group rows pass through at once, while other rows are emitted only from the fetchUser
     * callback, so the sorted list appears only after every callback has fired.
     */
    fun getFinalShowName(table: UserRelationshipTable): Flowable<UserRelationshipTable> {
        val result = Flowable.create<UserRelationshipTable>({ emitter ->
            if (table.itemTypeId == 5) {
                emitter.onNext(table)
                emitter.onComplete()
            } else {
                UserCache.instance.fetchUser(table.friendId) { user ->
                    run {
                        getItem(table, user)
                    }
                    emitter.onNext(table)
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER)

        return result;
    }

    /**
     * A null user leaves the row's fields unchanged.
     */
    private fun getItem(item: UserRelationshipTable, user: User?) {
        if (user != null) {
            val userRemark = getUserRemark(user.Id)
            var showName = user.showName
            if (showName.isEmpty()) {
                showName = user.NickName
            }
            // The remark wins, then the user's showName, then NickName when showName is empty.
            item.showName = userRemark ?: showName
            item.nickName = user.NickName
            item.avatar = user.Avatar
            item.isCollection = getUserCollect(user.Id)
        }
    }

    /**
     * Linear scan in which the first matching remark wins; returns null when there is no table,
     * list or match.
     */
    fun getUserRemark(userId: Long): String? {
        if (alertTable?.RemarkList != null) {
            for (remark in alertTable?.RemarkList!!) {
                if (userId == remark.Id) {
                    return remark.Remark
                }
            }
        }
        return null
    }

    fun getUserCollect(userId: Long): Boolean {
        return alertTable?.collectionList?.contains(userId) ?: false
    }

    /**
     * 排序完成显示联系人列表
     */
    open fun sortSuccess(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        if (codeList.isNotEmpty()) {
            // Sorting happens before "↑" is prepended, so the arrow always stays first.
            Collections.sort(codeList, TagComparator())
        }

        if (headerMenu.isNotEmpty()) {
            //排序完成显示↑箭头
            codeList.add(0, "↑")
            // Header rows go in front of models before it is stored, so dataList and the adapter
            // both include them.
            setHeaderMenuView(models, headerMenu)
        }

        afterOperateUpdateSideCodeView(codeList.toTypedArray())

        if (dataList.isNotEmpty()) {
            dataList.clear()
        }
        dataList.addAll(models)
        adapter.setData(models as ArrayList<UserRelationshipTable>)

        // The footer is added only when models holds at least one row, header or contact.
        if (models.isNotEmpty()) {
            addTotalNumItem(models, headerMenu)
        }
    }

    open fun setHeaderMenuView(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        models.addAll(0, headerMenu)
    }

    open protected fun afterOperateUpdateSideCodeView(codeList: Array<String>) {

    }

    /**
     * 添加联系人，底部显示总人数
     */
    protected open fun addTotalNumItem(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        val item = UserRelationshipTable()
        item.itemTypeId = -1
        // The count leaves out header rows: 3 headers plus 10 contacts give "10". The count is
        // stored in friendGroupName, and itemTypeId -1 marks the row as the footer.
        item.friendGroupName = (models.size - headerMenu.size).toString()
        item.top = -1
        adapter.addItem(item)
    }

    override fun initValue() {
        super.initValue()
        // Created here, before sortSuccess or addTotalNumItem can use it.
        adapter = FriendContactAdapter()
    }

}
