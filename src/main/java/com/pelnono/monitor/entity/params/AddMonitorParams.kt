/*
 * Serializable, mutable request body for one monitor being added: connection details, stream-media
 * identifiers, notification targets, extra configs and channels. Collection fields start as empty
 * lists rather than null, and most scalar fields are nullable. The key property builds a composite
 * identity string from connection fields. toString prints a fixed subset of fields plus userId.
 */
package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose
import com.pelnono.monitor.entity.MonitorChannelsBind
import com.pelnono.monitor.entity.MonitorChannelsEntity

import java.io.Serializable

/**
"groupId": "",
"id": "",
"modelType": 0,
"devId": "",
"communityId": "",
"entranceGuardEncodeId": "",
"ip": "",
"mac": "",
"model": "GB/T28181",
"modelId": "",
"password": "",
"port": 0,
"userName": "",
"domain": "",
"monitorName": "",
"channelEntranceGuards": [],
"streamMediaDevId": "示例路1号/demo001",
"streamMediaPeerId":1
 */
open class AddMonitorParams : Serializable{
    @Expose
    var id: String? = null// 监控唯一 id

    // 类型 2 大华 ，3 华为，4 国标 ，5 杭州 ，6 海康
    @Expose
    var modelType: Int = 0

    /**
     * 门禁id
     */
    @Expose
    var devId: String? = null

    /**
     * 小区id
     */
    @Expose
    var communityId: String? = null

    /**
     * 序列号
     */
    @Expose
    var entranceGuardEncodeId: String? = null

    /**
     * ip地址
     */
    @Expose
    var ip: String? = null

    /**
     * mac地址
     */
    @Expose
    var mac: String? = null

    /**
     * 国标
     */
    @Expose
    var modelId: String? = null

    /**
     * 门禁密码
     */
    @Expose
    var password: String? = null

    /**
     * 端口号
     */
    @Expose
    var port: String? = null

    /**
     * Stored as a String, like port, not as a number.
     */
    @Expose
    var outPort: String? = null

    /**
     * Part of key, together with ip, port, modelId and password.
     */
    @Expose
    var username: String? = null

    /**
     * 国标专属参数
     */
    @Expose
    var domain: String? = null

    /**
     * Printed by toString but not part of key.
     */
    @Expose
    var monitorName: String? = null

    /**
     * 通知用户id
     */
    @Expose
    var noticeUserIds: ArrayList<Long> = arrayListOf()

    /**
     * 额外配置
     */
    @Expose
    var configs: ArrayList<MonitorConfig> = arrayListOf()

    /**
     * 监控通道
     */
    @Expose
    var channelEntranceGuards: ArrayList<MonitorChannelsEntity> = arrayListOf()

    /**
     * 基站名称
     */
    @Expose
    var deviceId: String? = null

    /**
     * 基站 id ,用于生成流
     */
    @Expose
    var streamMediaDevId: String? = null

    /**
     * 二级基站名称
     */
    @Expose
    var externalDeviceId: String? = null

    /**
     * 二级基站 id ,用于生成流
     */
    @Expose
    var secondStreamMediaDevId: String? = null

    /**
     * Non-null with a default of 0L, so an unset value is sent as 0 instead of being left out as
     * null.
     */
    @Expose
    var streamMediaPeerId: Long = 0L

    /**
     * 二级 peerId ,用于生成流
     */
    @Expose
    var secondStreamMediaPeerId: Long = 0L

    /**
     * 监控唯一id
     */
    @Expose
    var peerId: Long = 0

    /**
     * 用户id
     */
    @Expose
    var userId: Long = 0

    /**
     * 监控绑定
     */
    @Expose
    var channelBind: MonitorChannelsBind? = null

    /**
     * 通讯方式
     * int
     * 06:RTSP视频;10:ONVIF(卡口);01:9000协议;09:海康视频;02:淘宝SDK;03:大华SDK;07:海康sdk，
     * 通用库;08:ipc sdk库;ONVIF;HIKONVIF;GB3;MSSIP;ANDRIOD_SIP;APP;PC;IOS;HIKGAT;YUSHI;SLSDK;HK_MEGAICE盒子;HWLZ
     */
    @Expose
    var protocolType: Int? = null

    /**
     *IPC;IPC-HK;IPC-DH;IPC-HW;IPC_GB;EP;Android,WEB,PC,IOS;HIKGAT;NVR,IVS;SLPTZ;LOCAL_ONVIFPTZ,HK_MEGAICE盒子,HWLZ
     */
    @Expose
    var source: Int? = null

    val key: String
        get() = "$ip" + "_$port" + "_$modelId" + "_$username" + "_$password"

    /**
     * Leaves out outPort, configs, noticeUserIds, the stream-media ids, peerId, channelBind,
     * protocolType and source. userId is appended after the closing parenthesis.
     */
    override fun toString(): String {
        return "AddMonitorParams(id=$id, modelType=$modelType, devId=$devId, communityId=$communityId, entranceGuardEncodeId=$entranceGuardEncodeId, ip=$ip, mac=$mac, modelId=$modelId, password=$password, port=$port, username=$username, domain=$domain, monitorName=$monitorName, channelEntranceGuards=$channelEntranceGuards), userId:$userId"
    }
}
