/*
 * Toggles the roaming flag of a group or of a user relation on the server, then copies the new
 * value into the local database and passes it to the caller. Each method reads the current flag
 * from the row it is given and sends the opposite value. The row is changed only in the success
 * branch, so a failed request leaves it as it was and shows the message in a snackbar. Callers use
 * the single shared instance.
 */
package com.pelnono.imbase.group

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.user.api.UserApi
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.param.AddUserRelationshipParam
import kotlin.concurrent.thread

class RoamingManager {

    fun setGroupRoaming(table: GroupTable, onResponse: (Boolean) -> Unit) {
        // Computed once so the request, the row update and the callback all carry the same value.
        val newState = !table.isRoaming
        val body = HashMap<String, Any>()
        body["GroupId"] = table.id
        body["IsRoaming"] = newState
        ImBaseApi.setIsRoaming(App.instance.getUserInfo.key, body.getBody()).io_main().subscribeBy(
                onResponse = { _ ->
                    table.isRoaming = newState
                    thread { ImDb.instance().groupDao().insert(table) }
                    onResponse(newState)
                },
                onFailure = ErrorLogger,
                true
            )
    }

    fun setRelationRoaming(relation: UserRelationshipTable, onResponse: (Boolean) -> Unit) {
        // The relation's other settings are copied as they are, so the request sends them
        // unchanged next to the flipped flag.
        val param = AddUserRelationshipParam()
        param.isRoaming = !relation.isRoaming
        param.friendId = relation.friendId
        param.activityNoHeSee = relation.activityNoHeSee
        param.activityNoSeeHe = relation.activityNoSeeHe
        param.notice = relation.notice
        param.source = relation.source
        param.roleType = relation.roleType
        param.addWay = relation.addWay

        UserApi.addUserRelationship(
            App.instance.getUserInfo.key,
            param.getBody()
        ).io_main().subscribeBy(
            onResponse = { _ ->
                relation.isRoaming = param.isRoaming ?: false
                roomIoMain({ UserRelationDb.instance().userRelation().insert(relation) }, { onResponse(relation.isRoaming) })
            },
            onFailure = RelationErrorLogger,
            true
        )
    }

    companion object {
        /**
         * The one shared instance is created through the nested holder object.
         */
        val instance: RoamingManager = InstanceHolder.instance

        private object InstanceHolder {
            val instance = RoamingManager()
        }
    }

    private object ErrorLogger : (String) -> Unit {
        override fun invoke(message: String) {
            SnackBarUtils.showSnackBar(message)
        }
    }

    private object RelationErrorLogger : (String) -> Unit {
        override fun invoke(message: String) {
            SnackBarUtils.showSnackBar(message)
        }
    }
}
