package com.pelnono.user.utils

import android.app.Activity
import com.pelnono.componet_doorban.model.entity.NvrAuthEntity
import com.pelnono.monitor.activity.WatchEquipListActivity

/** Opens the cameras linked to a door for watching it remotely, under the door's community. */
class BindAuthUtils private constructor() {

    companion object {
        private val instance by lazy { BindAuthUtils() }

        @JvmStatic
        fun getInstance(): BindAuthUtils = instance
    }

    fun bindNvrAuth(activity: Activity, type: Int, auth: NvrAuthEntity) {
        WatchEquipListActivity.startActivity(activity, mCommunityId = auth.communityId, encodeId = auth.entranceGuardEncodeId)
    }
}
