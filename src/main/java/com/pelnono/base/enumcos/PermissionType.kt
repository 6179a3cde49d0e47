package com.pelnono.base.enumcos

/**
 * Codes run from 1 to 11; a new entry needs an unused value.
 */
annotation class PermissionType {
    companion object {
        const val NOTIFICATION = 1 //通知
        const val CAMERA = 2 //相机
        const val ALBLUM = 3 //相册
        const val MICROPHONE = 4 //麦克风
        const val ADDRESS_BOOK = 5 //通信录
        const val BLUE_TOOTH = 6 //蓝牙
        const val LOCATION = 7 //定位
        const val STORAGE = 8 //存储
        const val NFC = 9 //nfc
        const val NETWORK = 10
        const val FLOATING_WINDOS = 11 //悬浮窗
    }
}
