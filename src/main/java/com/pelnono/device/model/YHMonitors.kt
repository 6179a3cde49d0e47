/*
 * Keeps a pool of WebRTC monitor sessions, at most one looked up per groupId, all built on one
 * PeerConnectionFactory that is created when this object is constructed. bindView creates a
 * session the first time a groupId is seen, first evicting an undisplayed session if too many are
 * displayed. Later calls find the session through getCurrent and forward to it, doing nothing when
 * none exists. Incoming SDP reaches the matching session through setLocPeerConnection. The class
 * also keeps monitor lists in memory and stores monitorList as JSON in mmkv, under a key chosen by
 * isFromDeviceMainFragment.
 */
package com.pelnono.device.model

import com.pelnono.base.App
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.monitor.entity.CommunityEntity
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.utils.YhRtcMonitor
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.monitor.yhmonitor.model.MonitorRoomSdpP2PIMDto
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import com.yh.app_core.log.Logger
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.EglBase

class YHMonitors {
    /**
     * checkMax compares this limit only with the number of sessions that have a surface view.
     * Undisplayed sessions do not count toward it.
     */
    private val maxSize = 12
    /**
     * Iteration over ConcurrentLinkedQueue is weakly consistent. release can therefore remove
     * entries inside forEach without a ConcurrentModificationException.
     */
    var data = java.util.concurrent.ConcurrentLinkedQueue<com.pelnono.monitor.utils.YhRtcMonitor>()
    val eglBaseContext: org.webrtc.EglBase by lazy { EglBase.create() }
    /**
     * Kotlin initializes properties in declaration order, and initFactory reads eglBaseContext.
     * The lazy property above must stay declared before this one, or its delegate is still unset
     * when initFactory runs.
     */
    var connectionFactory = initFactory()
    var monitorList = ArrayList<MonitorEntity>()

    /***
     * 门禁监控列表
     */
    var openDoorMonitorList = ArrayList<MonitorEntity>()
    var isSeeMonitor = true //区分监控列表与门禁监控列表

    var pickCommunityEntity: CommunityEntity? = null

    var pickMonitorList = ArrayList<MonitorEntity>()

    var isFromDeviceMainFragment = false

    /**
     * Returns the live list rather than a copy, so changes the caller makes show up in this
     * object's state.
     */
    fun getMemoryMonitors(): ArrayList<MonitorEntity> {
        return if (isSeeMonitor) {
            monitorList
        } else {
            openDoorMonitorList
        }
    }

    /**
     * The key is recomputed on every read. isFromDeviceMainFragment must therefore be set before
     * saving or loading, or the other key is used.
     */
    private val localPreviewMonitorKey: String
        get() {
            return if (isFromDeviceMainFragment) {
                CacheKeys.keys.deviceMainKey()
            } else {
                CacheKeys.keys.defaultKey()
            }
        }

    /**
     * Synchronized on this instance. If no session has the groupId, the SDP is dropped, and null
     * groupId or sdp values are passed on as empty strings.
     */
    @Synchronized
    fun setLocPeerConnection(entity: MonitorRoomSdpP2PIMDto) {
        val current = data.firstOrNull { entity.groupId == it.monitorEntity().groupId }
        current?.setRemotePeerConnection(
            entity.groupId ?: "", entity.sdp ?: "", entity.isOffer,
            entity.type, entity.exList
        )
    }

    fun updateTimeList(t: UserTimeList) {
        data.forEach { YhRtcMonitor -> YhRtcMonitor.updateTimeList(t) }
    }

    fun bindView(
        entity: MonitorEntity,
        surfaceView: YhSurfaceViewRenderer? = null,
        mScene: Int = 0,
        mForce: Boolean = false,
        isPlay: Boolean = true,
        streamType: Int = 1,
    ) {
        // 判断是否第一次是否，如果是，则创建YhRtcMonitor && 超过最大值，则先释放第一个 把多的删除
        var current = data.firstOrNull { entity.groupId == it.monitorEntity().groupId }
        // Eviction happens before the new session is added. For example, with 12 displayed
        // sessions and one undisplayed, the undisplayed one is stopped and removed. If every
        // session is displayed, nothing is evicted and the new session is still added.
        if (null == current) {
            checkMax()
            current = YhRtcMonitor(entity, connectionFactory)
            data.add(current)
        }
        Logger.debug<Any>(TAGG, "bindView=======scene:$mScene, mForce:$mForce")
        // getCurrent returns the session just found or added, so the fallback reuses that
        // session's own existing view when the caller passes none.
        current.bindView(surfaceView ?: getCurrent(entity.groupId)?.surfaceView(), mScene, mForce, isPlay, streamType)
    }

