/*
 * Describes an access-control device as exchanged with the server through Gson, extending
 * AddGuardParams. Fields marked @Expose take part in Gson serialization when Gson is set to honour
 * that annotation. The unmarked face-related fields are then kept only on the client. setConfigs
 * keeps the configs list unique per config type by updating or adding entries. getDistanceLastTime
 * turns lastFaceTime into a readable elapsed time measured against App's server clock.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.App
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.utils.TimeUtil
import com.pelnono.componet_doorban.model.param.AddGuardParams
import com.pelnono.device.model.entity.FaceUserName
import com.pelnono.device.model.param.DeviceConfigParams
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 门禁
 */
class GuardEntity : AddGuardParams() {
    /**
     * When reading, either key name fills this field; when writing, Gson emits "ApplyStatus".
     */
    @Expose
    @SerializedName(value = "ApplyStatus", alternate = ["applyStatus"])
    var applyStatus: Int = 0
    @Expose
    var controlDoor: Int = 0
    @Expose
    var createHgId: String? = null

    @Expose
    var isCheck:Boolean=false
    @Expose
    var encodeId: String? = null

    /**
     * 门禁钥匙id
     */
    @Expose
    var guardKeyId: String? = null

    /**
     * 手机号
     */
    @Expose
    var number: String? = null

    /**
     * 老凭证版本号
     */
    @Expose
    var version: String? = null

    @Expose
    var streamMediaDevId: String? = null
    @Expose
    var logConfig: String? = null
    @Expose
    var communityDetailAddress: String? = null

    @Expose
    var streamMediaPeerId: Long = 0

    @Expose
    var url: String? = null

    @Expose
    var modelName: String? = null

    @Expose
    var ownerId: String? = null
    @Expose
    var v831Version: String? = null
    @Expose
    var voiceFileId: String? = null

    @Expose
    var voiceDuration: Long = 0

    @Expose
    var endTime: Long = 0

    //1.T53系列，2.x831系列
    @Expose
    var urlType: Int? = null

    @Expose
    var startTime: Long = 0
    @Expose
    var peerId: Long = 0

    //设备id
    @Expose
    var devId: String? = null

// 0离线1在线
    @Expose
    var active: Boolean? = null

// 1 在线 0 离线
    @Expose
    var status: Int = 0

    /**
     * A null value here makes getDistanceLastTime return null.
     */
    var lastFaceTime: Long? = null

    var isFaceGuard: Boolean = false

    /**
     * 参数类
     */
    @Expose
    var configs: ArrayList<DeviceConfigParams>? = null

    var totalFaceCount: Int = 0

    var faceUserNames: ArrayList<FaceUserName>? = null

    var faceUserIds: ArrayList<Long>? = null

    /**
     * 更新参数类，不存在该类型时新增
     * @param _status 需要更新的参数状态 0否1是
     * @param _value 需要更新的参数值
     * @param isModify 已存在时是否更新参数
     */
    fun setConfigs(deviceConfigType: Int, _status: Int?, _value: String?, isModify: Boolean = true) {
        // The list is created lazily, so the first call on a freshly parsed entity with no configs
        // still succeeds.
        if (configs == null) {
            configs = arrayListOf<DeviceConfigParams>()
        }
        // Only the first entry with this type is found and changed; any later duplicates of the
        // type stay as they are.
        val params: DeviceConfigParams? = configs?.firstOrNull { it.type == deviceConfigType }
        if (params != null) {
            // With isModify false, an existing entry is kept as is, so the call only inserts when
            // the type is missing.
            if (isModify) {//需要更新参数
                params.status = _status
                params.value = _value
            }
        } else {

            // A new entry is built with the type first and then given status and value. Both may
            // be null.
            configs?.add(DeviceConfigParams(deviceConfigType).apply {
                status = _status
                value = _value
            })
        }
    }

    /**
     * Lists only a subset of fields, so configs and the face data never appear in logs.
     */
    override fun toString(): String {
        return "GuardEntity(createHgId=$createHgId, isCheck=$isCheck, encodeId=$encodeId, guardKeyId=$guardKeyId, status=$status, number=$number, communityDetailAddress=$communityDetailAddress, modelName=$modelName, active=$active)"
    }


    /**
     * Whole seconds are used below 10000 ms: 9999 ms gives 9999/1000 = 9, which shows as "9秒".
     * Longer gaps go to getFormatTime with a pattern that gets coarser by range. Past one day, the
     * whole days come from integer division and the remainder is formatted as hours, minutes and
     * seconds.
     */
    fun getDistanceLastTime(): String? {
        if (lastFaceTime == null) return null
        var lastMiss = App.instance.getServerTime() - (lastFaceTime ?: 0)//毫秒差
        // A negative gap, meaning lastFaceTime is ahead of the server clock, returns null from
        // inside this assignment.
        lastMiss = if (lastMiss < 0) return null else lastMiss
        return if (lastMiss < 10000) "${lastMiss / 1000}秒" else if (lastMiss < TimeUtil.instance.getMinuteMillis()) getFormatTime(
            SimpleDateFormat("ss秒"),
            lastMiss
        )
        else if (lastMiss < TimeUtil.instance.getHourInMillis()) getFormatTime(SimpleDateFormat("mm分ss秒"), lastMiss)
        else if (lastMiss < TimeUtil.instance.getDayInMillis()) getFormatTime(SimpleDateFormat("HH时mm分ss秒"), lastMiss)
        else "${lastMiss / TimeUtil.instance.getDayInMillis()}天" + getFormatTime(SimpleDateFormat("HH时mm分ss秒"), lastMiss % TimeUtil.instance.getDayInMillis())
    }


}
