/*
 * Keeps one shared location-sharing manager that sends and receives map-share packets, stores
 * per-chat share tables and drives an ArcGIS map view's location display. Incoming packets enter
 * onShareReceived, which converts their coordinates, picks the chat they belong to and, by subCmd,
 * merges, removes or deletes the stored table before posting EventBus change events. Outgoing
 * traffic goes through sendShareMessage, which is fed by user operations (sendShareOperation,
 * exitCurrentShare, clearShareForChat) and by the map listener that attachMapView installs.
 * attachMapView must run before any fix is sent, and stopLocationSharing resets the location state
 * so the next attach starts fresh.
 */
package com.pelnono.imbase.utils.im

import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseActivity
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.getFoot
import com.pelnono.im.extensions.getToIds
import com.pelnono.im.extensions.insertValue
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.handleChatMsg
import com.pelnono.imbase.extensions.handleReceivedMsg
import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImMapShareContent
import com.pelnono.imdb.db.model.MapShare
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.MapShareTable
import com.pelnono.location.tdt.TianDiTuLayer
import com.pelnono.location.tdt.TianDiTuLayerType
import com.pelnono.location.tdt.getDistance
import com.pelnono.location.tdt.transform
import com.pelnono.location.tdt.transformGCJ2WGS
import org.greenrobot.eventbus.EventBus
import com.yh.app_core.log.Logger
import events.ChatMsgEvent
import events.ChatMsgRefreshEvent
import events.ExitShareEvent
import events.MapLocationEvent
import events.MapShareChangedEvent
import events.MapShareOperationEvent
import events.MapShareUpdatedEvent
import events.MessageActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import com.pelnono.base.extensions.appScope

/**
 * 地图分享,个人位置共享
 */
class MapUtils {

    /**
     * A nested object is initialised on first access, so the single MapUtils is created lazily the
     * first time instance is read.
     */
    private object SharedHolder {
        val holderInstance = MapUtils()
    }

    companion object {
        val instance: MapUtils
            get() = SharedHolder.holderInstance
    }

    /**
     * Posts the same share under two event types, so listeners of either receive every change.
     */
    private fun postShareChanged(share: MapShare) {
        EventBus.getDefault().post(MapShareChangedEvent().apply { this.share = share })
        EventBus.getDefault().post(MapShareUpdatedEvent().apply { this.share = share })
    }

    /**
     * Fire-and-forget: the insert runs in a GlobalScope coroutine, so callers continue before the
     * row is written.
     */
    private fun saveShareTable(table: MapShareTable) {
        GlobalScope.launch {
            ImDb.instance().mapShareDao().insert(table)
        }
    }

