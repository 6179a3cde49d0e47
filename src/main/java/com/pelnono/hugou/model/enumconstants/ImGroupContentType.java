package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群组_通知
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImGroupContentType {
    //群组_01 群组创建
    int IM_GROUP_CODE_ADD_GROUP = 501;
    //群组_02邀请用户
    int IM_GROUP_CODE_INVITE_USER = 502;
    //群组_03扫码入群
    int IM_GROUP_CODE_INVITE_USER_SCANCARD = 5021;
    //群组_04剔除用户
    int IM_GROUP_CODE_REMOVE_USER = 503;
    //群组_05增设管理员
    int IM_GROUP_CODE_ADD_MANAGE = 504;
    //群组_06撤销管理员
    int IM_GROUP_CODE_REMOVE_MANAGE = 505;
    //群组_07退出群组
    int IM_GROUP_CODE_OUT_GROUP= 506;
    //群组_08解散群组
    int IM_GROUP_CODE_DISSOLVE_GROUP = 507;
    //群组_09修改群信息(名称、简介、头像)
    int IM_GROUP_CODE_CHANGE_GROUP_INFO = 508;
    //群组_10转让群主
    int IM_GROUP_CODE_TRANSFER = 509;
    //群组_11修改群权限配置
    int IM_GROUP_CODE_JURISDICTION = 510;
    //群组_12新用户入群申请--管理员审批
    int IM_GROUP_CODE_APPROVE = 511;
    //群组_13 群禁言
    int IM_GROUP_CODE_KEEPSILENCE = 512;
    //群组_14 群禁言(禁言录入)
    int IM_GROUP_CODE_KEEPSILENCE_ADD = 5120;
    //群组_15 群禁言(解除禁言)
    int IM_GROUP_CODE_KEEPSILENCE_REMOVE = 5121;
    //群组_16 发布动态通知
    int IM_GROUP_CODE_TRENDS_NOTICE = 513;

}
