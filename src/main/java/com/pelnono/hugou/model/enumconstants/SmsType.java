/*
 * Fixed six-digit codes selecting which SMS to send: password recovery, registration, login,
 * adding a mobile, cancellation and undoing it, device change, auxiliary validation, security
 * password recovery, account switching and invite. The values are not sequential, so a new type
 * needs its own distinct code.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @描述 :短信类型
 */

@IntDef({SmsType.FINDPSW,SmsType.REG,SmsType.LOGIN,SmsType.ADD_MOBILE,SmsType.CANCELLATION,
SmsType.CHANGE_EQUIPMENT,SmsType.AUX_VALIDATION, SmsType.FIND_SECURITY_PSW,SmsType.CANCEL_CANCELLATION,
SmsType.CHECK_CHANGE_ACCOUNT,SmsType.INVITE_CODE
})
@Retention(RetentionPolicy.SOURCE)
public @interface SmsType {
    int FINDPSW = 407399;
    int REG = 407407;
    int LOGIN=420152;
    int ADD_MOBILE = 521507;
    int CANCELLATION=433686;
    int CHANGE_EQUIPMENT=433184;
    int AUX_VALIDATION=515520;
    int FIND_SECURITY_PSW=515529;//忘记安全密码
    int CANCEL_CANCELLATION=531778;//取消注销
    int CHECK_CHANGE_ACCOUNT=533873;//验证码切换账户
    int   INVITE_CODE  = 526016;//邀请码
}
