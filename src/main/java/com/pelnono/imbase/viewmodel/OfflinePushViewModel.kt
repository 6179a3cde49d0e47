/*
 * Keeps an OffLinePushType record in MMKV and uses it to gate two actions. On Samsung devices,
 * checkOfflinePushState inserts a local chat message with the offline push setting hint once, then
 * marks it inserted. When the stored state int is 2, new alerts are enabled and push was checked,
 * it starts the beacon service, which also stores the checked flag again.
 */
package com.pelnono.imbase.viewmodel

import android.content.Context
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.model.OffLinePushType
import com.blankj.utilcode.util.RomUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.service.IBeaConService
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.createUniqueKey
import com.pelnono.imbase.extensions.insertChatMsg
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import keys.KeyProvider

class OfflinePushViewModel : BaseViewModel() {

    private val pushTypeKey = KeyProvider.offlinePushTypeKey()

    /**
     * Reading the whole record first keeps the stored isofflineMessageInsert flag while only the
     * checked flag changes.
     */
    fun saveOfflinePushChecked(pushInfoResult: Boolean) {
        val pushType = loadPushType()
        pushType.isofflinePushChecked = pushInfoResult
        App.instance.mmkv.encode(pushTypeKey, pushType)
    }

    /**
     * 检查离线推送状态
     */
    fun checkOfflinePushState(context: Context) {
        val keyProvider = KeyProvider.offlinePushTypeKey()
        val isofflineMessageInsert = loadPushType()
        if (RomUtils.isSamsung() && !isofflineMessageInsert.isofflineMessageInsert) {
            val chat = ChatMsgTable()
            chat.chatId = 115L
            chat.message = App.instance.baseContext.getString(R.string.samsung_offline_push_setting)
            chat.remark = ImRemarkModel()
            chat.chatType = 2
            chat.msgType = 24
            chat.uniqueKey =
                createUniqueKey(App.instance.getUserInfo, System.currentTimeMillis())
            chat.time = App.instance.serverTime
            chat.type = 1
            chat.from = 115L
            chat.to = App.instance.getUserInfo.id
            chat.msgStatus = 2
            insertChatMsg(chat)
            isofflineMessageInsert.isofflineMessageInsert = true
            // Saved at once so later calls skip the insert; the same object is read below for the
            // checked flag.
            App.instance.mmkv.encode(keyProvider, isofflineMessageInsert)
        }
        val mmkv = App.instance.mmkv
        // A missing key yields -1, which skips the alert branch.
        val s = mmkv.decodeInt(KeyProvider.stateKey(), -1)
        if (s == 2) {//获取警报配置
            val alertConfig = MsgLogUtils.instance().alertConfig
            // A null config or null NewAlert counts as enabled.
            val newAlert = alertConfig?.NewAlert ?: true
            if (newAlert && isofflineMessageInsert.isofflinePushChecked) {
                startBeaconService(context)
            }
        }
    }

    /**
     * Falls back to both flags false when nothing is stored.
     */
    fun loadPushType(): OffLinePushType {
        return App.instance.mmkv.decodeParcelable(
            pushTypeKey,
            OffLinePushType::class.java) ?: OffLinePushType(false, false)
    }

    fun startBeaconService(context: Context) {
        context.startService(
            Intent(context,
                IBeaConService::class.java).setAction("com.app.yl.beacon.START"))
        // Records push as checked, which checkOfflinePushState needs before it starts the service.
        saveOfflinePushChecked(true)
    }

}
