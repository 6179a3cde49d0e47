package com.pelnono.user.model.type;

/**
 * 名片信息类型
 */

public @interface NameCardType {
    /**
     * 邮箱
     */
    int EMAIL = 0;
    /**
     * 手机号
     */
    int MOBILE = 1;


    /**
     * 地址
     */
    int ADDRESS = 2;
    /**
     * 添加地址
     */
    int ADDADDRESS = -1;
    /**
     * 添加手机号
     */
    int ADDMOBILE = -2;
    /**
     * 添加Email
     */
    int ADDEMAIL = -3;
}
