/*
 * Result codes for a login attempt, from 0 for success through 8 for an account in its
 * cancellation waiting period. The @IntDef set lists all nine values and is checked only at
 * compile time, so any other int still passes at runtime.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @描述 :登陆的状态标识
 */
@IntDef({LoginStatus.SUCCESS,LoginStatus.UN_REGISTER,LoginStatus.RECORD,LoginStatus.CODE_ERR,LoginStatus.CODE_OVER_TIME,
LoginStatus.FREQUENTLY ,LoginStatus.UN_DEVICED_ID,LoginStatus.WAITCANCEL,LoginStatus.CODE_ERR_MAX })
@Retention(RetentionPolicy.SOURCE)
public @interface LoginStatus {
    int SUCCESS = 0;  // 0成功正常登录(系统会自动登录你的账户)
    int UN_REGISTER = 1;  // 1未被注册(请前往注册)
    int RECORD = 2;  // 2账号密码错误(请核对你的手机号和密码)
    int CODE_ERR = 3;  // 3验证码错误不规范(请输入正确验证码)
    int CODE_OVER_TIME = 4;  // 4验证码过期失效(请重新发送验证码)
    int FREQUENTLY = 5;  // 5操作过于频繁(请重新发送验证码)
    int UN_DEVICED_ID = 6;  // 6设备ID非法(请前往忘记密码页面)
    int CODE_ERR_MAX=7;//验证码错误达到最大次数
    int WAITCANCEL=8;//账号处于注销等待期

}
