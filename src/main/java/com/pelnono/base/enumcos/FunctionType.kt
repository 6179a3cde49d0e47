/*
 * Defines distinct Int codes for app features as constants on an annotation class. The codes run
 * from 0x64 (100, CHAT) through 0x6F (111, WORK_ORDER), with HUGOU_NOTIFICATION at 0x65.
 */
package com.pelnono.base.enumcos

annotation class FunctionType {
    companion object {
        const val HUGOU_NOTIFICATION = 0x65
        const val CHAT = 0x64
        const val HOME_PAGE = 0x66
        const val CONTACT_NOTES = 0x67
        const val MY_AVATAR_NICKNAME = 0x68
        const val UPLOAD_IMAGE = 0x69
        const val SCAN = 0x6A
        const val SAVE_PICTURE_VIDEO = 0x6B
        const val DIAL_HISTORY = 0x6C
        const val SMART_DEVICE = 0x6D
        const val INDUCTION_DOOR = 0x6E
        const val WORK_ORDER = 0x6F

    }
}