    fun playFastSpeed(entity: MonitorEntity, speed: Float) {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        current?.playFastSpeed(speed)
    }

    fun startVoiceTalk(entity: MonitorEntity, isTalk: Boolean): Boolean {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        current?.startVoiceTalk(isTalk)
        // Returns the negation of the requested state whether or not a session exists, which gives
        // callers the next toggle value.
        return !isTalk
    }

    fun startHistoryTrack(entity: MonitorEntity, streamType: Int) {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        current?.startHistoryTrack(entity, streamType)
    }

    fun switchPlayAndPausePlay(entity: MonitorEntity, isPlay: Boolean): Boolean {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        // Returns false when no session has this groupId.
        return current?.switchPlayAndPause(isPlay) ?: false
    }

    fun switchPlayAndPausePlayAll() {
        // Pauses each session by looking it up again by its own groupId.
        this.data.forEach { YhRtcMonitor -> switchPlayAndPausePlay(entity = YhRtcMonitor.monitorEntity(), false) }
    }

    fun changeStream(entity: MonitorEntity, streamType: Int) {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        current?.changeStream(streamType = streamType)
    }

    fun changePlaybackToPreview(entity: MonitorEntity) {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        current?.changePlaybackToPreview(entity)
    }

    fun changePreviewToPlayback(entity: MonitorEntity, fileTimeUtc: String, streamType: Int = 1) {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        current?.changePreviewToPlayback(entity, fileTimeUtc, streamType)
    }

    fun openOrCloseVoice(entity: MonitorEntity, isSound: Boolean): Boolean {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        current?.openOrCloseVoice(isSound = isSound)
        // As with startVoiceTalk, returns the negation of the input even when no session exists.
        return !isSound
    }

    fun downPlaybackFile(groupId: String?, startTimeUtc: String, endTimeUtc: String): String {
        val current: YhRtcMonitor? = getCurrent(groupId)
        // Returns an empty string when no session has this groupId.
        return current?.downPlaybackFile(startTimeUtc, endTimeUtc) ?: ""
    }

    fun seekPlayBack(groupId: String, time: String, streamType: Int) {
        val current: YhRtcMonitor? = getCurrent(groupId)
        current?.seekPlayBack(time, streamType)
    }

    fun playFastSpeed(groupId: String, speed: Float) {
        val current: YhRtcMonitor? = getCurrent(groupId)
        current?.playFastSpeed(speed)
    }

    fun getVideoStorage(groupId: String, videoId: String): String? {
        val current: YhRtcMonitor? = getCurrent(groupId)
        return current?.videoStorage(videoId)?.toString()
    }

    fun getFrameData(groupId: String, userIdFromDevice: String) {
        val current: YhRtcMonitor? = getCurrent(groupId)
        current?.getFrameData(userIdFromDevice)
    }

    fun getTreadDrawRect(entity: MonitorEntity, userIdFromDevice: String) {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        current?.getTreadDrawRect(userIdFromDevice)
    }

    fun delBmpCache(groupId: String) {
        val current: YhRtcMonitor? = getCurrent(groupId)
        current?.delBmpCache()
    }

    // 断网后：未显示的关闭，显示中的重新绑定
    fun reConnect(mForce: Boolean = true) {
        // Only sessions with no peer connections are handled. An undisplayed one is stopped but
        // left in data, while a displayed one is rebound to its own view, forced by default.
        this.data.filter { it.peerConnections().isEmpty() }.forEach {
            if (it.surfaceView() == null) {
                printSUGlMsg("$TAGG 断网强制关闭 groupId->${it.monitorEntity().groupId} ${it.monitorEntity().channelBody?.channelName}")
                it.stop()
                return@forEach
            }
            printSUGlMsg("$TAGG 断网强制重启 groupId->${it.monitorEntity().groupId} ${it.monitorEntity().channelBody?.channelName}")
            it.bindView(it.surfaceView(), mForce = mForce)
        }
    }

    /**
     * With groupIds null, every displayed session is unbound. With a list, matching sessions are
     * unbound whether displayed or not. In both cases the sessions stay in data.
     */
    fun unBindView(groupIds: List<String>? = null, isRelease: Boolean = false) {
        this.data.filter {
            (groupIds?.contains(it.monitorEntity().groupId)
                ?: (it.surfaceView() != null))
        }
            .forEach { it.unBind(isRelease) }
    }

    fun unBindView(entity: MonitorEntity, isRelease: Boolean = false) {
        val current = getCurrent(entity.groupId)
        current?.unBind(isRelease)
    }

    /**
     * Unlike the entity overload, this unbinds every session with the groupId, not only the first
     * match.
     */
    fun unBindView(groupId: String, isRelease: Boolean = false) {
        this.data.filter { groupId == it.monitorEntity().groupId }.forEach { it.unBind(isRelease) }
    }

