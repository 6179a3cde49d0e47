/*
 * Holds one monitor channel's state: its channel body, device and stream identifiers, playback
 * times, UI flags, and the views and callbacks bound to it while a window shows it. Callers attach
 * the views and callbacks. cleanData, deleteChannel, resetData and resetCallback each clear a
 * different share of that state. Equality and hashing come from the channel body's key, not from
 * monitorSingleKey. Only some fields travel through a Parcel, in one fixed order that the parcel
 * constructor and writeToParcel must share, while Gson annotations decide which fields go to JSON.
 */
package com.pelnono.monitor.entity

import android.os.Parcel
import android.os.Parcelable
import android.widget.FrameLayout
import com.google.gson.annotations.Expose
import com.pelnono.base.extensions.removeViewFromParent
import com.pelnono.base.util.SnowflakeIdWorker
import com.pelnono.monitor.view.VideoSurfaceView
import com.pelnono.monitor.yhmonitor.YhMonitorCallback
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import com.yh.app_core.log.Logger

class MonitorEntity() : Parcelable {
    @Expose
    @Transient
    var surfaceView: VideoSurfaceView? = null

    @Expose
    @Transient
    var surfaceViewRender: YhSurfaceViewRenderer? = null

    @Expose
    @Transient
    var surfaceViewRenderPlayBack: YhSurfaceViewRenderer? = null

    @Expose
    @Transient
    var viewGroup: FrameLayout? = null

    @Expose
    var position: Int = 0

    @Expose
    var positionPlayBack: Int = 0

    @Expose
    var beginTimeFlush: Long = 0

    @Expose
    var tickOutOperator: Long = 0

    @Expose
    var pt: Int? = null

    @Expose
    var isNotifyItemView: Boolean = false//回放推流切预览时--是否调用更新数据方法
    var dataCallBackPlayback: ((code: Int, data: Any) -> Unit)? = null
    var callback: YhMonitorCallback? = null
    var onMessage: ((entity: MonitorEntity, data: Map<String, Any>) -> Unit)? = null
    var dataCallBack: ((code: Int, data: Any) -> Unit)? = null
    var errorDownload: ((msg: String) -> Unit)? = null

    @Expose
    var isUpdateUi: Boolean = false//多次连接房间---最后一次的状态（true为走完了整个流程）

    @Expose
    var cid: String? = null

    @Expose
    var eid: String? = null

    /**
     * Each new instance draws a fresh id, but the parcel constructor overwrites it with the sent
     * value, so a copy keeps the sender's id; getInstance()!! throws if the worker is null.
     */
    var monitorSingleKey = SnowflakeIdWorker.getInstance()!!.nextId()

    /**
     * 具体数据的通道信息以及在线等一系列状态
     */
    @Expose
    var channelBody: MonitorChannelEntity? = null

    /**
     * 是否选中该条记录
     */
    var isChoose = false

    /**
     * 窗口索引，默认为-1没有任何设置值，否则为非负整数，将通道填充到对应的窗口位置
     */
    @Expose
    var grid = -1

    /**
     * 页面显示时是否调用onResume
     */
    @Expose
    var isVisible: Boolean = false

    /**
     * 当前通道是否是预览状态，预览从0开始
     */
    @Expose
    var isPreview: Boolean = true

    /**
     * 静音
     */
    @Expose
    var isVolume: Boolean = false

    @Expose
    var errorType: Int = 0

    /**
     * 重复预览用户容器
     */
    @Expose
    var previewUserList = ArrayList<Long>()

    @Expose
    var isStart = false
    /**
     * Clears the channel body's own data and the view references but does not call
     * removeViewFromParent or touch callbacks, unlike resetData.
     */
    fun cleanData() {
        channelBody?.cleanData()
        surfaceView = null
        viewGroup = null
        isStart = false
    }

    /**
     * Drops the channel body after clearing its bitmap and resets selection, visibility and group
     * id, so afterwards channelEmpty() returns true and key is null.
     */
    fun deleteChannel() {
        channelBody?.bitmap = null
        channelBody = null
        surfaceView = null
        viewGroup = null
        isChoose = false
        isStart = false
        isVisible = false
        groupId = null
        cleanData()
        Logger.log("实时预览3","stopPreview--entity.surfaceView："+surfaceView)
    }

    @Expose
    var nvrId: String? = null

    @Expose
    var modelId: String? = null

    @Expose
    var devId: String? = null

    @Expose
    var id: String? = null

    @Expose
    var groupId: String? = null

    @Expose
    var streamMediaPeerId = 0L

    @Expose
    var streamMediaDevId: String? = null

    /**
     * 播放状态,用于处理回放时显示播放器，停止渲染（单通道）
     */
    @Expose
    var playStatus = 0

    @Expose
    var peerId = 0L

    @Expose
    var isPlayback2Preview = false

    @Expose
    var source: Int? = null

    @Expose
    var secondStreamMediaPeerId = 0L

    @Expose
    var secondStreamMediaDevId: String? = null

    @Expose
    var beginTime: Long = 0

    @Expose
    var endTime: Long = 0

    @Expose
    var userIdFromDevice: Long = 0

    @Expose
    var typeValue: Int? = null

    @Expose
    var nvrUid: Long = 0

    @Expose
    var nvrSubChannel: Int? = null

    @Expose
    var nvrSerialNo: String? = null

    @Expose
    var nvrUserName: String? = null

