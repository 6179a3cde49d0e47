/*
 * Integer keys choosing a dictionary category such as nation, marital status or certificate type,
 * checked by lint only.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef

@IntDef(DictionaryType.PERSONNEL_TYPE, DictionaryType.NATION, DictionaryType.CERTIFICATE_TYPE, DictionaryType.POLITICS_TYPE, DictionaryType.MARITAL_TYPE, DictionaryType.FOCUS_LEVEL_TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DictionaryType {
    /**
     * The constants are declared out of numeric order but cover 8 through 13 without gaps, and all
     * six appear in the IntDef list.
     */
    companion object {
        /**
         * 民族
         */
        const val NATION = 9

        /**
         * 婚姻
         */
        const val MARITAL_TYPE = 12

        /**
         * 关注等级
         */
        const val FOCUS_LEVEL_TYPE = 13

        /**
         * 证件
         */
        const val CERTIFICATE_TYPE = 11

        /**
         * 政治面貌
         */
        const val POLITICS_TYPE = 10

        /**
         * 人员类型
         */
        const val PERSONNEL_TYPE = 8
    }
}