    /**
     * With groupIds null, every session is stopped and removed. An exception is logged and skips
     * the sessions not yet reached.
     */
    fun release(groupIds: List<String>? = null) {
        try {
            (groupIds?.let { ids -> this.data.filter { ids.contains(it.monitorEntity().groupId) } } ?: this.data).forEach {
                it.stop()
                data.remove(it)
            }
        } catch (e: Exception) {
            Logger.error<Any>(tag = TAGG, notes = e.toString())
        }
    }

    fun release(groupId: String) {
        try {
            val current = getCurrent(groupId)
            if (current != null) {
                current.stop()
                data.remove(current)
            }
        } catch (e: Exception) {
            Logger.error<Any>(tag = TAGG, notes = e.toString())
        }
    }

    private fun checkMax() {
        //只有 展示中的 超过最大才需要 删除
        val count = data.count { it.surfaceView() != null }
        if (count >= maxSize) {
            // If every session is displayed, this returns without evicting anything.
            val YhRtcMonitor: YhRtcMonitor = data.firstOrNull { it.surfaceView() == null } ?: return //获取第一个不显示的
            printSUGlMsg("$TAGG 超过最大连接数 ${maxSize}，即将释放groupId->${YhRtcMonitor.monitorEntity().groupId} ${YhRtcMonitor.monitorEntity().channelBody?.channelName}")
            YhRtcMonitor.stop()
            data.remove(YhRtcMonitor)
        }
    }

    fun release() {
        try {
            data.forEach { YhRtcMonitor -> YhRtcMonitor.stop() }
            data.clear()
        } catch (e: Exception) {
            Logger.error<Any>(tag = TAGG, notes = e.toString())
        }
    }

    /**
     * A null groupId matches a session whose monitor entity has a null groupId.
     */
    fun getCurrent(groupId: String?): YhRtcMonitor? = this.data.firstOrNull { groupId == it.monitorEntity().groupId }

    fun cancelDownFile(groupId: String?, downFileId: String? = null) {
        val current: YhRtcMonitor? = getCurrent(groupId)
        // A downFileId that is not numeric makes toLong throw a NumberFormatException. A null id
        // is passed on as null.
        current?.cancelDownFile(downFileId?.toLong())
    }

    private fun initFactory(): PeerConnectionFactory {
        // Initialize PeerConnectionFactory globals.
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(App.instance.baseContext)
            .createInitializationOptions()
        // The global initialize call must come before the builder below creates the factory.
        PeerConnectionFactory.initialize(initializationOptions)

        val options = PeerConnectionFactory.Options()
        // The encoder shares the lazily created EGL context, while the decoder factory below is
        // given none.
        val encoder = DefaultVideoEncoderFactory(eglBaseContext.eglBaseContext, false, false)
        val decoder = DefaultVideoDecoderFactory(null)
        val audioDeviceModule: JavaAudioDeviceModule = JavaAudioDeviceModule.builder(App.instance.baseContext)
            .setSamplesReadyCallback(null)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setAudioRecordErrorCallback(null)
            .setAudioTrackErrorCallback(null)
            .createAudioDeviceModule()

        val peerConnectionFactory: PeerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setVideoEncoderFactory(encoder).setVideoDecoderFactory(decoder)
            .setAudioDeviceModule(audioDeviceModule).createPeerConnectionFactory()
        audioDeviceModule.release()
        return peerConnectionFactory
    }

    fun saveMonitorChannelLocal(monitors: ArrayList<MonitorEntity>) {
        // Replaces the list reference, then stores it under whichever key localPreviewMonitorKey
        // resolves to at this moment.
        monitorList = monitors
        Logger.error<Any>("dev", "monitorList===" + monitorList.size)
        saveLocalPreviewMonitorKey(monitors)
    }

    private fun saveLocalPreviewMonitorKey(monitor: ArrayList<MonitorEntity>) {
        App.instance.mmkv.encode(localPreviewMonitorKey, monitor.toJson())
    }

    fun getLocalMonitorList() {
        val list = arrayListOf<MonitorEntity>()
        val str = App.instance.mmkv.decodeString(localPreviewMonitorKey)
        // If nothing is stored under the key, monitorList becomes an empty list. The cast expects
        // the parsed result to be an ArrayList.
        monitorList = if (str != null) str.fromJsonToList(MonitorEntity::class.java) as ArrayList<MonitorEntity> else list
    }

    fun removeOldAndAddNew(entity: MonitorEntity, newView: YhSurfaceViewRenderer?) {
        val current: YhRtcMonitor? = getCurrent(entity.groupId)
        // Does nothing when no session has this groupId.
        current?.replaceView(newView)
    }
}
