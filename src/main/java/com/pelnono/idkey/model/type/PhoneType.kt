/*
 * Source-only IntDef that lets lint accept just PRE_REGISTER (0) or LOCAL_SAVE (1) wherever a
 * phone type int is annotated.
 */
package com.pelnono.idkey.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 *@Description: 手机号类型
 */
@IntDef(PhoneType.PRE_REGISTER, PhoneType.LOCAL_SAVE)
@Retention(AnnotationRetention.SOURCE)
annotation class PhoneType {
    companion object {
        const val PRE_REGISTER = 0//预注册的手机号
        const val LOCAL_SAVE = 1//本地保存的手机号
    }
}
