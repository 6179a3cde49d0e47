/*
 * Three Int codes for face registration state, 0 waiting, 1 succeeded and 2 failed, checked at
 * compile time by lint through the annotation.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//注册状态 (0 : 待注册不可使用人脸，1: 注册成功,2: 注册失败可以使用人脸)
@IntDef(
    OwnerRegType.REG_WAIT,
    OwnerRegType.REG_SUCCESS,
    OwnerRegType.REG_FAIL,
)
@Retention(AnnotationRetention.SOURCE)
annotation class OwnerRegType {
    companion object {
        const val REG_WAIT = 0

        const val REG_SUCCESS = 1

        const val REG_FAIL = 2
    }
}
