/*
 * Fetches the signed-in user's relationships, the data dictionary, the full profile and the
 * authorization list from UserApi2, each as its own Rx request run through io_main. Each request
 * hands its result to one of the handler objects below. Results go to Room (relations, users,
 * dictionary entries), to App's mmkv store (profile, auth list) and to the two LiveData fields.
 * Three of the four requests read the key from App.instance().getUserInfo, so that object must
 * already be filled. None of the fetches uses another's result, so callers may run them in any
 * order.
 */
package com.pelnono.user.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.db.UserDb
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.user.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.GetUserRelationshipEntity
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.relation.UserCache
import com.pelnono.user.sort.DictionarieInfoComparator
import com.yh.app_core.log.Logger
import io.reactivex.functions.Consumer
import java.util.ArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 初始化 ViewModel
 * 负责拉取用户关系、数据字典、用户完整信息与授权列表，并将结果存入数据库、MMKV 或推入 LiveData。
 */
open class InitialViewModel : BaseViewModel() {

    /** 数据字典列表（拉取成功后自动存入 Room） */
    val dictionaries = MutableLiveData<ArrayList<DictionarieInfo>>()

    /** 用户完整信息（拉取成功后自动存入 MMKV 并推入此 LiveData） */
    val userInfo = MutableLiveData<GetUserInfoEntity>()

    /**
     * onResponse runs only on success, after all three relation inserts finish. On error
     * UserRelationErrorHandler just logs, so the callback is never invoked.
     */
    fun fetchUserRelations(onResponse: (() -> Unit)?) {
        val disposable = UserApi2.getUserRelationship(App.instance().getUserInfo.key)
            .io_main()
            .subscribeBy(
                UserRelationHandler(onResponse),
                UserRelationErrorHandler
            )
        add(disposable)
    }

    /**
     * This is the only fetch that sends no user key.
     */
    fun loadDictionaries() {
        val disposable = UserApi2.getDictionaryList()
            .io_main()
            .subscribeBy(
                DictionariesHandler(),
                DictionariesErrorHandler,
                false
            )
        add(disposable)
    }

    /**
     * Copies the profile fields onto the shared user info and persists it under "userinfo". It
     * then stores the response under "getUserWholeInfo" and posts it to userInfo.
     */
    fun fetchUserWholeInfo() {
        val disposable = UserApi2.getUserWholeInfo(segment, App.instance().getUserInfo.key)
            .io_main()
            .subscribeBy(
                { result ->
                    run {
                        // A null response leaves the user info, mmkv and userInfo untouched.
                        if (result == null) return@run
                        App.instance().getUserInfo.nation = result.nation
                        App.instance().getUserInfo.province = result.province
                        App.instance().getUserInfo.city = result.city
                        App.instance().getUserInfo.district = result.district
                        App.instance().getUserInfo.birthday = result.birthday
                        App.instance().getUserInfo.regTime = result.regTime
                        App.instance().getUserInfo.securityPasswordStatus =
                            result.securityPasswordStatus
                        App.instance().getUserInfo.avatar = result.avatar
                        App.instance().getUserInfo.hgNumber = result.hgNumber
                        App.instance().getUserInfo.changeHgNumberTime =
                            result.changeHgNumberTime
                        App.instance().getUserInfo.enterpriseId = result.enterpriseId
                        App.instance().getUserInfo.userCertified = result.userCertified
                        App.instance().mmkv.encode("userinfo", App.instance().getUserInfo)
                        Logger.log("坑：getUserWholeInfo接口返回的key为空，需格外保存")
                        // The logged note says this response carries an empty key, so the current
                        // user's key is copied in first. Both the mmkv copy and the LiveData value
                        // then have it.
                        result.key = App.instance().getUserInfo.key
                        App.instance().mmkv.encode("getUserWholeInfo", result)
                        userInfo.value = result
                    }
                },
                UserWholeInfoErrorHandler
            )
        add(disposable)
    }

    /**
     * Failures are swallowed by AuthorizationErrorIgnorer, so whatever "auth_list" held before
     * stays in place.
     */
    fun fetchAuthorization() {
        UserApi2.getAuthorizations(
            AppInfoUtils.getAccountSuffix(),
            App.instance().getUserInfo.key
        )
            .io_main()
            .subscribeBy(
                AuthListSaver,
                AuthorizationErrorIgnorer,
                false
            )
    }

