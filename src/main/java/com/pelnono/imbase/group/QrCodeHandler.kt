/*
 * Routes a scanned QR string to a screen by its URL prefix. User and group codes are first looked
 * up over the network, then a profile or group-verification screen opens and the scanning activity
 * finishes. Three typed prefixes are only logged. Other links of that typed domain open in
 * WebActivity, and anything else goes to a generic result screen. Both lookups send the code under
 * the key "Code" together with the current user's key, skip a null response and show failures in a
 * snackbar.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.app.Activity
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoForVerifyActivity
import com.pelnono.user.api.UserApi
import com.pelnono.user.ui.QrCodeResultActivity

class QrCodeHandler {

    companion object Factory {
        private val instance: QrCodeHandler = InstanceHolder.instance

        fun getInstance() = instance
    }

    private object InstanceHolder {
        val instance = QrCodeHandler()
    }

    fun handleScanResult(activity: Activity, result: String) {
        // Branch order matters: the specific type prefixes must stay above the generic "type="
        // branch, or every typed link would open in WebActivity. The user and group prefixes are
        // those the app's own QR pages write (ImQrCodeActivity, GroupQrCodeActivity).
        when {
            result.startsWith("https://app.messenger.example?type=USER_") -> {
                // The code is the text after the first "USER_", which lies inside the matched
                // prefix. For example, "...type=USER_ab12" gives "ab12".
                val code = result.substring(result.indexOf("USER_") + 5)
                fetchUserByCode(code) {
                    UserCardActivity.startActivity(activity, it.id, it.nickName, it.avatar, "", 3)
                    // The activity is finished only after a successful, non-null lookup. On
                    // failure the scanner stays open behind the snackbar.
                    activity.finish()
                }
            }

            result.startsWith("https://share.sample.example?type=GROUP_") -> {
                // As with users, "GROUP_" first occurs in the prefix. The raw group code is also
                // handed to the verification screen.
                val groupCode = result.substring(result.indexOf("GROUP_") + 6)
                fetchGroupByCode(groupCode) {
                    GroupInfoForVerifyActivity.startActivity(activity, it, groupCode)
                    activity.finish()
                }
            }
            // web
            result.startsWith("https://app.tikfriend.com?type=WEB_") -> {
                Logger.log("TRANSFERACCOUNT_QRCODE_PRE")
            }
            // transfer
            result.startsWith("https://app.tikfriend.com?type=TRANSFERACCOUNT_") -> {
                Logger.log("TRANSFERACCOUNT_QRCODE_PRE")
            }
            // delegate
            result.startsWith("https://app.tikfriend.com?type=DELEGATE_") -> {
                Logger.log("DELEGATE_QRCODE_PRE")
            }
            result.startsWith("https://app.tikfriend.com?type=") -> {
                WebActivity.start(activity, result, true)
            }

            else -> {
                QrCodeResultActivity.startActivity(activity, result)
            }
        }
    }

    /**
     * Internal rather than private, so other code in this module can resolve a group code with the
     * same error handling.
     */
    internal fun fetchGroupByCode(code: String, onResponse: (GroupTable) -> Unit) {
        val map = HashMap<String, String>().apply { put("Code", code) }
        ImApiServiceImpl.getGroupByCode(App.getInstance().getUserInfo.key, map.getBody())
            .subscribeBy(onResponse = {
                it?.let {
                    onResponse(it)
                }
            }, onFailure = {
                SnackBarUtils.showSnackBar(it)
            })
    }

    private fun fetchUserByCode(code: String, onResponse: (GetUserInfo) -> Unit) {
        val map = HashMap<String, String>()
        map.put("Code", code)
        // Unlike the group lookup, this request also carries the platform code and applies io_main
        // before subscribing.
        UserApi.getUserInfoByQrCode(AppInfoUtils.getPlatformCode(), App.getInstance().getUserInfo.key, map.getBody()).io_main().subscribeBy(
            onResponse = {
                it?.let {
                    onResponse(it)
                }
            }, onFailure = {
                SnackBarUtils.showSnackBar(it)
            }
        )
    }
}