    /**
     * The lock covers only the synchronous part; coroutines launched from here run after it is
     * released.
     */
    @Synchronized
    fun onShareReceived(msg: Packet, share: MapShare, online: Boolean) {
        val userInfo = App.instance.getUserInfo
        Logger.log("sgl", "==========${share.subCmd}")
        // The chat object is the other party. For chatType 5, or a packet the current user sent,
        // it is toId; otherwise fromId. Example: fromId 7, toId 9, current user 9, chatType 1
        // gives 7.
        val chatObjId = if (share.chatType == 5 || msg.fromId == userInfo.id) {
            msg.toId
        } else {
            msg.fromId
        }
        // Concatenates without a separator: fromId 12 and ukTime 345 give "12345".
        share.uniqueKey = "${msg.fromId}${msg.ukTime}"
        share.content?.apply {
            // Incoming coordinates are converted in place, so the stored share, events and chat
            // message all carry the converted values.
            val wp = transformGCJ2WGS(latitude, longitude)
            latitude = wp.y
            longitude = wp.x
        }

        when (share.subCmd) {
            1 -> {
                // This lookup runs synchronously on the caller's thread, inside the lock.
                ImDb.instance().mapShareDao().getMapShareModel(chatObjId, share.chatType)?.apply {
                    Logger.log("sgl", "oldFn", toJson())//todo 没过滤掉自己
                    //有这个分享
                    handleExistingShare(share, this)
                    postShareChanged(share)
                    //当前人有在共享位置再传过去
                    if (msg.fromId != userInfo.id) {
                        // Replies only when the current user is sharing in this chat and has
                        // already sent a fix, so a newcomer gets the latest position at once.
                        if ((isMySharing || shareArrayList?.any { it.userId == userInfo.id } == true) && lastLocation != null) {
                            // The reply goes to the sender alone as subCmd 5, with groupId taken
                            // from the packet's toId.
                            val toIds = msg.fromId.toIds
                            sendShareMessage(toIds, MapShare().apply {
                                this.chatType = share.chatType
                                this.userId = userInfo.id
                                subCmd = 5
                                groupId = msg.toId
                                content = ImMapShareContent().apply {
                                    latitude = lastLocation?.y ?: 0.0
                                    longitude = lastLocation?.x ?: 0.0
                                }
                            })
                        }
                    }
                } //没有这个分享 重新创建
                    ?: run {
                        Logger.log("sgl", "setNewFn")
                        // Unlike the existing-share branch, this also writes a chat message for
                        // the share.
                        handleNewShare(msg, chatObjId, share, online)
                        postShareChanged(share)
                    }
            }
            5, 2 -> {
                // A groupId in the packet takes precedence over the derived chat object as the
                // table key.
                saveShareToDb(share, share.groupId ?: chatObjId) {
                    postShareChanged(share)
                }
            }
            3 -> {
                checkAndSaveShare(userInfo, share, online, chatObjId) {
                    postShareChanged(share)
                    resendPendingShares()
                }
            }
            4 -> {
                // This delete runs synchronously, before the change event is posted.
                ImDb.instance().mapShareDao().delByChatIdAndChatType(chatObjId, share.chatType)
                share.groupId = chatObjId
                Logger.log("sgl", "共享位置=====${share.toJson()}")
                postShareChanged(share)
                resendPendingShares()
            }
        }
    }

    /**
     * Builds a cmd 10 packet from mapShare, encodes it with buildShareParams, and calls
     * commonCallBack with the server time used for the packet key once encoding completes.
     */
    fun sendShareMessage(toIds: ArrayList<Long>, mapShare: MapShare, commonCallBack: ((Long) -> Unit)? = null) {
        val time = App.instance.serverTime
        // Both the key's foot argument and the join/call flags depend on subCmd 2 or 5, so these
        // packets differ from the others in both places.
        val foot = if (2 == mapShare.chatType || mapShare.subCmd == 2 || mapShare.subCmd == 5) 0UL else Long.MIN_VALUE.toULong()
        val packet = Packet()
        packet.cmd = 10
        packet.fromId = mapShare.userId ?: 0L
        packet.toIds = toIds
        packet.uk = time.toUkLong(10, false, false, foot)
        val join = mapShare.subCmd == 2 || mapShare.subCmd == 5
        // read is false only for a subCmd 1 share marked isCreate; join and call are true only for
        // subCmd 2 and 5.
        packet.foot = packet.getFoot(
            read = !(mapShare.subCmd == 1 && mapShare.isCreate),
            join = join,
            call = join
        )
        packet.encodePacket(mapShare.buildShareParams()) {
            // Only subCmd 1 packets post a type 1 operation event after encoding.
            if (mapShare.subCmd == 1) {
                EventBus.getDefault().post(MapShareOperationEvent().apply {
                    type = 1
                    share = mapShare
                })
            }
            commonCallBack?.invoke(time)
        }
    }

    /**
     * Content coordinates pass through transform before encoding, under "lo" and "la" inside
     * "cont". A share without content sends an empty "cont" map.
     */
    private fun MapShare.buildShareParams(): Map<String, Any> {
        val contentMap = HashMap<String, Any>()
        content?.apply {
            val wp = transform(latitude, longitude)
            contentMap.insertValue("lo", wp.x)
            contentMap.insertValue("la", wp.y)
        }
        val params = HashMap<String, Any>()
        params.insertValue("cont", contentMap)
        params.insertValue("ct", chatType)
        params.insertValue("sc", subCmd)
        params.insertValue("gid", groupId)
        return params
    }

