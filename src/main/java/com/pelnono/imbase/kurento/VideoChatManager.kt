package com.pelnono.imbase.kurento

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.user.model.ContactEntity
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.extensions.getCallConfig
import com.pelnono.imbase.kurento.extensions.saveCallConfig
import com.pelnono.imbase.kurento.model.entity.ImOwnerExitEntity
import com.pelnono.imbase.kurento.model.entity.ImSubscribeTrackEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imbase.kurento.model.entity.WebRtcEntity
import com.pelnono.imbase.kurento.model.type.BriefGroupType
import com.pelnono.imbase.kurento.model.type.VideoControlStatusType
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imbase.kurento.extensions.KurentoSignaling
import com.pelnono.imbase.kurento.model.entity.PublishMediaEntity
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.yh.app_core.log.Logger
import android.view.ViewGroup
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.model.entity.VideoChatEntity
import com.pelnono.imbase.kurento.model.type.BitrateType
import com.pelnono.imbase.internal_line.model.entity.VideoCallSetEntity
import com.pelnono.imbase.kurento.model.type.ExitType
import com.pelnono.imbase.kurento.model.type.FpsType
import com.pelnono.imbase.kurento.payloads.OutputFormatPayload
import com.pelnono.imbase.kurento.payloads.PrepareRoomPayload
import com.pelnono.imbase.kurento.payloads.RefreshViewPayload
import com.pelnono.imbase.kurento.payloads.RoomUsersPayload
import com.pelnono.imbase.kurento.payloads.SurfaceEntityPayload
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.CameraEnumerationAndroid
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import videoevents.InviteVideoEvent
import events.RoomClosedEvent
import events.RoomExitEvent
import events.RoomInfoChangedEvent
import events.RoomMemberChangedEvent
import events.RoomUserUpdatedEvent

/**
 * The one call of this app: which room is open, with whom, in which state, the stored call
 * configs (per room, kept by CallConfigExtensions) and the invite waiting for an answer. The call
 * screen, the floating window and the invite window are opened from here.
 */
class VideoChatManager private constructor() {

    /** The call's life: no call, an invite waiting for an answer, calling out, connected. */
    enum class CallState { IDLE, INVITED, CALLING, CONNECTED }

    object holder {
        fun get(): VideoChatManager = INSTANCE
    }

    companion object {
        private val INSTANCE by lazy { VideoChatManager() }

        @get:JvmName("instanceOf")
        val instance: VideoChatManager get() = INSTANCE

        fun instance(): VideoChatManager = INSTANCE

        fun getInstance(): VideoChatManager = INSTANCE

        const val TAG = "VideoChat"

        /** The call's state as text, for the stream-state event. */
        fun buildCallInfo(manager: VideoChatManager) =
            "room:${manager.roomId} chat:${manager.getChatId()} state:${manager.state} duration:${manager.callDuration}"

        /** chatType of a one-to-one call; the call screen's default. */
        const val SINGLE_CHAT = 2

        /** The bitrates the call's menu offers. */
        private val BITRATES = listOf(BitrateType.BITRATE_30, BitrateType.BITRATE_50, BitrateType.BITRATE_100, BitrateType.BITRATE_200, BitrateType.BITRATE_570)

        // The call screen's extras and class names (VideoChatActivity's companion holds the same).
        private const val CALL_SCREEN = "com.pelnono.imbase.kurento.VideoChatActivity"
        private const val DIALOG_SCREEN = "com.pelnono.imbase.kurento.VideoChatDialogActivity"
        private const val FLOATING_SERVICE = "com.pelnono.imbase.kurento.service.FloatingVideoService"
        private const val INVITE_SERVICE = "com.pelnono.imbase.kurento.service.InviteVideoFloatingService"
        private const val ROOMID = "RoomId"
        private const val USERID = "userId"
        private const val CHATTYPE = "chatType"
        private const val OPERATIONID = "operationId"
        private const val BRIEFGROUPTYPE = "briefGroupType"
        private const val ROOMJOINENTITIES = "RoomJoinEntities"
    }

    var state = CallState.IDLE
        private set

    @get:JvmName("roomIdOf")
    @set:JvmName("roomIdSet")
    var roomId = 0L
    @get:JvmName("chatIdOf")
    var chatId = 0L
        private set
    private var chatType = SINGLE_CHAT
    @get:JvmName("operationIdOf")
    var operationId = 0L
        private set
    @get:JvmName("callTypeOf")
    var callType = 10001
        private set
    private var inviteEvent: InviteVideoEvent? = null
    private var floatingWindowShowing = false
    private var videoNotificationShown = false
    private var speakerOn = true
    private var connected = true

    /** Offers/answers that arrived before the call screen opened, by room id. */
    val webRtcEntities = HashMap<Long, WebRtcEntity>()

    /** Whether each remote user's track in the current room is on, by user id. */
    val remoteTracks = HashMap<Long, Boolean>()

    /** Remote descriptions handed over for the call screen, by user id. */
    val pendingSdps = HashMap<Long, WebRtcEntity>()

    private val myId get() = App.instance.getUserInfo.id

    @get:JvmName("callActive")
    val isCallActive: Boolean get() = state != CallState.IDLE

    fun isCallActive() = state != CallState.IDLE

    fun isInCall() = isCallActive()

    /** While a call runs, sound goes to the voice-call stream. */
    @get:JvmName("videoOn")
    val isVideoOn: Boolean get() = isCallActive()

    fun isVideoOn() = isCallActive()

    /** With the speaker off, the call plays on the earpiece. */
    val isEarpieceMode: Boolean get() = !speakerOn

