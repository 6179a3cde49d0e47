/*
 * Codes 0 to 4 naming how a member joins a short group; source retention means no value is checked
 * at runtime.
 */
package com.pelnono.imbase.internal_line.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class JoinShortGroupType {

    companion object {
        /**
         * 手机
         */
        const val PHONE = 0

        /**
         * 短码
         */
        const val CODE = 1

        /**
         * 外部联系人
         */
        const val EXTERNAL_CONTACT = 2

        /**
         * 企业联系人
         */
        const val ENTERPRISE_CONTACT = 3

        /**
         * 内部联系人
         */
        const val CONTACT = 4

    }
}
