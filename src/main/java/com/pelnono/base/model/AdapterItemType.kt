/*
 * Source-only annotation holding adapter view-type constants spaced 100000 apart, so the five
 * section types stay distinct integers.
 */
package com.pelnono.base.model

@Retention(AnnotationRetention.SOURCE)
annotation class AdapterItemType{
    companion object{
        /**
         * Adapter item_type
         * */
        const val ITEM_TYPE_HEADER = 100000
        const val ITEM_TYPE_BODY=200000
        const val ITEM_TYPE_FOOTER=300000
        const val ITEM_TYPE_PARENT=400000
        const val ITEM_TYPE_CHILD=500000
    }
}
