/*
 * Gets the device position from an AMap location client and sends it as map-share commands over
 * the IM channel. It also applies incoming map-share commands to the per-chat MapShareTable rows
 * in ImDb and posts EventBus events after each change. start and startShare store the caller's
 * settings in shared fields, then request one fix; LocationListener either hands that fix to the
 * callback or, while tracking, sends it through sendLocation. Incoming commands enter
 * handleShareCommand, which works out the chat id and branches on subCmd 1 to 4 into join, update,
 * remove or delete paths.
 */
package com.pelnono.imbase.chat.tips

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.im.extensions.setImSendsAll
import com.pelnono.im.model.ImMapShareContent
import com.pelnono.im.model.ImUser
import com.pelnono.im.model.MapShare
import com.pelnono.imbase.R
import com.pelnono.imbase.group.ChatMessageHelper
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.MapShareTable
import com.pelnono.imbase.holder.ChatMsgBox
import com.pelnono.imbase.holder.CoordinateHolder
import com.pelnono.imbase.holder.MapShareDispatcher
import com.pelnono.imbase.holder.MapShareHolder
import com.pelnono.imbase.holder.MapShareWrapper
import com.pelnono.imbase.holder.TimestampSink
import com.pelnono.imbase.listener.LocationCallback
import com.pelnono.imbase.model.entity.ShareSetModel
import com.pelnono.imbase.SessionState
import com.yh.app_core.log.Logger
import io.netty.channel.ChannelFutureListener
import kotlin.concurrent.thread
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 *  位置共享管理类
 */
class LocationShareManager {
    /**
     * Readable from outside but set only here: startLocation creates it, and reset stops, destroys
     * and nulls it.
     */
    var locationClient: AMapLocationClient? = null
        private set
    private var locationOption: AMapLocationClientOption? = null
    /**
     * chatType, tracking, subCmd, fromUser and toUser are written by startShare and read by the
     * listener when a tracked fix is sent, so a later startShare changes where the next fix goes.
     */
    private var chatType: Int = 0
    /**
     * True only between startShare(tracking = true) and the first fix that moves more than 10 m;
     * start and a sent fix both clear it.
     */
    private var tracking: Boolean = false
    private var subCmd: Int = 0
    private var fromUser: ImUser = ImUser()
    private var toUser: ImUser = ImUser()
    /**
     * Holds the last successful fix. sendLocation's completion listener reads it when no per-call
     * callback is given, so it must have been set by then.
     */
    private lateinit var aMapLocation1: AMapLocation
    /**
     * Reference point for the 10 m movement check. Starting at (0, 0) makes the first tracked fix
     * almost always count as moved; reset puts it back to (0, 0).
     */
    private var lastLatLng = LatLng(0.0, 0.0)

    /**
     * Generic list type the table's stored share list is read back with in getShareArrayList.
     */
    val shareListType = object : TypeToken<ArrayList<MapShare>>() {}
    private val locationListener = LocationListener()
    private var callback: LocationCallback? = null
    /**
     * Rebuilt on every checkPermissionAndLocate call, so it is bound to the most recent activity.
     */
    private lateinit var dialog: CommonConfirmDialog

    /**
     * Other instances can be built, but exitLocationShare, sendExitShare and onShareEnded call
     * through instance, so their work lands on the shared object.
     */
    constructor() {}

    /**
     * Kotlin initialises this object on first access, so the shared manager is created the first
     * time instance is read.
     */
    private object SingletonHolder {
        private val shared = LocationShareManager()
        fun getShared() = shared
    }

    /**
     * Plain position request: tracking is cleared so the next fix goes straight to callback and
     * nothing is sent.
     */
    fun start(activity: Activity, callback: LocationCallback) {
        this.callback = callback
        tracking = false
        checkPermissionAndLocate(activity)
    }

