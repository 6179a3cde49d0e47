/*
 * Pairs sensitivity levels 0 to 4 with string resource ids and converts either way, with level 0
 * as the fallback.
 */
package com.pelnono.monitor.entity.type

import com.pelnono.base.App
import com.pelnono.device.R

/**
 * @desc 敏感等级
 */
enum class SensitivityLevelEnum(val type: Int, private val value: Int) {

    MOSQUITO(0, R.string.mosquito),

    CAT(1, R.string.cat),

    LARGE_DOGS(2, R.string.large_dogs),

    CHILD(3, R.string.child),

    ADULT(4, R.string.adult);

    companion object {
        /**
         * Uses equality, so a boxed Int must match: getValueByType(3) gives R.string.child, while
         * 3L or null gives the level-0 string.
         */
        fun getValueByType(type: Any?): Int {
            val sles: Array<SensitivityLevelEnum> = values()
            for (sle in sles) {
                if (sle.type == type)
                    return sle.value
            }
            return MOSQUITO.value
        }

        fun getTypeByValue(value: String): Int {
            val sles: Array<SensitivityLevelEnum> = values()
            for (sle in sles) {
                // Compares against text in the current locale.
                if (App.instance.getString(sle.value) == value)
                    return sle.type
            }
            return MOSQUITO.type
        }
    }
}
