/*
 * Keeps one shared instance that caches device groups, devices, a device count and scene cards;
 * callers fill it through the setters and empty it through the clear methods. It also offers
 * helpers that need no state. handleScanResult routes a scanned QR text by device type: it pulls
 * an id out of the text and passes it to the caller, hands charge codes to a server lookup, or
 * shows a result screen or a warning. filterGroupsByType reads the cached groups and builds new
 * filtered groups from them. The formatting and resource lookups only map numbers to strings or
 * string ids.
 */
package com.pelnono.device.utils

import android.content.Context
import com.pelnono.device.repository.DeviceApi
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.user.ui.QrCodeResultActivity
import com.yh.app_core.log.Logger

class DeviceUtil {

    /**
     * Source for filterGroupsByType; it is null until setDeviceGroups is called and again after
     * clearDeviceGroups.
     */
    private var deviceGroups: ArrayList<DeviceGroupEntity>? = null
    private var devices: ArrayList<DeviceEntity>? = null
    //设备总数
    private var deviceCount: Int = 0

    private var sceneCards: ArrayList<SceneCardEntity>? = null
    private var cachedFlag: Boolean? = null

    companion object {
        /**
         * Built once by the holder object's initializer, so every caller reads and writes the same
         * cache.
         */
        val instance = DeviceUtilHolder.instance
    }

    private object DeviceUtilHolder {
        val instance = DeviceUtil()
    }

    /**
     * 处理扫描结果
     */
    fun handleScanResult(context: Context, deviceType: Int, qrText: String?,
                         onBackData: ((String) -> Unit)?) {
        // A null text is dropped silently, with no toast.
        if (qrText == null) return
        Logger.debug("SAOFWER", "deviceType:$deviceType, qrText:$qrText")
        // Each branch either passes an extracted id to onBackData, opens the result screen, or
        // does nothing; a null onBackData drops the id.
        when (deviceType) {
            7001 -> {
                // replace strips the fixed prefix, so prefix plus "123" yields "123"; replace
                // removes every occurrence, not only the leading one.
                if (qrText.startsWith("https://app.scan.example?type=11_")) {
                    val imei = qrText.replace("https://app.scan.example?type=11_", "")
                    onBackData?.invoke(imei)
                }
                else {
                    // Unmatched text opens the result screen for this type and for 1004, while
                    // 9001 and 9002 ignore unmatched text.
                    QrCodeResultActivity.startActivity(context, qrText)
                }
            }
            9001 -> {
                if (qrText.startsWith("https://app.scan.example?type=12_")) {
                    val imei = qrText.replace("https://app.scan.example?type=12_", "")
                    onBackData?.invoke(imei)
                }
            }
            9002 -> {
                if (qrText.startsWith("https://app.scan.example?type=14_")) {
                    val imei = qrText.replace("https://app.scan.example?type=14_", "")
                    onBackData?.invoke(imei)
                }
            }
            10002 -> {    //充电
                handleChargeQrCode(qrText, onBackData)
            }
            13001 -> {
                // The whole text is passed unchanged.
                onBackData?.invoke(qrText)
            }
            1004 -> {
                if (qrText.startsWith("https://app.scan.example?type=07_")) {
                    val cardId = qrText.replace("https://app.scan.example?type=07_", "")
                    onBackData?.invoke(cardId)
                }
                else {
                    QrCodeResultActivity.startActivity(context, qrText)
                }
            }
            1001,
            1002,
            1003,
            1005,
            1006,
            2001,
            2002,
            8001,
            10001,
            12001,
            13002,
            15001,
            15002,
            15003,
            15004,
            15005,
            15006 -> {
                // Expects comma-separated fields with the IMEI first, e.g. "IMEI:86012,SN:9" gives
                // "86012"; "imei:" is stripped too because case is ignored. Text without a comma
                // gives nothing.
                val qrTexts = qrText.split(",")
                if (qrTexts.size > 1) {
                    val imei = qrTexts[0].replace("IMEI:", "", ignoreCase = true)
                    onBackData?.invoke(imei)
                }
            }
            else -> {
                // Unknown types only warn and never call onBackData.
                ToastUtils.warn(R.string.not_support_text)
            }
        }
    }

    /**
     * 将同一类型的设备按原分组筛选出来
     */
    fun filterGroupsByType(mTypeValue: Int): ArrayList<DeviceGroupEntity> {
        // New group objects are built, so the cached groups and their device lists are not
        // modified.
        val groups = ArrayList<DeviceGroupEntity>()
        deviceGroups?.forEach { tempDeviceGroupEntity ->
            val tempDevices = ArrayList<DeviceEntity>()
            tempDeviceGroupEntity.devices.forEach { tempDeviceEntity ->
                var isConsdition = true
                // For -10, selection is by source instead of type: a null or 0 source keeps the
                // device, and any other source keeps it only if sharing is not cancelled and
                // permissionList contains 2.
                if (mTypeValue == -10) {
                    if (tempDeviceEntity.source != null) {
                        isConsdition = when (tempDeviceEntity.source) {
                            0 -> {
                                true
                            }
                            else -> {
                                !tempDeviceEntity.isCancelShareStatus
                                        && tempDeviceEntity.permissionList?.contains(2) == true
                            }
                        }
                    }
                }
                else {
                    // Otherwise only an exact typeValue match counts, and a null typeValue is
                    // excluded.
                    isConsdition = tempDeviceEntity.typeValue != null && tempDeviceEntity.typeValue == mTypeValue
                }
                if (isConsdition) {
                    tempDevices.add(tempDeviceEntity)
                }
            }
            // Groups with no matching device are dropped; a null or empty cache returns an empty
            // list.
            if (tempDevices.isNotEmpty()) {
                val deviceGroupEntity = DeviceGroupEntity()
                deviceGroupEntity.id = tempDeviceGroupEntity.id
                deviceGroupEntity.name = tempDeviceGroupEntity.name
                deviceGroupEntity.devices = tempDevices
                groups.add(deviceGroupEntity)
            }
        }
        return groups
    }

