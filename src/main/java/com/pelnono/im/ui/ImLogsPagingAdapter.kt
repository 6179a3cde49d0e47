/*
 * Binds each Packet log to a list row with three text fields: sender id and time with online or
 * offline state, a status line with id, cmd, uk and direction, and the whole packet as JSON. Rows
 * count as the same item when their ids match. The fragment sets searchContent, and matches of it
 * are highlighted in the status line and JSON in the theme's platformWorkColor.
 */
package com.pelnono.im.ui

import android.widget.TextView

import cn.leo.paging_ktx.PagingDataAdapterKtx

import com.pelnono.base.R
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.im.protocol.Packet

class ImLogsPagingAdapter : PagingDataAdapterKtx<Packet>(
    PagingDataAdapterKtx.itemCallback({ old: Packet, new: Packet -> old.id == new.id })
) {
    // Set by the fragment before each refresh, so rows bound afterwards highlight the current
    // search text.
    var searchContent: String?=null
    override fun getItemLayout(position: Int): Int {
        return R.layout.item_log_list
    }

    override fun bindData(helper: PagingDataAdapterKtx.ItemHelper, data: Packet?, payloads: MutableList<Any>) {
        // A null data leaves the row as it is; nothing is bound.
        data?.let { itemData->
            val platformWorkColor=helper.context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
            helper.setText(
                R.id.tv_start_time,
                "fromId = ${itemData.fromId}\n  ukTime = ${TimeUtil.instance.dealDateFormatNormal(itemData.ukTime)} ${
                    if (itemData.offline) {
                        "离线"
                    } else {
                        "在线"
                    }
                }",
            )
            // "uk" is left out of the search term when highlighting the status line
            helper.setText(R.id.tv_status,
                "${itemData.id}  消息类型 cmd :  ${itemData.cmd} \nuk = ${itemData.uk} ${
                    if (itemData.type == 2) {
                        "发送"
                    } else {
                        "接收"
                    }
                }".let {
                // For a search of "uk12" the status line highlights only "12", while the JSON view
                // below still highlights "uk12".
                KeyWordUtils.matcherSearchTitle(platformWorkColor,it,searchContent?.replace("uk",""))
            })

            helper.getViewById<TextView>(R.id.tv_content) {
                // The whole packet is serialized, so highlighting can match fields that the two
                // lines above do not show.
                toJson(itemData).let {data->
                    val charSequence: CharSequence = KeyWordUtils.matcherSearchTitle(
                        platformWorkColor,
                        data,
                        searchContent
                    )
                    it.setText(charSequence)
                }

            }
        }
    }

}
