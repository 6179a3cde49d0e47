/*
 * Takes a list of group members, drops those rejected by isFilterCondition, and loads each
 * member's user record to fill in display name, nickname, avatar and an index letter. It then
 * sorts the members with GroupUserNameComparator and passes the sorted list to sortSuccess on the
 * main thread. codeList gathers the distinct index letters of the current run. dataList and the
 * adapter receive the sorted list. resultDisposable holds the running pipeline, so a new
 * sortResultList call can dispose of a run that is still active.
 */
package com.pelnono.imbase.ui.activity.base

import com.yh.app_core.log.Logger

import android.annotation.SuppressLint
import android.text.TextUtils

import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.PinyinHelper
import com.pelnono.imbase.adapter.GroupUserAdapter
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.sort.GroupUserNameComparator
import com.pelnono.imdb.db.table.User

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

/**
 * imbase
 *
 * description: 返回组成员的activity
 *
 */
abstract class BaseGroupUserActivity : BaseActivity() {

    //群成员adapter
    lateinit var adapter: GroupUserAdapter

    //群组信息观察到的数据
    protected var codeList: MutableList<String> = ArrayList()
    /**
     * sortSuccess replaces this list's contents with the latest sorted batch.
     */
    protected var dataList: MutableList<GroupUser> = ArrayList()

    /**
     * Set in doOnSubscribe as soon as the pipeline starts, so the next sortResultList call can
     * find and dispose of it.
     */
    protected var resultDisposable: Disposable? = null

    override fun initValue() {
        super.initValue()
        // The adapter is lateinit and sortSuccess writes to it, so initValue has to run before any
        // sort result arrives.
        adapter = GroupUserAdapter()
    }

    /**
     * Returns true when the first character has char type 3, or when Pinyin yields no first
     * letter; such names are indexed under "#". An empty name returns false here, but the caller
     * still maps it to "#".
     */
    open fun isCodeOther(name: String): Boolean {
        if (!TextUtils.isEmpty(name)) {
            val index = name[0]
            val charType = AppInfoUtils.getCharType(index)
            return charType == 3 || TextUtils.isEmpty(
                PinyinHelper.getInstance().getFirstLetter(name)
            )
        }
        return false
    }

    @SuppressLint("CheckResult")
    protected open fun sortResultList(listData: List<GroupUser>) {
        // Disposes of the previous run only while it is still active, so its sorted result never
        // reaches sortSuccess.
        if (resultDisposable != null) {
            if (!resultDisposable!!.isDisposed) {
                resultDisposable!!.dispose()
                resultDisposable = null
            }
        }
        // codeList is rebuilt from this batch only; each loaded member adds its letter back in.
        codeList.clear()
        // Each GroupUser is passed on only after the callback has filled it, so sorting sees the
        // loaded names and codes.
        Flowable.fromIterable(listData).filter(Predicate<GroupUser> { t ->
            isFilterCondition(t)
        }).concatMap(Function<GroupUser, Flowable<GroupUser>> { groupUser ->
            Flowable.create<GroupUser>({ emitter ->
            // 用户信息异步加载后回填显示名、昵称、头像和索引字母
            UserDisplayHelper.instance.loadUser(
                groupUser.userId,
                object : CommonForDataCallBack<User> {
                    // The index letter comes from showName, not NickName. For example, a showName
                    // whose Pinyin first letter is "z" gets code "Z", while an empty showName or
                    // one starting with a char of type 3 gets "#".
                    override fun callBack(data: User) {
                        val nickName = data.showName
                        groupUser.showName = data.showName
                        groupUser.nickName = data.NickName
                        groupUser.avatar = data.Avatar
                        val others = isCodeOther(nickName)
                        val code: String = if (!others && !TextUtils.isEmpty(nickName)) {
                            val firstLetter = PinyinHelper.getInstance().getFirstLetter(nickName)
                            firstLetter.toUpperCase()
                        } else {
                            "#"
                        }
                        groupUser.code = code
                        // Each letter is kept once, in the order in which the members load, not
                        // alphabetically.
                        if (!codeList.contains(code)) {
                            codeList.add(code)
                        }
                        // onNext followed by onComplete lets concatMap start loading the next
                        // member. If this callback never fires, later members are never loaded and
                        // toSortedList emits nothing.
                        emitter.onNext(groupUser)
                        emitter.onComplete()
                    }
                })
            }, BackpressureStrategy.BUFFER)
        }).toSortedList(GroupUserNameComparator()).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).doOnSubscribe(Consumer<Disposable> {
            resultDisposable = it
        }).subscribe(Consumer<List<GroupUser>> {
            // Runs on the main thread because of observeOn, once every member has loaded and been
            // sorted.
            sortSuccess(it)
        }, Consumer<Throwable> {
            // Any error ends this run; only its message is logged, and sortSuccess is not called.
            Logger.log("error===" + it.message)
        })
    }

    /**
     * Overrides should call super to keep dataList and the adapter in step with each other.
     */
    open fun sortSuccess(models: List<GroupUser>) {
        this.dataList.clear()
        this.dataList.addAll(models)
        adapter.setData(models as ArrayList<GroupUser>)
    }

    /**
     * By default every member is kept; subclasses return false to exclude a member before its user
     * record is loaded.
     */
    protected open fun isFilterCondition(fileTable: GroupUser): Boolean {
        return true
    }

    protected open fun afterOperateUpdateSideCodeView(codeList: Array<String>) {

    }
}
