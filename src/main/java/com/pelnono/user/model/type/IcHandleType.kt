/*
 * Integer codes for setting or clearing single account items such as nickname, avatar, number
 * binding, moments or face recognition, checked by lint only.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef

@IntDef(IcHandleType.CONTACTPHONE, IcHandleType.NICKNAME, IcHandleType.HGNUMBER, IcHandleType.AVATAR, IcHandleType.HGNUMBERBIND, IcHandleType.LOGINHG, IcHandleType.PUBLISHMOMENT, IcHandleType.FACEOPEN)
@Retention(AnnotationRetention.SOURCE)
annotation class IcHandleType {
    /**
     * Values step by hundreds from 101 to 801 with none repeated, and all eight are listed in
     * IntDef; the declaration order does not follow the numbers.
     */
    companion object {
        /** 设置和解除通讯录电话号码的*/
        const val CONTACTPHONE = 801
        /**设置和解除昵称的*/
        const val NICKNAME = 201
        /**设置更换和解除企信号的*/
        const val HGNUMBER = 301
        /**设置和更换头像的*/
        const val AVATAR = 101
        /**设置和解除企信号的绑定*/
        const val HGNUMBERBIND = 401
        /**设置的企信号登陆和解除的*/
        const val LOGINHG = 501
        /**设置和解除朋友圈的*/
        const val PUBLISHMOMENT = 601
        /**设置和解除人脸识别的*/
        const val FACEOPEN = 701
    }
}
