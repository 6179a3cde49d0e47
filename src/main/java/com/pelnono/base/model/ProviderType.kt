/*
 * Integer network codes stored as five-digit values, each a three-digit country code followed by a
 * two-digit network code (460 then 00 for TYPE_46000).
 */
package com.pelnono.base.model

//运营商网络代码（MCC+MNC）
@Retention(AnnotationRetention.SOURCE)
annotation class ProviderType {
    companion object {
        const val TYPE_46000 = 46000
        const val TYPE_46001 = 46001
        const val TYPE_46002 = 46002
        const val TYPE_46003 = 46003
        const val TYPE_46006 = 46006
        const val TYPE_46007 = 46007
    }
}
