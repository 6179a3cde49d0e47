/*
 * Holds one monitor channel's connection, login and preview state as a mutable bean. Gson can
 * serialize its @Expose fields, and Android can pass it between components as a Parcelable.
 * cleanData and initSpecific return preview state to idle values chosen by nvrType, while getKey
 * and isMonitorChannelSame decide whether two instances describe the same channel. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.pelnono.monitor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.google.gson.annotations.Expose
import com.pelnono.monitor.utilmediacodec.MediaCodecUtil
import com.yh.app_core.log.Logger

open class MonitorChannelEntity() : Parcelable {

    @Expose
    var id: String? = null

    @Expose
    var loginHandle: Long = 0

    @Expose
    var nvrType: Int = -1

    @Expose
    var channelName: String? = null

    @Expose
    var previewHandle = 0L

    @Expose
    var previewHandleList: ArrayList<Long> = arrayListOf()

    @Expose
    var channelNum: Int = -1

    @Expose
    var streamType: Int = 1

    @Expose
    var doMainName: String? = null

    @Expose
    var port: String? = null

    @Expose
    var type: Int = 0

    @Expose
    var typePlayBack: Int = 0

    @Expose
    var bitmap: String? = null

    @Ignore
    var voicePort = -1

    @Expose
    var userName: String? = null

    @Expose
    var psw: String? = null

    @Expose
    var serviceIP: String? = null

    @Expose
    var channelId: String? = null

    @Expose
    var devId: String? = null

    @Expose
    var xmImagePath: String? = null

    @Expose
    var grid: Int = 0

    @Expose
    var nvrId: String? = null

    @Expose
    var outPort: String? = null

    @Expose
    var talkChan = -1

    @Expose
    var isNvrLogin: Boolean = true

    @Expose
    var userId: Long = 0

    @Expose
    var modelName: String? = null

    @Expose
    var modelId: String? = null

    @Expose
    var groupId: String? = null

    @Expose
    var peerId: Long = 0

    @Expose
    var streamMediaDevId: String? = null

    @Expose
    var streamMediaPeerId: Long = 0

    @Expose
    var externalDeviceId: String? = null

    @Expose
    var deviceId: String? = null

    @Expose
    var secondStreamMediaPeerId: Long = 0

    @Expose
    var secondStreamMediaDevId: String? = null

    @Expose
    var flushType: Int = 0

    @Ignore
    var isStartPreView: Boolean = false

    val codecUtil : MediaCodecUtil? = null

    fun setCodecUtil(codecUtil: MediaCodecUtil?){
    }

    @Expose
    var protocolType : Int? = 0

    /**
     * Resets preview state after a preview ends: previewHandle goes back to the idle value for
     * nvrType through initSpecific, voicePort and type are cleared and isStartPreView is dropped,
     * while login and address fields are kept.
     */
    fun cleanData(){
        initSpecific()
        voicePort = -1
        type = 0
        isStartPreView = false
        // flushType survives only for nvrType 3: a channel with nvrType 3 and flushType 2 keeps 2,
        // and any other type drops to 0.
        if (nvrType != 3){
            flushType = 0
            type = 0
        }
        // Runs after the reset, so it logs the idle values, for example
        // previewHandle:-1,voicePort:-1 for nvrType 2.
        Logger.log("实时预览", "cleanData()----previewHandle:$previewHandle,voicePort:$voicePort")
    }

    /**
     * A null part prints as the text null, so doMainName "cam.local", serviceIP null, port "8000"
     * and nvrType 1 give "cam.local_null_8000_1". The key holds no channel number, which is why
     * isMonitorChannelSame compares channelNum separately.
     */
    fun getKey() : String{
        return "${doMainName}_${serviceIP}_${port}_${nvrType}"
    }

    // nvrType 2 uses -1 as the idle preview handle, the others 0
    fun initSpecific(){
        previewHandle = if(nvrType == 2) -1 else 0
    }

    // nvrType 3 channels are matched by devId, the others by their connection key
    fun isMonitorChannelSame(local: MonitorChannelEntity) : Boolean{
        // The branch follows the argument's nvrType, not this one's. When local is 3, this
        // instance must be 3 too, and addresses are ignored, so equal devId and channelNum match
        // even across different keys.
        return if (local.nvrType == 3){
            (local.nvrType == nvrType && local.devId == devId && local.channelNum == channelNum)
        } else {
            local.getKey() == getKey() && local.channelNum == channelNum && local.nvrType == nvrType
        }
    }

    fun isYSMonitor() : Boolean {
        return nvrType == 4
    }

    /**
     * Prints only the fields up to voicePort, leaving out userName, psw and every field after
     * them.
     */
    override fun toString(): String {
        return "MonitorChannelEntity(id=$id, loginHandle=$loginHandle, nvrType=$nvrType, channelName=$channelName, previewHandle=$previewHandle, channelNum=$channelNum, streamType=$streamType, doMainName=$doMainName, port=$port, type=$type, bitmap=$bitmap, voicePort=$voicePort"
    }

    /**
     * previewHandleList, typePlayBack, channelId, externalDeviceId, deviceId, isStartPreView and
     * protocolType are not written, so a copy rebuilt from a parcel holds their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(loginHandle)
        parcel.writeInt(nvrType)
        parcel.writeString(channelName)
        parcel.writeLong(previewHandle)
        parcel.writeInt(channelNum)
        parcel.writeInt(streamType)
        parcel.writeString(doMainName)
        parcel.writeString(port)
        parcel.writeInt(type)
        parcel.writeInt(flushType)
        parcel.writeString(bitmap)
        parcel.writeInt(voicePort)
        parcel.writeString(userName)
        parcel.writeString(psw)
        parcel.writeString(serviceIP)
        parcel.writeString(devId)
        parcel.writeString(xmImagePath)
        parcel.writeInt(grid)
        parcel.writeString(nvrId)
        parcel.writeString(outPort)
        parcel.writeInt(talkChan)
        parcel.writeByte(if (isNvrLogin) 1 else 0)
        parcel.writeLong(userId)
        parcel.writeString(modelName)
        parcel.writeString(modelId)
        parcel.writeString(groupId)
        parcel.writeLong(peerId)
        parcel.writeString(streamMediaDevId)
        parcel.writeLong(streamMediaPeerId)
        parcel.writeLong(secondStreamMediaPeerId)
        parcel.writeString(secondStreamMediaDevId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing a field on one side only shifts
     * every later read. A nonzero byte means true.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        loginHandle = parcel.readLong()
        nvrType = parcel.readInt()
        channelName = parcel.readString()
        previewHandle = parcel.readLong()
        channelNum = parcel.readInt()
        streamType = parcel.readInt()
        doMainName = parcel.readString()
        port = parcel.readString()
        type = parcel.readInt()
        flushType = parcel.readInt()
        bitmap = parcel.readString()
        voicePort = parcel.readInt()
        userName = parcel.readString()
        psw = parcel.readString()
        serviceIP = parcel.readString()
        devId = parcel.readString()
        xmImagePath = parcel.readString()
        grid = parcel.readInt()
        nvrId = parcel.readString()
        outPort = parcel.readString()
        talkChan = parcel.readInt()
        isNvrLogin = parcel.readByte() != 0.toByte()
        userId = parcel.readLong()
        modelName = parcel.readString()
        modelId = parcel.readString()
        groupId = parcel.readString()
        peerId = parcel.readLong()
        streamMediaDevId = parcel.readString()
        streamMediaPeerId = parcel.readLong()
        secondStreamMediaPeerId = parcel.readLong()
        secondStreamMediaDevId = parcel.readString()
    }

    /**
     * Android looks up a static CREATOR field to unparcel, and a companion object with this name
     * provides it.
     */
    companion object CREATOR : Parcelable.Creator<MonitorChannelEntity> {
        override fun createFromParcel(parcel: Parcel): MonitorChannelEntity {
            return MonitorChannelEntity(parcel)
        }

        override fun newArray(size: Int): Array<MonitorChannelEntity?> {
            return arrayOfNulls(size)
        }
    }

}
