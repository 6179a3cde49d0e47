/*
 * Card-type codes 0 to 4 for writing; SOURCE retention keeps the annotation out of compiled
 * classes.
 */
package com.pelnono.device.nfc.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class WriteCardType {
    companion object {
        const val OWNER_CARD = 0//业主卡
        const val RESIDENT_CARD = 1//住户卡
        const val VISITOR_CARD = 2//访客卡
        const val PROPERTY_CARD = 3//物业卡
        const val BAN_CARD = 4//禁用卡
    }
}
