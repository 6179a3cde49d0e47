/*
 * Source-only IntDef that lets lint accept just SELF (0) or OTHER (1) for an identity key type
 * int.
 */
package com.pelnono.idkey.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 *@Description: 身份Key类型
 */
@IntDef(IdentityKeyType.SELF, IdentityKeyType.OTHER)
@Retention(AnnotationRetention.SOURCE)
annotation class IdentityKeyType {
    companion object {
        const val SELF = 0//自己的
        const val OTHER = 1//其他人的
    }
}
