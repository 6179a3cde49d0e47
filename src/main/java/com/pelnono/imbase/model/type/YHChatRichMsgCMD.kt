/*
 * Enumerates the card-type codes of business-system rich-text messages as a source-retained
 * IntDef. An Int annotated with it must be one of the listed constants between 1 and 20. Each code
 * names one kind of card, for example a group invitation, a password reminder, a property bill or
 * a repair work order.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * 业务系统富文本消息的卡片类型(说明：1 全局进群申请（邀请成员进入群），2 全局入驻成员更新修改重置密码提醒，3 全局企业联系人，4 全局园区信息的管理，5 全局成员入驻引导（关联社区也会有此推送），如：个人身份认证，6 全局预警审核,7 全局传输卷(社区)，8 im秘钥到期预警提醒，9 物业缴费推送，10 维修工单回执，11 住户注册审核结果，12 受邀加入园区入驻信息)
 */
@IntDef(YHChatRichMsgCMD.YHChatRichMsgCmdInviteJoinGroup, YHChatRichMsgCMD.YHChatRichMsgUpdatePassword, YHChatRichMsgCMD.YHChatRichMsgEnterpriseContacts, YHChatRichMsgCMD.YHChatRichMsgCommunityManage, YHChatRichMsgCMD.YHChatRichMsgPersonnelCheckin, YHChatRichMsgCMD.YHChatRichMsgCommunityRing, YHChatRichMsgCMD.YHChatRichMsgCommunityError, YHChatRichMsgCMD.YHChatRichMsgIMKeyEndTimeDay, YHChatRichMsgCMD.YHChatRichMsgPropertyBillPay, YHChatRichMsgCMD.YHChatRichMsgRepairWorkOrder, YHChatRichMsgCMD.YHChatRichMsgResidentAuth, YHChatRichMsgCMD.YHChatRichMsgResidentRegister, YHChatRichMsgCMD.INTERNAL_JOIN, YHChatRichMsgCMD.YHChatRichMsgCarKeyExpireTime, YHChatRichMsgCMD.YHChatRichMsgCarKeyDelay, YHChatRichMsgCMD.YHMonitorDetectionWarn, YHChatRichMsgCMD.YHChatRichMsgShareDevice, YHChatRichMsgCMD.YHChatRichMsgEnterpriseAddExternalUser, YHChatRichMsgCMD.YHChatRichMsgEnterprisePersonnelJoinApply)
@Retention(AnnotationRetention.SOURCE)
annotation class YHChatRichMsgCMD {
    companion object {
        const val YHChatRichMsgCMDNone = 0
        const val YHChatRichMsgCmdInviteJoinGroup = 1
        const val YHChatRichMsgUpdatePassword = 2
        const val YHChatRichMsgEnterpriseContacts = 3
        const val YHChatRichMsgCommunityManage = 4
        const val YHChatRichMsgPersonnelCheckin = 5
        const val YHChatRichMsgCommunityRing = 6
        const val YHChatRichMsgCommunityError = 7
        const val YHChatRichMsgIMKeyEndTimeDay = 8
        const val YHChatRichMsgPropertyBillPay = 9
        const val YHChatRichMsgRepairWorkOrder = 10
        const val YHChatRichMsgResidentRegister = 11
        const val YHChatRichMsgResidentAuth = 12
        const val INTERNAL_JOIN = 13 //    内线邀请
        const val YHChatRichMsgCarKeyExpireTime = 14 //    车钥匙到期时间
        const val YHChatRichMsgCarKeyDelay = 15 //    车钥匙长期推送延期


        /**
         * Numbering resumes at 17. No constant has the value 16, so lint rejects 16 for an
         * annotated value.
         */
        const val YHChatRichMsgShareDevice = 17
        const val YHMonitorDetectionWarn = 18
        const val YHChatRichMsgEnterprisePersonnelJoinApply = 19
        const val YHChatRichMsgEnterpriseAddExternalUser = 20
    }
}
