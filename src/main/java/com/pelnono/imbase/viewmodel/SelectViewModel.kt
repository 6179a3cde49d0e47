/*
 * Creates chat groups and adds members to them through ImBaseApi, keeping ImDb and GroupCache in
 * step and reporting results through two LiveData fields plus a per-call callback. createGroup
 * checks a local count for the last day before any request is sent, then saves the returned group
 * and publishes it. addGroupUser writes the accepted members into the stored group inside
 * roomIoMain and only afterwards posts the server result. Request errors in both paths are shown
 * as snackbars.
 */
package com.pelnono.imbase.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.R
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.model.entity.GroupAddGroupUserEntity
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.AddGroupUserParam
import com.pelnono.imbase.model.param.CreateGroupParam
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class SelectViewModel : BaseViewModel() {
    val groupLiveData = MutableLiveData<GroupTable>()

    val addGroupUserResult = MutableLiveData<GroupAddGroupUserEntity>()

    //创建群，一天内最多创建5个
    fun createGroup(param: CreateGroupParam, onResponse: (GroupTable) -> Unit) {
        val userInfo = App.instance.getUserInfo
        val serverTime = App.instance.serverTime
        // Window start is one day earlier in milliseconds: 1000*60*60*24 = 86,400,000, so
        // serverTime 100,000,000 gives oldTime 13,600,000. The L keeps the product a Long.
        val oldTime = serverTime - 1000 * 60 * 60 * 24L
        // The DAO query runs in a GlobalScope coroutine, so the job is not tied to this
        // ViewModel's lifecycle.
        GlobalScope.launch {
            val countIndex = ImDb.instance().groupDao().queryCountIndex(userInfo.id, serverTime, oldTime)
            // A count of 5 or more stops here: no request is sent, and neither groupLiveData nor
            // onResponse fires.
            if (countIndex >= 5) {
                SnackBarUtils.showSnackBar(App.instance.getString(R.string.create_group_maxtime_tip))
                return@launch
            }
            add(ImBaseApi.createGroup(App.instance.getUserInfo.key, param.getBody()).io_main().subscribeBy({
                // A null response body is ignored silently.
                it?.let { groupTable ->
                    groupTable.role = 2
                    // role is set to 2 before both the save and the publish, so the row and
                    // observers see the same value; the saved id is discarded.
                    roomIoMain({ ImDb.instance().groupDao().saveOrInsert(groupTable) }, IgnoreSavedIdHandler)
                    // groupLiveData is set before onResponse runs.
                    groupLiveData.value = groupTable
                    onResponse.invoke(groupTable)
                }
            }, ShowCreateGroupError, false))
        }
    }

    //添加群成员
    fun addGroupUser(param: AddGroupUserParam?, onResponse: (GroupTable) -> Unit) {
        // A null param posts an empty entity instead of calling the server, so observers still get
        // a result.
        if (param == null) {
            addGroupUserResult.value = GroupAddGroupUserEntity()
            return
        }
        add(
            ImBaseApi.addGroupUser(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy({ it ->
                    it?.let { result ->
                        val success = result.success
                        // When success is null or empty, nothing is saved and addGroupUserResult
                        // is not updated.
                        if (success != null && success.isNotEmpty()) {
                            // The first block does the DB work and returns true; the second runs
                            // after it, so the result is posted only once members are stored.
                            roomIoMain({
                                saveGroupUsers(param, success, onResponse, result)
                                true
                            }, {
                                addGroupUserResult.setValue(result)
                            })
                        }
                    }
                }, ShowAddGroupUserError, false)
        )
    }

    private fun saveGroupUsers(
        param: AddGroupUserParam,
        success: ArrayList<GroupUserBean>,
        onResponse: ((GroupTable) -> Unit)?,
        result: GroupAddGroupUserEntity
    ) {
        // If no group with param.groupId is stored, no members are added and onResponse never
        // fires, but the apply tip below can still show.
        val groupTable = ImDb.instance().groupDao().getGroupById(param.groupId)
        groupTable?.let {
            val users = it.imGroupUsers
            // Each accepted member becomes a GroupUser with id, avatar and nickname, appended to
            // the existing list without a duplicate check.
            for (groupUserBean in success) {
                val user = GroupUser()
                user.userId = groupUserBean.userId
                user.avatar = groupUserBean.avatar
                user.nickName = groupUserBean.nickName
                users.add(user)
            }

            it.imGroupUsers = users
            GroupCache.instance.saveGroup(it)
            // Posting to the main looper runs onResponse and the snackbar on the main thread
            // whichever thread runs this block.
            Handler(Looper.getMainLooper()).post { onResponse?.invoke(it) }
        }

        // A non-empty apply list shows a tip snackbar, whether or not the group was found.
        if (result.apply != null && !result.apply.isNullOrEmpty()) {
            Handler(Looper.getMainLooper()).post { SnackBarUtils.showSnackBarRes(R.string.group_add_err_tip_text) }
        }
    }

    private object ShowCreateGroupError : (String) -> Unit {
        override fun invoke(p1: String) {
            SnackBarUtils.showSnackBar(p1)
        }
    }

    private object ShowAddGroupUserError : (String) -> Unit {
        override fun invoke(p1: String) {
            SnackBarUtils.showSnackBar(p1)
        }
    }

    /**
     * Takes the saved row id from roomIoMain and does nothing with it.
     */
    private object IgnoreSavedIdHandler : (Long) -> Unit {
        override fun invoke(p1: Long) {
        }
    }

}
