package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 副号类型
 * 比如邀请副号，副号操作
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImDeputyContentType {
    //多设备更新附加信息
    int IM_MULTI_DELEGATE_UPDATE = 340;
    //多设置授权
    int IM_MULTI_DELEGATE = 341;
    //多设置取消授权
    int IM_MULTI_DELEGATE_CANCEL = 342;
    //副号登入
    int IM_MULTI_DELEGATE_DEPUTY = 343;
    //副号退出
    int IM_MULTI_DELEGATE_REMOVE = 344;
    //主号启用
    int IM_MULTI_RELEASE = 350;
    //主号停用
    int IM_MULTI_OUT = 351;
    //安全账号申请
    int IM_DEPUTY_ACCOUNT = 353;
    //邀请申请
    int IM_INVITE_DEPUTY_ACCOUNT = 354;
    //邀请申请处理
    int IM_INVITE_DEPUTY_ACCOUNT_DEAL = 355;
    //安全账号注销同意
    int IM_DEPUTY_CANCELLATION_SUCCESS = 358;
    //其他设备生效副号
    int IM_OTHER_APP_RELEGATE = 359;
    //申请过户
    int IM_TRANSFER_ACCOUNT = 360;
    //申请过户同意
    int IM_ACCEPT_TRANSFER_ACCOUNT = 361;
    //申请过户拒绝
    int IM_REJECT_TRANSFER_ACCOUNT = 362;
    //和其他同步数据
    int IM_SYNC_DATA = 363;
    //其他账号申请了授权后，同步未授权账号
    int IM_TRANSFER_ACCOUNT_NOTICE = 364;
}
