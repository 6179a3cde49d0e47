package com.pelnono.monitor.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.toJson
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.event.PreviewUserListEvent
import com.pelnono.monitor.yhmonitor.CH
import com.pelnono.monitor.yhmonitor.COMMAND
import com.pelnono.monitor.yhmonitor.DATA
import com.pelnono.monitor.yhmonitor.END_TIME
import com.pelnono.monitor.yhmonitor.ID
import com.pelnono.monitor.yhmonitor.SEEK_TIME
import com.pelnono.monitor.yhmonitor.ST
import com.pelnono.monitor.yhmonitor.START_TIME
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.YhMonitorApi
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.yh.app_core.log.Logger
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

/**
 * One camera stream seen by this app: a WebRTC peer connection to the camera (SDP and ICE sent
 * through the camera API, answers and candidates received from the IM socket), its video shown on
 * a [YhSurfaceViewRenderer], and the camera's commands (preview, playback, speed, voice, download)
 * sent on the data channel.
 */
class YhRtcMonitor(entity: MonitorEntity, private val factory: PeerConnectionFactory) {
    @get:JvmName("currentEntity")
    var entity: MonitorEntity = entity
        private set
    private var view: YhSurfaceViewRenderer? = null
    var peerConnection: PeerConnection? = null
        private set
    var dataChannel: DataChannel? = null
        private set
    private var videoTrack: VideoTrack? = null
    var streamType = 1
    private var isPlaying = false
    private val pendingCandidates = arrayListOf<IceCandidate>()
    private val requestId = AtomicLong()
    private val downloads = hashMapOf<Long, String>()
    var timeList: UserTimeList? = null
        private set

    fun monitorEntity(): MonitorEntity = entity

    val groupId: String? get() = entity.groupId

    val videoId: String? get() = entity.id

    /** The id of the download under way; the camera's progress reports carry it. */
    var monitorId = 0L
        private set

    val monitorParam: MonitorEntity get() = entity

    fun getMonitorEntity(): MonitorEntity? = entity

    fun getEntity(): MonitorEntity? = entity

    fun surfaceView(): YhSurfaceViewRenderer? = view

    fun surfaceRenderer(): YhSurfaceViewRenderer? = view

    fun peerConnections(): List<PeerConnection> = listOfNotNull(peerConnection)

    fun bindView(surface: YhSurfaceViewRenderer?, mScene: Int = 0, mForce: Boolean = false, isPlay: Boolean = true, streamType: Int = 1) {
        bindSurfaceView(surface, mScene, mForce, isPlay, streamType)
    }

    fun bindSurfaceView(surface: YhSurfaceViewRenderer?, scene: Int, force: Boolean, isPlay: Boolean, streamType: Int): YhRtcMonitor {
        if (firstScene == null) firstScene = scene
        replaceView(surface)
        this.streamType = streamType
        isPlaying = isPlay
        if (peerConnection == null || force) {
            connect()
        }
        return this
    }

    /** The scene the monitor was first bound for: 0 the live grid, 1 the playback page. */
    private var firstScene: Int? = null

    /** Opened by the playback page alone, with no live cell behind it: it is let go when playback ends. */
    fun isPlaybackOnly(): Boolean = firstScene == 1

    fun replaceView(newView: YhSurfaceViewRenderer?) {
        videoTrack?.let { track -> view?.let { track.removeSink(it.surfaceView) } }
        view = newView
        entity.surfaceViewRender = newView
        videoTrack?.let { track -> newView?.let { track.addSink(it.surfaceView) } }
    }

    /** The device list's names for the same view binding. */
    fun getRendererContainer(): YhSurfaceViewRenderer? = view

    fun getBoundRenderer(): YhSurfaceViewRenderer? = view

    fun attachRenderer(container: YhSurfaceViewRenderer) = replaceView(container)

    fun detachRenderer() = replaceView(null)

    fun unBind(isRelease: Boolean) {
        replaceView(null)
        if (isRelease) stop()
    }

