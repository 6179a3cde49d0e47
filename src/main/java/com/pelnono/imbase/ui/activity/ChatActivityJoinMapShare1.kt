/*
 * Handles a location fix by building a share-map request and posting it with ImApi.addsharemap.
 * The request holds the coordinates and the signed-in user's id, nickname, avatar and token. It
 * runs through the io_main transformer with a loading indicator shown. On success the returned
 * list goes to the activity, and a null body becomes an empty list. A failure is shown as a
 * snackbar. isFromFinish is only passed through to setApiSuccessFn.
 */
package com.pelnono.imbase.ui.activity

import com.amap.api.location.AMapLocation
import com.pelnono.base.App
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.im.model.ImMapShareContent
import com.pelnono.im.repository.ImApi
import com.pelnono.imbase.listener.LocationCallback
import com.pelnono.imbase.model.param.AddShareMapParam
import com.yh.app_core.log.Logger

class ChatActivityJoinMapShare1(private val activity : ChatActivity, private val isFromFinish : Boolean) : LocationCallback {

    override fun callBack(aMapLocation: AMapLocation) {
        Logger.log("sgl", "location,lat:" + aMapLocation!!.latitude + " lon:" + aMapLocation.longitude)
        val shareMapContent = ImMapShareContent()
        shareMapContent.latitude = aMapLocation.latitude
        shareMapContent.longitude = aMapLocation.longitude
        // The address and place name are sent empty, so only the latitude and longitude describe
        // the position.
        shareMapContent.address = ""
        shareMapContent.locationName = ""
        val bodyParam = AddShareMapParam()
        bodyParam.userid = App.instance.getUserInfo.id
        bodyParam.name = App.instance.getUserInfo.nickName
        bodyParam.avatar = App.instance.getUserInfo.avatar
        // The current chat id is sent as the group id.
        bodyParam.groupid = activity.chatId
        // Any "Bearer " prefix in the stored key is removed, so the body carries the bare token.
        bodyParam.token = App.instance.getUserInfo.key.replace("Bearer ", "")
        bodyParam.content = shareMapContent
        ImApi.addsharemap(bodyParam.body).io_main().subscribeBy(
                onResponse = { shareMapList ->
                    activity.setApiSuccessFn(shareMapList ?: arrayListOf(), isFromFinish)
                },
                onFailure = { error ->
                    SnackBarUtils.showSnackBar(error)
                },
                isShowLoading = true)
    }
}
