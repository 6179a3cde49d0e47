/*
 * Holds what is needed to reach and log in to one NVR recorder: address, ports, credentials,
 * channel range and stream-media identifiers. Two overloads build a fresh instance from a channel
 * record or an added-monitor record; they never read or change the receiver. getKey and
 * getLoginKey join fields into strings, while equals and hashCode match entries on nvrType,
 * doMainName and port alone, so sets and map keys group entries by those three.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class NvrLoginEntity : Serializable {

    /**
     * Stays -1 until a source record sets the type.
     */
    @Expose
    // nvr设备类型
    var nvrType: Int = -1

    @Expose
    var doMainName: String? = null

    // 是否是nvr登录
    @Expose
    var isNvrLogin = true

    // nvr名称
    @Expose
    var nvrName: String? = null

    // 登录账号
    @Expose
    var userName: String? = null

    @Expose
    // 登录密码
    var psw: String? = null

    @Expose
    // 普通流需要穿透的端口号私网ip
    var nvrServiceIp: String? = null

    @Expose
    // 外网穿透ip
    var doMainIp: String? = null

    @Expose
    // 端口号
    var port: String? = null

    var toast: Int? = null

    @Expose
    // nvr 起始通道
    var startChannel: Int = 0

    @Expose
    // 通道总数
    var channelTotalNum: Int = 0

    @Expose
    var devId: String? = null

    @Expose
    var streamType: Int = 1

    @Expose
    var streamMediaDevId: String? = null

    @Expose
    var streamMediaPeerId: Long = 0L

    @Expose
    var secondStreamMediaDevId: String? = null

    @Expose
    var secondStreamMediaPeerId: Long = 0L

    @Expose
    var peerId: Long = 0L

    //语音对讲通道id
    @Expose
    var byStartDTalkChan: Int = 0

    @Expose
    var outPort: String? = null

    @Expose
    var id: String? = null

    // 登录成功后返回的id
    @Expose
    var loginUserId: Long = -1


    fun getKey(): String {
        return "${doMainName}_${nvrServiceIp}_${port}_${nvrType}"
    }

    /**
     * Extends the getKey fields with userName, psw and devId, so entries at the same address with
     * different credentials or device get different keys.
     */
    fun getLoginKey(): String {
        return "${doMainName}_${nvrServiceIp}_${port}_${nvrType}_${userName}_${psw}_${devId}"
    }


    override fun toString(): String {
        return "NvrLoginEntity(nvrType=$nvrType, nvrName=$nvrName, devId=$devId, userName=$userName, " +
                "psw=$psw, doMainName=$doMainName, ip=$doMainIp, port=$port, startChannel=$startChannel, " +
                "channelTotalNum=$channelTotalNum, streamType=$streamType, loginUserId=$loginUserId)"
    }


    // 通道数据转为登录实体
    fun monitorTransformNvrLoginEntity(channelBody: MonitorChannelEntity): NvrLoginEntity {
        // Unlike the AddMonitorEntity overload, this copies outPort and leaves nvrName and peerId
        // at their defaults.
        var nvrLoginEntity = NvrLoginEntity()
        nvrLoginEntity.port = channelBody.port//反向穿透端口号
        nvrLoginEntity.outPort = channelBody.outPort//正向穿透端口号
        nvrLoginEntity.userName = channelBody.userName
        nvrLoginEntity.psw = channelBody.psw
        nvrLoginEntity.nvrType = channelBody.nvrType
        nvrLoginEntity.doMainName = channelBody.doMainName
        nvrLoginEntity.nvrServiceIp = channelBody.serviceIP
        nvrLoginEntity.id = channelBody.id
        nvrLoginEntity.devId = channelBody.devId
        nvrLoginEntity.streamMediaDevId = channelBody.streamMediaDevId
        nvrLoginEntity.streamMediaPeerId = channelBody.streamMediaPeerId
        return nvrLoginEntity
    }

    // 监控数据转为登录实体
    fun monitorTransformNvrLoginEntity(monitorBody: AddMonitorEntity): NvrLoginEntity {
        // Starts from a new instance, so streamType stays 1, loginUserId stays -1 and outPort
        // stays null.
        var nvrLoginEntity = NvrLoginEntity()
        nvrLoginEntity.nvrName = monitorBody.monitorName
        nvrLoginEntity.port = monitorBody.port
        nvrLoginEntity.userName = monitorBody.username
        nvrLoginEntity.psw = monitorBody.password
        nvrLoginEntity.nvrType = when (monitorBody.modelId) {
            "61b049b908bbb87840920027" -> 3
            "61553434904d2c4831f18f60" -> 1
            "61553410904d2c4831f18f5f" -> 2
            else -> -1
        }

        nvrLoginEntity.doMainName = monitorBody.domain
        nvrLoginEntity.nvrServiceIp = monitorBody.ip

        nvrLoginEntity.id = monitorBody.id
        nvrLoginEntity.devId = monitorBody.devId
        nvrLoginEntity.streamMediaDevId = monitorBody.streamMediaDevId
        nvrLoginEntity.streamMediaPeerId = monitorBody.streamMediaPeerId
        nvrLoginEntity.peerId = monitorBody.peerId
        nvrLoginEntity.nvrType = monitorBody.modelType
        return nvrLoginEntity
    }


    /**
     * Compares only nvrType, doMainName and port, so two entries that differ only in credentials,
     * ip or devId count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NvrLoginEntity) return false

        if (nvrType != other.nvrType) return false
        if (doMainName != other.doMainName) return false
        if (port != other.port) return false

        return true
    }

    /**
     * Mixes the same three fields as equals, so equal objects get equal hashes; for example,
     * nvrType 1 with a null doMainName and port gives 31 × 31 = 961.
     */
    override fun hashCode(): Int {
        var result = nvrType
        result = 31 * result + (doMainName?.hashCode() ?: 0)
        result = 31 * result + (port?.hashCode() ?: 0)
        return result
    }


}