    private fun connect() {
        close()
        val config = PeerConnection.RTCConfiguration(IceServerFactory())
        val pc = factory.createPeerConnection(config, object : PeerConnection.Observer {
            override fun onIceCandidate(candidate: IceCandidate) {
                send(YhMonitorApi.iceCandidate(App.instance.getUserInfo.key, mapOf(
                    "groupId" to entity.groupId, "sdpMid" to candidate.sdpMid,
                    "sdpMLineIndex" to candidate.sdpMLineIndex, "candidate" to candidate.sdp
                ).getBody()))
            }

            override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
                (receiver?.track() as? VideoTrack)?.let { track ->
                    videoTrack = track
                    view?.let { track.addSink(it.surfaceView) }
                }
            }

            override fun onDataChannel(dc: DataChannel?) {
                dataChannel = dc
            }

            override fun onSignalingChange(state: PeerConnection.SignalingState?) {}
            override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
                Logger.log(TAGG, "${entity.groupId} ice $state")
            }
            override fun onIceConnectionReceivingChange(receiving: Boolean) {}
            override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {}
            override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {}
            override fun onAddStream(stream: MediaStream?) {}
            override fun onRemoveStream(stream: MediaStream?) {}
            override fun onRenegotiationNeeded() {}
        }) ?: return
        peerConnection = pc
        dataChannel = pc.createDataChannel(TAGG, DataChannel.Init()).apply { registerObserver(channelObserver) }
        pc.addTransceiver(org.webrtc.MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
            org.webrtc.RtpTransceiver.RtpTransceiverInit(org.webrtc.RtpTransceiver.RtpTransceiverDirection.RECV_ONLY))
        pc.addTransceiver(org.webrtc.MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
            org.webrtc.RtpTransceiver.RtpTransceiverInit(org.webrtc.RtpTransceiver.RtpTransceiverDirection.SEND_RECV))
        pc.createOffer(object : Sdp() {
            override fun onCreateSuccess(desc: SessionDescription) {
                pc.setLocalDescription(Sdp(), desc)
                send(YhMonitorApi.sendSdp(App.instance.getUserInfo.key, mapOf(
                    "groupId" to entity.groupId, "sdp" to desc.description, "isOffer" to true, "type" to streamType
                ).getBody()))
            }
        }, MediaConstraints())
    }

    /** The camera's answer (or offer) arrived through the IM socket. */
    fun setRemotePeerConnection(groupId: String, sdp: String, isOffer: Boolean, type: Int, exList: List<String>?) {
        val pc = peerConnection ?: return
        val desc = SessionDescription(if (isOffer) SessionDescription.Type.OFFER else SessionDescription.Type.ANSWER, sdp)
        pc.setRemoteDescription(object : Sdp() {
            override fun onSetSuccess() {
                synchronized(pendingCandidates) {
                    pendingCandidates.forEach { pc.addIceCandidate(it) }
                    pendingCandidates.clear()
                }
                if (isOffer) pc.createAnswer(object : Sdp() {
                    override fun onCreateSuccess(answer: SessionDescription) {
                        pc.setLocalDescription(Sdp(), answer)
                        send(YhMonitorApi.sendSdp(App.instance.getUserInfo.key, mapOf(
                            "groupId" to groupId, "sdp" to answer.description, "isOffer" to false, "type" to type
                        ).getBody()))
                    }
                }, MediaConstraints())
            }
        }, desc)
    }

    fun addIceCandidates(list: List<IceCandidate>) {
        val pc = peerConnection
        if (pc?.remoteDescription == null) {
            synchronized(pendingCandidates) { pendingCandidates.addAll(list) }
        } else {
            list.forEach { pc.addIceCandidate(it) }
        }
    }

    fun updateTimeList(t: UserTimeList) {
        if (t.cid == entity.cid) timeList = t
    }

    /** Commands given before the data channel opens, sent once it does. */
    private val pendingCommands = arrayListOf<String>()

    private fun command(name: String, vararg extra: Pair<String, Any?>): Long {
        val id = requestId.incrementAndGet()
        val body = (mapOf(COMMAND to name, ID to id, CH to entity.channelBody?.channelName, ST to streamType) + extra).toJson()
        synchronized(pendingCommands) {
            val channel = dataChannel
            if (channel?.state() == DataChannel.State.OPEN) channel.send(DataChannel.Buffer(ByteBuffer.wrap(body.toByteArray()), false))
            else pendingCommands.add(body)
        }
        return id
    }

    /**
     * The camera's messages (JSON objects) reach the entity's listener as maps of plain values. Who is watching the
     * camera (message 2008, sent as viewers join and leave: their user ids) is kept on the entity and posted.
     */
    private val channelObserver = object : DataChannel.Observer {
        override fun onBufferedAmountChange(previousAmount: Long) {}

        override fun onStateChange() {
            val channel = dataChannel ?: return
            if (channel.state() != DataChannel.State.OPEN) return
            synchronized(pendingCommands) {
                pendingCommands.forEach { channel.send(DataChannel.Buffer(ByteBuffer.wrap(it.toByteArray()), false)) }
                pendingCommands.clear()
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onMessage(buffer: DataChannel.Buffer) {
            val bytes = ByteArray(buffer.data.remaining()).also { buffer.data.get(it) }
            val message = plain(JsonParser.parseString(String(bytes))) as? Map<String, Any> ?: return
            if (message[COMMAND] == 2008) {
                entity.previewUserList = (message[DATA] as List<Number>).mapTo(ArrayList()) { it.toLong() }
                EventBus.getDefault().post(PreviewUserListEvent(entity))
            }
            entity.onMessage?.invoke(entity, message)
        }
    }

    /** Objects as HashMaps, arrays as ArrayLists, whole numbers as Int (or Long when larger). */
    private fun plain(e: JsonElement): Any? = when {
        e.isJsonObject -> e.asJsonObject.entrySet().associateTo(HashMap<String, Any?>()) { it.key to plain(it.value) }
        e.isJsonArray -> e.asJsonArray.mapTo(ArrayList()) { plain(it) }
        e.isJsonNull -> null
        e.asJsonPrimitive.isNumber -> e.asNumber.toString().let { it.toIntOrNull() ?: it.toLongOrNull() ?: e.asDouble }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        else -> e.asString
    }

    fun playFastSpeed(speed: Float) { command("speed", "speed" to speed) }

    fun startVoiceTalk(isTalk: Boolean) { command("talk", "on" to isTalk) }

    fun openOrCloseVoice(isSound: Boolean) {
        entity.isVolume = isSound
        command("voice", "on" to isSound)
    }

    /** Another screen's copy of the camera takes over; the listener set on the one held stays, unless the copy brings its own. */
    private fun adopt(next: MonitorEntity) {
        if (next !== entity && next.onMessage == null) next.onMessage = entity.onMessage
        entity = next
    }

    fun startHistoryTrack(entity: MonitorEntity, streamType: Int) {
        adopt(entity)
        this.streamType = streamType
        command("track")
    }

    fun switchPlayAndPause(isPlay: Boolean): Boolean {
        isPlaying = isPlay
        command(if (isPlay) "play" else "pause")
        return isPlaying
    }

    fun changeStream(streamType: Int) {
        this.streamType = streamType
        command("stream")
    }

    fun changePlaybackToPreview(entity: MonitorEntity) {
        adopt(entity)
        entity.isPreview = true
        command("preview")
    }

    fun changePreviewToPlayback(entity: MonitorEntity, fileTimeUtc: String, streamType: Int) {
        adopt(entity)
        this.streamType = streamType
        entity.isPreview = false
        command("playback", SEEK_TIME to fileTimeUtc)
    }

    fun seekPlayBack(time: String, streamType: Int) {
        this.streamType = streamType
        command("seek", SEEK_TIME to time)
    }

    fun downPlaybackFile(startTimeUtc: String, endTimeUtc: String): String {
        val id = command("download", START_TIME to startTimeUtc, END_TIME to endTimeUtc)
        downloads[id] = "$startTimeUtc-$endTimeUtc"
        monitorId = id
        return id.toString()
    }

    fun cancelDownFile(downFileId: Long?) {
        if (downFileId == null) downloads.clear() else downloads.remove(downFileId)
        command("cancelDownload", "downId" to downFileId)
    }

    /** The download is done with: its id is let go. */
    fun setDownloadId(downloadId: Long) {
        downloads.remove(downloadId)
    }

    fun videoStorage(videoId: String): Any? = downloads[videoId.toLongOrNull()]

    /** The downloads under way, by id. */
    fun getDownloadTasks(): Map<Long, String> = downloads

    /** Asks the camera for the picture of a tracked person; returns the download's id. */
    fun startDownload(userIdFromDevice: String): String =
        command("frame", "userId" to userIdFromDevice).also { downloads[it] = userIdFromDevice }.toString()

    fun isConnected(): Boolean = dataChannel?.state() == DataChannel.State.OPEN

    fun getFrameData(userIdFromDevice: String) { command("frame", "userId" to userIdFromDevice) }

    fun getTreadDrawRect(userIdFromDevice: String) { command("rect", "userId" to userIdFromDevice) }

    fun delBmpCache() {
        view?.clearDraw()
    }

    private fun close() {
        videoTrack?.let { track -> view?.let { track.removeSink(it.surfaceView) } }
        videoTrack = null
        dataChannel?.close()
        dataChannel = null
        peerConnection?.close()
        peerConnection = null
    }

    /** Builds the connection of this camera's group again, e.g. after a download found no open data channel. */
    fun restart(groupId: String?, videoId: String?) {
        Logger.log(TAGG, "restart $groupId $videoId")
        connect()
    }

    fun stop() {
        close()
        view = null
    }

    private fun send(call: io.reactivex.Observable<*>) {
        call.subscribeOn(Schedulers.io()).subscribe({}, { Logger.log(TAGG, "${entity.groupId} ${it.message}") })
    }

    private open class Sdp : SdpObserver {
        override fun onCreateSuccess(desc: SessionDescription) {}
        override fun onSetSuccess() {}
        override fun onCreateFailure(error: String?) {}
        override fun onSetFailure(error: String?) {}
    }
}
