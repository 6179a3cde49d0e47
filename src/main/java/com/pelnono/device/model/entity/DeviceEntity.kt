/*
 * Holds one device's data as a Serializable bean whose @Expose fields are meant for Gson,
 * alongside unexposed fields such as isPick, lastFaceTime and the face lists. Whether the device
 * can be configured comes from the build flavor, belongType, source, status and permissionList.
 * The per-channel switch state string falls back to a placeholder sized by the device type. Config
 * entries sit in a list looked up by type through setConfigs and getConfigValue, while update
 * copies a fixed subset of fields from a newer instance.
 */
package com.pelnono.device.model.entity

import android.annotation.SuppressLint
import android.text.format.DateUtils
import com.google.gson.annotations.Expose
import com.pelnono.base.App
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.utils.TimeUtil
import com.pelnono.device.model.param.DeviceConfigParams
import com.pelnono.device.model.type.DeviceType
import com.pelnono.monitor.entity.MonitorChannelsBind
import com.pelnono.monitor.entity.MonitorChannelsEntity
import com.pelnono.base.BuildFlavor

import java.io.Serializable
import java.text.SimpleDateFormat

open class DeviceEntity : Serializable {

    @Expose
    var id: String? = null

    @Expose
    var code: String? = null     //  设备编码

    @Expose
    var groupId: String? = null

    @Expose
    var name: String? = null

    @Expose
    var channelEntranceGuards: ArrayList<MonitorChannelsEntity> = ArrayList()

    /**
     * 所属主体类型 园区:1、社区:2
     */
    @Expose
    var belongType: Int? = null

    @Expose
    var belongPk: String? = null

    @Expose
    var belongName: String? = null

    @Expose
    var belongNumber: Int = 0

    @Expose
    var userId: String? = null

    @Expose
    var typeId: String? = null

    @Expose
    var typeName: String? = null

    @Expose
    var typeValue: Int? = null

    @Expose
    var typeParentValue: Int? = null

    @Expose
    var deviceId: String? = null

    @Expose
    var ip: String? = null

    @Expose
    var port: String? = null

    @Expose
    var serialNumber: String? = null

    @Expose
    var username: String? = null

    @Expose
    var password: String? = null

    @Expose
    var direction: Int? = null

    @Expose
    var subModel: String? = null

    @Expose
    var status: Int = 0

    @Expose
    var latitude: Double? = null

    @Expose
    var longitude: Double? = null

    @Expose
    var avatar: String? = null

    @Expose
    var detailAddress: String? = null

    @Expose
    var version: String? = null

    var createTime: Long? = null

    @Expose
    var hgId: String? = null

    @Expose
    var endTime: Int? = null

    @Expose
    var shareUserName: String? = null

    @Expose
    var shareUserId: Long? = null

    @Expose
    var shareUrl: String? = null

    @Expose
    var permissionList: java.util.ArrayList<Int>? = null

    @Expose
    var source: Int? = null

    @Expose
    var pumpingCondition: Int? = null

    var description: String? = null

    @Expose
    var sipServerNumber: String? = null

    @Expose
    var sipServerPort: String? = null

    @Expose
    var sipServerPassword: String? = null

    @Expose
    var logConfig: String? = null

    @Expose
    var secondStreamMediaDevId: String? = null

    @Expose
    var secondStreamMediaPeerId = 0L

    @Expose
    var streamMediaDevId: String? = null

    @Expose
    var streamMediaPeerId = 0L

    @Expose
    var deviceIndex = 0

    @Expose
    var peerId: Long = 0

    @Expose
    var active = false

    @Expose
    var encodeId: String?= null

    @Expose
    var bindUserId: Long?= null

    @Expose
    var configs: ArrayList<DeviceConfigParams>? = null

    /**
     * The getter falls back to getDefaultSwitchStatus when the field is null, so reads never
     * return null and assigning null restores the placeholder.
     */
    var deviceStatus: String?= null
        get() {
            return field ?: getDefaultSwitchStatus()
        }

    var isPick = false

    var isOpenDoorSuccess = false

    var lastFaceTime: Long? = null

    var faceUserIds: ArrayList<Long>? = null

    var faceUserNames: ArrayList<FaceUserName>? = null

    var totalFaceCount = 0

    @Expose
    var shortNumbers: ArrayList<String>? = null

    @Expose
    var estateShortNumber: String? = null

    @Expose
    var volume: Int? = null

    @Expose
    var channelBind: MonitorChannelsBind? = null

    /**
     * True when isCancelShareStatus holds or the device is not active.
     */
    val isShowDeviceException: Boolean
        get() = isCancelShareStatus || !active


    @Expose
    var bindHouseNumIds: ArrayList<String>? = null

    @Expose
    var bindGroupIds: ArrayList<BindGroupIdEntity>? = null

    @Expose
    var v831Version: String?= null

    @Expose
    var devicePassword: String?= null

    @Expose
    var noticeUserIds: ArrayList<Long>? = null

    @Expose
    var protocolType: Int = 0


