package com.pelnono.imbase.kurento.extensions

import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.entity.ImGroupUser

/** A user in a call can't start or join another one; an invite to a room carries the room's settings. */
object CallBusyGuard {

    fun onCallBusy() {
        ToastUtils.error(R.string.video_calling_toast)
    }

    /** What inviting users to the room of a stored call sends. */
    fun toCreateGroupDao(users: ArrayList<ImGroupUser>?, config: CallConfigTable) = CreateGroupDao().apply {
        type = config.callType
        imGroupUsers = users ?: arrayListOf()
        otherParam = OtherParam().apply {
            masterGroupId = config.masterGroupId.toString()
            scenes = config.scenes
            callTitle = config.callTitle
        }
        ableInvite = config.ableInvite
        noSendMsg = config.noSendMsg
        turnOffVideo = config.turnOffVideo
    }
}