    /**
     * Sets the share target and command for the listener. With tracking true, the next fix that
     * has moved more than 10 m is sent as subCmd; with false, the fix is only passed to callback.
     */
    fun startShare(activity: Activity,
                   tracking: Boolean,
                   chatType: Int,
                   fromUser: ImUser,
                   toUser: ImUser,
                   subCmd: Int,
                   callback: LocationCallback) {
        this.callback = callback
        this.tracking = tracking
        this.chatType = chatType
        this.fromUser = fromUser
        this.toUser = toUser
        this.subCmd = subCmd

        checkPermissionAndLocate(activity)
    }

    private fun checkPermissionAndLocate(activity: Activity) {
        // Only builds the dialog and its confirm action; nothing here shows it.
        showLocationDialog(activity)
        // A client is created only when none exists. While one exists, this call starts it again.
        // reset() clears it.
        activity.checkPermission({
            if (locationClient != null)
                locationClient?.startLocation()
            else
                startLocation(activity)
        }, PermissionGroups.instance.locationPermissions)
    }

    /**
     * Builds the client and its options. isOnceLocation makes each startLocation call deliver a
     * single fix, which is why a reused client is simply started again.
     */
    private fun startLocation(activity: Activity) {
        locationClient = AMapLocationClient(activity)
        locationClient?.setLocationListener(locationListener)
        //初始化定位参数
        locationOption = AMapLocationClientOption()
        // Asks the SDK to resolve an address for the fix.
        locationOption?.isNeedAddress = true

        // 设置是否允许模拟位置
        locationOption?.isMockEnable = true

        // With once-location and once-location-latest set, the SDK returns one fix per start,
        // using the freshest result it can get.
        locationOption?.isOnceLocation = true
        locationOption?.isOnceLocationLatest = true
        // The options object is handed over here, before the mode and interval lines below change
        // it.
        locationClient?.setLocationOption(locationOption)
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        try {
            // Guarded so that an exception from the setter is only logged and does not stop the
            // client from starting.
            locationOption?.interval = 5000
        } catch (e: Exception) {
            Logger.log("sgl", e.message)
        }

        locationClient?.startLocation()
    }

    inner class LocationListener : AMapLocationListener {

        /**
         * Failed fixes (errorCode other than 0) are dropped with no callback. Tracked fixes that
         * moved 10 m or less are also dropped, so the caller gets nothing for them.
         */
        override fun onLocationChanged(location: AMapLocation) {
            if (location.errorCode == 0) {
                aMapLocation1 = location
                if (!tracking) {
                    callback?.callBack(location)
                } else {
                    val latLng = LatLng(location.latitude, location.longitude)
                    // Straight-line distance in metres between this fix and lastLatLng. Example: a
                    // first tracked fix 30 m from the stored point gives about 30, which is over
                    // 10, so it is sent.
                    val dis = AMapUtils.calculateLineDistance(latLng, lastLatLng)
                    Logger.log("sgl", ":::::::::::::::::::::::::与上一次位置偏差$dis")
                    if (dis > 10) {
                        Logger.log("sgl", ":::::::::::::::::::::::::与上一次位置偏差超过，发送新位置")

                        sendLocation(chatType, fromUser, toUser, location.latitude,
                                location.longitude, subCmd, null)
                        // Tracking stops after one send. Another startShare(tracking = true) is
                        // needed before the next movement is sent.
                        tracking = false
                        // The sent position becomes the new reference, so the next check measures
                        // from what was last sent.
                        lastLatLng = latLng
                    }
                }
            }
        }
    }

