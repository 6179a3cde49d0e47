/*
 * Shows location-sharing messages (msgType 12, unless msgStatus is 4) as a card placed by sender,
 * and on tap broadcasts a sharing state. A tap first checks the network, then loads the chat's
 * MapShareTable through roomIoMain and uses the result in the second lambda. Once checkLocation
 * runs its first callback, a GenericStateHolder with index 12 is posted on EventBus. The third
 * lambda given to roomIoMain posts an event with index 12 and only selected set to true.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.checkLocation
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.im.model.MapShare
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.MapShareTable
import com.pelnono.imbase.holder.GenericStateHolder
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 位置共享消息样式
 */

class ItemChatLocationShareView : BaseItemChatView() {

    override fun isForViewType(item:ChatMsgTable, position:Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 12
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_location_share_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isSelf = chatMsg.type != 1
        // Own messages use the right-side card and incoming ones the left-side card.
        holder.setBackgroundRes(R.id.rl_item_chat_style_container, if(isSelf) R.drawable.bg_card_right else R.drawable.bg_card_left)
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // When offline, only a snackbar is shown and nothing is loaded or posted.
        if (!NetworkUtils.isConnected(holder.context)) {
            SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
        } else {
            // holder.context is cast to Activity, so this view must be bound with an Activity
            // context or the cast throws.
            roomIoMain<MapShareTable?>({ ImDb.instance().mapShareDao().getMapShareModel(chatMsg.chatId, chatMsg.chatType) },
                { table ->
                    (holder.context as Activity).checkLocation(
                        {
                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<MapShare?> type, which is lost to erasure otherwise, so
                            // getShareArrayList can rebuild the typed list.
                            val typeToken: TypeToken<ArrayList<MapShare?>?> =
                                object : TypeToken<ArrayList<MapShare?>?>() {}
                            // Outcomes: own sharing active gives value true and selected false; a
                            // non-empty share list gives value false and selected false; no table
                            // or an empty list gives value false and selected true.
                            var isMySharingItem = false
                            var isMySharingState = true
                            if(table?.isMySharing == true) {
                                isMySharingItem = true
                                isMySharingState = false
                            } else {
                                // Reached only when isMySharing is not true, and a null table is
                                // treated like an empty list.
                                if(table != null && !table.getShareArrayList(typeToken).isEmpty()) {
                                    Logger.log("sgl", "sharing")
                                    isMySharingState = false
                                }
                            }
                            // Index 12 matches msgType 12 and tags this event for its subscribers.
                            val event = GenericStateHolder<Boolean>()
                            event.index = 12
                            event.value = isMySharingItem
                            event.selected = isMySharingState
                            EventBus.getDefault().post(event)
                        },
                        {}
                    )
            },
                {
                    // This event leaves value unset and marks selected true, the same selected
                    // state as having no active share.
                    val event = GenericStateHolder<Boolean>()
                    event.index = 12
                    event.selected = true
                    EventBus.getDefault().post(event)
                })
        }
    }
}
