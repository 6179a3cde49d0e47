/*
 * On a single click, opens the external-join flow through AppRestarter for the card's objectId.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.imbase.model.entity.YHChatRichMsgModel

/**
 * @描述: 外部加入卡片点击
 */
class ClickExternalJoinClickListener(
    private val richMsgModel: YHChatRichMsgModel
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // A null objectId is sent as 0L.
        AppRestarter.launchJoin(
            richMsgModel.objectId ?: 0L, 5, ""
        )
    }

}
