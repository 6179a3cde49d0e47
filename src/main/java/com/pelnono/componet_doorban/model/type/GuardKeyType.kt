/*
 * Lint-checked codes for what a guard key is issued to: a community (0), a house (1) or an owner
 * (2).
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 钥匙管理-类型
 */
@IntDef(GuardKeyType.COMMUNITY, GuardKeyType.HOUSE,
    GuardKeyType.OWNER
)
@Retention(AnnotationRetention.SOURCE)
annotation class GuardKeyType {
    companion object {
        const val COMMUNITY = 0
        const val HOUSE = 1

        //下发钥匙对象类型
        const val OWNER = 2
    }
}
