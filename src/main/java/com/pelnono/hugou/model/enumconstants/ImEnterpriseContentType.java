package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 企业相关类型
 * 比如企业邀请，企业审批
 * 400起始
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImEnterpriseContentType {
    //企业登入
    int IM_ENTERPRISE_LOGIN = 401;
    //企业邀请
    int IM_ENTERPRISE_INVITE = 402;
    //申请加群
    int IM_ENTERPRISE_GROUP_APPLY = 403;
    //同意申请
    int IM_ENTERPRISE_ARGEED = 404;
    //拒绝申请
    int IM_ENTERPRISE_REJECT= 405;
    //申请同意后，对外回复
    int IM_ENTERPRISE_ADD = 406;
    //企业创建
    int IM_ENTERPRISE_CREAT = 400;
    //企业注销
    int IM_ENTERPRISE_DISSOLVE = 499;

}
