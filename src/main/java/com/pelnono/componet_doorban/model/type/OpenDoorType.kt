/*
 * Int codes for how a door is opened, with a source-only annotation that lint uses to check them;
 * the companion also builds the list of codes counted as access types.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//开门类型
@IntDef(
    OpenDoorType.SPECIFY,
    OpenDoorType.ALl,
    OpenDoorType.SCAN,
    OpenDoorType.CARD,
    OpenDoorType.REMOTE,
    OpenDoorType.BEACON,
    OpenDoorType.FACE,
    OpenDoorType.PSW,
    OpenDoorType.DEVICE_SCAN,
    OpenDoorType.ONLINE,
    OpenDoorType.OFFLINE
)
@Retention(AnnotationRetention.SOURCE)
annotation class OpenDoorType {
    companion object {
        ////在线授权
        const val SPECIFY = -100

        const val ALl = -10
        //绑定后扫码
        const val SCAN = 0

        //绑定后IC卡
        const val CARD = 1

        //绑定后手动授权开门
        const val REMOTE = 2

        //绑定后蓝牙
        const val BEACON = 3

        //绑定后人脸
        const val FACE = 5

        //绑定后密码
        const val PSW = 6

        //绑定后设备扫码
        const val DEVICE_SCAN = 7

        const val ONLINE = 10

        const val OFFLINE = 11

        /**
         * Each read builds a new list of the seven codes SCAN through DEVICE_SCAN, leaving out
         * SPECIFY, ALl, ONLINE and OFFLINE, so a caller can change it without affecting later
         * reads.
         */
        val accessTypes: ArrayList<Int>
            get() = arrayListOf(SCAN, CARD, REMOTE, BEACON, FACE, PSW, DEVICE_SCAN)
    }
}