    /** An invite or an outgoing call that nobody has answered yet. */
    fun isPendingVideo() = state == CallState.INVITED || state == CallState.CALLING

    fun isVideoStartAlready() = state == CallState.CALLING || state == CallState.CONNECTED

    /** True once the call is connected; a second join of the same room is then refused. */
    fun isVideoOn3() = state == CallState.CONNECTED

    fun isSingleChat() = chatType == SINGLE_CHAT

    fun isAddPeopleDisabled() = isSingleChat()

    /** While a call runs, voice messages are not sent from the chat keyboard. */
    val remoteUserId: Boolean get() = isCallActive()

    fun isShowVideoOk(isCurrentShowVideoToast: Boolean) = isCallActive() && isCurrentShowVideoToast || isVideoStartAlready()

    fun isRoomActive(id: Long?) = isCallActive() && id != null && (id == roomId || id == chatId)

    fun isSameRoom(roomId: Long?) = isRoomActive(roomId)

    fun isCurrentRoom(roomId: Long?) = isRoomActive(roomId)

    fun isInviteFor(chatId: Long) = !isRoomActive(chatId) && findByChatId(chatId) != null

    fun isInVideoChat(activity: Activity?) =
        activity?.javaClass?.name?.let { it.startsWith(javaClass.`package`!!.name + ".VideoChat") } ?: false

    fun getRoomId() = roomId
    fun getChatId() = chatId
    fun getCallerId() = chatId
    fun getChatType() = chatType
    fun getOperationId() = operationId

    /** True when this user started the current call. */
    fun operationId() = operationId == myId

    fun logTag() = TAG

    /** The current call's type (briefGroupType of the call screen). */
    fun logTagError() = callType

    fun getCallConfig(roomId: Long): CallConfigTable? = getCallConfig().map[roomId]

    fun findCallConfig(key: Long): CallConfigTable? =
        getCallConfig().map.let { it[key] ?: it.values.firstOrNull { c -> c.roomId == key } }

    fun findByChatId(chatId: Long): CallConfigTable? =
        getCallConfig().map.values.firstOrNull { it.chatId == chatId || it.operationId == chatId }

    fun saveCallConfig(config: CallConfigTable) {
        getCallConfig().apply { map[config.roomId] = config }.saveCallConfig()
    }

    fun deleteCallConfig(roomId: Long) {
        getCallConfig().apply { map.remove(roomId) }.saveCallConfig()
    }

    fun deleteCallConfig(roomId: Long, chatType: Int) {
        Logger.log(TAG, "deleteCallConfig room:$roomId chatType:$chatType")
        deleteCallConfig(roomId)
    }

    fun getRoomConfig(roomId: Long) = getCallConfig(roomId)

    fun updateRoomConfig(config: CallConfigTable) = saveCallConfig(config)

    /** Shows the user whose raised hand was agreed on the big screen of the current room. */
    fun bringToTop(userId: Long?) {
        val config = getCallConfig(roomId) ?: return
        config.bigShowUser = member(userId ?: return) ?: return
        saveCallConfig(config)
    }

    init {
        EventBus.getDefault().register(this)
    }

    /** The room server's member list of a room (IM 516, RoomMembersHandler): the current room shows them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(payload: RoomUsersPayload) {
        updateRoomUsers(payload.groupId, payload.users)
    }

    /** A remote user of the current room turned a track on or off. */
    fun onTrackChange(track: ImSubscribeTrackEntity?) {
        track?.let { remoteTracks[it.userId] = it.enable }
    }

    /** The owner of a group call left: the stored members take their new roles. */
    fun handleExitEvent(roomId: Long?, content: List<ImOwnerExitEntity>?) {
        val config = getCallConfig(roomId ?: return) ?: return
        content?.forEach { change -> config.users.filter { it.userId == change.userId }.forEach { it.role = change.role } }
        saveCallConfig(config)
    }

    fun isCurrentUser(key: Long) = isCallActive() && findCallConfig(key)?.roomId == roomId

    /** The camera, microphone and speaker switches chosen before a call starts (the call settings screens). */
    var videoSettings: List<VideoCallSetEntity> = emptyList()
        set(value) {
            field = value
            value.getOrNull(2)?.let { speakerOn = it.isOpen }
        }

    fun isCloseMic() = getCallConfig(roomId)?.closeMic ?: (videoSettings.getOrNull(1)?.isOpen == false)

    fun isCloseCamera() = getCallConfig(roomId)?.closeCamera ?: (videoSettings.getOrNull(0)?.isOpen == false)

    fun isSpeakerOn() = speakerOn

    fun setSpeakerOn(on: Boolean) {
        speakerOn = on
    }

    fun setVideoNotificationShown(shown: Boolean) {
        videoNotificationShown = shown
    }

    /** Makes the room the current call and keeps its config. */
    fun startRoom(roomId: Long, chatId: Long, callType: Int, operationId: Long, chatType: Int) {
        this.roomId = roomId
        this.chatId = chatId
        this.callType = callType
        this.operationId = operationId
        this.chatType = chatType
        isMyCancle = false
        state = CallState.CALLING
        if (getCallConfig(roomId) == null) {
            saveCallConfig(CallConfigTable().create(roomId, chatId, chatType, operationId, callType))
        }
    }