    @Expose
    var nvrPassword: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side must
     * go at the same position on the other, or every later read shifts. Fields read nowhere here,
     * such as position, cid, eid, isVisible, errorType and the views, keep their defaults in the
     * copy.
     */
    constructor(parcel: Parcel) : this() {
        monitorSingleKey = parcel.readLong()
        channelBody = parcel.readParcelable(MonitorChannelEntity::class.java.classLoader)
        isChoose = parcel.readByte() != 0.toByte()
        grid = parcel.readInt()
        isVolume = parcel.readByte() != 0.toByte()
        isStart = parcel.readByte() != 0.toByte()
        nvrId = parcel.readString()
        modelId = parcel.readString()
        devId = parcel.readString()
        id = parcel.readString()
        groupId = parcel.readString()
        streamMediaPeerId = parcel.readLong()
        streamMediaDevId = parcel.readString()
        isPreview = parcel.readByte() != 0.toByte()
        playStatus = parcel.readInt()
        peerId = parcel.readLong()
        // 读取为空时保留默认的空列表
        val list = parcel.readArrayList(Long::class.java.classLoader)
        if (list != null) previewUserList = list as ArrayList<Long>
        isPlayback2Preview = parcel.readByte() != 0.toByte()
        // A null source was written as 0, so it comes back as 0 rather than null; typeValue and
        // nvrSubChannel behave the same way.
        source = parcel.readInt()
        secondStreamMediaPeerId = parcel.readLong()
        secondStreamMediaDevId = parcel.readString()
        beginTime = parcel.readLong()
        endTime = parcel.readLong()
        userIdFromDevice = parcel.readLong()
        typeValue = parcel.readInt()
        nvrUid = parcel.readLong()
        nvrSubChannel = parcel.readInt()
        nvrSerialNo = parcel.readString()
        nvrUserName = parcel.readString()
        nvrPassword = parcel.readString()
    }

    /**
     * Nullable strings go through writeString, which keeps null; nullable Ints have no null
     * marker, so null is written as 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(monitorSingleKey)
        parcel.writeParcelable(channelBody, flags)
        parcel.writeByte(if (isChoose) 1 else 0)
        parcel.writeInt(grid)
        parcel.writeByte(if (isVolume) 1 else 0)
        parcel.writeByte(if (isStart) 1 else 0)
        parcel.writeString(nvrId)
        parcel.writeString(modelId)
        parcel.writeString(devId)
        parcel.writeString(id)
        parcel.writeString(groupId)
        parcel.writeLong(streamMediaPeerId)
        parcel.writeString(streamMediaDevId)
        parcel.writeByte(if (isPreview) 1 else 0)
        parcel.writeInt(playStatus)
        parcel.writeLong(peerId)
        parcel.writeList(previewUserList)
        parcel.writeByte(if (isPlayback2Preview) 1 else 0)
        parcel.writeInt(source ?: 0)
        parcel.writeLong(secondStreamMediaPeerId)
        parcel.writeString(secondStreamMediaDevId)
        parcel.writeLong(beginTime)
        parcel.writeLong(endTime)
        parcel.writeLong(userIdFromDevice)
        parcel.writeInt(typeValue ?: 0)
        parcel.writeLong(nvrUid)
        parcel.writeInt(nvrSubChannel ?: 0)
        parcel.writeString(nvrSerialNo)
        parcel.writeString(nvrUserName)
        parcel.writeString(nvrPassword)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild entities;
     * newArray only returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MonitorEntity> {
        override fun createFromParcel(parcel: Parcel): MonitorEntity {
            return MonitorEntity(parcel)
        }

        override fun newArray(size: Int): Array<MonitorEntity?> {
            return arrayOfNulls(size)
        }
    }

    fun channelEmpty(): Boolean {
        return channelBody == null
    }

    /**
     * True only when a channel body exists and its nvrType equals 5; a missing body gives false.
     */
    fun isYhMonitor(): Boolean {
        return channelBody?.nvrType == 5
    }

    /**
     * 判断当前对象是相同的实体
     */
    val key: String?
        get() = channelBody?.getKey()

    /**
     * Delegates the comparison to the channel body; with no body the result is false.
     */
    fun isMonitorSame(local: MonitorListEntity): Boolean {
        return channelBody?.isMonitorChannelSame(local) ?: false
    }

    /**
     * Equality rests on key alone: two entities with different monitorSingleKey but the same
     * channel key are equal, and two with no channel body, both keys null, are equal as well.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonitorEntity) return false

        if (key != other.key) return false

        return true
    }

    /**
     * Follows the same key as equals so equal entities hash alike; a null key hashes to 0.
     */
    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MonitorEntity(channelBody=$channelBody)"
    }

    /**
     * Full reset: it zeroes flushType and type on the body and clears its bitmap, calls
     * removeViewFromParent on each view before dropping its reference, clears all callbacks and
     * marks the entity invisible, while the channel body and identifiers stay.
     */
    fun resetData() {
        isChoose = false
        channelBody?.flushType = 0
        channelBody?.type=0
        channelBody?.bitmap = null
        if (surfaceView != null) surfaceView!!.removeViewFromParent()
        if (viewGroup != null) viewGroup!!.removeViewFromParent()
        if (surfaceViewRender != null) surfaceViewRender!!.removeViewFromParent()
        surfaceView = null
        viewGroup = null
        surfaceViewRender = null
        if (surfaceViewRenderPlayBack != null) surfaceViewRenderPlayBack!!.removeViewFromParent()
        surfaceViewRenderPlayBack = null
        dataCallBackPlayback = null
        callback = null
        onMessage = null
        dataCallBack = null
        errorDownload = null
        isVisible = false
    }

    /**
     * Clears only the five callbacks, leaving views, channel body and flags in place.
     */
    fun resetCallback() {
        onMessage = null
        dataCallBack = null
        dataCallBackPlayback = null
        callback = null
        errorDownload = null
    }
}
