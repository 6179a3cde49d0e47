/*
 * Source-only annotation grouping integer icon-tool codes. Values 1 through 14 are consecutive and
 * unique, and OTHER is -1 for an entry that has not been configured.
 */
package com.pelnono.base.model

@Retention(AnnotationRetention.SOURCE)
annotation class IconToolType {
    companion object {
        /**
         * A new code should continue at 15, because 1 through 14 are taken and -1 is reserved for
         * OTHER.
         */
        const val ICON_MSG_CONTACT_DEFAULT = 1
        const val ICON_MSG_CONTACT = 2
        const val ICON_MSG_TOOL = 3
        const val ICON_MSG_FAVORITES = 4
        const val ICON_MSG_RESUME = 5
        const val ICON_MSG_BUSINESS = 6
        /** 秘书任务 */
        const val ICON_MSG_MAIL = 7
        const val ICON_MSG_BENCH_NAME_CARD = 8
        /** 门禁卡 */
        const val ICON_MSG_DOOR_BAN = 9
        /** 施工名片*/
        const val ICON_MSG_INTERIOR_WIRING_CARD = 10
        /** 资产*/
        const val ICON_MSG_PROPERTY = 11

        const val ICON_MSG_WORK_EXTERNAL = 12
        const val ICON_MSG_WORK_GDRIVE = 13


        /**
         * 虚拟组织访客 ： 扫码确认
         */
        const val ICON_VISITOR_SCAN_CODE = 14

        /**
         * 未配置
         * */
        const val OTHER = -1
    }
}
