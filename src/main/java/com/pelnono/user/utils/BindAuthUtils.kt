package com.pelnono.user.utils

import android.app.Activity
import com.pelnono.componet_doorban.model.entity.NvrAuthEntity
import android.content.Intent

/** Opens the cameras linked to a door for watching it remotely, under the door's community. */
class BindAuthUtils private constructor() {

    companion object {
        private val single by lazy { BindAuthUtils() }

        @JvmStatic
        fun getInstance(): BindAuthUtils = single
    }

    fun bindNvrAuth(activity: Activity, type: Int, auth: NvrAuthEntity) {
        // Named by class, as the base layer opens the cameras' list (AppRestarter.openLinkedMonitor).
        val intent = Intent().setClassName(activity, "com.pelnono.monitor.activity.WatchEquipListActivity")
            .putExtra("extra_community_id", auth.communityId).putExtra("extra_door_enconde_id", auth.entranceGuardEncodeId)
        activity.startActivityForResult(intent, 10929)
    }
}