    /**
     * chating is read before the coroutine starts, so it reflects the open chat when the packet
     * arrived. isMySelf stays false when no table exists or its list is empty.
     */
    private fun checkAndSaveShare(userInfo: GetUserInfo, share: MapShare, online: Boolean, chatObjId: Long, resendPending: () -> Unit) {
        var isMySelf = false
        val chating = CurrentChatHolder.chatId == chatObjId
        GlobalScope.launch {
            val mapShareTable = ImDb.instance().mapShareDao().getMapShareEntity(chatObjId, share.chatType)
            mapShareTable?.apply {
                if (!shareArrayList.isNullOrEmpty()) {
                    isMySelf = removeShareAndSave(this, share, userInfo, isMySelf)
                }
            } //没有记录存在
            // Pending messages are resent before finishShare, whether or not anything was removed.
            resendPending()
            finishShare(isMySelf, online, chating, chatObjId)
        }
    }

    /**
     * Merges one user's share into the chat's table: it creates the table if missing, appends a
     * new user, or overwrites content for a user already present, then inserts and calls
     * onResponse inside the coroutine.
     */
    private fun saveShareToDb(mapShare: MapShare, chatObjId: Long, mapShareTable: MapShareTable? = null, onResponse: () -> Unit) {
        GlobalScope.launch {
            var table = mapShareTable ?: ImDb.instance().mapShareDao().getMapShareEntity(chatObjId, mapShare.chatType)
            if (table == null) {
                table = MapShareTable().apply {
                    shareArrayList = ArrayList()
                    chatId = chatObjId
                    chatType = mapShare.chatType
                    shareArrayList?.add(mapShare)
                }
            } else {
                // The share added here matches the filter below, so its content is overwritten
                // with itself rather than added twice.
                if (table.shareArrayList.isNullOrEmpty()) {
                    table.shareArrayList = ArrayList()
                    table.shareArrayList?.add(mapShare)
                }
                // 同一用户已有记录则只更新位置
                val sameUserShares = table.shareArrayList?.filter { it.userId == mapShare.userId }
                if (sameUserShares.isNullOrEmpty()) {
                    table.shareArrayList?.add(mapShare)
                } else {
                    // Only content is replaced; other fields of the stored entry are kept.
                    sameUserShares.forEach { it.content = mapShare.content }
                }
            }
            ImDb.instance().mapShareDao().insert(table)
            onResponse()
        }
    }

    /**
     * When the sender is the current user, the flag is cleared and all their entries go; otherwise
     * the loop stops at the first entry that belongs to the sender. The loop stops right after a
     * removal, so removeAt never shifts an index still being read. It returns true only when the
     * current user's flag was cleared.
     */
    private fun removeShareAndSave(it: MapShareTable, share: MapShare, userInfo: GetUserInfo, isMySelf: Boolean): Boolean {
        var mine1 = isMySelf
        it.shareArrayList?.apply {
            for (i in indices) {
                if (share.userId == userInfo.id) {
                    it.isMySharing = false
                    mine1 = true
                    removeAll { s -> s.userId == share.userId }
                    break
                }
                if (share.userId == get(i).userId) {
                    removeAt(i)
                    break
                }
            }
        }
        // The row is deleted only when no shares remain and the current user is not sharing;
        // otherwise the trimmed table is saved.
        if (it.shareArrayList.isNullOrEmpty() && !it.isMySharing) ImDb.instance().mapShareDao().delByChatIdAndChatType(it.chatId, it.chatType)
        else ImDb.instance().mapShareDao().saveOrInsert(it)
        return mine1
    }

    /**
     * Does nothing unless the current user's own share was removed. The exit event is posted only
     * if the packet came online or its chat is open.
     */
    private fun finishShare(isMySelf: Boolean, online: Boolean, chating: Boolean, chatObjId: Long) {
        if (isMySelf) {
            instance.exitCurrentShare()
            if (online || chating) {
                EventBus.getDefault().post(ExitShareEvent().apply {
                    chatId = chatObjId
                })
            }
        }
    }

