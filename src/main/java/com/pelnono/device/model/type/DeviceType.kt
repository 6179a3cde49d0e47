/*
 * Defines integer codes for device categories and device models, plus a source-only lint
 * annotation that limits an Int to a listed subset of them. Each model code sits in its category's
 * thousand-block, so light switch 4003 belongs under SWITCH 4 and irrigation device 12001 under
 * CLOUD_IRRIGATE 12. The companion helpers only compare a given code against these constants. None
 * of them derives a category from a model code, so a new code must be added to every helper that
 * should recognise it.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef

@IntDef(
    DeviceType.DOOR_BAN, DeviceType.DOOR_BAN_ONE, DeviceType.DOOR_BAN_TWO, DeviceType.DOOR_BAN_THREE
    , DeviceType.DOOR_BAN_LADDER, DeviceType.DOOR_BAN_KEYBOARD_BLE, DeviceType.DOOR_CAR_GATE
    , DeviceType.WRITE_CARD, DeviceType.WRITE_CARD_ONE, DeviceType.WRITE_CARD_TWO, DeviceType.EDGE_COMPUTE_DEVICE
    , DeviceType.MONITOR, DeviceType.DH_NVR, DeviceType.HK_NVR, DeviceType.XM_NVR, DeviceType.YS_NVR
    , DeviceType.HG_NVR,DeviceType.DH_NVR_N, DeviceType.HK_NVR_N, DeviceType.YS_NVR_N
    , DeviceType.SWITCH, DeviceType.LIGHT_HOT_LINE_1, DeviceType.LIGHT_HOT_LINE_2
    , DeviceType.LIGHT_HOT_LINE_3, DeviceType.LIGHT_HOT_LINE_4
    , DeviceType.ZERO_SWITCH, DeviceType.LIGHT_ZERO_LINE_1, DeviceType.LIGHT_ZERO_LINE_2
    , DeviceType.LIGHT_ZERO_LINE_3, DeviceType.LIGHT_ZERO_LINE_4
    , DeviceType.SERVER_DEVICE, DeviceType.PLAY_DEVICE, DeviceType.STREAM_MEDIA_SERVER
    , DeviceType.DES_STREAM_MEDIA_SERVER, DeviceType.VOICE_BROADCAST, DeviceType.CLOUD_IRRIGATE_DEVICE
    , DeviceType.INDOOR_UNIT, DeviceType.ALGORITHM_CARD, DeviceType.CHARGE_PILE
    , DeviceType.INTEGRATED_CHARGE_PILE, DeviceType.ON_OFF_ONE, DeviceType.ON_OFF_TWO, DeviceType.ON_OFF_THREE
    , DeviceType.ON_OFF_FOUR, DeviceType.ON_OFF_FIVE, DeviceType.ON_OFF_SIX, DeviceType.CAR_IDENTIFY_DEVICE
    , DeviceType.WIFI_PROBE_NORMAL, DeviceType.WIFI_PROBE_BLUETOOTH )
/**
 * SOURCE retention drops the annotation after compilation, so nothing checks these values at run
 * time.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceType {
    companion object {

        /**
         * The only negative code, so it can never equal any category or model code, all of which
         * are positive.
         */
        const val SHARE_DEVICE = -10

        //门禁 设备大类
        const val DOOR_BAN = 1
        //写卡机 设备大类
        const val WRITE_CARD = 2
        //主机 设备大类
        const val MONITOR = 3
        //开关 设备大类
        const val SWITCH = 4
        //零火线开关 设备大类
        const val ZERO_SWITCH = 5
        //边缘计算盒子 设备大类
        const val EDGE_COMPUTE_DEVICE = 6
        //中央控制器 设备大类
        const val CENTRAL_CONTROL_DEVICE = 7
        //放音集中器
        const val PLAY_DEVICE = 8
        //服务器集群 设备大类
        const val SERVER_DEVICE = 9
        //门禁
        const val DOOR_BAN_ONE = 1001
        const val DOOR_BAN_TWO = 1002
        const val DOOR_BAN_THREE = 1003
        const val DOOR_BAN_LADDER = 1004
        const val DOOR_BAN_KEYBOARD_BLE = 1006
        /**
         * Codes are not declared in numeric order: 1005 follows 1006, and HK_NVR_N 3006 follows
         * DH_NVR_N 3007. Check the values, not the last line of a block, before choosing a new
         * code.
         */
        const val DOOR_CAR_GATE = 1005
        //写卡机
        const val WRITE_CARD_ONE = 2001
        const val WRITE_CARD_TWO = 2002
        //硬盘录像机
        const val DH_NVR = 3001
        const val HK_NVR = 3002
        const val XM_NVR = 3003
        const val YS_NVR = 3004
        const val HG_NVR = 3005
        const val DH_NVR_N = 3007
        const val HK_NVR_N = 3006
        const val YS_NVR_N = 3008
        //火线开关
        const val LIGHT_HOT_LINE_1 = 4001
        const val LIGHT_HOT_LINE_2 = 4002
        const val LIGHT_HOT_LINE_3 = 4003
        const val LIGHT_HOT_LINE_4 = 4004
        //零火线开关
        const val LIGHT_ZERO_LINE_1 = 5001
        const val LIGHT_ZERO_LINE_2 = 5002
        const val LIGHT_ZERO_LINE_3 = 5003
        const val LIGHT_ZERO_LINE_4 = 5004
        const val STREAM_MEDIA_SERVER = 9001 //流媒体服务器
        const val DES_STREAM_MEDIA_SERVER = 9002 //流媒体服务器
        //语音播放设备
        const val VOICE_BROADCAST = 8001
        //云智灌
        const val CLOUD_IRRIGATE = 12
        //云智灌设备
        const val CLOUD_IRRIGATE_DEVICE = 12001
        //室内机
        const val INDOOR_UNIT = 7001
        //云边算法卡
        const val ALGORITHM_CARD = 6002
        //充电桩 设备大类
        const val CHARGE_DEVICE = 10
        //充电桩
        const val CHARGE_PILE = 10001
        //一体化充电桩
        const val INTEGRATED_CHARGE_PILE = 10002
        //WIFI探针
        const val WIFI_PROBE = 13
        const val WIFI_PROBE_NORMAL = 13001
        const val WIFI_PROBE_BLUETOOTH = 13002
        //物联继电大类型
        const val ON_OFF_DEVICE = 15
        // 继电器控制设备通道
        const val ON_OFF_ONE = 15001
        const val ON_OFF_TWO = 15002
        const val ON_OFF_THREE = 15003
        const val ON_OFF_FOUR = 15004
        const val ON_OFF_FIVE = 15005
        const val ON_OFF_SIX = 15006
        const val CAR_IDENTIFY_DEVICE = 6001

        /**
         * 此设备是否是火线或零火线开关
         */
        fun isLightSwitchOfDeviceType(deviceType: Int?): Boolean {
            // Matches exactly the eight model codes 4001 to 4004 and 5001 to 5004. Null, and a
            // category code such as SWITCH 4, give false.
            return deviceType == LIGHT_HOT_LINE_1 || deviceType == LIGHT_HOT_LINE_2 ||
                    deviceType == LIGHT_HOT_LINE_3 || deviceType == LIGHT_HOT_LINE_4 ||deviceType == LIGHT_ZERO_LINE_1||
                    deviceType == LIGHT_ZERO_LINE_2 || deviceType == LIGHT_ZERO_LINE_3 ||deviceType == LIGHT_ZERO_LINE_4
        }

        /**
         * 设备大类是否是开关或零火线开关
         */
        fun isLightSwitchOfTypeParentValue(typeParentValue: Int?): Boolean {
            // Compares category codes, not models. 4 or 5 give true, but model 4001 gives false,
            // so pass the parent value here and the model code to isLightSwitchOfDeviceType.
            return typeParentValue == SWITCH || typeParentValue == ZERO_SWITCH
        }

        /**
         * 开关的路数，非开关返回0
         */
        fun getLightSwitchNum(deviceType: Int?): Int {
            // The gang count is the last digit of the model code, so 5003 gives 3. Null and every
            // other code give 0, which makes the result non-zero exactly when
            // isLightSwitchOfDeviceType is true.
            return when (deviceType) {
                LIGHT_HOT_LINE_1, LIGHT_ZERO_LINE_1 -> {
                    1
                }
                LIGHT_HOT_LINE_2, LIGHT_ZERO_LINE_2 -> {
                    2
                }
                LIGHT_HOT_LINE_3, LIGHT_ZERO_LINE_3  -> {
                    3
                }
                LIGHT_HOT_LINE_4, LIGHT_ZERO_LINE_4 -> {
                    4
                }
                else -> 0
            }
        }

        /**
         * True unless the category is DOOR_BAN, WRITE_CARD, MONITOR, SWITCH, PLAY_DEVICE,
         * CLOUD_IRRIGATE, WIFI_PROBE, CHARGE_DEVICE or ON_OFF_DEVICE, or the model is
         * ALGORITHM_CARD. For example, (6, 6001) gives true but (6, 6002) gives false, and (5,
         * 5001) gives true. A null category gives true for any model except 6002.
         */
        fun isDefaultDevice(typeParentValue: Int?, typeValue: Int?): Boolean {
            return !((typeParentValue != null && (typeParentValue == DOOR_BAN
                        || typeParentValue == WRITE_CARD
                        || typeParentValue == MONITOR
                        || typeParentValue == SWITCH
                        || typeParentValue == PLAY_DEVICE
                        || typeParentValue == CLOUD_IRRIGATE
                        || typeParentValue == WIFI_PROBE))
                    || typeValue == ALGORITHM_CARD || typeParentValue == CHARGE_DEVICE || typeParentValue == ON_OFF_DEVICE)
        }


        /**
         * Takes a non-null model code and matches the six door access models 1001 to 1006. The
         * category code DOOR_BAN itself gives false.
         */
        fun isDoorBanDevice(mDeviceType: Int): Boolean {
            return mDeviceType == DeviceType.DOOR_BAN_ONE || mDeviceType == DeviceType.DOOR_BAN_TWO
                    || mDeviceType == DeviceType.DOOR_BAN_THREE || mDeviceType == DeviceType.DOOR_BAN_LADDER  || mDeviceType == DeviceType.DOOR_BAN_KEYBOARD_BLE || mDeviceType == DeviceType.DOOR_CAR_GATE
        }
    }
}
