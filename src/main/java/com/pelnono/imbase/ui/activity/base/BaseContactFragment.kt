/*
 * Builds the contact list for the fragment. sortResultList cancels any pending run and clears the
 * index codes, then passes the raw relation rows to flowableData. There the rows are filtered,
 * each row's name and avatar are resolved one at a time, each row gets an index code, and the rows
 * are sorted off the main thread. On the main thread the sorted list goes through
 * handlerResultData to sortSuccess, which orders the side-index codes, puts header rows first,
 * fills dataList and the adapter, and adds a total-count row. An OtherRemarkEvent changes one
 * row's shown name in place, and initValue must run first because it creates the adapter.
 */
package com.pelnono.imbase.ui.activity.base

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.pelnono.imbase.sort.CodeComparator
import com.pelnono.base.ui.BaseBindFragment
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imbase.adapter.FriendContactAdapter
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.entity.BaseUserRelation
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.imbase.sort.UserRelationshipComparator
import io.reactivex.disposables.Disposable
import events.OtherRemarkEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import java.util.ArrayList
import java.util.Collections
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseContactFragment<V : ViewDataBinding> : BaseBindFragment<V>() {

    /**
     * Holds the distinct index codes of the last finished run; flowableData replaces the whole
     * list rather than adding to it.
     */
    protected var codeList = mutableListOf<String>()
    protected var dataList = mutableListOf<UserRelationshipTable>()

    lateinit var adapter: FriendContactAdapter

    private var resultDisposable: Disposable? = null

    protected var type = 0

    /**
     * Source of the collected user IDs read by getUserCollect; while it is null every row is
     * marked as not collected.
     */
    protected var alertTable: AlertConfigTable? = null

    override fun initValue() {
        super.initValue()
        adapter = FriendContactAdapter()
        EventBus.getDefault().register(this)
    }

    open fun setHeaderMenuView(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        // Header rows go in front of the sorted rows and keep their own order.
        models.addAll(0, headerMenu)
    }

    /***
     * 排序完成后：插入头部菜单，刷新侧边索引和列表数据
     */
    open fun sortSuccess(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        if (codeList.isNotEmpty()) {
            Collections.sort(codeList, CodeComparator())
        }
        if (headerMenu.isNotEmpty()) {
            // The arrow is inserted after sorting so it always stays the first index entry,
            // whatever CodeComparator would do with it.
            codeList.add(0, "↑")
            setHeaderMenuView(models, headerMenu)
        }
        afterOperateUpdateSideCodeView(codeList.toTypedArray())
        // dataList gets the same rows as the adapter, header rows included.
        if (dataList.isNotEmpty()) dataList.clear()
        dataList.addAll(models)
        adapter.setData(models as ArrayList<UserRelationshipTable>)
        // An empty result gets no total row.
        if (models.isNotEmpty()) {
            addTotalNumItem(models, headerMenu)
        }
    }

    open protected fun afterOperateUpdateSideCodeView(codeList: Array<String>) {}

    /***
     * 通讯录底部的总数条目
     */
    open protected fun addTotalNumItem(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        val totalItem = UserRelationshipTable()
        totalItem.itemTypeId = -1
        // The count leaves out header rows, so 3 header rows in a list of 50 gives "47".
        totalItem.friendGroupName = (models.size - headerMenu.size).toString()
        totalItem.top = -1
        adapter?.addItem(totalItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: OtherRemarkEvent) {
        val position = event.position
        // A position of -1 means no row is targeted; any other value indexes the adapter list
        // directly.
        if (position != -1) {
            val nickName = (adapter?.list?.get(position) as UserRelationshipTable).nickName
            val entity: OtherRemarkEntity = event.remarkEntity
            // 群备注不在此处理
            if (0L != entity.groupId) {
                return
            }


            (adapter?.list?.get(position) as UserRelationshipTable).showName = entity.remark ?: nickName
            adapter?.notifyItemChanged(position)
        }
    }

    @SuppressLint("CheckResult")
    open protected fun sortResultList(
        listData: List<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        // Disposing the earlier run keeps its late result from replacing this one, since its
        // subscriber would otherwise still write codeList and call onResponse.
        resultDisposable?.also {
            if (!it.isDisposed) {
                it.dispose()
                resultDisposable = null
            }
        }
        codeList?.clear()

        // 通讯录数据处理过程
        flowableData(listData){
            handlerResultData(it, headerMenu)
        }
    }

    open protected fun handlerResultData(
        models: MutableList<UserRelationshipTable>,
        headerMenu: List<UserRelationshipTable> = arrayListOf()
    ) {
        sortSuccess(models, headerMenu)
    }


    /**
     * 处理用户关系数据的显示名称、头像和收藏信息，并按索引排序
     * @listData： 原始关系数据列表
     * @onResponse（ArrayList<UserRelationshipTable>）：处理完成后的回调函数
     */
    @SuppressLint("CheckResult")
    open protected fun flowableData(listData: List<UserRelationshipTable>,
                                    onResponse: (ArrayList<UserRelationshipTable>) -> Unit) {
        val runCodeList = mutableListOf<String>()
        // concatMap waits for each lookup to complete before starting the next, so rows reach map
        // in input order and runCodeList is only changed by one row at a time.
        Flowable.fromIterable(listData)
            .filter { model: UserRelationshipTable -> isFilterCondition(model) }
            .concatMap { item: UserRelationshipTable -> getFinalShowName(item)  }
            .map { model: UserRelationshipTable ->
                var showName = model.showName
                // Rows with itemTypeId 5 take their index code from friendGroupName, and an empty
                // string is used when it is null.
                if (model.itemTypeId == 5) {
                    showName = model.friendGroupName ?: ""
                }
                val code = CommonUtils.getCode(showName)
                model.code = code
                // Keeps each code only once, so rows coded A, A, B leave [A, B].
                if (!runCodeList.contains(code)) {
                    runCodeList.add(code)
                }
                Logger.e("rowan", Thread.currentThread().name +" name:" + showName)
                model
            }
            .toSortedList(UserRelationshipComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                resultDisposable = it
            }
            .subscribe {
                // The new codes are installed only when the sorted list arrives on the main
                // thread.
                codeList = runCodeList
                onResponse(it as ArrayList<UserRelationshipTable>)
            }
    }

    open protected fun isFilterCondition(fileTable: UserRelationshipTable): Boolean {
        // The default keeps every row; subclasses override this to drop rows before lookup.
        return true
    }


    /**
     * 使用RxJava异步处理，通过用户ID获取用户信息并设置实体项的显示名称和头像等属性
     * @item UserRelationshipTable 类型的实体项
     */
    private fun getFinalShowName(item: UserRelationshipTable): Flowable<UserRelationshipTable> {
        // Each Flowable emits the same item exactly once. Group rows (itemTypeId 5) are emitted at
        // once, while other rows are emitted only after the user-lookup callback has filled them
        // in.
        val flowable = Flowable.create({ source: FlowableEmitter<UserRelationshipTable> ->
            if (item.itemTypeId == 5) {
                source.onNext(item)
                source.onComplete()
            } else {
                // 异步加载传入用户 ID 对应的用户信息
                UserCheckUtils.getInstance().loadUserXXX(item.friendId) {
                    getItem(item, it)
                    source.onNext(item)
                    source.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER)
        return flowable
    }

    fun getItem(item: UserRelationshipTable, user: User?) {
        // A null user leaves the item as it was, so its existing showName is still used for
        // sorting.
        user?.also { user ->
            // 有备注名时优先显示备注名
            var showName = user.getUiShowName()
            var remarkByUserId = MsgLogUtils.instance().getRemarkByUserId(user.Id)
            remarkByUserId?.also {
                showName = it
            }
            item.showName = showName
            item.nickName = user.NickName
            item.avatar = user.Avatar
            item.isCollection = getUserCollect(user.Id)
            Logger.e("rowan", Thread.currentThread().name +" id "+ user.Id +" name:" + showName)
        }
    }

    // 用户是否在收藏列表中
    private fun getUserCollect(userId: Long): Boolean {
        // Returns true only when the user's ID is in the collection list.
        return alertTable?.CollectionList?.contains(userId) ?: false;
    }
}
