/*
 * Integer codes for the kind of account change, from avatar to the address-book phone switch,
 * numbered 1 to 8 without gaps and checked by lint only.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef

@IntDef(IcType.AVATAR, IcType.NICKNAME, IcType.HGNUMBER, IcType.PHONE, IcType.LOGINDEVICES, IcType.LOCATION, IcType.FACEINFO, IcType.CONTACTPHONE)
@Retention(AnnotationRetention.SOURCE)
annotation class IcType {
    /**
     * All eight appear in IntDef; there is no 0, so a zero value matches none of these.
     */
    companion object {
        /**
         * 变更头像
         */
        const val AVATAR = 1
        /**
         * 变更昵称
         */
        const val NICKNAME = 2
        /**
         *绑定/变更/解绑企信号
         */
        const val HGNUMBER = 3
        /**
         *变更绑定手机号
         */
        const val PHONE = 4
        /**
         *登录设备变更
         */
        const val LOGINDEVICES = 5
        /**
         *地理位置开关变更
         */
        const val LOCATION = 6
        /**
         *人脸识别信息变更
         */
        const val FACEINFO = 7

        /**
         * 通讯录手机号开关变更
         */
        const val CONTACTPHONE = 8
    }
}