    /**
     * Opens the call screen for a room. A call in another room is left alone (the user is busy).
     */
    fun startVideoCall(
        chatId: Long,
        roomId: Long,
        chatType: Int,
        users: List<Parcelable>?,
        callType: Int,
        scenes: Int = 0,
        msg: ChatMsgTable? = null
    ) {
        if (isCallActive() && roomId != this.roomId) {
            Logger.log(TAG, "startVideoCall: busy in room ${this.roomId}, room $roomId not started")
            return
        }
        Logger.log(TAG, "startVideoCall room:$roomId chat:$chatId scenes:$scenes msg:${msg != null}")
        val config = getCallConfig(roomId)
        startRoom(roomId, chatId, callType, config?.operationId ?: chatId, chatType)
        inviteEvent = null
        users?.filterIsInstance<RoomJoinEntity>()?.takeIf { it.isNotEmpty() }?.let { list ->
            (getCallConfig(roomId) ?: return@let).apply { this.users = ArrayList(list) }.also { saveCallConfig(it) }
        }
        openCallScreen(users)
    }

    fun openCallScreen(users: List<Parcelable>? = null) {
        val context: Context = App.instance
        val intent = Intent().setClassName(context, CALL_SCREEN)
            .putExtra(ROOMID, roomId)
            .putExtra(USERID, chatId)
            .putExtra(CHATTYPE, chatType)
            .putExtra(OPERATIONID, operationId)
            .putExtra(BRIEFGROUPTYPE, callType)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        users?.let { intent.putParcelableArrayListExtra(ROOMJOINENTITIES, ArrayList(it)) }
        context.startActivity(intent)
    }

    /**
     * An incoming invite: kept until it is answered or dismissed, and shown in the invite window.
     */
    fun onInviteReceived(
        chatId: Long,
        roomId: Long,
        chatType: Int,
        users: List<Parcelable>?,
        callType: Int,
        scenes: Int,
        operationId: Long
    ) {
        if (isVideoStartAlready() && roomId != this.roomId) return
        inviteEvent = InviteVideoEvent(chatId, roomId, chatType, users, callType, scenes, operationId)
        this.roomId = roomId
        this.chatId = chatId
        this.chatType = chatType
        this.callType = callType
        this.operationId = operationId
        state = CallState.INVITED
        if (getCallConfig(roomId) == null) {
            saveCallConfig(CallConfigTable().create(roomId, chatId, chatType, operationId, callType).apply {
                users?.filterIsInstance<RoomJoinEntity>()?.let { this.users = ArrayList(it) }
                isVideoInvite = true
            })
        }
        val context: Context = App.instance
        context.startService(
            Intent().setClassName(context, INVITE_SERVICE)
                .putExtra(ROOMID, roomId)
                .putExtra(USERID, chatId)
                .putExtra(CHATTYPE, chatType)
                .putExtra(BRIEFGROUPTYPE, callType)
                .putExtra(OPERATIONID, operationId)
        )
    }

    fun getInviteEvent() = inviteEvent

    /** Closes the invite window; the invite itself stays answerable from the chat. */
    fun dismissPopup() {
        inviteEvent = null
        App.instance.stopService(Intent().setClassName(App.instance, INVITE_SERVICE))
    }

    fun isFloatingWindowShowing() = floatingWindowShowing

    fun closeFloatingWindow() {
        floatingWindowShowing = false
        App.instance.stopService(Intent().setClassName(App.instance, FLOATING_SERVICE))
    }

    /** Leaving the app during a connected call shows the call in the floating window. */
    fun onLeaveApp() {
        if (state != CallState.CONNECTED) return
        floatingWindowShowing = true
        App.instance.startService(Intent().setClassName(App.instance, FLOATING_SERVICE))
    }

    fun onNetChange(isConnected: Boolean) {
        connected = isConnected
        Logger.log(TAG, "onNetChange connected:$isConnected state:$state room:$roomId")
    }

    /** A one-to-one call whose network changed opens its room again. */
    fun reconnectCall() {
        if (isCallActive() && connected) openCallScreen()
    }

    fun onConnected() {
        if (isCallActive()) state = CallState.CONNECTED
    }

    fun getWebRtcEntity(roomId: Long): WebRtcEntity? = webRtcEntities[roomId]

    /** Hands a remote offer/answer of a user to the call screen of the current room. */
    fun createSdpRequest(userId: Long, sdp: String, isOffer: Boolean) {
        pendingSdps[userId] = WebRtcEntity(roomId, userId, sdp, isOffer)
    }

    /** Sets the state of a user of a stored call, then runs the next step. */
    fun changeCallState(key: Long, status: Int, userId: Long, chatId: Long, next: () -> Unit) {
        findCallConfig(key)?.let { config ->
            config.users.filter { it.userId == userId }.forEach { it.status = status }
            saveCallConfig(config)
        }
        Logger.log(TAG, "changeCallState key:$key status:$status user:$userId chat:$chatId")
        next()
    }

    /** Moves the current call to the stored call found by key, with the given user. */
    fun switchRoom(key: Long, userId: Long) {
        val config = findCallConfig(key) ?: return
        roomId = config.roomId
        chatId = if (config.chatType == SINGLE_CHAT) userId else config.chatId
        chatType = config.chatType
        callType = config.callType
        operationId = config.operationId
    }

    /** Leaves the current room; release() then forgets it. */
    fun leaveRoom() {
        state = CallState.IDLE
        pendingSdps.clear()
        EventBus.getDefault().post(RoomExitEvent())
    }

    fun hangUp() {
        isMyCancle = true
        deleteCallConfig(roomId)
        release()
        EventBus.getDefault().post(RoomExitEvent())
    }

    /** Ends every call state: the windows close and the room is forgotten. */
    fun release() {
        closePeers()
        if (inviteEvent != null) dismissPopup()
        if (floatingWindowShowing) closeFloatingWindow()
        state = CallState.IDLE
        roomId = 0L
        chatId = 0L
        chatType = SINGLE_CHAT
        operationId = 0L
        callType = 10001
        pendingSdps.clear()
        remoteTracks.clear()
        remoteViews.clear()
        videoNotificationShown = false
    }

