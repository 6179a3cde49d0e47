/*
 * Flips the roaming flag of a group or a user relationship on the server, and only after success
 * stores the new value in the local row and passes it to the callback. Each method computes the
 * flipped value once before the request, so the server, the local record and the callback all get
 * the same value. On failure only an error toast appears, and the callback is not called.
 */
package com.pelnono.imbase.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.imbase.api.ImBaseApi
import kotlin.concurrent.thread
import com.pelnono.user.api.UserApi

class RoamUpdateUtils {

    private object SingletonHolder {
        val instance = RoamUpdateUtils()
    }

    companion object {
        val instance: RoamUpdateUtils = SingletonHolder.instance
    }

    fun setGroupRoaming(group: GroupTable, onResponse: (Boolean) -> Unit) {

        val map = HashMap<String, Any>()
        // Example: a group with isRoaming false sends IsRoaming true.
        val bangding = !group.isRoaming
        map["GroupId"] = group.id
        map["IsRoaming"] = bangding

        ImBaseApi.setIsRoaming(App.instance.getUserInfo.key, map.getBody())
            .io_main()
            .subscribeBy({
                group.isRoaming = bangding
                // The insert runs on a new thread, so the callback below can fire before the row
                // is saved.
                thread { ImDb.instance().groupDao().insert(group) }
                onResponse.invoke(bangding)
            }, {
                ToastUtils.error(it)
            }, true)
    }

    fun setUserRoaming(user: UserRelationshipTable, onResponse: (Boolean) -> Unit) {
        val param = AddUserRelationshipParam()
        // Only the roaming flag changes; the other relationship settings are copied from the row
        // so the request carries them unchanged.
        param.isRoaming = !user.isRoaming
        param.friendId = user.friendId
        param.activityNoHeSee = user.activityNoHeSee
        param.activityNoSeeHe = user.activityNoSeeHe
        param.notice = user.notice
        param.source = user.source
        param.roleType = user.roleType
        param.addWay = user.addWay

        UserApi.addUserRelations(App.instance.getUserInfo.key, param.getBody()).io_main()
            .subscribeBy({
                // The flag is nullable on the parameter, so a null falls back to false.
                user.isRoaming = param.isRoaming ?: false
                roomIoMain({
                    MsgLogUtils.instance().updateUserRelationship(user)
                }, {
                    onResponse.invoke(user.isRoaming)
                })

            }, {
                ToastUtils.error(it)
            }, true)
    }


}
