package com.pelnono.imbase.utils

import android.content.Context
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.imbase.R
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imdb.db.table.GroupTable

/**
 * A group's state as the chat screens show it: whether the current user may still use the group
 * and speak in it, and the tip that says why not.
 */
class GroupUtils {

    /** The tip for a group the user can no longer use: dismissed (102), left (103) or removed (any other). */
    fun getGroupStateTip(context: Context, group: GroupTable): String = when (group.enabledType) {
        102 -> context.getString(R.string.group_has_disbanded)
        103 -> context.getString(R.string.you_quit_group)
        else -> context.getString(R.string.you_have_been_removed_group)
    }

    fun isGroupCreator(userId: Long, group: GroupTable?): Boolean = group != null && group.creator == userId

    /** The group from memory, the database or the server, in that order. */
    fun getGroupInfo(groupId: Long, result: (GroupTable) -> Unit) = GroupCheckUtils.instance.loadGroup(groupId, result)

    /** Answers whether the group is disabled for the current user, with the tip to show and the group. */
    fun checkGroupStatus(context: Context, groupId: Long, result: (Boolean, String, GroupTable) -> Unit) {
        getGroupInfo(groupId) { group ->
            result(!group.enabled, if (group.enabled) "" else getGroupStateTip(context, group), group)
        }
    }

    /**
     * Answers whether sending is blocked, with the tip and the reason: 1 the group is disabled,
     * 2 the whole group is muted and the user is an ordinary member, 3 the user is muted.
     */
    fun checkSpeakPermission(context: Context, groupId: Long, result: (Boolean, String, Int) -> Unit) {
        getGroupInfo(groupId) { group ->
            val me = group.imGroupUsers.find { it.userId == App.instance.getUserInfo.id }
            when {
                !group.enabled -> result(true, getGroupStateTip(context, group), 1)
                group.isKeepSilence && group.role == 0 -> result(true, context.getString(R.string.group_jurisdiction_disable_send_msg_tip), 2)
                me?.isKeepSilence == true -> result(true, context.getString(R.string.group_jurisdiction_disable_send_msg_tip), 3)
                else -> result(false, "", 0)
            }
        }
    }

    /** Reads the user's groups from the server again and stores them. */
    fun refreshGroups() {
        ImApiServiceImpl.getGroupList(App.instance.getUserInfo.key).io_main().subscribeBy({ list ->
            val gson = App.instance.gson
            GroupCheckUtils.instance.updateGroups(ArrayList(list.map { gson.fromJson(gson.toJson(it), GroupTable::class.java) }))
        }, {}, false)
    }

    companion object {
        @JvmField
        val instance = GroupUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