    // ---- The call's media: one peer connection to the other user of a one-to-one call (localPeer),
    // or one per published user of a group call (peerConnections); SDP and ICE go through
    // KurentoSignaling. The media engine is native: where it can't load, no peer is made and the
    // signalling still runs.

    /** True on the side that started the one-to-one call (it answers the offer of the user who joins). */
    var isCaller = false

    /** The other user of a one-to-one call. */
    @get:JvmName("callerIdOf")
    val callerId: Long get() = chatId

    @get:JvmName("isSingleChatOf")
    val isSingleChat: Boolean get() = isSingleChat()

    /** ICE candidates gathered for each remote user, until that user's description is sent. */
    val candidateQueue = HashMap<Long, ArrayList<IceCandidate>>()

    var localPeer: PeerConnection? = null
    val peerConnections = HashMap<Long, PeerConnection>()
    var remoteView: MySurfaceViewRenderer? = null
    var localView: SurfaceViewRenderer? = null
    var callStartTime = 0L

    /** The width and the height of the call's video area, as the call screen measured them. */
    var viewWidth = 0
    var layoutNumber = 0
    var remoteCallTime = 0L
    var callDuration = 0L
        private set
    var cameraName: String? = null
        private set
    val captureTag = "$TAG-capture"

    private var factory: PeerConnectionFactory? = null
    private val subscribed = HashSet<Long>()

    fun getLogTag() = TAG

    fun getInviteLogTag() = "$TAG-invite"

