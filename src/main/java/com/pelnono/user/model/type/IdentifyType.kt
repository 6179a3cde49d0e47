/*
 * Integer codes for identity and property document kinds, from ID card (1) to contract (6),
 * checked by lint only; IdentifyModel.identifyType points here.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef

@IntDef(IdentifyType.ID_CARD, IdentifyType.HOUSE_CARD, IdentifyType.PROPERTY_CARD, IdentifyType.PROPERTY_LICENSE, IdentifyType.PROPERTY_CERTIFICATE, IdentifyType.PROPERTY_CONTRACT)
@Retention(AnnotationRetention.SOURCE)
annotation class IdentifyType {
    /**
     * All six values appear in IntDef and run 1 to 6 with no gaps; 0, IdentifyModel's starting
     * value, matches none of them.
     */
    companion object {
        /**
         * 身份证
         */
        const val ID_CARD = 1

        /**
         * 户口本
         */
        const val HOUSE_CARD = 2

        /**
         * 产证
         */
        const val PROPERTY_CARD = 3

        /**
         * 营业执照
         */
        const val PROPERTY_LICENSE = 4

        /**
         * 营业证书
         */
        const val PROPERTY_CERTIFICATE = 5

        /**
         * 合同
         */
        const val PROPERTY_CONTRACT = 6
    }
}