    /**
     * This is a nested, non-inner class, so it cannot touch ViewModel fields; its only outward
     * effect besides storage is the callback passed in.
     */
    protected class UserRelationHandler(private val onResponse: (() -> Unit)?) :
        (GetUserRelationshipEntity?) -> Unit {
        override fun invoke(invoke: GetUserRelationshipEntity?) {
            handleUserRelations(invoke)
        }

        private fun handleUserRelations(it: GetUserRelationshipEntity?) {
            // 返回为空时按空列表处理
            val userRelationList = (it?.myRelationships ?: ArrayList<UserRelationshipTable>()) as ArrayList<UserRelationshipTable>
            val otherRelationList = (it?.otherRelationships ?: ArrayList<OtherRelationshipTable>()) as ArrayList<OtherRelationshipTable>
            val friendGroups = (it?.friendGroups ?: ArrayList<FriendGroupTable>()) as ArrayList<FriendGroupTable>

            // Collects friendId from both relation kinds without removing duplicates; the whole
            // list is passed to remoteUsers.
            val friendIds = ArrayList<Long>()
            userRelationList.forEach {
                friendIds.add(it.friendId)
                it.id = it.friendId
            }
            otherRelationList.forEach {
                friendIds.add(it.friendId)
                it.id = it.userId
            }
            // The launch uses GlobalScope with its default dispatcher, so the inserts outlive the
            // ViewModel and onResponse runs off the main thread. The three inserts run in this
            // order.
            GlobalScope.launch {
                UserRelationDb.instance().userRelation().insert(userRelationList)
                UserRelationDb.instance().otherRelation().insert(otherRelationList)
                UserRelationDb.instance().friendGroupDao().insert(friendGroups)
                onResponse?.invoke()
            }

            // The user lookup starts right away and is not ordered with the inserts above; its
            // failures are discarded by ErrorIgnorer.
            UserCache.instance.remoteUsers(friendIds).subscribe(UserSaveConsumer, ErrorIgnorer)
        }

        companion object {
            private object UserSaveConsumer : Consumer<ArrayList<User>> {
                override fun accept(users: ArrayList<User>?) {
                    GlobalScope.launch {
                        users?.forEach {
                            // TextUtils.isEmpty is true for null as well, so null avatars are
                            // replaced with empty strings before the insert.
                            if (TextUtils.isEmpty(it.Avatar)) {
                                it.Avatar = ""
                            }
                        }
                        UserDb.instance().userDao().insert(users!!)
                    }
                }
            }

            private object ErrorIgnorer : Consumer<Throwable?> {
                override fun accept(throwable: Throwable?) {}
            }
        }

    }

    /**
     * This is an inner class so it can write the dictionaries field of its ViewModel.
     */
    private inner class DictionariesHandler : (ArrayList<DictionarieInfo>?) -> Unit {
        override fun invoke(invoke: ArrayList<DictionarieInfo>?) {
            val data = invoke ?: return
            val list0 = ArrayList<DictionarieInfo>()
            val list1 = ArrayList<DictionarieInfo>()
            val list2 = ArrayList<DictionarieInfo>()
            val list3 = ArrayList<DictionarieInfo>()
            val list4 = ArrayList<DictionarieInfo>()
            val list5 = ArrayList<DictionarieInfo>()
            val list6 = ArrayList<DictionarieInfo>()
            val list7 = ArrayList<DictionarieInfo>()

            // Groups entries by codeType 0 to 7; entries with any other codeType are left out of
            // the stored list.
            data.forEach {
                when (it.codeType) {
                    0 -> list0.add(it)
                    1 -> list1.add(it)
                    2 -> list2.add(it)
                    3 -> list3.add(it)
                    4 -> list4.add(it)
                    5 -> list5.add(it)
                    6 -> list6.add(it)
                    7 -> list7.add(it)
                }
            }

            // Sorting each group separately keeps the groups apart. With codeTypes [3, 0, 9, 0],
            // mAllList holds the two type-0 entries in comparator order, then the type-3 entry;
            // the type-9 entry is dropped.
            list0.sortWith(DictionarieInfoComparator())
            list1.sortWith(DictionarieInfoComparator())
            list2.sortWith(DictionarieInfoComparator())
            list3.sortWith(DictionarieInfoComparator())
            list4.sortWith(DictionarieInfoComparator())
            list5.sortWith(DictionarieInfoComparator())
            list6.sortWith(DictionarieInfoComparator())
            list7.sortWith(DictionarieInfoComparator())

            val mAllList = ArrayList<DictionarieInfo>()
            mAllList.addAll(list0)
            mAllList.addAll(list1)
            mAllList.addAll(list2)
            mAllList.addAll(list3)
            mAllList.addAll(list4)
            mAllList.addAll(list5)
            mAllList.addAll(list6)
            mAllList.addAll(list7)

            // The LiveData receives the original data, unsorted and including uncategorized
            // entries, not mAllList.
            roomIoMain(
                { UserDb.instance().dictionarieInfoDao().insert(mAllList) },
                { dictionaries.value = data }
            )
        }
    }

    /**
     * Like the two handlers after it, it logs a fixed tag and discards the error message.
     */
    private object UserRelationErrorHandler : (String?) -> Unit {
        override fun invoke(errMsg: String?) {
            Logger.log("getUserRelationship-null")
        }
    }

    private object DictionariesErrorHandler : (String?) -> Unit {
        override fun invoke(errMsg: String?) {
            Logger.log("getDictionaries-null")
        }
    }

    private object UserWholeInfoErrorHandler : (String?) -> Unit {
        override fun invoke(errMsg: String?) {
            Logger.log("getUserWholeInfo-null")
        }
    }

    /**
     * The list is stored as JSON under "auth_list" only when it is non-null. A null list is logged
     * as size null and leaves the earlier value in place.
     */
    private object AuthListSaver : (ArrayList<UserAuthEntity>?) -> Unit {
        override fun invoke(authList: ArrayList<UserAuthEntity>?) {
            Logger.log("sgl", "authList=========" + authList?.size)
            if (authList != null) {
                Logger.log("sgl", "存入mmkv")
                App.instance().mmkv.putString("auth_list", authList.toJson())
            }
        }
    }

    /**
     * Authorization errors are deliberately dropped without logging.
     */
    private object AuthorizationErrorIgnorer : (String?) -> Unit {
        override fun invoke(errMsg: String?) {

        }
    }

}