    private fun showLocationDialog(activity: Activity) {
        dialog = CommonConfirmDialog(activity)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.loaction_tip)
        // The confirm action opens the system location-source settings; the result returns to the
        // activity's onActivityResult with request code 1315.
        dialog.setSureResponse {
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            activity.startActivityForResult(intent, 1315)
        }
    }

    /**
     * The callback is cleared only when a client exists, but lastLatLng is reset in every case so
     * the next tracked fix always counts as moved.
     */
    fun reset() {
        if (locationClient != null) {
            callback = null
            locationClient?.stopLocation()
            locationClient?.onDestroy()
            locationClient = null
        }
        lastLatLng = LatLng(0.0, 0.0)
    }

    /**
     * Looks up the chat row where the user is still sharing, sends subCmd 3 (exit) from the
     * logged-in user to that chat id, then resets the client. The empty last block means nothing
     * happens when no such row is found.
     */
    fun exitLocationShare() {
        roomIoMain({
            ImDb.instance().mapShareDao().getMapSharing(true)
        }, {
            Logger.log("sgl", "退出位置共享=========")
            instance.sendExitShare(3, it.chatId, it.chatType,
                    ImUser(App.getInstance().getUserInfo.id, "", ""),
                    ImUser(it.chatId, "", ""))

            instance.reset()
        }, {
        })
    }

    /**
     * Builds a MapShare with only coordinates (address and name left empty) and writes it as
     * message type 10. When the write completes, subCmd 1 also posts a dispatcher event with code
     * 1. Then callBack runs if given, otherwise callback with the last fix.
     */
    fun sendLocation(chatType: Int, fromUser: ImUser, toUser: ImUser,
                     lat: Double, lon: Double, subCmd: Int,
                     callBack: CommonCallBack?) {
        val content = ImMapShareContent().apply {
            latitude = lat
            longitude = lon
            address = ""
            locationName = ""
        }
        val mapShare = MapShare().apply {
            from = fromUser
            to = toUser
            this.subCmd = subCmd
            this.chatType = chatType
            this.content = content
        }
        // The uniqueKey is toUser.key followed by the server time as text, e.g. key 42 and time
        // 1000 give "421000"; receivers use it to find the matching chat message.
        val time = App.getInstance().serverTime.toString()
        //分享时生成key
        mapShare.uniqueKey = toUser.key.toString() + time
        Logger.log("sgl", "更新共享位置信息,msgType:$subCmd,lat:$lat lon:$lon")
        // Netty calls this listener when the write finishes; the code inside does not check
        // whether the write succeeded.
        setImSendsAll(HashMap<String, Any?>().buildShareMap(mapShare),
                10.toByte(), ChannelFutureListener {
            if (subCmd == 1) {
                val dispatcher = MapShareDispatcher()
                dispatcher.handleCode(1)
                dispatcher.handleShare(mapShare)
                EventBus.getDefault().post(dispatcher)
            }

            if (callBack != null)
                callBack.callBack()
            else if (callback != null)
                // Reached only when no per-call callBack was given, e.g. tracked sends from the
                // listener, and it reads aMapLocation1.
                callback?.callBack(aMapLocation1)
        })
    }

    /**
     * 退出位置共享
     */
    fun sendExitShare(subCmd: Int, chatId: Long, chatType: Int, fromUser: ImUser, toUser: ImUser) {
        // Exit goes out as subCmd with coordinates 0, 0. The logging callBack means the manager's
        // callback is not called for it.
        instance.sendLocation(chatType, fromUser, toUser, 0.0, 0.0, subCmd, object : CommonCallBack {
            override fun callBack() {
                Logger.log("sgl", "退出回调")
            }
        })

        // Independently of the send, the local row for this chat is marked as not my sharing, and
        // a code 2 dispatcher event with an empty MapShare is posted afterwards.
        roomIoMain({
            val mapShareTable = ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)
            if (mapShareTable != null) {
                mapShareTable.isMySharing = false
                ImDb.instance().mapShareDao().insert(mapShareTable)
            }
            true
        }, {
            val dispatcher = MapShareDispatcher()
            dispatcher.handleCode(2)
            dispatcher.handleShare(MapShare())
            EventBus.getDefault().post(dispatcher)
        })
    }

    /**
     * Entry point for a received share command. Values of subCmd other than 1 to 4 are ignored.
     */
    fun handleShareCommand(selfUser: GetUserInfo, mapShare: MapShare, isOnline: Boolean) {
        Logger.log("sgl", "==========${mapShare.subCmd}")
        // A lastTime of -1 is taken to mean no chat session is open.
        val isChating = SessionState.lastTime != -1L
        val subCmd = mapShare.subCmd
        val chatType = mapShare.chatType
        val toUser = mapShare.to
        val fromUser = mapShare.from
        val serverTime = mapShare.serverTime
        val recieverId = mapShare.recieverId
        var chatObjId = getChatObjId(selfUser, chatType, toUser, fromUser)
        // Example: chatType 1, from 7, to 9, self 3, recieverId 7 gives chatObjId 7; the three
        // checks pass, so the share is filed under 9 instead.
        val isFromDeputy = recieverId == chatObjId && recieverId > 0 && recieverId != selfUser.id
        if (isFromDeputy)
            chatObjId = toUser.key
        // True when the deputy check above passed, or in chatType 5 when the sender's key equals
        // recieverId; it is stored in the model as isFromDeputy.
        val isMapFormDepMatch = isMapShareMatch(chatType, fromUser, recieverId, isFromDeputy)
        when (subCmd) {
            1 ->{
                    //加入共享
                    val shareSetModel = ShareSetModel().apply {
                        userInfo = selfUser
                        this.mapShare = mapShare
                        this.isChating = isChating
                        this.isOnline = isOnline
                        this.chatType = chatType
                        this.toUser = toUser
                        this.fromUser = fromUser
                        this.serverTime = serverTime
                        this.isFromDeputy = isMapFormDepMatch
                        this.chatObjId = chatObjId
                        this.recieverId = recieverId
                        contentType = mapShare.contentType
                        Logger.log("sgl", "======" + mapShare.contentType)
                    }
                    // Looks up the existing row for this chat. The block that gets the row merges
                    // into it; the last block builds a new row. Events are posted while the table
                    // insert may still be running on its own thread.
                    roomIoMain({
                        ImDb.instance().mapShareDao().getMapShareModel(chatObjId, mapShare.chatType)
                    }, { table ->
                        Logger.log("sgl", "oldFn")
                        handleExistingShare(shareSetModel, table!!)
                        postMapShareEvents(mapShare)
                    }, {
                        Logger.log("sgl", "setNewFn")
                        saveNewShare(shareSetModel)
                        postMapShareEvents(mapShare)
                    })
                }
            2 -> {
                //更新共享
                updateMapShare(mapShare, chatObjId) {
                    postMapShareEvents(mapShare)
                }
            }
            3 -> {
                //退出共享
                removeMapShare(selfUser, mapShare, isChating, isOnline, chatObjId) {
                    postMapShareEvents(mapShare)
                }
            }
            4 -> {
                //删除共享
                GlobalScope.launch {
                    // Deletes the whole row for this chat, then posts the events from the
                    // coroutine's thread.
                    ImDb.instance().mapShareDao().delByChatIdAndChatType(chatObjId, chatType)
                    postMapShareEvents(mapShare)
                }
            }
        }
    }

    /**
     * Posts the same share wrapped in two different event types, so subscribers of either type are
     * told.
     */
    private fun postMapShareEvents(mapShare: MapShare) {
        EventBus.getDefault().post(MapShareHolder().apply { share = mapShare })
        EventBus.getDefault().post(MapShareWrapper().apply { share = mapShare })
    }

    /* 移除共享位置信息 */
    private fun removeMapShare(selfUser: GetUserInfo,
                               mapShare: MapShare,
                               isChating: Boolean,
                               isOnline: Boolean,
                               chatObjId: Long,
                               onResponse: () -> Unit) {
        // Stays false unless a stored entry list exists and the sender is the logged-in user.
        var isExitMyShare = false
        GlobalScope.launch {
            val mapShareTable = ImDb.instance().mapShareDao().getMapShareEntity(chatObjId, mapShare.chatType)
            // With no row or an empty list, nothing is saved, but onResponse and onShareEnded
            // still run.
            if (mapShareTable != null && mapShareTable.getShareArrayList(shareListType).size > 0) {
                val list = mapShareTable.getShareArrayList(shareListType)
                var i = 0
                val size = list.size
                while (i < size) {
                    // My own exit clears my flag and all my entries; otherwise this stops at the
                    // first entry from the sender and removes it. The cached size is safe because
                    // the loop exits right after a removal.
                    if (mapShare.from.key == selfUser.id) {
                        isExitMyShare = true
                        mapShareTable.isMySharing = false
                        list.removeAll { it.from.key == mapShare.from.key }
                        mapShareTable.setShareArrayList(list)
                        break
                    } else if (mapShare.from.key == list[i].from.key) {
                        list.removeAt(i)
                        mapShareTable.setShareArrayList(list)
                        break
                    }
                    i++
                }
                // The row is written back even if no entry matched the sender.
                ImDb.instance().mapShareDao().saveOrInsert(mapShareTable)
            }

            onResponse()

            // Runs after onResponse, so share events go out before any exit of the user's own
            // share starts.
            onShareEnded(isExitMyShare, isOnline, isChating, chatObjId)
        }
    }

    /**
     * 共享结束回调
     */
    private fun onShareEnded(isExitMyShare: Boolean, isOnline: Boolean, isChating: Boolean, chatObjId: Long) {
        // Only the user's own exit stops local sharing. Through exitLocationShare, it sends
        // another exit command and resets the client.
        if (isExitMyShare) {
            //自己退出共享时结束位置共享
            instance.exitLocationShare()
            // The timestamp event for the chat is posted only if the user is online or a chat
            // session is open.
            if (isOnline || isChating) {
                val holder = TimestampSink()
                holder.onTimestamp(chatObjId)
                EventBus.getDefault().post(holder)
            }
        }
    }

    /** 更新共享位置消息  */
    private fun updateMapShare(mapShare: MapShare, chatObjId: Long, onResponse: () -> Unit) {
        GlobalScope.launch {
            val shareTable = ImDb.instance().mapShareDao().getMapShareEntity(chatObjId, mapShare.chatType)
            // Nothing is written and onResponse is not called when the row is missing or its list
            // is empty.
            if (shareTable != null && shareTable.getShareArrayList(shareListType).size > 0) {
                val shareList = shareTable.getShareArrayList(shareListType)
                for (i in shareList.indices) {
                    val share = shareList[i]
                    // Only the first entry from the same sender is updated; its content and sender
                    // are replaced and its subCmd is set to 2.
                    if (!(mapShare.from.key == share.from.key)) continue
                    share.content = mapShare.content
                    share.from = mapShare.from
                    share.subCmd = 2
                    shareList[i] = share
                    shareTable.setShareArrayList(shareList)
                    break
                }
                // Saved even when no entry matched, in which case the row is written back
                // unchanged.
                ImDb.instance().mapShareDao().insert(shareTable)

                onResponse()
            }
        }
    }

    /** 是否按副号消息处理  */
    private fun isMapShareMatch(chatType: Int, fromUser: ImUser, recieverId: Long, isFromDeputy: Boolean): Boolean {
        var result = false
        if (isFromDeputy)
            result = true
        if (chatType == 5 && fromUser.key == recieverId)
            result = true
        return result
    }

    private fun getChatObjId(selfUser: GetUserInfo, chatType: Int, toUser: ImUser, fromUser: ImUser): Long {
        return if (chatType == 5)
            toUser.key
        else
            (if (fromUser.key == selfUser.id) toUser.key else fromUser.key)
    }

    /** 处理数据库中已经有的数据  */
    private fun handleExistingShare(shareSetModel: ShareSetModel, shareTable: MapShareTable) {
        Log.e("sgl", shareSetModel.toString())
        val selfUser = shareSetModel.userInfo
        val mapShare = shareSetModel.mapShare
        // A sender who is already listed is not re-added, and their stored entry keeps its old
        // content.
        val shareList = shareTable.getShareArrayList(shareListType)
        var isFromUserMatch = false
        for (share in shareList) {
            if (mapShare != null && mapShare.from != null && mapShare.from.key == share.from.key) {
                isFromUserMatch = true
                break
            }
        }

        // Requires non-null userInfo and mapShare in the model, unlike saveNewShare, which falls
        // back to empty defaults.
        addShareToTable(shareTable, selfUser!!, mapShare!!, shareList, isFromUserMatch)
        // The insert runs on a separate thread, so it may finish after the events and the chat
        // message lookup below.
        saveMapShareAsync(shareTable)
        val contentType = shareSetModel.contentType
        Logger.log("sgl", "contentType==========$contentType")
        // On this path a chat message is created only for contentType 1, and only if none with
        // this uniqueKey and recieverId exists yet.
        if (contentType == 1) {
            roomIoMain({
                ImDb.instance().chatMsgDao().getDataByUnquiKeyAndDeputyId(mapShare.uniqueKey, shareSetModel.recieverId)
            }, {
                Logger.log("sgl", it?.toString())
            }, {
                val sender = ImUser(mapShare.from.key, mapShare.from.avatar, mapShare.from.name)
                saveLocationChatMsg(sender, shareSetModel, selfUser, mapShare)
            })
        }
    }

    /**
     * Creates a received "[位置]" message. For chatType 5 its title and avatar come from the group
     * row; otherwise they come from the sender. Then share events are posted with that message.
     */
    private fun saveLocationChatMsg(sender: ImUser, shareSetModel: ShareSetModel,
                                    selfUser: GetUserInfo,
                                    mapShare: MapShare) {
        roomIoMain({
            // The group lookups call the DAO directly, so they rely on running inside this first
            // block.
            ChatMessageHelper.instance.createReceivedMsg(
                    sender, shareSetModel.chatObjId,
                    if (shareSetModel.chatType == 5) getGroupNameOrAvatar(shareSetModel.toUser?.key ?: 0L, 1) else shareSetModel.fromUser?.name,
                    if (shareSetModel.chatType == 5) getGroupNameOrAvatar(shareSetModel.toUser?.key ?: 0L, 2) else shareSetModel.fromUser?.avatar,
                    "[位置]", shareSetModel.chatType,
                    (shareSetModel.fromUser?.key == selfUser.id) || shareSetModel.isFromDeputy,
                    mapShare.time, mapShare.uniqueKey,
                    mapShare.recieverId, shareSetModel.serverTime).apply {
                // The insert runs on its own thread, so postShareEvents may run before the message
                // is stored.
                thread {
                    ImDb.instance().chatMsgDao().insert(this)
                }
            }
        }, {
            postShareEvents(mapShare, shareSetModel.isOnline, it)
        })
    }

    private fun addShareToTable(shareTable: MapShareTable, selfUser: GetUserInfo, mapShare: MapShare,
                                shareList: ArrayList<MapShare>, isFromUserMatch: Boolean) {
        // Appends only for a new sender. isMySharing is then set to true if any entry comes from
        // me; it is never set back to false here.
        if (!isFromUserMatch) {
            shareList.add(mapShare)
            shareTable.setShareArrayList(shareList)
        }

        for (share in shareTable.getShareArrayList(shareListType)) {
            if (share.from.key == selfUser.id) {
                shareTable.isMySharing = true
                break
            }
        }
    }

    /**
     * First join for a chat: creates a row holding just this share. Null model fields fall back to
     * empty objects. The chat message check runs whatever contentType is.
     */
    private fun saveNewShare(shareSetModel: ShareSetModel) {
        val selfUser = shareSetModel.userInfo ?: GetUserInfo()
        val mapShare = shareSetModel.mapShare ?: MapShare()

        // The row is keyed by chatObjId and the share's own chatType, the same pair
        // handleShareCommand uses for its lookup.
        val shareTable = MapShareTable().apply {
            chatId = shareSetModel.chatObjId
            chatType = mapShare.chatType
        }
        val shareList = ArrayList<MapShare>()
        shareList.add(mapShare)
        shareTable.setShareArrayList(shareList)
        // The single entry is read back through the stored form, so isMySharing is true only when
        // this share comes from me.
        for (share in shareTable.getShareArrayList(shareListType)) {
            if (share.from.key == selfUser.id) {
                shareTable.isMySharing = true
                break
            }
        }

        saveMapShareAsync(shareTable)

        val uniqueKey = mapShare.uniqueKey
        // A chat message is created only when none with this uniqueKey and recieverId exists; an
        // existing one is only logged.
        roomIoMain({
            ImDb.instance().chatMsgDao().getDataByUnquiKeyAndDeputyId(uniqueKey, shareSetModel.recieverId)
        }, {
            Logger.log("sgl", it?.toString())
        }, {
            val sender = ImUser(mapShare.from.key, mapShare.from.avatar, mapShare.from.name)
            saveLocationChatMsg(sender, shareSetModel, selfUser, mapShare)
        })
    }

    /**
     * The chat message event is posted only when the user is online. The coordinate event is
     * posted whenever the share has content, with latitude as coordX and longitude as coordY.
     */
    private fun postShareEvents(mapShare: MapShare, isOnline: Boolean, chatMsg: ChatMsgTable) {
        if (isOnline) {
            EventBus.getDefault().post(ChatMsgBox().apply { this.chatMsg = chatMsg })
        }
        mapShare.content?.run {
            EventBus.getDefault().post(CoordinateHolder().apply {
                coordX = latitude
                coordY = longitude
            })
        }
    }

    /**
     * 查找群名称和头像信息
     *
     * @param groupId 查找的组id
     * @param index   1：返回群名称 2：返回群头像
     */
    private fun getGroupNameOrAvatar(groupId: Long, index: Int): String? {
        // Both start empty, so a missing group gives "" for either index.
        var groupName: String? = ""
        var groupAvatar: String? = ""
        val groupEntity = ImDb.instance().groupDao().getGroupById(groupId)
        if (groupEntity != null) {
            groupName = groupEntity.name
            groupAvatar = groupEntity.avatar ?: ""
        }

        // Index 1 gives the name, 2 the avatar (null becomes ""), and any other value gives "".
        return if (index == 1) groupName else if (index == 2) groupAvatar else ""

    }

    /**
     * Each call starts its own thread, so two quick saves of one row have no fixed order.
     */
    private fun saveMapShareAsync(table: MapShareTable) {
        thread {
            ImDb.instance().mapShareDao().insert(table)
        }
    }
    
    /**
     * Fills the receiver map in place and returns it. Null avatars, location names and addresses
     * become "" so the map never holds null for those keys.
     */
    private fun HashMap<String, Any?>.buildShareMap(mapShare: MapShare) = apply {
        put("from", HashMap<String, Any>().apply {
            put("key", mapShare.from.key)
            put("name", mapShare.from.name)
            put("avatar", mapShare.from?.avatar ?: "")
        })

        put("to", HashMap<String, Any>().apply {
            put("key", mapShare.to.key)
            put("name", mapShare.to.name)
            put("avatar", mapShare.to?.avatar ?: "")
        })

        put("content", HashMap<String, Any>().apply {
            put("longitude", mapShare.content.longitude)
            put("latitude", mapShare.content.latitude)
            put("locationName", mapShare.content.locationName ?: "")
            put("address", mapShare.content.address ?: "")
            put("number", mapShare.content.number)
        })

        // chatType, subCmd and uniqueKey sit at the top level next to the nested from, to and
        // content maps.
        put("chatType", mapShare.chatType)
        put("subCmd", mapShare.subCmd)
        put("uniqueKey", mapShare.uniqueKey)
    }

    companion object {
        /**
         * Reading instance forces SingletonHolder to initialise, so every caller of instance gets
         * the same manager.
         */
        val instance = SingletonHolder.getShared()
    }
}
