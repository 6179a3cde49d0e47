/*
 * Lint-checked codes 0 to 3 for a charge category, shared by property and parking charges. The
 * categories are property fee, water-electricity-gas, parking space and miscellaneous.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 收费－物业费类型、车位－车辆收费类型
 */
@IntDef(ChargeManageType.PROPERTY_FEE, ChargeManageType.WATER_ELECT_COAL_MANAGE,
    ChargeManageType.PARK_PLACE_MANAGE, ChargeManageType.OTHER_FEE_MANAGE
)
@Retention(AnnotationRetention.SOURCE)
annotation class ChargeManageType {

    companion object {

        /**物业费 0*/
        const val PROPERTY_FEE = 0

        /**水电燃气费 */
        const val WATER_ELECT_COAL_MANAGE = 1

        /**车位费*/
        const val PARK_PLACE_MANAGE = 2

        /**杂费*/
        const val OTHER_FEE_MANAGE = 3

    }

}