    //处理充电二维码
    private fun handleChargeQrCode(chargeQrCode: String, onBackData: ((String) -> Unit)?) {
        // The prefix comes from AgreementUrlProvider, and only the remainder is sent to
        // DeviceApi.getChargeByQrCode.
        if (chargeQrCode.startsWith(AgreementUrlProvider.getChargeQrCodePrefix())) {
            DeviceApi.getChargeByQrCode(chargeQrCode.replace(AgreementUrlProvider.getChargeQrCodePrefix(), ""))
                .io_main()
                .subscribeBy({
                    // A null result or a missing callback warns instead of forwarding; request
                    // errors go to ToastUtils.error.
                    if (it != null && onBackData != null) {
                        onBackData.invoke(it)
                    }
                    else {
                        ToastUtils.warn(R.string.not_support_text)
                    }
                }, {
                    ToastUtils.error(it)
                }, true)
        }
        else {
            ToastUtils.warn(R.string.not_support_text)
        }
    }

    /**
     * 根据传入的使用时长（秒）
     * @param useTime 使用时长，单位秒
     * @return X天X小时X分钟X秒
     */
    fun formatUseTime(useTime: Int?): String {
        // Null gives an empty string. Units start at the largest non-zero one, e.g. 90061 gives
        // 1天1小时1分钟1秒, 3605 gives 1小时0分钟5秒 and 59 gives 59秒. A negative value falls through to the
        // seconds branch, e.g. -120 gives -120秒.
        if (useTime == null) return ""
        val d = useTime / (60 * 60 * 24)
        if (d >= 1) {
            val h = (useTime % (60 * 60 * 24)) / (60 * 60)
            val m = (useTime % (60 * 60)) / 60
            val s = useTime % 60
            return "${d}天${h}小时${m}分钟${s}秒"
        }
        else {
            val h = useTime / (60 * 60)
            if (h >= 1) {
                val m = (useTime % (60 * 60)) / 60
                val s = useTime % 60
                return "${h}小时${m}分钟${s}秒"
            }
            else {
                val m = useTime / 60
                if (m >= 1) {
                    val s = useTime % 60
                    return "${m}分钟${s}秒"
                }
                else {
                    val s = useTime
                    return "${s}秒"
                }
            }
        }
    }

    fun getWeekdayName(context: Context, dayOfWeek: Int): String {
        // 1 to 6 map to Monday to Saturday; any other value, including 0 and 7, maps to Sunday.
        val weekdayStrId = when (dayOfWeek) {
            1 -> R.string.mon_text
            2 -> R.string.tue_text
            3 -> R.string.wed_text
            4 -> R.string.thu_text
            5 -> R.string.fri_text
            6 -> R.string.sat_text
            else -> R.string.sun_text
        }
        return context.getString(weekdayStrId)
    }

    fun getRepeatRuleName(context: Context, mRuleType: Int): String {
        //0:每天执行 1:每周某天 2:大小周规则
        val weekdayStrId = when (mRuleType) {
            0 -> R.string.every_day_text
            1 -> R.string.every_week_text
            2 -> R.string.big_small_week_text
            else -> R.string.other
        }
        return context.getString(weekdayStrId)
    }

    fun getSceneFlowTypeRes(mSceneFlowType: Int?): Int {
        //1设备控制 -1000事件触发 2设备联动 4延时设置 5发送消息
        return when (mSceneFlowType) {
            1 -> R.string.device_control_text
            -1000 -> R.string.device_event_trigger_text
            2 -> R.string.device_link_text
            4 -> R.string.delay_time_set_text
            5 -> R.string.send_msg_to_phone_text
            else -> R.string.other
        }
    }

    fun getDeviceGroups(): ArrayList<DeviceGroupEntity>? {
        return deviceGroups
    }

    fun setDeviceGroups(deviceGroups: ArrayList<DeviceGroupEntity>?) {
        this.deviceGroups = deviceGroups
    }

    fun getDevices(): ArrayList<DeviceEntity>? {
        return devices
    }

    fun setDevices(devices: ArrayList<DeviceEntity>?) {
        this.devices = devices
    }

    fun getDeviceCount(): Int {
        return deviceCount
    }

    fun setDeviceCount(deviceCount: Int) {
        this.deviceCount = deviceCount
    }

    fun getSceneCards(): ArrayList<SceneCardEntity>? {
        return sceneCards
    }

    fun setSceneCards(sceneCards: ArrayList<SceneCardEntity>?) {
        this.sceneCards = sceneCards
    }

    fun getCachedFlag(): Boolean? {
        return cachedFlag
    }

    fun clearDeviceGroups() {
        // The list is emptied before the reference is dropped, so any caller still holding the
        // list from getDeviceGroups sees it empty as well.
        deviceGroups?.clear()
        deviceGroups = null
    }

    fun clearDevices() {
        devices?.clear()
        devices = null
    }

    fun clearSceneCards() {
        sceneCards?.clear()
        sceneCards = null
    }
}
