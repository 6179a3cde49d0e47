/*
 * Gender codes with -1 as unset, leaving 0 and 1 for the two real values.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(SexType.DEFAULT, SexType.FEMALE, SexType.MALE)
@Retention(AnnotationRetention.SOURCE)
annotation class SexType {

    companion object {
        const val DEFAULT = -1 //默认
        const val FEMALE = 0 //女
        const val MALE = 1 //男
    }
}