    private fun factory(): PeerConnectionFactory? {
        factory?.let { return it }
        return try {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(App.instance).createInitializationOptions())
            val egl = EglBase.create()
            PeerConnectionFactory.builder()
                .setVideoEncoderFactory(DefaultVideoEncoderFactory(egl.eglBaseContext, true, true))
                .setVideoDecoderFactory(DefaultVideoDecoderFactory(egl.eglBaseContext))
                .createPeerConnectionFactory().also { factory = it }
        } catch (e: Throwable) {
            Logger.log(TAG, "media engine not available: $e")
            null
        }
    }

    private fun newPeer(remoteUserId: Long): PeerConnection? {
        val config = PeerConnection.RTCConfiguration(emptyList())
        return factory()?.createPeerConnection(config, CandidateQueueing(remoteUserId))
    }

    /** The peer's own candidates wait in candidateQueue until its description has gone to the user. */
    private inner class CandidateQueueing(private val remoteUserId: Long) :
        PeerConnection.Observer by RemotePeerConnectionAdapter(this, remoteUserId, TAG) {
        override fun onIceCandidate(candidate: IceCandidate?) {
            candidate?.let { synchronized(candidateQueue) { candidateQueue.getOrPut(remoteUserId) { ArrayList() }.add(it) } }
        }
    }

    /** The user who joins a one-to-one call makes the offer; the one who called answers it. */
    fun startPeerCall(remoteUserId: Long) {
        callStartTime = App.instance.serverTime
        localPeer = newPeer(remoteUserId)
        localPeer?.createOffer(LocalOfferObserver(this, remoteUserId), MediaConstraints())
    }

    fun onLocalDescriptionSet() {
        Logger.info(TAG, "local description set, room:$roomId caller:$isCaller")
    }

    /** An offer or answer of the other user arrived: an offer is answered, an answer completes the call. */
    fun setLocalPeerDescription(userId: Long, sdp: String, isOffer: Boolean) {
        if (localPeer == null && !isOffer) return
        // an offer starts the negotiation anew, on a peer of that user
        if (isOffer) localPeer?.close()
        val peer = (if (isOffer) newPeer(userId).also { localPeer = it } else localPeer) ?: return
        val type = if (isOffer) SessionDescription.Type.OFFER else SessionDescription.Type.ANSWER
        peer.setRemoteDescription(RemoteDescriptionObserver(this, "setRemoteSdp:$userId", userId), SessionDescription(type, sdp))
        if (!isOffer) onConnected()
    }

    fun localPeerCreateAnswer() {
        if (localPeer?.remoteDescription?.type != SessionDescription.Type.OFFER) return
        localPeer?.createAnswer(AnswerCreateObserver(this, callerId), MediaConstraints())
    }

    fun onRemoteStreamAdded(stream: MediaStream?, userId: Long) {
        Logger.info(TAG, "remote stream of $userId")
        onConnected()
        stream?.let { RemoteStreamAttacher(it, this).attach() }
    }

    /** Whether the user's second stream (screen or camera) is the one shown. */
    fun isSecondStreamSource(userId: Long) = remoteTracks[userId] ?: true

    fun updateCallDuration(duration: Long) {
        callDuration = duration
    }

    fun updateCameraName(name: String) {
        cameraName = name
    }

    /** A group call publishes once; the answer and the room's users come back. */
    fun applyPublishMedia(entity: PublishMediaEntity) {
        entity.sdpAnswer?.let { localPeer?.setRemoteDescription(RemoteDescriptionObserver(this, "publish", myId), SessionDescription(SessionDescription.Type.ANSWER, it)) }
        onConnected()
        entity.users?.filter { it.streaming && it.userId != myId }?.forEach { subscribeUser(it.userId) }
    }

    /** Asks the room for a user's published media. */
    fun subscribeUser(userId: Long) {
        if (userId in subscribed) return
        val peer = newPeer(userId) ?: return
        peerConnections.put(userId, peer)?.close()
        peer.createOffer(SubscribeOfferObserver(this, peer, userId), MediaConstraints())
    }

    fun notifySubscribeSuccess(userId: Long) {
        subscribed.add(userId)
    }

    fun isVideoEnabled() = isCallActive() && !isCloseCamera()

    fun isSessionAlive() = isCallActive()

    fun showFloatingWindow() = onLeaveApp()

    /** Closes the call's peers. */
    fun closePeers() {
        localPeer?.close()
        localPeer = null
        peerConnections.values.forEach { it.close() }
        peerConnections.clear()
        subscribed.clear()
        synchronized(candidateQueue) { candidateQueue.clear() }
        isCaller = false
    }


    // ---- What the IM call packets (im/call handlers) ask of the manager.

    /** Set when this user cancelled the call, so the other side's exit ends it here too. */
    var isMyCancle = false

    @get:JvmName("peerConnectionOf")
    val peerConnection: PeerConnection? get() = localPeer

    /** Remote candidates that arrived before their peer connection had its remote description. */
    val iceCandidateCache = HashMap<Long, ArrayList<IceCandidate>>()
    val userIceCandidates = HashMap<Long, ArrayList<IceCandidate>>()

    /** Relay addresses (host:port) that the other side's candidates named. */
    val relayAddresses = LinkedHashSet<String>()

    fun getChatId(roomId: Long): Long = findCallConfig(roomId)?.chatId ?: 0L

    fun currentUser(roomId: Long): CallConfigTable? = findCallConfig(roomId)

    fun containsID(roomId: Long) = findCallConfig(roomId) != null

    /** Keeps a call that an invite or a start announced (chatType 2 one-to-one, 5 group). */
    fun saveCallConfig(roomId: Long, chatId: Long, callType: Int, operationId: Long, chatType: Int, users: List<*>?) {
        saveCallConfig(CallConfigTable().create(roomId, chatId, chatType, operationId, callType).apply {
            users?.filterIsInstance<RoomJoinEntity>()?.let { this.users = ArrayList(it) }
        })
    }

    fun updateCallConfig(config: CallConfigTable) = saveCallConfig(config)

    /** Shows an incoming call of a room: the invite window, answered from there. */
    fun showCallScreen(userId: Long, roomId: Long, chatType: Int, users: List<*>?, callType: Int) {
        val chatId = if (chatType == SINGLE_CHAT) userId else findCallConfig(roomId)?.chatId ?: roomId
        onInviteReceived(chatId, roomId, chatType, users?.filterIsInstance<Parcelable>(), callType, 0, userId)
    }

    fun setGroupId(roomId: Long) {
        this.roomId = roomId
    }

    /** The other side answered: the call of that room is connected. */
    fun answerCalled(roomId: Long) {
        if (roomId == this.roomId) onConnected()
    }

    fun addRemoteCandidate(address: String) {
        relayAddresses.add(address)
    }

    fun getOrCreatePeerConnection(userId: Long): PeerConnection? =
        peerConnections[userId] ?: newPeer(userId)?.also { peerConnections[userId] = it }

    fun setupConnection(userId: Long, sdp: String, isOffer: Boolean) = setLocalPeerDescription(userId, sdp, isOffer)

    fun isGroupActive(roomId: Long) = isRoomActive(roomId)

    /** A user of the group call started publishing: its media is asked for. */
    fun startPush(userId: Long) = subscribeUser(userId)

    fun removeRoom(roomId: Long) = closeRoom(roomId, chatType)

    fun reset() = release()

    /**
     * A user left a room: the stored call forgets the user; in the current room the user's tile and media go. A
     * one-to-one call that no other user is left in (the other hung up or declined) ends, and its call screen closes,
     * as the screen's own exit ends it (release, then finish).
     */
    fun removeParticipant(roomId: Long, userId: Long) {
        findCallConfig(roomId)?.let { config ->
            config.users.removeAll { it.userId == userId }
            saveCallConfig(config)
        }
        if (roomId != this.roomId) return
        peerConnections.remove(userId)?.close()
        subscribed.remove(userId)
        if (remoteViews.removeAll { it.userId == userId }) {
            EventBus.getDefault().post(RefreshViewPayload())
            EventBus.getDefault().post(RoomMemberChangedEvent())
        }
        if (isSingleChat() && remoteViews.none { it.userId != myId }) {
            closeRoom(roomId, chatType)
            finishSelf()
        }
    }

    /** Someone left the room; the next step learns whether it was the current call. */
    fun exitRoom(roomId: Long, type: Int, userId: Long = myId, chatId: Long = getChatId(roomId), next: (Boolean) -> Unit = {}) {
        Logger.log(TAG, "exitRoom room:$roomId type:$type user:$userId chat:$chatId")
        val current = roomId == this.roomId && isCallActive()
        if (userId == myId) leaveRoom()
        next(current)
    }

    /** Records that a user quit the room, then runs the next step. */
    fun quitMsgInsert(roomId: Long, type: Int, userId: Long, chatId: Long, next: () -> Unit) {
        Logger.log(TAG, "quit room:$roomId type:$type user:$userId chat:$chatId")
        next()
    }

    fun isCallScreenVisible() = isInVideoChat(AppManager.instance().currentActivity())

    /** The member who left is gone from the current room's list. */
    fun removePerson(roomId: Long) {
        Logger.log(TAG, "removePerson room:$roomId")
    }

    /** Ends the call of the room for this user. */
    fun hangupCall(roomId: Long, userId: Long) {
        Logger.log(TAG, "hangupCall room:$roomId user:$userId")
        if (roomId == this.roomId) hangUp() else deleteCallConfig(roomId)
    }

    // ---- What the IM system messages of a call (utils/im/kurento) ask of the manager.

    /** The users shown on the call screen, with their camera and microphone states. */
    val remoteViews = ArrayList<RoomJoinEntity>()

    /** The unique keys of each room's call messages, by room id: their duration is set when the call ends. */
    private val callUniqueKeys = HashMap<Long, ArrayList<String>>()

    /** The room whose invitee config was just made; its invite message shows the invite. */
    private var createdInviteRoom = 0L

    /** True while a call runs in a room other than this one (the user is busy). */
    fun isOtherRoom(roomId: Long) = isCallActive() && !isRoomActive(roomId)

    /** A call opened at full size is a video call: its members' cameras start on, else off. */
    fun getVideoStatus(callType: Int) =
        if (callType == BriefGroupType.MAXIMUM) VideoControlStatusType.OPEN else VideoControlStatusType.CLOSE

    /** Whether the call screen is open. */
    val isVideoActivityRunning: Boolean
        get() = AppManager.instance().getActivityList().any { isInVideoChat(it) }

    /** The invitee keeps the call that an invite announced, with its members. */
    fun createCallConfigByInvitee(config: CallConfigTable, users: ArrayList<RoomJoinEntity>?) {
        if (!users.isNullOrEmpty()) config.users = ArrayList(users)
        config.isVideoInvite = true
        saveCallConfig(config)
    }

    /** Keeps a call's config; a stored one of the same room keeps its members when the new one has none. */
    fun updateOrInsertCallConfig(config: CallConfigTable) {
        val old = getCallConfig(config.roomId)
        if (config.users.isEmpty() && old != null) config.users = old.users
        saveCallConfig(config)
    }

    fun onCallConfigCreated(roomId: Long) {
        createdInviteRoom = roomId
    }

    /** The invite message of a group call is in the chat: the invite of the room just created shows. */
    fun onInviteMsgInserted(roomId: Long, chatId: Long) {
        if (roomId != createdInviteRoom) return
        createdInviteRoom = 0L
        val config = getCallConfig(roomId) ?: return
        onInviteReceived(chatId, roomId, config.chatType, config.users, config.callType, config.scenes, config.operationId)
    }

    /** An invite whose chat message was stored: the message's sender started the call. */
    fun onInviteReceived(chatId: Long, roomId: Long, chatType: Int, users: List<Parcelable>?, callType: Int, scenes: Int, msg: ChatMsgTable?) =
        onInviteReceived(chatId, roomId, chatType, users, callType, scenes, msg?.from ?: chatId)

    /** Drops the current call for a new one. */
    fun resetCall(keepConfig: Boolean) {
        if (!keepConfig && roomId != 0L) deleteCallConfig(roomId)
        release()
    }

    fun saveCallUniqueKey(roomId: Long, uniqueKey: String?) {
        uniqueKey?.let { callUniqueKeys.getOrPut(roomId) { ArrayList() }.add(it) }
    }

    fun getSilentCommands(roomId: Long): ArrayList<String> = callUniqueKeys[roomId] ?: ArrayList()

    /** The stored calls changed: the current call follows its stored config. */
    fun setCallConfigMap(map: Map<Long, CallConfigTable>) {
        val config = map[roomId] ?: return
        if (!isCallActive()) return
        chatType = config.chatType
        callType = config.callType
        operationId = config.operationId
        if (config.chatType != SINGLE_CHAT) chatId = config.chatId
    }

    /** The current room's settings changed (528): the call follows them and the member list reloads. */
    fun refreshGroupConfig() {
        setCallConfigMap(getCallConfig().map)
        EventBus.getDefault().post(RoomInfoChangedEvent())
    }

    /** Members of the current room changed their roles or states; the member list reloads. */
    fun updateUsers(users: List<RoomJoinEntity>) {
        users.forEach { user -> remoteViews.filter { it.userId == user.userId }.forEach { it.update(user) } }
        if (isCallActive()) EventBus.getDefault().post(RoomUserUpdatedEvent())
    }

    /** The current room's member list: new members are shown (the call screen lays its tiles out again), known ones take their new states. */
    fun updateRoomUsers(roomId: Long, users: List<RoomJoinEntity>) {
        if (!isRoomActive(roomId)) return
        val joined = users.filter { user -> remoteViews.none { it.userId == user.userId } }
        users.forEach { user -> remoteViews.firstOrNull { it.userId == user.userId }?.update(user) }
        remoteViews.addAll(joined)
        if (joined.isNotEmpty()) {
            EventBus.getDefault().post(PrepareRoomPayload())
            EventBus.getDefault().post(RoomMemberChangedEvent())
        }
    }

    fun updateUserStatus(userId: Long, videoStatus: Int, audioStatus: Int) {
        remoteTracks[userId] = videoStatus != VideoControlStatusType.CLOSE
        remoteViews.filter { it.userId == userId }.forEach {
            it.videoStatus = videoStatus
            it.audioStatus = audioStatus
        }
        EventBus.getDefault().post(RoomUserUpdatedEvent())
    }

    /** A user's offer or answer of a room arrived: it waits for the call screen. */
    fun addParticipant(roomId: Long, entity: WebRtcEntity) {
        webRtcEntities[roomId] = entity
        pendingSdps[entity.userId] = entity
    }

    /** A member left the room. */
    fun onPersonExit(roomId: Long, userId: Long) = removeParticipant(roomId, userId)

    // ---- What the call's member list (VideoGroupMemberActivity) asks of the manager.

    /** A member of the current room, as the call screen or the stored call holds it. */
    private fun member(userId: Long) =
        remoteViews.firstOrNull { it.userId == userId } ?: getCallConfig(roomId)?.users?.firstOrNull { it.userId == userId }

    /** This user's role in the current room (1 may not add members). */
    val selfRole: Int get() = member(myId)?.role ?: 0

    /** Whether the member's camera and microphone were turned off for the call (open-video status 2). */
    fun isVideoOnFor(userId: Long) = member(userId)?.openVideoStatus == 2

    /** Whether the member may not send messages in the call (send-message status 2). */
    fun isVideoOpenFor(userId: Long) = member(userId)?.sendMsgStatus == 2

    /** Adding members: the contact picker opens with the room's users checked; its pick comes back as request 212. */
    fun notifyRoomJoin(activity: Activity) {
        val users = getRoomUsers().map {
            ContactEntity().apply { id = it.userId; nickName = it.name; isCheck = true; isCannotChoose = true }
        }
        SelectCreateGroupActivity.startActivity(activity, ArrayList(users), false)
    }

    // ---- The invite window's answers.

    /** Whether the invite window shows the current invite. */
    var isInviteShowing = false
        private set

    fun setInviteShowing(showing: Boolean) {
        isInviteShowing = showing
    }

    /** Answering sets how this user joins: camera and microphone on or off. */
    private fun answer(closeCamera: Boolean, closeMic: Boolean) {
        val config = getCallConfig(roomId) ?: return
        config.closeCamera = closeCamera
        config.closeMic = closeMic
        saveCallConfig(config)
    }

    fun answerByVideo() = answer(closeCamera = false, closeMic = false)

    fun answerByVoice() = answer(closeCamera = true, closeMic = false)

    fun answerWithMicClosed() = answer(closeCamera = true, closeMic = true)

    /** The room was joined: its call screen opens with the room's users. */
    fun openChatRoom(operationId: Long, roomId: Long, chatType: Int, users: List<Parcelable>?, callType: Int, scenes: Int) {
        inviteEvent = null
        val chatId = if (chatType == SINGLE_CHAT) operationId else getCallConfig(roomId)?.chatId ?: roomId
        startVideoCall(chatId, roomId, chatType, users, callType, scenes)
    }

    /** The settings of a room that this user made: number, invites, messages, video, password. */
    fun setRoomConfig(roomId: Long, roomNum: Int, ableInvite: Boolean, noSendMsg: Boolean, turnOffVideo: Boolean, password: String?) {
        val config = getCallConfig(roomId) ?: return
        config.roomNum = roomNum
        config.ableInvite = ableInvite
        config.noSendMsg = noSendMsg
        config.turnOffVideo = turnOffVideo
        config.password = password
        saveCallConfig(config)
    }

    // ---- The call screen (VideoChatActivity) and the floating window (FloatingVideoService).

    /** One renderer per user of the current room, this user's first; made as the room's users change. */
    val surfaceViewEntities = ArrayList<RoomJoinSurfaceViewEntity>()
    private var peerType = true
    private var fromService = false
    private var menuShowing = false
    private var initVolume = 0.0
    private var viewHeight = 0
    private var bitrate = BitrateType.BITRATE_100
    private var captureFormat = CameraEnumerationAndroid.CaptureFormat(1280, 720, 0, FpsType.HIGHT * 1000)
    private var mirror = false

    /** Opens the room of the call screen: who calls whom, in which room, with which users. */
    fun setup(entity: VideoChatEntity, isFromService: Boolean) {
        fromService = isFromService
        if (isFromService && isRoomActive(entity.roomId)) return
        startRoom(entity.roomId, entity.userId, entity.briefGroupType, entity.operationId, entity.chatType)
        isCaller = !entity.invitee
        remoteViews.clear()
        (entity.roomJoinEntities ?: getCallConfig(entity.roomId)?.users)?.let { remoteViews.addAll(it) }
        if (remoteViews.none { it.userId == myId }) remoteViews.add(0, RoomJoinEntity().apply { userId = myId })
        if (entity.chatType == SINGLE_CHAT && remoteViews.none { it.userId == entity.userId }) {
            remoteViews.add(RoomJoinEntity().apply { userId = entity.userId })
        }
    }

    fun setFromService(isFromService: Boolean) {
        fromService = isFromService
    }

    /** The room joined: its users come on the call screen. */
    fun joinRoom(roomId: Long, users: List<RoomJoinEntity>) {
        updateRoomUsers(roomId, users)
    }

    fun getRoomUsers() = CopyOnWriteArrayList(remoteViews)

    /** The renderers of the room's users, in the order shown; a user clicked comes first. */
    fun getSurfaceEntities(): ArrayList<RoomJoinSurfaceViewEntity> {
        surfaceViewEntities.removeAll { entity -> remoteViews.none { it.userId == entity.userId } }
        remoteViews.filter { user -> surfaceViewEntities.none { it.userId == user.userId } }.forEach { user ->
            val renderer = MySurfaceViewRenderer(App.instance)
            surfaceViewEntities.add(RoomJoinSurfaceViewEntity().update(user, renderer))
        }
        surfaceViewEntities.forEach { entity -> remoteViews.firstOrNull { it.userId == entity.userId }?.let { entity.update(it) } }
        return surfaceViewEntities
    }

    fun updateSurface(payload: SurfaceEntityPayload) {
        if (surfaceViewEntities.remove(payload.entity)) surfaceViewEntities.add(0, payload.entity)
    }

    /** This user's video (the preview), and the other user's (the call). */
    fun getPreviewRenderer(): MySurfaceViewRenderer? = getSurfaceEntities().firstOrNull { it.userId == myId }?.surfaceView

    fun getCallRenderer(): MySurfaceViewRenderer? = getSurfaceEntities().firstOrNull { it.userId != myId }?.surfaceView

    /** Re-shows the renderers of a call that the floating window held. */
    fun restoreView() {
        getSurfaceEntities().forEach { it.surfaceView?.let { view -> (view.parent as? ViewGroup)?.removeView(view) } }
    }

    /** The group call publishes this user's media to the room. */
    fun startPublish() {
        localPeer = newPeer(myId)
        localPeer?.createOffer(LocalOfferObserver(this, myId), MediaConstraints())
    }

    fun setPeerType(isPeer: Boolean) {
        peerType = isPeer
    }

    /** The videos per page and per row: one-to-one two above each other, a group call layoutNumber × layoutNumber. */
    fun getSpanCount() = if (peerType) 1 else layoutNumber.coerceAtLeast(2)

    fun getPageSize() = if (peerType) 2 else getSpanCount() * getSpanCount()

    fun getViewLayoutOptions() = listOf("2×2", "3×3", "4×4")

    fun setViewLayout(number: Int) {
        layoutNumber = number
    }

    fun setViewSize(width: Int, height: Int, screenWidth: Int) {
        viewWidth = width
        viewHeight = height
        Logger.log(TAG, "view size ${width}x$height of screen $screenWidth")
    }

    /** The floating window's size: a quarter of the screen's width, 3:4 upright. */
    fun getScaledWidth() = App.instance.resources.displayMetrics.widthPixels / 4

    fun getScaledHeight() = getScaledWidth() * 4 / 3

    fun getButtonMarginRatio() = 0.1f

    fun setMenuShowing(showing: Boolean) {
        menuShowing = showing
    }

    /** While the call's menu is open the screen is left for it, not for the floating window. */
    fun isFloatingSuppressed() = menuShowing

    /** The call screen hidden: a connected call goes on in the floating window; shown again, the window closes. */
    fun pause() = onLeaveApp()

    fun resume() {
        if (floatingWindowShowing) closeFloatingWindow()
    }

    fun setInitVolume(volume: Double) {
        initVolume = volume
    }

    /** The menu of the call opened over the floating window. */
    val isVideoDialogTop: Boolean
        get() = AppManager.instance().topActivity()?.javaClass?.name == DIALOG_SCREEN

    /** Opens the call's menu again over the call screen (it answers with request 213). */
    fun restoreVideoDialog() {
        AppManager.instance().topActivity()?.let { it.startActivityForResult(Intent().setClassName(it, DIALOG_SCREEN), 213) }
    }

    /** Leaving: an invite not answered is refused, else the call is left. */
    fun getExitType() = if (!isCaller && state != CallState.CONNECTED) ExitType.REGECT else ExitType.NULL

    fun getOtherParamData(): Any? = getCallConfig(roomId)?.masterGroupId ?: chatId

    fun getExitLogTag() = "$TAG-exit"

    fun getAddPersonLogTag() = "$TAG-add"

    // The call's video settings: bitrate, frame rate, capture size, mirror.

    fun getBitrateOptions() = BITRATES.map { "${it / 10000}" }

    fun changeBitrate(position: Int) {
        bitrate = BITRATES[position]
        (listOfNotNull(localPeer) + peerConnections.values).forEach { peer ->
            peer.senders.forEach { sender ->
                val parameters = sender.parameters
                parameters.encodings.forEach { it.maxBitrateBps = bitrate }
                sender.parameters = parameters
            }
        }
    }

    fun getFrameRates() = listOf(FpsType.LOW, FpsType.HIGHT)

    fun changeFrameRate(fps: Int) = changeCaptureFormat(CameraEnumerationAndroid.CaptureFormat(captureFormat.width, captureFormat.height, 0, fps * 1000))

    fun getCaptureFormats() = listOf(
        CameraEnumerationAndroid.CaptureFormat(640, 480, 0, captureFormat.framerate.max),
        CameraEnumerationAndroid.CaptureFormat(1280, 720, 0, captureFormat.framerate.max),
        CameraEnumerationAndroid.CaptureFormat(1920, 1080, 0, captureFormat.framerate.max)
    )

    fun changeCaptureFormat(format: CameraEnumerationAndroid.CaptureFormat) {
        captureFormat = format
        EventBus.getDefault().post(OutputFormatPayload(format.width, format.height, format.framerate.max / 1000))
    }

    fun mirrorPositive() = setMirror(false)

    fun mirrorBack() = setMirror(true)

    fun mirrorHorizontal() = setMirror(!mirror)

    private fun setMirror(on: Boolean) {
        mirror = on
        getPreviewRenderer()?.setMirror(on)
    }

    /** Whether a member may have the camera on (the owner can turn a member's video off). */
    fun isStatusOn(user: RoomJoinEntity) = user.openVideoStatus != VideoControlStatusType.CLOSE

    /** Closes the open call screen. */
    fun finishSelf() {
        AppManager.instance().getActivityList().filter { isInVideoChat(it) }.forEach { it.finish() }
    }

    /** A room request was refused: the server's message is kept in the call's log. */
    fun onError(message: String?, chatId: Long, chatType: Int) {
        Logger.log(TAG, "room request refused chat:$chatId chatType:$chatType: $message")
    }

    /** The room ended: its config goes and, if it is the current call, the call ends here and the member list closes. */
    fun closeRoom(roomId: Long, chatType: Int) {
        deleteCallConfig(roomId, chatType)
        if (roomId != this.roomId) return
        release()
        EventBus.getDefault().post(RoomClosedEvent())
    }
}