    /**
     * The new table holds only this share, so isMySharing is set exactly when the sender is the
     * current user.
     */
    private fun handleNewShare(msg: Packet, chatObjId: Long, share: MapShare, online: Boolean) {
        val userInfo = App.instance.getUserInfo
        val list = arrayListOf(share)
        saveShareTable(MapShareTable().apply {
            chatId = chatObjId
            chatType = share.chatType
            if (list.any { it.userId == userInfo.id }) isMySharing = true
            shareArrayList = list
        })
        saveShareMessage(msg, share.userId ?: 0L, chatObjId, userInfo, share, online)

    }


    /**
     * The sender is appended when absent; updateMySharingFlag only ever sets the flag, never
     * clears it.
     */
    private fun handleExistingShare(share: MapShare, shareEntity: MapShareTable) {
        val userInfo = App.instance.getUserInfo
        val list = shareEntity.shareArrayList ?: ArrayList()
        //没有当前人就加入
        updateMySharingFlag(shareEntity, userInfo, share, list, list.any { it.userId == share.userId })
        saveShareTable(shareEntity)
    }

    private fun updateMySharingFlag(shareEntity: MapShareTable, userInfo: GetUserInfo, share: MapShare, list: ArrayList<MapShare>, isIn: Boolean) {
        if (!isIn) list.add(share)
        for (i in list.indices) {
            if (list[i].userId == userInfo.id) {
                shareEntity.isMySharing = true
                break
            }
        }
    }

    /**
     * The first block builds the "[位置共享]" chat row; the second receives it as it. Only messages
     * from another user are marked unread and passed to handleReceivedMsg.
     */
    private fun saveShareMessage(msg: Packet, fromId: Long, chatObjId: Long, userInfo: GetUserInfo, share: MapShare, online: Boolean) {
        roomIoMain({
            ChatMsgAssembleUtils.instance.buildMsgTable(fromId, chatObjId, "[位置共享]", share.chatType, share.userId == userInfo.id, share.uniqueKey, msg.ukTime).apply {
                if (share.userId != userInfo.id) handleReceivedMsg(this)
                unRead = share.userId != userInfo.id
            }
        }, {
            // A chat object of -1 is only logged; no chat handling or events follow.
            if (chatObjId == -1L) {
                Logger.log("共享位置数据异常，" + msg.toJson() + "   " + it.toJson())
            } else {
                handleChatMsg(it)
                postShareMessageEvent(share, online, it)
            }
        })
    }

    /**
     * The chat event requires online, but the location event is posted whenever the share has
     * content.
     */
    private fun postShareMessageEvent(share: MapShare, online: Boolean, chatMsgEntity: ChatMsgTable) {
        if (online) EventBus.getDefault().post(ChatMsgEvent(chatMsgEntity))

        share.content?.apply {
            EventBus.getDefault().post(MapLocationEvent().apply {
                latitude = share.content?.latitude ?: 0.0
                longitude = share.content?.longitude ?: 0.0
            })
        }
    }

    /**
     * Takes pending messages of type 48. The first is removed from the pending store and
     * re-dispatched through MessageActionEvent in its own coroutine. All of them have their
     * pending fields zeroed and are re-inserted, then a refresh event is posted.
     */
    private fun resendPendingShares() {
        appScope().launch(Dispatchers.IO) {
            val chatMsgDao = ImDb.instance().chatMsgDao()
            val msgAll = chatMsgDao.getPendingMessageByType(48)
            if (msgAll.isEmpty()) return@launch
            msgAll[0].apply {
                appScope().launch(Dispatchers.IO) {
                    chatMsgDao.deletePendingMessage(
                        uniqueKey,
                        chatId
                    )
                    EventBus.getDefault().post(MessageActionEvent(this@apply))
                }
            }

            msgAll.forEach {
                it.apply {
                    pendingType = 0
                    pendingCreateTime = 0L
                }
            }
            mutableListOf<ChatMsgTable>().apply {
                addAll(msgAll)
                chatMsgDao.insert(this)
            }
            EventBus.getDefault().post(ChatMsgRefreshEvent())
        }
    }