    /**
     * 是否可以配置设备
     */
    fun isCanDeviceSetFun(): Boolean {
        // The community flavor also requires belongType 2, and flavors other than community and
        // standard always return false.
        return when {
            BuildFlavor.isCommunityFlavor() -> {
                belongType == 2 && isHaveModifyPermission()
            }

            BuildFlavor.isStandardFlavor() -> isHaveModifyPermission()

            else -> false
        }
    }

    /**
     * 设备是否有修改权限
     */
    private fun isHaveModifyPermission(): Boolean {
        // A null or zero source grants modify permission without checking permissionList.
        return if (source == null || source == 0) {
            true
        } else {
            // shared devices need permission 1 and must not be cancelled
            !isCancelShareStatus && permissionList?.contains(1) == true
        }
    }


    /**
     * Equality and hashCode rest on id alone, so two entities with null ids compare equal whatever
     * their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceEntity) return false

        if (id != other.id) return false

        return true
    }


    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }


    /**
     * Reads deviceStatus through its getter, so the placeholder string shows when no status was
     * set.
     */
    override fun toString(): String {
        return "DeviceEntity(id=$id, code=$code, groupId=$groupId, name=$name, belongPk=$belongPk, belongName=$belongName, belongType=$belongType, typeId=$typeId, typeName=$typeName, typeValue=$typeValue, belongNumber=$belongNumber, userId=$userId, status=$status, description=$description, active=$active, deviceStatus=$deviceStatus)"
    }


    /**
     * Creates the list on first use and matches on the first entry of the given type. With
     * isModify false, an existing entry is left unchanged and only a missing type gets appended.
     */
    fun setConfigs(deviceConfigType: Int, _status: Int?, _value: String?, isModify: Boolean = true) {
        if (configs == null) {
            configs = ArrayList()
        }

        var params = configs?.firstOrNull { it.type == deviceConfigType }
        if (params != null) {
            if (isModify) {
                params.status = _status
                params.value = _value
            }
        } else {
            configs?.add(DeviceConfigParams(deviceConfigType).apply {
                status = _status
                value = _value
            })
        }
    }


    /**
     * Copies only these six fields. The configs list is assigned by reference, so later edits to
     * it show in both entities.
     */
    fun update(newDeviceEntity: DeviceEntity) {
        this.name = newDeviceEntity.name
        this.streamMediaDevId = newDeviceEntity.streamMediaDevId
        this.streamMediaPeerId = newDeviceEntity.streamMediaPeerId
        this.noticeUserIds = newDeviceEntity.noticeUserIds
        this.code = newDeviceEntity.code
        this.configs = newDeviceEntity.configs
    }


    /**
     * Compares the character at deviceIndex with '0'. For example, status "10X" with deviceIndex 1
     * gives true. deviceIndex must be below the string's length, or get throws.
     */
    fun isLightSwitchOfIndex(): Boolean {
        return deviceStatus?.get(deviceIndex).toString() == "0"
    }


    /**
     * Builds a string of "X" characters, one per switch that DeviceType.getLightSwitchNum reports
     * for typeValue.
     */
    fun getDefaultSwitchStatus(): String {
        return "X".repeat(DeviceType.getLightSwitchNum(typeValue))
    }

    fun getConfigValue(deviceConfigType: Int): String? {
        return configs?.firstOrNull { it.type == deviceConfigType }?.value
    }

    @SuppressLint("SimpleDateFormat")
    fun getDistanceLastTime(): String? {
        if (lastFaceTime == null) {
            return null
        }

        // Elapsed time is measured against the app's server time, not the device clock. A negative
        // difference returns null.
        val differTime = App.getInstance().serverTime - (lastFaceTime ?: 0L)
        if (differTime < 0) {
            return null
        }

        return when {
            // Under ten seconds the value is whole seconds, so 5_000 ms gives "5秒". Longer spans
            // up to a day go through the pattern formatters.
            differTime < DateUtils.SECOND_IN_MILLIS * 10 -> (differTime / 1000).toString() + "秒"
            differTime < TimeUtil.getInstance().minuteMillis -> SimpleDateFormat("ss秒").getFormatTime(differTime)
            differTime < TimeUtil.getInstance().hourInMillis -> SimpleDateFormat("mm分ss秒").getFormatTime(differTime)
            // Spans of a day or more get whole days as a prefix, and the remainder is formatted as
            // hours, minutes and seconds. For example, one day plus 3_600_000 ms gives "1天"
            // followed by the formatted hour.
            differTime < TimeUtil.getInstance().dayInMillis -> SimpleDateFormat("HH时mm分ss秒").getFormatTime(differTime)
            else -> "${differTime / TimeUtil.getInstance().dayInMillis}天" + SimpleDateFormat("HH时mm分ss秒").getFormatTime(differTime % TimeUtil.getInstance().dayInMillis)
        }
    }

    var isSelected: Boolean = false

    /**
     * True only when source is non-zero and status equals 1.
     */
    val isCancelShareStatus: Boolean
        get() = (source ?: 0) != 0 && status == 1
}
