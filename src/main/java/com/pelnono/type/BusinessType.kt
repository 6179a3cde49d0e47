/*
 * Integer codes for business message and reminder types, each one HG_TEAM plus an offset.
 * BriefGroupType also builds on HG_TEAM, so changing HG_TEAM shifts every code in both classes.
 */
package com.pelnono.type

class BusinessType {
    /**
     * With HG_TEAM at 1, ENTERPRISE_NOTICE is 100 and PAYMENT_REMINDER is 120. The declaration
     * order does not follow the values: GOUDRIVE (105) comes after ENTERPRISE_EXTERNAL_MESSAGE
     * (106), and PROJECT (108) comes after PERSON_UNREGIST (111). No constant here uses 106 - 1 =
     * 105 twice or takes offsets 106 and 116, so a new code has to be checked against every
     * existing value to stay unique.
     */
    companion object {
        /**
         * 社区定义范围10000-19999
         */
        const val HG_TEAM = 1

        /**-------------------------------公告---------------------------------*/

        /**
         * 企业公告
         */
        const val ENTERPRISE_NOTICE = HG_TEAM + 99

        /**----------------------------企业模块---------------------------------*/

        /**
         * 企业审批
         */
        const val ENTERPRISE_APPROVAL = HG_TEAM + 100

        /**
         * 企业考勤
         */
        const val ENTERPRISE_ATTENDANCE = HG_TEAM + 101

        /**
         * 企业人事
         */
        const val ENTERPRISE_PERSONNEL = HG_TEAM + 102

        /**
         * 企业外部联系人
         */
        const val ENTERPRISE_EXTERNAL_CONTACT = HG_TEAM + 103

        /**--------------------------------消息-------------------- */
        /**
         * 企业外部消息
         */
        const val ENTERPRISE_EXTERNAL_MESSAGE = HG_TEAM + 105

        /**--------------------------------狗盘-------------------- */
        /**
         * 狗盘
         */
        const val GOUDRIVE = HG_TEAM + 104

        /**
         * 项目人员迁入
         */
        const val PERSON_JOIN = HG_TEAM + 109
        /**
         * 项目人员迁出
         */
        const val PERSON_UNREGIST = HG_TEAM + 110

        /**----------------------------内部提醒---------------------------------*/

        /**
         * 测试类型
         */
        const val PROJECT = HG_TEAM + 107
        /**
         * 人员入区
         */
        const val PROJECT_CHECK_IN = HG_TEAM + 108
        /**
         * 物业提醒
         */
        const val PROPERTY_REMINDER = HG_TEAM + 111
        /**
         * 内部提醒
         */
        const val INTERNAL_REMINDER = HG_TEAM + 112
        /**
         * 门禁提醒
         */
        const val DOOR_REMINDER = HG_TEAM + 113

        /**
         * 团队提醒，常用语
         */
        const val HG_TEAM_TIP = HG_TEAM + 114

        /**
         * 社区公告
         */
        const val YH_COMMUNITY_NOTICE = HG_TEAM + 115

        // 工单
        const val WORK_ORDER = HG_TEAM + 117

        /**
         * 智能门锁-密码连接，卡号提醒 house_keycard
         */
        const val KEY_CARD_REMINDER = HG_TEAM + 118

        /**
         * 缴费提醒 house_paid_remind
         */
        const val PAYMENT_REMINDER = HG_TEAM + 119
    }
}
