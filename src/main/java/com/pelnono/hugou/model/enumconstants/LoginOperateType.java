/*
 * Integer codes for the operations a login screen can run: logging in by code or by password,
 * binding a phone, and sending verification codes from several entry points, including the
 * auxiliary-verification flows. The @IntDef with SOURCE retention lets lint check that an int
 * annotated @LoginOperateType is one of the listed values; nothing is kept at runtime.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @描述 : 登陆的具体操作
 */
@IntDef({ LoginOperateType.LOGIN, LoginOperateType.BIND_PHONE, LoginOperateType.SEND_CODE,LoginOperateType.LOGIN_PSW_OR_CODE, LoginOperateType.PSW_ERROR_MAX_TO_AUX_SEND_CODE, LoginOperateType.FORGET_PSW_TO_AUX_SEND_CODE,LoginOperateType.UN_DEVICED_ID_TO_AUX_SEND_CODE,
        LoginOperateType.FROM_MODIFY_PSW_TO_AUX_SEND_CODE,LoginOperateType.CANCELLATION_SEND_CODE,LoginOperateType.DEPUTY_BIND,LoginOperateType.DEPUTY_BIND_SEND_CODE})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginOperateType {
    int LOGIN = 0;//->手机号 验证码 登陆
    int BIND_PHONE = 1;//->绑定手机号码,则页面内容与登陆相同
    int SEND_CODE = 2;//->发送验证码
    int LOGIN_PSW_OR_CODE = 3;//->账号+密码 或者 手机号+验证码 登陆
    int PSW_ERROR_MAX_TO_AUX_SEND_CODE = 4;//->密码错误并且达到最大次数 接入辅助验证发送验证码
    int FORGET_PSW_TO_AUX_SEND_CODE = 5;//->忘记密码 接入辅助验证发送验证码
    int UN_DEVICED_ID_TO_AUX_SEND_CODE = 6;//多次未验证设备  接入辅助验证发送验证码
    int FROM_MODIFY_PSW_TO_AUX_SEND_CODE = 7;//修改密码 接入辅助验证发送验证码
    int CANCELLATION_SEND_CODE= 8;//提交账号注销申请，验证码弹框
    int DEPUTY_BIND = 9;
    int DEPUTY_BIND_SEND_CODE = 10;//副号创建 发送验证码
}
