/*
 * Enterprise login input made of an account number, a client id and secret, and an application
 * code, with Lombok-generated accessors and toString.
 */
package com.pelnono.hugou.model.param;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class EnterpriseAccountLoginParam {

    //企业帐号
    private long enterpriseAccount;
    //第三方登录方标识
    private String clientId;
    //第三方登录方密钥
    private String clientSecret;
    //应用类型  1-慧询医   2-爱文件
    private int applicationCode;

}
