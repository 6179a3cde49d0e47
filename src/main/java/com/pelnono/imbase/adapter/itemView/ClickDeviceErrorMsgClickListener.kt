/*
 * On a single click, parses the rich message as DeviceStatusContent. Only when that yields content
 * does it stop MediaSoundUtil playback and open the device status list screen.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_doorban.model.msg.DeviceStatusContent
import com.pelnono.device.activity.DeviceStatusListActivity
import com.pelnono.imbase.kurento.utils.MediaSoundUtil
import com.pelnono.imbase.model.entity.YHChatRichMsgModel

class ClickDeviceErrorMsgClickListener(
    private val richMsgModel: YHChatRichMsgModel,
    private val holder: ViewHolder
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        val content = richMsgModel.objectString?.let {
            fromJson(it, DeviceStatusContent::class.java)
        }
        // The parsed fields are never read; parsing only decides whether the action runs.
        if (content != null) {
            MediaSoundUtil.instance.stop()
            DeviceStatusListActivity.startActivity(holder.context)
        }
    }

}
