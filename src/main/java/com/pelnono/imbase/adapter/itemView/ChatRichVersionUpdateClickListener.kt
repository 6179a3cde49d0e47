/*
 * Handles a tap on a version-update rich message by showing the update prompt for the VersionInfo
 * cached in MMKV under "last_version".
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.utils.AppVersionUtils

class ChatRichVersionUpdateClickListener(
    private val richMsgModel: YHChatRichMsgModel,
    private val holder: ViewHolder
) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        // A message with null or empty bottom title text makes the tap do nothing.
        if (!richMsgModel.bottomTitleText.isNullOrEmpty()) {
            val lastVersionInfo =
                App.getInstance().mmkv.decodeParcelable("last_version", VersionInfo::class.java)
            // If no VersionInfo was cached, nothing happens. Otherwise the prompt gets the user id
            // as a string, the holder's context cast to BaseActivity, the current package version
            // code and false.
            lastVersionInfo?.let {
                AppVersionUtils.instance.promptForUpdate(
                    it, App.getInstance().getUserInfo.id.toString(), holder.context as BaseActivity,
                    packageVersionCode(), false
                )
            }
        }
    }
}