    /**
     * Invoked with each fix that sendLocation accepts, before it is sent.
     */
    private var locationCallback: ((Point) -> Unit)? = null
    fun setLocationCallback(call: ((Point) -> Unit)?) {
        locationCallback = call
    }

    /**
     * Notifies the chat peer first, then updates storage. outType 4 deletes the row; any other
     * type deletes it only if its list is empty, and otherwise clears isMySharing and keeps the
     * others' shares. The type 2 event follows the storage step.
     */
    fun sendShareOperation(outType: Int, chatId: Long, chatType: Int, fromUser: Long) {
        sendShareMessage(chatId.toIds, MapShare().apply {
            this.chatType = chatType
            this.userId = fromUser
            subCmd = outType
        })
        roomIoMain({
            if (outType == 4) {
                ImDb.instance().mapShareDao().delByChatIdAndChatType(chatId, chatType)
            } else {
                ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)?.apply {
                    if (shareArrayList.isNullOrEmpty()) {
                        ImDb.instance().mapShareDao().delByChatIdAndChatType(this.chatId, this.chatType)
                    } else {
                        isMySharing = false
                        ImDb.instance().mapShareDao().insert(this)
                    }
                }
            }
            // The value is only a result for the first block; the second ignores it.
            true
        }, { _ ->
            EventBus.getDefault().post(MapShareOperationEvent().apply {
                type = 2
                this.chatId = chatId
                this.chatType = chatType
                share = MapShare()
            })
        })
    }

    /**
     * Looks up the table flagged as the current user's sharing, sends subCmd 3 for its chat and
     * stops location updates.
     */
    fun exitCurrentShare() { //如果是我的共享则
        roomIoMain({
            ImDb.instance().mapShareDao().getMapSharing(true)
        }, {
            Logger.log("sgl", "退出位置共享=========")
            MapUtils.instance.sendShareOperation(3, it.chatId, it.chatType, App.instance.getUserInfo.id)
            MapUtils.instance.stopLocationSharing()
        }, { })
    }

    /**
     * With a stored table, the type 2 event comes from sendShareOperation on the main thread;
     * without one, it is posted here directly.
     */
    fun clearShareForChat(chatId: Long, chatType: Int) {
        appScope().launch(Dispatchers.IO) {
            ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)?.apply {
                if (this.chatId == chatId && this.chatType == chatType) {
                    withContext(Dispatchers.Main) {
                        MapUtils.instance.sendShareOperation(4, chatId, chatType, App.instance.getUserInfo.id)
                        MapUtils.instance.stopLocationSharing()
                    }
                }
            } ?: EventBus.getDefault().post(MapShareOperationEvent().apply {
                type = 2
                this.chatId = chatId
                this.chatType = chatType
                share = MapShare()
            })
        }
    }

    /**
     * This layer type and spatial reference are fixed; loadBasemap uses them on every attach.
     */
    private val layerType = TianDiTuLayerType.VECTOR
    private val srType = TianDiTuLayerType.SR.ID_2000

    private var mapView: MapView? = null
    /**
     * Set on each attach so that the first throttled fix after attaching is still sent once.
     */
    private var needsInitialLocation = false
    /**
     * Last WGS84 point actually sent; null until the first send and after stopLocationSharing.
     */
    private var lastLocation: Point? = null
    private var pendingLocation: Point? = null

    private var locationListener: LocationDisplay.LocationChangedListener? = null
    /**
     * Zero means nothing has been sent since attach or stop, which bypasses the throttle.
     */
    private var lastUpdateTime: Long = 0

    /**
     * A second attach first stops the previous one, which removes its listener and resets the
     * throttle state.
     */
    fun attachMapView(activity: BaseActivity, mapView: MapView) {
        if (this.mapView != null) {
            stopLocationSharing()
        }
        needsInitialLocation = true
        TianDiTuLayer.getInstance().init(activity)
        this.mapView = mapView
        this.mapView?.isAttributionTextVisible = false//隐藏地图署名文字
        loadBasemap(layerType, srType)
        this.mapView?.locationDisplay?.autoPanMode = LocationDisplay.AutoPanMode.RECENTER
        this.mapView?.locationDisplay?.startAsync()

        //监听新地理位置
        locationListener = LocationDisplay.LocationChangedListener {
            Logger.log("sgl", "addLocationChangedListener---")
            val point = it.location.position
            point?.let {
                // The reference point is lastLocation, or 0,0 before any send. getDistance's
                // result is multiplied by 1000 and compared with 10.
                val distance = (getDistance(it, lastLocation?.let { point -> Point(point.x, point.y, SpatialReferences.getWgs84()) } ?: Point(0.0, 0.0, SpatialReferences.getWgs84())) * 1000)
                val currentTime = System.currentTimeMillis()
                // 未超过10秒（10000毫秒）或未超过10米时不发送，首次除外
                if (0L != lastUpdateTime && (currentTime - lastUpdateTime < 10000 || !(distance > 10))) {
                    if (needsInitialLocation) { //首次必须加载一次当前位置
                        needsInitialLocation = false
                        // Sends with distance 0 and clears the flag, so later throttled fixes are
                        // dropped.
                        sendLocation(it, currentTime, 0.0)
                    }
                } else { // 更新上次更新时间并发送位置
                    sendLocation(it, currentTime, distance)
                }
            }

        }
        // The listener held in the field is registered itself, so stopLocationSharing can remove it.
        locationListener?.let { this.mapView?.locationDisplay?.addLocationChangedListener(it) }
    }

    /**
     * State is updated before the coroutine starts, so the throttle and getLastLocation already
     * see this fix while the send is pending.
     */
    private fun sendLocation(wgs84Point: Point, currentTime: Long, distance: Double) {
        lastLocation = wgs84Point
        locationCallback?.invoke(wgs84Point)
        lastUpdateTime = currentTime
        Logger.print("pwb", "超过10s${lastUpdateTime} 且 超过${distance}米，发送新位置")
        GlobalScope.launch { //获取当前群组或用户的位置共享数据
            val table = ImDb.instance().mapShareDao().getMapShareEntity(
                CurrentChatHolder.chatId,
                CurrentChatHolder.chatType
            )
            // Recipients are every user in the open chat's share list, with null ids as 0 and the
            // current user included if listed. Example: users 3 and 8 give ids [3, 8] and subCmd
            // 2.
            val sharedUserIds = table?.shareArrayList?.map { share ->
                share.userId ?: 0L
            }
            val ids = sharedUserIds ?: CurrentChatHolder.chatId.toIds
            val mapShare = MapShare().apply {
                chatType = CurrentChatHolder.chatType
                userId = App.instance.getUserInfo.id
                groupId = if (chatType != 2) CurrentChatHolder.chatId else null
                // Without a stored list, the fix goes to the chat id as subCmd 1.
                subCmd = if (sharedUserIds == null) 1 else 2 //首次发送位置  是创建操作
                content = ImMapShareContent().apply {
                    latitude = wgs84Point.y
                    longitude = wgs84Point.x
                }
            }
            sendShareMessage(ids as ArrayList<Long>, mapShare)
        }
        // 记录最新位置
        pendingLocation = wgs84Point
    }

    /**
     * Resets every field the listener and throttle read, so the next attachMapView treats its
     * first fix as unsent.
     */
    fun stopLocationSharing() {
        mapView?.locationDisplay?.stop()
        locationListener?.let {
            Logger.log("sgl","去掉定位回调")
            mapView?.locationDisplay?.removeLocationChangedListener(it)
        }
        locationListener = null;
        lastLocation = null
        mapView = null
        pendingLocation = null
        lastUpdateTime = 0
    }

    /**
     * Replaces the whole map with a new ArcGISMap over the TianDiTu layer.
     */
    private fun loadBasemap(layerType: TianDiTuLayerType, srType: TianDiTuLayerType.SR) {
        val layer = TianDiTuLayer.getInstance().getLayer(layerType, srType)
        layer.loadAsync()
        val tiledLayer = Basemap(layer)
        mapView?.map = ArcGISMap(tiledLayer)
    }

    /**
     * Returns the WGS84 point last sent, or null.
     */
    fun getLastLocation(): Point? {
        return lastLocation
    }
}
